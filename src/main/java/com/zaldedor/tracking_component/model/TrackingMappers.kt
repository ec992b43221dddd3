package com.zaldedor.tracking_component.model

import com.zaldedor.core.data.PersonalData
import com.zaldedor.core.data.Step
import com.zaldedor.core.data.StepData
import com.zaldedor.core.data.tracking.TrackingError
import com.zaldedor.tracking.widget.data.TrackingWidgetError

/**
 * The SDK's step names are the widget's, so a step maps by name.
 */
fun Step.toWidgetStep(): com.zaldedor.tracking.widget.data.Step =
    com.zaldedor.tracking.widget.data.Step.valueOf(name)

/**
 * The SDK step's moduleId (e.g. "PHINGERS_WIDGET") is the widget step's type.
 */
fun StepData.toWidgetStepData(): com.zaldedor.tracking.widget.data.StepData =
    com.zaldedor.tracking.widget.data.StepData(id = stepId, type = moduleId)

fun PersonalData.toWidgetPersonalData(): com.zaldedor.tracking.widget.data.PersonalData =
    com.zaldedor.tracking.widget.data.PersonalData(
        issuer = issuer,
        documentNumber = documentNumber,
        issueDate = issueDate,
        expiryDate = expiryDate,
        name = name,
        surname = surname,
        fullName = fullName,
        gender = gender,
        birthDate = birthDate,
        birthPlace = birthPlace,
        nationality = nationality,
        address = address,
        nfcKey = nfcKey,
        numSupport = numSupport,
        mrz = mrz
    )

/**
 * The widget's offline and connection errors are the SDK's NETWORK_CONNECTION; any other keeps
 * its name.
 */
fun TrackingWidgetError.toSdkTrackingError(): TrackingError = when (this) {
    is TrackingWidgetError.NETWORK_CONNECTION, is TrackingWidgetError.NETWORK_ERROR -> TrackingError.NETWORK_CONNECTION()
    else -> TrackingError.TRACKING_WIDGET_ERROR(name)
}
