/*
 * Wipes stored data through the repository and turns its domain result into the application-layer
 * result, passing the failure's exception type through unchanged.
 */
package com.zaldedor.selphi.demo.application.useCases.dataPersistence.deleteFile

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult

class DeleteDataUseCase(
    private val storeFilesRepository: IStoreFilesRepository
) : IDeleteDataUseCase {

    /**
     * Success carries Unit, so callers learn only whether deletion worked.
     */
    override suspend fun execute(): ServiceResultDto<Unit> = when (val result = storeFilesRepository.deleteData()) {
        is ServiceResult.Failure -> ServiceResultDto.Failure(result.exceptionType)
        is ServiceResult.Success -> ServiceResultDto.Success(Unit)
    }
}
