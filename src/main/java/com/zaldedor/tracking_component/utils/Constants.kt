package com.zaldedor.tracking_component.utils

/**
 * Contains the component identifiers of the tracking component module.
 */
internal object Constants {
    /**
     * Unique identifier for the Demo component.
     */
    internal const val DemoComponent = "com.zaldedor.demo"

    /**
     * Unique identifier for the Tracking component.
     */
    internal const val TrackingComponent = "com.zaldedor.tracking_component"
}
