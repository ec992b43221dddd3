/*
 * Contract for attaching and removing a pause callback on an untyped, optional lifecycle owner.
 */
package com.zaldedor.design_system_kmp.managers

interface LifecycleManager {

    fun registerLifecyclePauseObserver(lifecycleOwner: Any? = null, onPause: () -> Unit)

    fun unregisterLifecyclePauseObserver(lifecycleOwner: Any? = null)
}
