/*
 * Library name and version strings as const values, inlined at compile time.
 */
package com.zaldedor.core

object BuildKonfig {
  const val LIBRARY_NAME: String = "core"

  const val LIBRARY_VERSION: String = "2.3.0-SNAPSHOT"
}
