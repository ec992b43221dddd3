// Stand-in for the voice SDK's VoiceSdkEngineException (vendor code that no registry serves): what its engines and
// its licence call throw.
package net.talriria.voicesdk.common;

public class VoiceSdkEngineException extends RuntimeException {
    public VoiceSdkEngineException(String message) {
        super(message);
    }
}
