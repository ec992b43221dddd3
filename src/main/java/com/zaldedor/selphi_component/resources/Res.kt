/*
 * Empty string namespace that other files extend with resource properties.
 */
package com.zaldedor.selphi_component.resources

object Res {
 object string {
}
}
