// Stand-in for the voice SDK's BuildInfo (vendor code that no registry serves). The expiration date comes from an
// accepted licence; MobileLicense accepts none, so there is no date ("").
package net.talriria.voicesdk.core;

public final class BuildInfo {
    private static final BuildInfo INSTANCE = new BuildInfo();

    private BuildInfo() {
    }

    public static BuildInfo get() {
        return INSTANCE;
    }

    public String getLicenseExpirationDate() {
        return "";
    }
}
