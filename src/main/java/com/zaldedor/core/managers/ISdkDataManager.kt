package com.zaldedor.core.managers

import com.zaldedor.core.data.OperationType

/**
 * Stores common data information shared between SDK components.
 */
interface ISdkDataManager {
    fun setCustomerId(customerId: String)
    fun saveAIOcrModels(models: String)
    fun setOperationCreated()
    fun finishCurrentOperation()
    /**
     * Every parameter defaults to null, so callers pass only what they have.
     */
    fun resumeSdk(sessionId: String? = null, operationId: String? = null, operationType: OperationType? = null, customerId: String? = null)
    /**
     * The only suspending member, so it must be called from a coroutine.
     */
    suspend fun checkOperationCreated(): String
    fun getCustomerId(): String
    fun getLicense(): String
    fun getAIOcrModels(): String
    fun getSessionId(): String
    fun getOperationId(): String
    fun getOperationType(): OperationType
}
