package com.zaldedor.phingers_component.data.configuration

/**
 * Finger to be used in the matching process
 */
enum class FingerFilter {
    /**
     * Match all fingers.
     */
    SLAP,
    /**
     * Match only index fingers.
     */
    INDEX_FINGER,
    /**
     * Match only middle fingers.
     */
    MIDDLE_FINGER,

    /**
     * Match only ring fingers.
     */
    RING_FINGER,

    /**
     * Match only little fingers.
     */
    LITTLE_FINGER,

    /**
     * Match only thumb fingers.
     */
    THUMB_FINGER,
}
