/*
 * Holds process-wide mutable credentials, token and sync timing, starting empty or zero.
 */
package com.zaldedor.tracking.widget.di

object Api {

    var clientKey: String = ""
    var clientSecret: String = ""

    var accessToken: String = ""

    var lastSyncTime : Long = 0
    var tokenExpiryTime : Long = 0

}
