/*
 * Holds the library name and version that the component info log prints.
 */
package com.zaldedor.licensing_component

internal object BuildKonfig {
  const val LIBRARY_NAME: String = "licensing_component"
  const val LIBRARY_VERSION: String = "2.3.0-SNAPSHOT"
}
