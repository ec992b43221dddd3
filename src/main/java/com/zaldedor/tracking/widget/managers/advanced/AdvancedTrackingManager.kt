/*
 * Turns a JSON tracking event into a validated AdvTrackingMessage, encodes it as protobuf bytes
 * and hands those bytes, together with the step, to EventManager for upload. processEventJson
 * drives the flow: decodeAndValidate parses the JSON and checks the required fields, then the
 * encoded bytes are logged in hex before the upload. If decoding, encoding or validation fails, it
 * reports a TrackingWidgetError through the optional callback and then rethrows, so callers still
 * see the failure.
 */
package com.zaldedor.tracking.widget.managers.advanced

import com.zaldedor.tracking.widget.data.StepData
import com.zaldedor.tracking.widget.data.TrackingWidgetError
import com.zaldedor.tracking.widget.managers.event.EventManager
import com.zaldedor.tracking.widget.model.advanced.AdvTrackingMessage
import com.zaldedor.tracking.widget.model.exceptions.ParsingException
import com.zaldedor.tracking.widget.model.exceptions.ValidationException
import io.github.aakira.napier.Napier
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToByteArray
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.protobuf.ProtoBuf

internal class AdvancedTrackingManager(
    private val eventManager: EventManager,
    advancedSerializerManager: ProtobufSerializer,
    private val errorCallback: ((TrackingWidgetError) -> Unit)?
) {
    fun processEventJson(stepData: StepData,eventJson: String) {
        // A fresh Json instance is built on each call, and configureJson makes keys that
        // AdvTrackingMessage does not declare get skipped instead of failing the decode.
        val json = Json { configureJson(this) }

        try {
            val data = decodeAndValidate(eventJson, json)
            val serializedData = ProtoBuf.encodeToByteArray(data)
            // The lambda form means the hex string is only built if the logger evaluates it.
            Napier.d{toLogString(serializedData)}
            eventManager.uploadAdvancedTrackingInfo(serializedData, stepData)
        } catch (e: SerializationException) {
            Napier.e("Error al parsear el JSON: ${e.message}")
            errorCallback?.invoke(
                TrackingWidgetError.ADVANCED_TRACKING_SERIALIZATION_ERROR(
                    error = e.message ?: "",
                    stepType = stepData.type,
                    stepId = stepData.id)
            )
            // The library exception is replaced by ParsingException, so callers catch the widget's
            // own type; the original exception is not attached.
            throw ParsingException("Error al parsear el JSON: ${e.message}")
        } catch (e: ValidationException) {
            Napier.e("Error al validar el mensaje: ${e.message}")
            errorCallback?.invoke(
                TrackingWidgetError.ADVANCED_TRACKING_VALIDATION_ERROR(
                    error = e.message ?: "",
                    stepType = stepData.type,
                    stepId = stepData.id)
            )
            // Validation failures are rethrown unchanged after being reported, unlike parsing
            // failures.
            throw e
        }
    }

    private fun configureJson(jsonBuilder: JsonBuilder) {
        jsonBuilder.apply {
            ignoreUnknownKeys = true
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun toLogString(
        bytes: ByteArray
    ): String {
        val byteArrayString = "ADV_TRACKING: ByteArray: " + bytes.toHexString()
        return byteArrayString
    }

    /**
     * The checks run in order and the first failing field throws, so a message with an empty type
     * and a zero time reports only the type. For example, time = 0 or time = -5 is rejected, while
     * time = 1 passes.
     */
    private fun decodeAndValidate(eventJson: String, json: Json): AdvTrackingMessage {
        val message = json.decodeFromString<AdvTrackingMessage>(eventJson)

        if (message.type.isNullOrEmpty()) {
            throw ValidationException("El campo 'type' es obligatorio y está vacío.")
        }
        if (message.id.isNullOrEmpty()) {
            throw ValidationException("El campo 'id' es obligatorio y está vacío.")
        }
        if (message.time == null || message.time <= 0) {
            throw ValidationException("El campo 'time' debe ser mayor que 0.")
        }
        if (message.data == null) {
            throw ValidationException("El campo 'data' es obligatorio y es nulo.")
        }
        return message
    }
}
