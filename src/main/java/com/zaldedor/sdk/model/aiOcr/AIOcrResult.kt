/*
 * Parcelable wrapper holding the OCR output as a single string.
 */
package com.zaldedor.sdk.model.aiOcr

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize

@CommonParcelize
data class AIOcrResult(val result: String) : Parcelable
