/*
 * Res is the shared root that the extension properties in the drawable and font files attach to.
 * It also builds full paths under this module's resource prefix for raw access by URI or by bytes.
 */
@file:OptIn(InternalResourceApi::class)

package com.zaldedor.design_system_kmp.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

/**
 * The nested objects have no members of their own and serve only as receivers for extension
 * properties.
 */
public object Res {
  public object array

  public object drawable

  public object font

  public object plurals

  public object string

  /**
   * The path is relative to this module's resource root, so "drawable/ic_fphi_logo.xml" resolves
   * under composeResources/com.zaldedor.design_system_kmp.resources/.
   */
  @ExperimentalResourceApi
  public fun getUri(path: String): String =
      getResourceUri("composeResources/com.zaldedor.design_system_kmp.resources/" + path)

  /**
   * Suspends while the bytes are read. For example, "font/fphi_font.ttf" reads the same file that
   * the fphi_font resource points at.
   */
  @ExperimentalResourceApi
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/com.zaldedor.design_system_kmp.resources/" + path)
}
