/*
 * Holds a kotlinx.serialization-serializable set of optional ExternalCustomColor values, one for
 * each named color role, with text, icon and button roles alongside the base palette.
 */
package com.zaldedor.design_system_kmp.managers.externalCustomization

import kotlinx.serialization.Serializable

/**
 * Every role defaults to null, so decoding accepts input that omits any key and leaves that role
 * null.
 */
@Serializable
data class ExternalColorScheme(

    val primaryColor: ExternalCustomColor? = null,

    val secondaryColor: ExternalCustomColor? = null,

    val backgroundColor: ExternalCustomColor? = null,

    val errorColor: ExternalCustomColor? = null,

    val successColor: ExternalCustomColor? = null,

    val neutralColor: ExternalCustomColor? = null,

    val accentColor: ExternalCustomColor? = null,

    val titleTextColor: ExternalCustomColor? = null,

    val bodyTextColor: ExternalCustomColor? = null,

    val topIconsColor: ExternalCustomColor? = null,

    val buttonTextColor: ExternalCustomColor? = null
)
