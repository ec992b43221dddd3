package com.zaldedor.tracking.widget.model

import kotlinx.serialization.Serializable

/**
 * Respuesta del inicio del workflow
 * Contiene el identificador de la operación, el nonce y los assets
 */
@Serializable
data class WorkflowStartResponse(
    /** Identificador de la operación */
    val operationId: String,
    /** Nonce devuelto por el servidor */
    val nonce: String,
    /** Lista de assets que se pueden subir */
    val assets: List<Asset>
) {
    /**
     * Representa un asset (archivo/recurso) que se puede subir durante el tracking
     */
    @Serializable
    data class Asset(
        /** Identificador del asset */
        val id: String,
        /** Tipo de asset */
        val type: String,
        /** URL de subida del asset */
        val uploadUrl: String
    )
}
