package com.zaldedor.phingers_component.data.configuration

/**
 * Indicates if the captured fingerprint is from the left or the right hand.
 */
enum class CaptureOrientation {
    /**
     * Left hand.
     */
    LEFT,

    /**
     * Right hand.
     */
    RIGHT,
}
