/*
 * Extensions cast the generic IError and IResult to this component's types; a receiver of any
 * other type throws ClassCastException.
 */
package com.zaldedor.phingers_component.data.result

import com.zaldedor.core.controllers.base.IError
import com.zaldedor.core.controllers.base.IResult

fun IError.getPhingersError() = this as PhingersError

fun IResult.getPhingersResult() = this as PhingersResult
