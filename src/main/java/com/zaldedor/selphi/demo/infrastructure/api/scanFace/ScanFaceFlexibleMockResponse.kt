/*
 * Holds a widget status paired with its face-scan result, read from and written to JSON through
 * Moshi.
 */
package com.zaldedor.selphi.demo.infrastructure.api.scanFace

import com.zaldedor.selphi.demo.infrastructure.api.WidgetStatusType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScanFaceFlexibleMockResponse(
    var selphiWidgetStatus: WidgetStatusType,
    var selphiWidgetResponse: ScanFaceWidgetResponse,
)
