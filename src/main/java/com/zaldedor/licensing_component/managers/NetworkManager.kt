/*
 * Abstracts network checks; the untyped parameter lets callers pass a platform object.
 */
package com.zaldedor.licensing_component.managers

interface NetworkManager {
    fun isNetworkAvailable(application: Any?): Boolean
}
