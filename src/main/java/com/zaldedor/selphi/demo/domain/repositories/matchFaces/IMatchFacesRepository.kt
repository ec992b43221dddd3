/*
 * Declares a suspending comparison of two image strings whose ServiceResult carries a
 * MatchFacesResultEntity from the infrastructure API layer.
 */
package com.zaldedor.selphi.demo.domain.repositories.matchFaces

import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.infrastructure.api.matchFaces.MatchFacesResultEntity

interface IMatchFacesRepository {
    suspend fun matchFaces(image1: String, image2: String): ServiceResult<MatchFacesResultEntity>
}
