/*
 * Declares a non-suspending network connection check that returns a plain Boolean.
 */
package com.zaldedor.selphi.demo.domain.repositories.networkConnection

interface INetworkConnectionRepository {
    fun checkNetworkConnection(): Boolean
}
