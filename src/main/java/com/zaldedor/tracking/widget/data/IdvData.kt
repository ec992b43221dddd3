/*
 * Groups two required strings, key and iv, into one data-class value with value-based equality.
 */
package com.zaldedor.tracking.widget.data

data class IdvData(val key: String, val iv: String)
