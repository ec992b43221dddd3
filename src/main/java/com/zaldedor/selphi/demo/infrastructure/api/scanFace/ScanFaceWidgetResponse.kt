/*
 * Carries the two image file paths produced by a face scan.
 */
package com.zaldedor.selphi.demo.infrastructure.api.scanFace

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanFaceWidgetResponse(
    var faceImageFilePath: String,
    var rawFaceImageFilePath: String,
)
