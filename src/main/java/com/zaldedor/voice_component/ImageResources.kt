/*
 * Declares the component's drawables as DrawableResources, one vector .xml file per key.
 */
package com.zaldedor.voice_component

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The component's bundled images (composeResources/com.zaldedor.voice_component.resources/drawable).
 */
@OptIn(InternalResourceApi::class)
internal object ImageResources {
    /**
     * The path is the drawable folder plus key + ".xml", e.g. voice_success_icon.xml. Offset and
     * size are -1 rather than a slice, unlike ComponentStringResources.
     */
    private fun drawable(key: String) = DrawableResource(
        "drawable:$key",
        setOf(ResourceItem(setOf(), "composeResources/com.zaldedor.voice_component.resources/drawable/$key.xml", -1, -1))
    )

    val enrollErrorImage: DrawableResource = drawable("voice_enroll_error")
    val backgroundImage: DrawableResource = drawable("voice_enroll_background")
    val successIcon: DrawableResource = drawable("voice_success_icon")
}
