/*
 * Exposes four TTF fonts as FontResources that are built lazily. The flow is the same as for the
 * drawables: a Res.font extension reads a lazy property of CommonMainFont0, which builds its
 * resource once, and the collect function shares those instances through a caller's map.
 */
@file:OptIn(InternalResourceApi::class)

package com.zaldedor.design_system_kmp.resources

import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Keys are bare names without the "font:" prefix. Reading all four properties here forces each
 * font resource to be built.
 */
@InternalResourceApi
internal fun _collectCommonMainFont0Resources(map: MutableMap<String, FontResource>) {
  map.put("fphi_font", CommonMainFont0.fphi_font)
  map.put("fphi_font_bold", CommonMainFont0.fphi_font_bold)
  map.put("fphi_font_light", CommonMainFont0.fphi_font_light)
  map.put("fphi_font_semibold", CommonMainFont0.fphi_font_semibold)
}

/**
 * Each delegate builds its font once, on first read, and caches it for the lifetime of the object.
 */
@InternalResourceApi
internal object CommonMainFont0 {
  public val fphi_font: FontResource by 
      lazy { init_fphi_font() }

  public val fphi_font_bold: FontResource by 
      lazy { init_fphi_font_bold() }

  public val fphi_font_light: FontResource by 
      lazy { init_fphi_font_light() }

  public val fphi_font_semibold: FontResource by 
      lazy { init_fphi_font_semibold() }
}

/**
 * Returns the cached instance, so every access yields the same FontResource.
 */
internal val Res.font.fphi_font: FontResource
  get() = CommonMainFont0.fphi_font

/**
 * Builds one ResourceItem with no qualifiers that points at the .ttf file under the font folder of
 * the module's resource root.
 */
@InternalResourceApi
private 
    fun init_fphi_font(): FontResource = org.jetbrains.compose.resources.FontResource(
  "font:fphi_font",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/font/fphi_font.ttf", -1, -1),
    )
)

internal val Res.font.fphi_font_bold: FontResource
  get() = CommonMainFont0.fphi_font_bold

@InternalResourceApi
private 
    fun init_fphi_font_bold(): FontResource = org.jetbrains.compose.resources.FontResource(
  "font:fphi_font_bold",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/font/fphi_font_bold.ttf", -1, -1),
    )
)

internal val Res.font.fphi_font_light: FontResource
  get() = CommonMainFont0.fphi_font_light

@InternalResourceApi
private 
    fun init_fphi_font_light(): FontResource = org.jetbrains.compose.resources.FontResource(
  "font:fphi_font_light",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/font/fphi_font_light.ttf", -1, -1),
    )
)

internal val Res.font.fphi_font_semibold: FontResource
  get() = CommonMainFont0.fphi_font_semibold

@InternalResourceApi
private 
    /**
     * Private, like the other init functions, so each resource is created only through its lazy
     * property.
     */
    fun init_fphi_font_semibold(): FontResource = org.jetbrains.compose.resources.FontResource(
  "font:fphi_font_semibold",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/font/fphi_font_semibold.ttf", -1, -1),
    )
)
