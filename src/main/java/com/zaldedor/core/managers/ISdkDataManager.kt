/*
 * Declares the session state that SDK components share: customer, session and operation
 * identifiers, license, and OCR model text, plus calls to create, finish or resume an operation.
 */
package com.zaldedor.core.managers

import com.zaldedor.core.data.OperationType

/**
 * Stores common data information shared between SDK components.
 */
interface ISdkDataManager {
    var customerId: String
    fun saveAIOcrModels(models: String)
    fun setOperationCreated()
    fun finishCurrentOperation()
    fun resumeSdk(sessionId: String? = null, operationId: String? = null, operationType: OperationType? = null, customerId: String? = null)
    suspend fun checkOperationCreated(): String?
    val license: String
    fun getAIOcrModels(): String
    val sessionId: String
    val operationId: String
    val operationType: OperationType
}
