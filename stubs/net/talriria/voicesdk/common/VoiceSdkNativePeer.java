// Stand-in for the voice SDK's VoiceSdkNativePeer (vendor code that no registry serves): the base of every engine,
// holding the handle of its native object (read by the stand-in library VoiceSdk, stubs/native/VoiceSdk) and
// releasing it once on close().
package net.talriria.voicesdk.common;

public abstract class VoiceSdkNativePeer implements AutoCloseable {
    protected final long nativeId;
    private boolean released;

    protected VoiceSdkNativePeer(long nativeId) {
        this.nativeId = nativeId;
    }

    protected abstract void release();

    @Override
    public synchronized void close() {
        if (!released) {
            released = true;
            release();
        }
    }
}
