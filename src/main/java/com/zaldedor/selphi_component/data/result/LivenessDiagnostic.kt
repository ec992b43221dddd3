package com.zaldedor.selphi_component.data.result

/**
 * Liveness verdict of a capture. DataParser picks the entry with the same name as the face
 * engine's diagnostic.
 */
enum class LivenessDiagnostic {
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
    UnsuccessOPSpoofing
}
