/*
 * A result type with no fields that is both an IResult and Parcelable.
 */
package com.zaldedor.core.data.flow

import android.os.Parcelable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
class BaseStepResult : IResult, Parcelable
