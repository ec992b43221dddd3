/*
 * Compile-time names and versions of the library and its widget, written to the log by the
 * controller's printComponentInfo.
 */
package com.zaldedor.license_checker_component

internal object BuildKonfig {
  const val LIBRARY_NAME: String = "license_checker_component"
  const val LIBRARY_VERSION: String = "2.3.0-SNAPSHOT"
  const val WIDGET_NAME: String = "license_manager"
  const val WIDGET_VERSION: String = "0.4.0"
}
