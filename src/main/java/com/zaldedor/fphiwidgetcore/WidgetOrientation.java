/*
 * Screen orientation choices for the widget, identified only by name.
 */
package com.zaldedor.fphiwidgetcore;

public enum WidgetOrientation {
    PORTRAIT,
    FULL_SENSOR,
    FULL_SENSOR_NO_REVERSE,
    LANDSCAPE_LEFT,
    LANDSCAPE_RIGHT,
    PORTRAIT_REVERSE,
    PORTRAIT_SENSOR,
    LANDSCAPE_SENSOR,
    LOCKED
}
