/*
 * Keeps one shared, mutable slot for custom views, exposed to Java as a static field.
 */
package com.zaldedor.phingers_component.model

import com.zaldedor.phingers_component.data.configuration.custom.PhingersCustomViews

abstract class PhingersCustomViewsInternal{
    companion object{
        @JvmField
        var customViews: PhingersCustomViews? = null
    }
}
