// Stand-in for the vendor face engine's LivenessDiagnostic (com.zaldedor.sdk.extractor). The widget
// picks entries 17 and 18 by position for mid and high image-quality scores (spoof suspicion), so
// the two presentation-attack diagnostics sit there.
package com.zaldedor.sdk.extractor;

public enum LivenessDiagnostic {
    NotRated,
    LivenessDetected,
    UnsuccessGlasses,
    UnsuccessInsufficientDetections,
    UnsuccessContinuityFail,
    UnsuccessNoMovement,
    UnsuccessWrongDirection,
    UnsuccessLight,
    UnsuccessLowPerformance,
    UnsuccessNoFrontal,
    UnsuccessTooFar,
    UnsuccessTooClose,
    UnsuccessTooMuchMovement,
    UnsuccessLowQuality,
    UnsuccessNoColor,
    UnsuccessMask,
    UnsuccessTimeout,
    UnsuccessOPDubious,
    UnsuccessOPSpoofing;

    public static int getValue(LivenessDiagnostic diagnostic) {
        return diagnostic.ordinal();
    }

    public static LivenessDiagnostic getEnum(int value) {
        return values()[value];
    }
}
