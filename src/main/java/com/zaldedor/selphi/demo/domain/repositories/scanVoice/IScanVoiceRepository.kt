package com.zaldedor.selphi.demo.domain.repositories.scanVoice

import com.zaldedor.selphi.demo.domain.entities.scanVoice.ScanVoiceResponse
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse

/**
 * Contract of the repository associated to the capture of a user's voice
 */
interface IScanVoiceRepository {
    /**
     * Start voice capture operation
     * @param trackOperation - Indicates if it should track the operation
     * @param phrases - Phrases to be read by the user
     * @return WidgetResponse - The data about the result of the operation performed by the widget
     */
    suspend fun scanVoice(trackOperation: Boolean = true, phrases: Array<String>?): WidgetResponse<ScanVoiceResponse>
}
