// Stand-in for the vendor face engine's LivenessHeadMovement (com.zaldedor.sdk.extractor).
package com.zaldedor.sdk.extractor;

public enum LivenessHeadMovement {
    None,
    CenterUp,
    CenterDown,
    CenterLeft,
    CenterRight
}
