/*
 * Fixed set of button labels for analytics click events; the private constructor makes the four
 * companion values the only instances.
 */
package com.zaldedor.selphi_component.model.analytics

/**
 * Button labels of the analytics click events.
 */
class AnalyticsInfo private constructor(private val label: String) {
    fun name() = label

    companion object {
        val INFO_BUTTON = AnalyticsInfo("INFO_BUTTON")
        val CLOSE_BUTTON = AnalyticsInfo("CLOSE_BUTTON")
        val CONTINUE_BUTTON = AnalyticsInfo("CONTINUE_BUTTON")
        val RETRY_BUTTON = AnalyticsInfo("RETRY_BUTTON")
    }
}
