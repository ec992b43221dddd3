/*
 * Contract for reading a typed value stored under an application-layer key.
 */
package com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto

interface IReadFileUseCase {
    /**
     * A successful result may still hold null.
     */
    suspend fun <T> execute( key: StoreFilesKeysDto, valueType: Class<T>): ServiceResultDto<T?>
}
