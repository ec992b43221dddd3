/*
 * Carries OCR step data (step id and type, a string map and personal data) as a Payload variant.
 * Its secondary constructor fills in the fixed tag and source.
 */
package com.zaldedor.tracking.widget.model.payloads

import com.zaldedor.tracking.widget.data.PersonalData
import kotlinx.serialization.Serializable

@Serializable
data class OcrPayload(
    override val type: String? = null,
    val stepId: String? = null,
    val stepType: String? = null,
    val source: String? = "sdk.mobile",
    val dataMap: Map<String, String>? = null,
    val personalInformation: PersonalData? = null
) : Payload() {
    /**
     * Fixes type to "OCR_DATA", the tag Payload.Serializer maps back to this class, and pins
     * source to "sdk.mobile".
     */
    constructor(stepId: String?, stepType: String?, dataMap: Map<String, String>?, personalInformation: PersonalData?) :
            this("OCR_DATA", stepId, stepType, "sdk.mobile", dataMap, personalInformation)
}
