/*
 * Lists the possible authentication outcomes carried by a face-matching result.
 */
package com.zaldedor.selphi.demo.infrastructure.api.matchFaces

enum class FaceMatchingAuthStatus {
    None,
    Negative,
    Uncertain,
    Positive,
    NoneBecausePoseExceed,
    NoneBecauseInvalidExtractions
}
