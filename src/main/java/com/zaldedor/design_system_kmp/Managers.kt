/*
 * Holds one process-wide instance of each design-system manager, created through the platform
 * factory functions when the Managers object is first accessed.
 */
package com.zaldedor.design_system_kmp

import com.zaldedor.design_system_kmp.managers.NetworkManager
import com.zaldedor.design_system_kmp.managers.ResourceManager
import com.zaldedor.design_system_kmp.managers.externalCustomization.ExternalCustomizationManager
import com.zaldedor.design_system_kmp.managers.getNetworkManager
import com.zaldedor.design_system_kmp.managers.getResourceManager
import com.zaldedor.design_system_kmp.managers.screen.ScreenManager
import com.zaldedor.design_system_kmp.managers.screen.getScreenManager

object Managers {
    /**
     * Object properties initialize in declaration order, so these factories run in this sequence
     * on first access to Managers.
     */
    val resourceManager: ResourceManager = getResourceManager()
    val networkManager: NetworkManager = getNetworkManager()
    val screenManager: ScreenManager = getScreenManager()
    val externalCustomizationManager: ExternalCustomizationManager = ExternalCustomizationManager()
}
