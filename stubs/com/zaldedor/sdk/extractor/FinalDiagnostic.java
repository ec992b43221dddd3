// Stand-in for the vendor face engine's FinalDiagnostic (com.zaldedor.sdk.extractor).
package com.zaldedor.sdk.extractor;

public enum FinalDiagnostic {
    NoValidFace,
    ValidFace,
    InsufficientQuality;

    public static int getValue(FinalDiagnostic diagnostic) {
        return diagnostic.ordinal();
    }

    public static FinalDiagnostic getEnum(int value) {
        return values()[value];
    }
}
