/*
 * Defines the sealed base for tracking payloads and chooses the concrete class when decoding JSON
 * by reading the object's "type" field. Subclasses keep that tag in type, so payloads built
 * through their tagging constructors carry the value the serializer later reads.
 */
package com.zaldedor.tracking.widget.model.payloads

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable(with = Payload.Serializer::class)
sealed class Payload {

    abstract val type : String?

    object Serializer : JsonContentPolymorphicSerializer<Payload>(Payload::class) {
        // A missing "type" becomes "" and falls to error, which throws IllegalStateException; a
        // non-object element or a non-primitive type also throws. For example, {"type":"DEVICE"}
        // selects DevicePayload.serializer().
        override fun selectDeserializer(element: JsonElement) = when (val type = element.jsonObject["type"]?.jsonPrimitive?.content ?: "") {
            "COORDINATES" -> CoordinatePayload.serializer()
            "STEP_CHANGE" -> StepChangePayload.serializer()
            "STEPS_FLOW" -> FlowPayload.serializer()
            "ASSET" -> AssetLinkPayload.serializer()
            "STEP_RESULT" -> StepFinishPayload.serializer()
            "SET_CUSTOMER_ID" -> CustomerIdPayload.serializer()
            "SIGNATURE_PROOF" -> SignatureProofPayload.serializer()
            "DEVICE" -> DevicePayload.serializer()
            "OCR_DATA" -> OcrPayload.serializer()
            else -> error("TRACKING: UNKNOWN Deserializer Item type $type")
        }
    }
}
