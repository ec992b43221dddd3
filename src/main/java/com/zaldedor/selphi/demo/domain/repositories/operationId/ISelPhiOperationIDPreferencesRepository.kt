package com.zaldedor.selphi.demo.domain.repositories.operationId

/**
 * Contract of the repository associated to the shared preferences to maintain operationId data
 */
interface ISelPhiOperationIDPreferencesRepository {
    /**
     * Set operation id
     * @param operationID - It's the value of the operationid
     */
    fun set(operationID: String): String

    /**
     * Get operation id
     * @return String - The value of the operation id
     */
    fun get(): String
}
