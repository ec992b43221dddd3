/*
 * Holds one flow step as mutable strings that can be parcelled or serialized; the key string
 * decides its StepType through the extension functions.
 */
package com.zaldedor.core.data.flow

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize
import kotlinx.serialization.Serializable

@CommonParcelize
@Serializable
data class FlowStep(
    var id: String,
    var key: String,
    var nameStep: String,
    var target: String,
    var data: String
) : Parcelable {
    /**
     * Prints all five fields, including the whole data string.
     */
    override fun toString(): String {
        return "FlowStep(id=$id, key=$key, nameStep=$nameStep, target=$target, data=${data})"
    }
}
