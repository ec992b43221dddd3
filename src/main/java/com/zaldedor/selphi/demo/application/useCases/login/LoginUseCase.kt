/*
 * Turns the login repository's result into a DTO result, saving to the file store only on success.
 * A failure keeps its exception type and writes nothing, so any values stored by an earlier login
 * stay untouched.
 */
package com.zaldedor.selphi.demo.application.useCases.login

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.repositories.login.ILoginRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult

class LoginUseCase(
    private val loginRepository: ILoginRepository,
    private val storeFilesRepository: IStoreFilesRepository
) : ILoginUseCase {

    override suspend fun execute(username: String, password: String): ServiceResultDto<Unit> {
        // The when needs no else branch because ServiceResult has only these two cases.
        return when (val result = loginRepository.login(username, password)) {
            is ServiceResult.Failure -> ServiceResultDto.Failure(result.exceptionType)
            is ServiceResult.Success -> {
                // On success the credentials and the returned tenant id are persisted
                storeFilesRepository.set(StoreFilesKeys.USER_LOGIN, username)
                storeFilesRepository.set(StoreFilesKeys.PASSWORD, password)
                // The repository's success value is what gets stored as the tenant id.
                storeFilesRepository.set(StoreFilesKeys.TENANT_ID, result.value)
                ServiceResultDto.Success(Unit)
            }
        }
    }

}
