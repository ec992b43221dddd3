package com.zaldedor.sdk.data

import android.os.Parcelable
import com.zaldedor.core.data.OperationType
import com.zaldedor.core.utils.CommonParcelize

/**
 * Representation of the operation indicating its id and the operation type.
 *
 * @property sessionId Id of the session which owns this operation.
 * @property operationId Id of the operation.
 * @property type Type of the operation.
 * @property customerId Id of the customer.
 */
@CommonParcelize
data class OperationResult(
    val sessionId: String,
    val operationId: String,
    val type: OperationType,
    val customerId: String,
) : Parcelable {

    /**
     * Returns string with the information of the result.
     */
    override fun toString(): String {
        // Matches the data-class layout, e.g. OperationResult(sessionId=s1, operationId=o1,
        // type=T, customerId=c1).
        return StringBuilder().apply {
            append("OperationResult(")
            append("sessionId=$sessionId, ")
            append("operationId=$operationId, ")
            append("type=$type, ")
            // Last field, so no trailing separator before the closing parenthesis.
            append("customerId=$customerId")
            append(")")
        }.toString()
    }
}
