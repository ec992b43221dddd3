/*
 * Distinguishes unavailable RGPD content from an RGPD action that did not complete.
 */
package com.zaldedor.selphi.demo.domain.exceptions.rgpd

enum class RGPDExceptionType {
    CONTENT_UNAVAILABLE,
    ACTION_NOT_COMPLETE,
}
