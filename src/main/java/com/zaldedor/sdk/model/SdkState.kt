package com.zaldedor.sdk.model

import com.zaldedor.sdk.data.SdkError

/**
 * Class to represent current state of the SDK
 */
sealed class SdkState {
    /**
     * State for SDK not initialized
     */
    internal object NotInitialized : SdkState()

    /**
     * State for SDK initialized
     */
    internal object SdkInitialized : SdkState()

    /**
     * State for SDK initialized and operation created
     */
    internal object OperationCreated : SdkState()

    /**
     * State for SDK initialized and flow in progress
     */
    internal object FlowInProgress : SdkState()

    /**
     * State for SDK with an operation in progress
     */
    internal object OperationInProgress : SdkState()

    /**
     * State for SDK Licensing is in progress
     */
    internal object LicensingInProgress : SdkState()

    /**
     * State for SDK Tracking Token Operation is in progress
     */
    internal object TrackingTokenInProgress : SdkState()

    /**
     * State for SDK IA OCR File operation is in progress
     */
    internal object IaOcrInProgress : SdkState()

    /**
     * State for SDK valid license
     */
    internal class ValidLicense(
        val license: String
    ) : SdkState() {

        /**
         * Prints the full license string.
         */
        override fun toString(): String {
            return "ValidLicense(license=$license)"
        }

        /**
         * Equal by license text alone, so separate instances holding the same string compare
         * equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValidLicense) return false

            if (license != other.license) return false

            return true
        }

        /**
         * Must stay on the same field as equals, or hash-based lookups break.
         */
        override fun hashCode(): Int {
            return license.hashCode()
        }

    }

    /**
     * State for SDK with error
     */
    internal class Error(
        val sdkError: SdkError
    ) : SdkState() {
        override fun toString(): String {
            return "Error(sdkError=$sdkError)"
        }

        /**
         * Equal by sdkError alone, so this depends on SdkError's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (sdkError != other.sdkError) return false

            return true
        }

        /**
         * Derived only from sdkError to stay consistent with equals.
         */
        override fun hashCode(): Int {
            return sdkError.hashCode()
        }
    }
}
