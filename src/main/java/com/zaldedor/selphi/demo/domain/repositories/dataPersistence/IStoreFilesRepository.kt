/*
 * Declares keyed storage over StoreFilesKeys, where each operation wraps its outcome in a
 * ServiceResult.
 */
package com.zaldedor.selphi.demo.domain.repositories.dataPersistence

import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.services.ServiceResult

interface IStoreFilesRepository {
    /**
     * The caller passes the expected Class so the stored value can be returned as type T.
     */
    fun <T> get(key: StoreFilesKeys, valueType: Class<T>): ServiceResult<T>

    fun set(key: StoreFilesKeys, data: Any): ServiceResult<Unit>
    fun delete(key: StoreFilesKeys): ServiceResult<Unit>
    fun deleteData(): ServiceResult<Unit>
}
