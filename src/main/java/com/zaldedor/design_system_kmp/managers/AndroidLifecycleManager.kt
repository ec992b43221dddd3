/*
 * Forwards a lifecycle owner's ON_PAUSE events to a callback, keeping the registered observer in a
 * field so it can later be removed from the same owner.
 */
package com.zaldedor.design_system_kmp.managers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class AndroidLifecycleManager : LifecycleManager {
    private var lifecycleObserver: LifecycleEventObserver? = null

    override fun registerLifecyclePauseObserver(
        lifecycleOwner: Any?, onPause: () -> Unit
    ) {
        lifecycleObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                onPause()
            }
        }
        (lifecycleOwner as LifecycleOwner).lifecycle.addObserver(lifecycleObserver!!)
    }

    /**
     * Does nothing if register was never called; the owner is cast to LifecycleOwner, so any other
     * type throws ClassCastException.
     */
    override fun unregisterLifecyclePauseObserver(lifecycleOwner: Any?) {
        lifecycleObserver?.let { observer ->
            (lifecycleOwner as LifecycleOwner).lifecycle.removeObserver(observer)
        }
    }
}

fun getLifecycleManager(): LifecycleManager = AndroidLifecycleManager()
