/*
 * Holds compile-time string constants that give the widget's and the library's names and versions.
 */
package com.zaldedor.tracking_component

object BuildKonfig {
    const val WIDGET_NAME: String = "FPHITrackingWidget"
    const val WIDGET_VERSION: String = "1.1.8"
    const val LIBRARY_NAME: String = "tracking_component"
    const val LIBRARY_VERSION: String = "2.3.0-SNAPSHOT"
}
