/*
 * Compares two face images by sending both in one request to the match faces API. The API's result
 * entity is returned unchanged, wrapped by ServiceResult.of.
 */
package com.zaldedor.selphi.demo.infrastructure.implementations.matchFaces

import com.zaldedor.selphi.demo.domain.repositories.matchFaces.IMatchFacesRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import com.zaldedor.selphi.demo.domain.services.of
import com.zaldedor.selphi.demo.infrastructure.api.matchFaces.IMatchFacesApi
import com.zaldedor.selphi.demo.infrastructure.api.matchFaces.MatchFacesRequestEntity
import com.zaldedor.selphi.demo.infrastructure.api.matchFaces.MatchFacesResultEntity

class MatchFacesRepository(private val matchFacesApi: IMatchFacesApi) :
    IMatchFacesRepository {

    override suspend fun matchFaces(
        image1: String,
        image2: String
    ): ServiceResult<MatchFacesResultEntity> = ServiceResult.of {
        // The images are passed by position, so image1 and image2 become the request entity's
        // first and second arguments in that order.
        matchFacesApi.matchFaces(
            MatchFacesRequestEntity(image1, image2)
        )
    }
}
