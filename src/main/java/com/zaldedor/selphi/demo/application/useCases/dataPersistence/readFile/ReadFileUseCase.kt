/*
 * Reads a typed value from the repository for an application-layer key, mapping the key to its
 * domain form and the repository result to the application result type.
 */
package com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.mappers.dataPersistence.toDomain
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult

class ReadFileUseCase(
    private val storeFilesRepository: IStoreFilesRepository
) : IReadFileUseCase {

    /**
     * The `!!` throws NullPointerException when the key has no domain mapping, instead of
     * returning Failure; a Success value is handed on directly and may be null.
     */
    override suspend fun <T> execute(key: StoreFilesKeysDto, valueType: Class<T>): ServiceResultDto<T?> =
        when (val result = storeFilesRepository.get(key.toDomain()!!, valueType)) {
            is ServiceResult.Failure -> ServiceResultDto.Failure(result.exceptionType)
            is ServiceResult.Success -> ServiceResultDto.Success(result.value)
        }

}
