/*
 * Registers eleven vector drawables and exposes each one as a DrawableResource that is built
 * lazily. Callers reach an icon through a Res.drawable extension property. That property reads the
 * matching property of CommonMainDrawable0, which builds its resource once, on first read, through
 * a private init function pairing a "drawable:" id with one XML path.
 * _collectCommonMainDrawable0Resources puts those same instances into a caller's map under the
 * bare name, so lookups by map and by extension property return the same objects.
 */
@file:OptIn(InternalResourceApi::class)

package com.zaldedor.design_system_kmp.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi

/**
 * Keys drop the "drawable:" prefix that the ids carry, so "ic_fphi_close" maps to the resource
 * whose id is "drawable:ic_fphi_close". put replaces any value already stored under the same key.
 * Reading every property here forces all eleven lazy initialisers to run.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Reading the object property here builds the resource if nothing has read it yet, and returns
  // the cached instance otherwise.
  map.put("ic_fphi_camera_permission", CommonMainDrawable0.ic_fphi_camera_permission)
  map.put("ic_fphi_close", CommonMainDrawable0.ic_fphi_close)
  map.put("ic_fphi_close_arrow", CommonMainDrawable0.ic_fphi_close_arrow)
  map.put("ic_fphi_connection_error", CommonMainDrawable0.ic_fphi_connection_error)
  map.put("ic_fphi_error", CommonMainDrawable0.ic_fphi_error)
  map.put("ic_fphi_info", CommonMainDrawable0.ic_fphi_info)
  map.put("ic_fphi_logo", CommonMainDrawable0.ic_fphi_logo)
  map.put("ic_fphi_mic_permission", CommonMainDrawable0.ic_fphi_mic_permission)
  map.put("ic_fphi_timeout_error", CommonMainDrawable0.ic_fphi_timeout_error)
  map.put("ic_fphi_tuto_back", CommonMainDrawable0.ic_fphi_tuto_back)
  map.put("ic_fphi_tuto_forward", CommonMainDrawable0.ic_fphi_tuto_forward)
}

/**
 * A Kotlin object is created on first access, and each lazy delegate below runs its initialiser at
 * most once. With the default lazy mode that initialisation is synchronized, so concurrent first
 * reads still share one instance.
 */
@InternalResourceApi
internal object CommonMainDrawable0 {
  /**
   * The initialiser runs on the first read only, so icons that are never used are never built.
   */
  public val ic_fphi_camera_permission: DrawableResource by 
      lazy { init_ic_fphi_camera_permission() }

  public val ic_fphi_close: DrawableResource by 
      lazy { init_ic_fphi_close() }

  public val ic_fphi_close_arrow: DrawableResource by 
      lazy { init_ic_fphi_close_arrow() }

  public val ic_fphi_connection_error: DrawableResource by 
      lazy { init_ic_fphi_connection_error() }

  public val ic_fphi_error: DrawableResource by 
      lazy { init_ic_fphi_error() }

  public val ic_fphi_info: DrawableResource by 
      lazy { init_ic_fphi_info() }

  public val ic_fphi_logo: DrawableResource by 
      lazy { init_ic_fphi_logo() }

  public val ic_fphi_mic_permission: DrawableResource by 
      lazy { init_ic_fphi_mic_permission() }

  public val ic_fphi_timeout_error: DrawableResource by 
      lazy { init_ic_fphi_timeout_error() }

  public val ic_fphi_tuto_back: DrawableResource by 
      lazy { init_ic_fphi_tuto_back() }

  public val ic_fphi_tuto_forward: DrawableResource by 
      lazy { init_ic_fphi_tuto_forward() }
}

/**
 * Delegates to the cached object property instead of calling the init function, so repeated reads
 * never allocate a new resource.
 */
internal val Res.drawable.ic_fphi_camera_permission: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_camera_permission

/**
 * Builds the resource from a single ResourceItem with an empty qualifier set, so the library has
 * one candidate file whatever the configuration. The path starts with the same prefix that
 * Res.getUri and Res.readBytes prepend.
 */
@InternalResourceApi
private 
    /**
     * Private so callers cannot bypass the lazy cache, because each call creates a fresh
     * DrawableResource.
     */
    fun init_ic_fphi_camera_permission(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_camera_permission",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_camera_permission.xml", -1, -1),
    )
)

internal val Res.drawable.ic_fphi_close: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_close

@InternalResourceApi
private 
    fun init_ic_fphi_close(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_close",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_close.xml", -1, -1),
    )
)

internal val Res.drawable.ic_fphi_close_arrow: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_close_arrow

@InternalResourceApi
private 
    fun init_ic_fphi_close_arrow(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_close_arrow",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_close_arrow.xml", -1, -1),
    )
)

/**
 * Like every extension in this file, the property name matches both the map key and the XML file
 * name.
 */
internal val Res.drawable.ic_fphi_connection_error: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_connection_error

@InternalResourceApi
private 
    fun init_ic_fphi_connection_error(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_connection_error",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_connection_error.xml", -1, -1),
    )
)

internal val Res.drawable.ic_fphi_error: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_error

@InternalResourceApi
private 
    fun init_ic_fphi_error(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_error",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_error.xml", -1, -1),
    )
)

internal val Res.drawable.ic_fphi_info: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_info

@InternalResourceApi
private 
    fun init_ic_fphi_info(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_info",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_info.xml", -1, -1),
    )
)

internal val Res.drawable.ic_fphi_logo: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_logo

@InternalResourceApi
private 
    fun init_ic_fphi_logo(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_logo",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_logo.xml", -1, -1),
    )
)

internal val Res.drawable.ic_fphi_mic_permission: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_mic_permission

@InternalResourceApi
private 
    fun init_ic_fphi_mic_permission(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_mic_permission",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_mic_permission.xml", -1, -1),
    )
)

internal val Res.drawable.ic_fphi_timeout_error: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_timeout_error

@InternalResourceApi
private 
    fun init_ic_fphi_timeout_error(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_timeout_error",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_timeout_error.xml", -1, -1),
    )
)

internal val Res.drawable.ic_fphi_tuto_back: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_tuto_back

@InternalResourceApi
private 
    fun init_ic_fphi_tuto_back(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_tuto_back",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_tuto_back.xml", -1, -1),
    )
)

/**
 * This is the last of the eleven entries, and its key in the collect function matches this
 * property name.
 */
internal val Res.drawable.ic_fphi_tuto_forward: DrawableResource
  get() = CommonMainDrawable0.ic_fphi_tuto_forward

@InternalResourceApi
private 
    /**
     * Resolves to
     * composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_tuto_forward.xml
     * under the module's resource root.
     */
    fun init_ic_fphi_tuto_forward(): DrawableResource = org.jetbrains.compose.resources.DrawableResource(
  "drawable:ic_fphi_tuto_forward",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(),
    "composeResources/com.zaldedor.design_system_kmp.resources/drawable/ic_fphi_tuto_forward.xml", -1, -1),
    )
)
