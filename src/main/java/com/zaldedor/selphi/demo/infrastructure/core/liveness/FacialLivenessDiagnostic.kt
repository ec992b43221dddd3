/*
 * Enumerates liveness diagnostic values: besides None, Spoof, Uncertain and Live, each NoneBecause
 * entry carries its own reason suffix, so callers can branch on the specific cause.
 */
package com.zaldedor.selphi.demo.infrastructure.core.liveness

enum class FacialLivenessDiagnostic {
    None,
    Spoof,
    Uncertain,
    Live,
    NoneBecauseBadQuality,
    NoneBecauseFaceTooClose,
    NoneBecauseFaceNotFound,
    NoneBecauseFaceTooSmall,
    NoneBecauseAngleTooLarge,
    NoneBecauseImageDataError,
    NoneBecauseInternalError,
    NoneBecauseImagePreprocessError,
    NoneBecauseTooManyFaces,
    NoneBecauseFaceTooCloseToBorder,
    NoneBecauseFaceCropped,
    NoneBecauseLicenseError
}
