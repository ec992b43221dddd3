/*
 * Checks a tracking configuration and returns true only when it exists and both its session and
 * operation IDs are non-empty. A missing configuration is reported once through onError. Otherwise
 * each empty ID becomes an error that goes to the configuration's own callback, not to onError.
 */
package com.zaldedor.tracking.widget.managers

import com.zaldedor.tracking.widget.data.StepData
import com.zaldedor.tracking.widget.data.TrackingWidgetError
import com.zaldedor.tracking.widget.model.configuration.TrackingConfigurationData

internal class TrackingValidator {
    fun validate(
        config: TrackingConfigurationData?,
        stepData: StepData?,
        onError: (TrackingWidgetError) -> Unit
    ): Boolean {
        if (config == null) {
            onError(
                TrackingWidgetError.NO_OPERATION_CREATED_ERROR(
                    stepType = stepData?.type,
                    stepId = stepData?.id
                )
            )
            return false
        }
        val currentStep = stepData?.type

        val errorList = mutableListOf<TrackingWidgetError>()
        if (config.sessionId.isEmpty())
            errorList.add(TrackingWidgetError.SESSION_ID(stepType = currentStep))

        if (config.operationId.isEmpty())
            errorList.add(TrackingWidgetError.OPERATION_ID(stepType = currentStep))

        errorList.forEach {
            config.callback?.invoke(it)
        }

        // With both IDs empty, the callback runs twice and the result is false; a null callback
        // still gives false.
        return errorList.isEmpty()
    }
}
