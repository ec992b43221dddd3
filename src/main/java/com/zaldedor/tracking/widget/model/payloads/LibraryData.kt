package com.zaldedor.tracking.widget.model.payloads

import kotlinx.serialization.Serializable

/**
 * Name and version of a component or widget, as sent in a step change.
 */
@Serializable
data class LibraryData(
    val name: String,
    val version: String? = null
)
