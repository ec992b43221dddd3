/*
 * Builds the user's full name by reading the first and last names separately from the repository
 * and joining them with a space. Both reads always run, and a failed read just leaves its part
 * empty.
 */
package com.zaldedor.selphi.demo.application.useCases.fullName

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.domain.services.ServiceResult

class GetUserFullNameUseCase(
    private val storeFilesRepository: IStoreFilesRepository
) : IGetUserFullNameUseCase {

    override suspend fun execute(): ServiceResultDto<String> {
        var exception: Throwable? = null

        var name = ""

        val nameResult = storeFilesRepository.get(StoreFilesKeys.USER_NAME, String::class.java)

        when (nameResult) {
            is ServiceResult.Failure -> {
                exception = nameResult.exceptionType
            }

            is ServiceResult.Success -> {
                name = nameResult.value
            }
        }

        var lastname = ""

        val resultlast = storeFilesRepository.get(StoreFilesKeys.USER_LASTNAME, String::class.java)

        // A last-name failure overwrites any first-name exception, so the later error wins when
        // both fail.
        when (resultlast) {
            is ServiceResult.Failure -> {
                exception = resultlast.exceptionType
            }

            is ServiceResult.Success -> {
                lastname = resultlast.value
            }
        }

        // An empty successful read counts the same as a failed one here: an empty first name plus
        // a failed last name returns Failure, while two empty successes return a single space.
        if (name.isEmpty() && lastname.isEmpty() && exception != null) {
            return ServiceResultDto.Failure(exception)
        }

        // If the name "A" is read and the last name fails, the result is "A " with a trailing
        // space.
        return ServiceResultDto.Success("$name $lastname")
    }
}
