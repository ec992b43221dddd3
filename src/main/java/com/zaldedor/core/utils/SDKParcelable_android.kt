/*
 * Makes the shared SDKParcelable name mean Android's Parcelable here.
 */
package com.zaldedor.core.utils

import android.os.Parcelable

typealias SDKParcelable = Parcelable
