/*
 * Implements IRGPDRepository on IRGPDApi, with one call per operation. Each call converts the API
 * entity to a domain entity through transform and wraps the outcome with ServiceResult.of. The
 * behaviour matches RGPDFlexibleMockRepository, and only the injected API type differs.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.rgpd

import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPD
import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPDAcceptDecline
import com.zaldedor.selphi.demo.domain.repositories.rgpd.IRGPDRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.domain.services.of
import com.zaldedor.selphi.demo.infrastructure.api.rgpd.IRGPDApi
import com.zaldedor.selphi.demo.infrastructure.api.rgpd.RGPDAcceptDeclineRequestEntity
import com.zaldedor.selphi.demo.infrastructure.api.rgpd.transform

class RGPDRepository(private val rgpdApi: IRGPDApi) : IRGPDRepository {
    /**
     * The value from transform is what the caller finds inside the ServiceResult.
     */
    override suspend fun getRGPD(): ServiceResult<RGPD> = ServiceResult.of { rgpdApi.getRGPD().transform() }

    /**
     * The request entity wraps just the user id. Accepting and declining share this single call.
     */
    override suspend fun acceptDeclineRGPD(userId: String): ServiceResult<RGPDAcceptDecline> =
        ServiceResult.of { rgpdApi.acceptDeclineRGPD(RGPDAcceptDeclineRequestEntity(userId)).transform() }

    /**
     * The user id goes to the API as given.
     */
    override suspend fun getAcceptedRGPD(userId: String): ServiceResult<RGPDAcceptDecline> =
        ServiceResult.of { rgpdApi.getAcceptedRGPD(userId).transform() }
}
