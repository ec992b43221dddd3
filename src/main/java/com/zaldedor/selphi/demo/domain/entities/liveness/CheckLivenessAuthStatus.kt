package com.zaldedor.selphi.demo.domain.entities.liveness

/**
 * Only None, Spoof, Uncertain and Live are meant for callers; every NoneBecause value is also an
 * undecided result that records why no decision was taken, so treat them like None. Adding or
 * reordering entries changes each ordinal and the order of entries, which shifts anything that
 * stores or maps these values by position.
 */
enum class CheckLivenessAuthStatus {
    /**
     * No decission has been taken
     */
    None,

    /**
     * The image is a spoof attack
     */
    Spoof,

    /**
     * The classifier can't decide if it's a spoof attack or a live selfie.
     * It's recommended to retake the sample.
     */
    Uncertain,

    /**
     * The image is a real human face
     */
    Live,

    /**
     * Internal use only
     *
     * It was not possible to take a decission when classifing the image because
     * its quality/usability was too low
     */
    NoneBecauseBadQuality,

    /**
     * Internal use only
     *
     * The decission was not taken when classifying the image because the face was
     * too close
     */
    NoneBecauseFaceTooClose,

    /**
     * Internal use only
     *
     * The decission was not taken when classifying the image because no
     * faces were found
     */
    NoneBecauseFaceNotFound,

    /**
     * Internal use only
     *
     * The decission was not taken when classfying the image because the face was too
     * small
     */
    NoneBecauseFaceTooSmall,

    /**
     * Internal use only
     *
     * The decission was not taken when classfying due to an excesive rotation
     * of the face
     */
    NoneBecauseAngleTooLarge,

    /**
     * Internal use only
     *
     * The decission was not taken when classfying due to an input data error
     */
    NoneBecauseImageDataError,

    /**
     * Internal use only
     *
     * The decission was not taken when classfying due to an internal error of
     * another kind
     */
    NoneBecauseInternalError,

    /**
     * Internal use only
     *
     * The decission was not taken when classfying due to an error during the image preprocess
     * step
     */
    NoneBecauseImagePreprocessError,

    /**
     * Internal use only
     *
     * The decission was not taken when classfying due to there were too
     * many faces in the input
     */
    NoneBecauseTooManyFaces,

    /**
     * Internal use only
     *
     * The face detected in the input is too close to the border of the input,
     * it's almost gone out of the view
     */
    NoneBecauseFaceTooCloseToBorder,

    /**
     * Internal use only
     *
     * The face not appears fully in the input (e.g. forehead not detected)
     */
    NoneBecauseFaceCropped,
}
