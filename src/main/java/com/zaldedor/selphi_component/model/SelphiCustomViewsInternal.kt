/*
 * Holds one shared, mutable SelphiCustomViews slot, null until assigned.
 */
package com.zaldedor.selphi_component.model

import com.zaldedor.selphi_component.data.configuration.custom.SelphiCustomViews

object SelphiCustomViewsInternal {
    var customViews: SelphiCustomViews? = null
}
