package com.zaldedor.selphi_component.data.result

import android.os.Parcelable
import com.zaldedor.core.controllers.base.IResult
import com.zaldedor.core.utils.CommonParcelize

/**
 * A raw template, Base64-encoded.
 */
@CommonParcelize
data class TemplateResult(
    val templateBase64: String
) : IResult, Parcelable
