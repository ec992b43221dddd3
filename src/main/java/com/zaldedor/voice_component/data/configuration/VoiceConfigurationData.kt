package com.zaldedor.voice_component.data.configuration

import android.os.Parcelable
import com.zaldedor.core.utils.CommonParcelize

/**
 * Configuration data class for Voice component.
 *
 * This class contains the main configuration parameters for voice operations,
 * including predefined phrases for enrollment and audio capture settings.
 * It is parcelable to pass between components.
 *
 * @property phrases Array of phrases for voice enrollment operations
 */
@CommonParcelize
data class VoiceConfigurationData(
    /**
     * Array of phrases that must be collected for voice extraction.
     */
    var phrases: Array<String>,

    /**
     * Indicates whether has vibration or not.
     */
    var vibrationEnabled: Boolean = true,

    /**
     * Indicates if tutorial screen should be shown before data collection.
     * Default is true.
     */
    var showTutorial: Boolean = true,

    /**
     * Indicates if previous-tip screen should be shown.
     */
    val showPreviousTip : Boolean = true,

    /**
     * Indicates if diagnostic screen should be shown
     * after an extraction failure
     */
    var showDiagnostic: Boolean = true,

    /**
     * Maximum time allowed for voice extraction operation in milliseconds.
     * Default: 60000ms (60 seconds)
     */
    var extractionTimeout: Long = 60000L,

    /**
     * Indicates whether to enable quality checks during voice capture.
     */
    var enableQualityCheck: Boolean = true
) : Parcelable
