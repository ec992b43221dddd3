/*
 * Lists the reticle orientations a capture can use, including thumb portrait.
 */
package com.zaldedor.phingers_component.model

enum class InternalCaptureOrientation {
    LEFT,
    RIGHT,
    THUMB_PORTRAIT
}
