// Stand-in for the voice SDK's MobileLicense (vendor code that no registry serves). The licence check stays in
// force: this stand-in refuses every licence.
package net.talriria.voicesdk.android.extra;

import net.talriria.voicesdk.common.VoiceSdkEngineException;

public final class MobileLicense {
    private MobileLicense() {
    }

    public static void setLicense(String license) {
        throw new VoiceSdkEngineException("The licence is not valid");
    }
}
