/*
 * Implements IRGPDRepository on top of IRGPDWireMockApi. It fetches the RGPD data, records a
 * user's accept or decline, and reads a user's accepted state. Each API response is mapped to its
 * domain entity with transform and wrapped by ServiceResult.of, so it can replace RGPDRepository
 * wherever the interface is expected.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.rgpd

import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPD
import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPDAcceptDecline
import com.zaldedor.selphi.demo.domain.repositories.rgpd.IRGPDRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.domain.services.of
import com.zaldedor.selphi.demo.infrastructure.api.rgpd.IRGPDWireMockApi
import com.zaldedor.selphi.demo.infrastructure.api.rgpd.RGPDAcceptDeclineRequestEntity
import com.zaldedor.selphi.demo.infrastructure.api.rgpd.transform

class RGPDFlexibleMockRepository(private val rgpdApi: IRGPDWireMockApi): IRGPDRepository {

    override suspend fun getRGPD(): ServiceResult<RGPD> = ServiceResult.of { rgpdApi.getRGPD().transform() }

    /**
     * Only the user id reaches the API, and the request entity is built here from it.
     */
    override suspend fun acceptDeclineRGPD(userId: String): ServiceResult<RGPDAcceptDecline> =
        ServiceResult.of { rgpdApi.acceptDeclineRGPD(RGPDAcceptDeclineRequestEntity(userId)).transform() }

    /**
     * The user id is passed to the API unchanged, with no checks in this class.
     */
    override suspend fun getAcceptedRGPD(userId: String): ServiceResult<RGPDAcceptDecline> =
        ServiceResult.of { rgpdApi.getAcceptedRGPD(userId).transform() }
}
