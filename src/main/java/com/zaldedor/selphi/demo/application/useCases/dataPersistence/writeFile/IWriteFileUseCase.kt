/*
 * Contract for storing arbitrary, possibly null data under an application-layer key, reporting
 * success or failure.
 */
package com.zaldedor.selphi.demo.application.useCases.dataPersistence.writeFile

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto

interface IWriteFileUseCase {
    suspend fun execute(key: StoreFilesKeysDto, data: Any?): ServiceResultDto<Unit>


}
