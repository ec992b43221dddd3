/*
 * Makes a new random UUID string and stores it under the SESSION_ID key through the store-files
 * repository, then turns the repository's ServiceResult into a ServiceResultDto with no useful
 * payload.
 */
package com.zaldedor.selphi.demo.application.useCases.sessionId

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.useCases.sessionId.useCases.ICreateSessionIdUseCase
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult
import java.util.UUID

class CreateSessionIdUseCase(
    private val storeFilesRepository: IStoreFilesRepository
): ICreateSessionIdUseCase {
    override fun execute(): ServiceResultDto<Unit> {
        // A fresh UUID is made on each call, so every call gives the repository a different value.
        return  when (val result = storeFilesRepository.set(key= StoreFilesKeys.SESSION_ID, data= UUID.randomUUID().toString())) {
            is ServiceResult.Success -> {
                // The success value from the repository is passed on as the Unit payload.
                ServiceResultDto.Success(result.value)
            }
            is ServiceResult.Failure -> {
                // The failure's exceptionType is passed on unchanged.
                ServiceResultDto.Failure(result.exceptionType)
            }
        }
    }
}
