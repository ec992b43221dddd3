/*
 * Lists the two hand choices that Settings stores as fingerprintsHand.
 */
package com.zaldedor.selphi.demo.domain.entities.settings

enum class FingerprintsHand {
    LEFT_HAND,
    RIGHT_HAND
}
