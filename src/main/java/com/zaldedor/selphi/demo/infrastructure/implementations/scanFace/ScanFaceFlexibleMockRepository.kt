/*
 * Builds a scan-face result from a mock API and not from the camera SDK. It reads the face image
 * file path from the mock response, loads that asset as a bitmap through MockImageUtils and
 * encodes it as Base64. The encoded image is then wrapped in a WidgetResponse.Success.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.scanFace

import com.zaldedor.core.data.OperationType
import com.zaldedor.selphi.demo.domain.entities.scanFace.ScanFaceResponse
import com.zaldedor.selphi.demo.domain.repositories.scanFace.IScanFaceRepository
import com.zaldedor.selphi.demo.domain.widget.WidgetResponse
import com.zaldedor.selphi.demo.infrastructure.api.scanFace.IScanFaceWireMockApi
import com.zaldedor.selphi.demo.infrastructure.core.extensions.toBase64
import com.zaldedor.selphi.demo.infrastructure.core.images.MockImageUtils

class ScanFaceFlexibleMockRepository(
    private val iScanFaceWireMockApi: IScanFaceWireMockApi,
    private val imageUtils: MockImageUtils
) : IScanFaceRepository {

    override suspend fun scanFace(
        trackOperation: Boolean,
        operationType: OperationType
    ): WidgetResponse<ScanFaceResponse> {
        val faceMatchResponse = iScanFaceWireMockApi.scanFace()
        val faceImage = faceMatchResponse.selphiWidgetResponse.faceImageFilePath
        // If the asset cannot be loaded as a bitmap, EMPTY_IMAGE takes its place, so a missing
        // asset still gives a Success and never a Failure.
        val image = imageUtils.getBitmapFromAsset(faceImage)?.toBase64() ?: EMPTY_IMAGE

        return WidgetResponse.Success(
            ScanFaceResponse(image)
        )
    }

    companion object {
        private const val EMPTY_IMAGE = ""
    }
}
