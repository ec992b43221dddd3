/*
 * Holds compile-time constants giving this library's name and version string.
 */
package com.zaldedor.tracking.widget.FPHITrackingWidget

internal object BuildKonfig {
  const val LIBRARY_NAME: String = "FPHITrackingWidget"

  const val LIBRARY_VERSION: String = "1.1.8"
}
