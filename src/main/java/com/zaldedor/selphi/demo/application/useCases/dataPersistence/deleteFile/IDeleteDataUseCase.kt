/*
 * Contract for deleting stored data, reporting only success or failure.
 */
package com.zaldedor.selphi.demo.application.useCases.dataPersistence.deleteFile

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto

interface IDeleteDataUseCase {
    suspend fun execute(): ServiceResultDto<Unit>
}
