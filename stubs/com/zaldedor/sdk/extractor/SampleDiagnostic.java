// Stand-in for the vendor face engine's per-frame diagnostic (com.zaldedor.sdk.extractor), read by
// the widget's event log.
package com.zaldedor.sdk.extractor;

public enum SampleDiagnostic {
    Ok,
    FaceNotFound,
    EyesNotFound
}
