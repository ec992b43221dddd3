package com.zaldedor.selphi.demo.domain.repositories.scanFace

import com.zaldedor.core.data.OperationType
import com.zaldedor.selphi.demo.domain.entities.scanFace.ScanFaceResponse
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse

/**
 * Contract of the repository associated to the capture of a user's face
 */
interface IScanFaceRepository {
    /**
     * Start SelPhi operation/task
     * @param trackOperation - Indicates if it should track the operation
     * @return WidgetResponse - The data about the result of the operation performed by the widget
     * I.e.: result of the operation executed, captured faces or cancellation reason
     */
    suspend fun scanFace(trackOperation: Boolean = true, operationType: OperationType): WidgetResponse<ScanFaceResponse>
}
