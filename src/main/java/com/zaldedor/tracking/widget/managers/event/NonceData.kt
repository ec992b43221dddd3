/*
 * Holds an encryption key and iv as strings, serializable by kotlinx.serialization.
 */
package com.zaldedor.tracking.widget.managers.event

import kotlinx.serialization.Serializable

@Serializable
data class NonceData(val encryptionKey: String, val iv: String)
