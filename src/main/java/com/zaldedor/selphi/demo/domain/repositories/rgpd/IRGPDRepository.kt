/*
 * Declares three suspending RGPD operations, each wrapped in ServiceResult: fetching the RGPD
 * entity with no arguments, and accepting or declining it or reading its acceptance for a given
 * user id.
 */
package com.zaldedor.selphi.demo.domain.repositories.rgpd

import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPD
import com.zaldedor.selphi.demo.domain.entities.rgpd.RGPDAcceptDecline
import com.zaldedor.selphi.demo.domain.services.ServiceResult

interface IRGPDRepository {
    suspend fun getRGPD(): ServiceResult<RGPD>
    suspend fun acceptDeclineRGPD(userId: String): ServiceResult<RGPDAcceptDecline>
    suspend fun getAcceptedRGPD(userId: String): ServiceResult<RGPDAcceptDecline>
}
