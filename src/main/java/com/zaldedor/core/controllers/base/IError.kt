/*
 * Marker for error types, which must be Parcelable so they can travel in an Android Bundle or
 * Intent.
 */
package com.zaldedor.core.controllers.base

import android.os.Parcelable

interface IError: Parcelable
