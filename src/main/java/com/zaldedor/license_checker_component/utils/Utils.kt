/*
 * Copies LicenseCheckerContext's context into LicenseManagerContext, which the native license
 * wrappers read when constructed.
 */
package com.zaldedor.license_checker_component.utils

import com.zaldedor.license_checker_component.LicenseCheckerContext
import com.zaldedor.license_manager.kmp.LicenseManagerContext

internal fun initializeLicenseManagerContext() {
    LicenseManagerContext.set(LicenseCheckerContext.get())
}
