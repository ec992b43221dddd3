package com.zaldedor.tracking.widget.model.advanced

import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * Mensaje binario para tracking avanzado en formato protobuf.
 *
 * @property type Tipo de mensaje
 * @property id Identificador del mensaje
 * @property time Timestamp del mensaje
 * @property data Datos del mensaje
 */
@Serializable
data class AdvTrackingMessage(
    @ProtoNumber(1) val type: String? = null,
    @ProtoNumber(2) val id: String? = null,
    @ProtoNumber(3) val time: Long? = null,
    @ProtoNumber(4) val data: MessageData? = null
)
