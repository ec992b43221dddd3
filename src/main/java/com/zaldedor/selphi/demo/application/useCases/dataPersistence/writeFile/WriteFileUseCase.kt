package com.zaldedor.selphi.demo.application.useCases.dataPersistence.writeFile

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.mappers.dataPersistence.toDomain
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult

class WriteFileUseCase(
    private val storeFilesRepository: IStoreFilesRepository
) : IWriteFileUseCase {

    /**
     * Null data is stored as an empty value; a key with no domain mapping throws
     * NullPointerException rather than returning Failure.
     */
    override suspend fun execute(key: StoreFilesKeysDto, data: Any?): ServiceResultDto<Unit> = when (val result = storeFilesRepository.set(key.toDomain()!!, data ?: "")) {
        is ServiceResult.Failure -> ServiceResultDto.Failure(result.exceptionType)
        is ServiceResult.Success -> ServiceResultDto.Success(Unit)
    }

}
