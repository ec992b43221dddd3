/*
 * Keeps the session, operation, customer and license values an SDK run needs, plus a state value
 * that other code advances through updateState or setOperationCreated. checkInitializing and
 * checkOperationCreated read that state. While it is still in progress, they suspend and re-check
 * it every 200 ms until it reaches a settled value. Errors come back as SdkError objects or their
 * names, and null means the check passed.
 */
package com.zaldedor.sdk.process

import com.zaldedor.core.data.OperationType
import com.zaldedor.core.managers.ISdkDataManager
import com.zaldedor.sdk.data.SdkError
import com.zaldedor.sdk.model.SdkState
import kotlinx.coroutines.delay

class SdkDataManager : ISdkDataManager {

    override var operationType: OperationType = OperationType.ONBOARDING
    override var sessionId: String = ""
    override var operationId: String = ""
    override var customerId: String = ""
    var aiOcrModels: String = ""
    override var license: String = ""
    var initialized: Boolean = false
    var operationInProgress: Boolean = false
    internal var state: SdkState = SdkState.NotInitialized

    override fun getAIOcrModels(): String {
        return this.aiOcrModels
    }

    override fun saveAIOcrModels(models: String) {
        this.aiOcrModels = models
    }

    override fun resumeSdk(
        sessionId: String?,
        operationId: String?,
        operationType: OperationType?,
        customerId: String?,
    ) {

        // Each argument replaces its field only when it carries a value, so resumeSdk(null, "op1",
        // null, "") changes operationId alone.
        if (!sessionId.isNullOrEmpty())
            this.sessionId = sessionId

        if (!customerId.isNullOrEmpty())
            this.customerId = customerId

        if (!operationId.isNullOrEmpty())
            this.operationId = operationId

        if (operationType != null)
            this.operationType = operationType

    }

    /**
     * Returns null when an operation exists and an error name otherwise, after first waiting
     * through checkInitializing.
     */
    override suspend fun checkOperationCreated(): String? {

        val error = checkInitializing()
        if (error != null) {
            return error.name
        }

        // Without an operation in progress the answer comes from current values without waiting:
        // an Error state wins, then a non-empty operationId counts as created.
        if (!operationInProgress) {
            if (state != null && state is SdkState.Error) {
                return (state as SdkState.Error).sdkError.name
            } else if (this.operationId.isNotEmpty()) {
                return null
            }
            return "NO_OPERATION_CREATED_ERROR"
        } else {
            // Poll until the operation is created or an error is reported
            while (state != null && state !is SdkState.Error && state !is SdkState.OperationCreated) delay(200)
            if (state != null && state is SdkState.Error) {
                return (state as SdkState.Error).sdkError.name
            }
        }
        return null
    }

    /**
     * Only operationId is cleared; state stays as it was.
     */
    override fun finishCurrentOperation() {
        this.operationId = ""
    }

    override fun setOperationCreated() {
        updateState(SdkState.OperationCreated)
    }

    fun updateState(newSdkState: SdkState) {
        // The license is taken from a ValidLicense state before the state itself is replaced.
        if (newSdkState is SdkState.ValidLicense) {
            this.license = newSdkState.license
        }

        this.state = newSdkState
    }

    /**
     * NotInitialized fails at once; any other non-error state waits, with OperationCreated also
     * accepted as finished initialization.
     */
    suspend fun checkInitializing(): SdkError? {

        when (state) {
            is SdkState.NotInitialized -> {
                return SdkError.SDK_NOT_INITIALIZED_ERROR()
            }
            is SdkState.Error -> {
                return (state as SdkState.Error).sdkError
            }
            else -> {
                // Poll until initialization finishes or an error is reported
                while (state != null && state !is SdkState.Error
                    && state !is SdkState.SdkInitialized && state !is SdkState.OperationCreated
                ) delay(200)

                if (state != null && state is SdkState.Error) {
                    return (state as SdkState.Error).sdkError
                }
            }
        }

        return null
    }
}
