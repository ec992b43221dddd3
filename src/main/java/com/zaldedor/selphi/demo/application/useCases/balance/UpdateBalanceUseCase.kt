/*
 * Subtracts an amount from the persisted balance and stores the result; below a fixed floor it
 * clears the key and returns whatever the repository yields for it.
 */
package com.zaldedor.selphi.demo.application.useCases.balance

import com.zaldedor.selphi.demo.domain.entities.storefileskeys.StoreFilesKeys
import com.zaldedor.selphi.demo.domain.repositories.dataPersistence.IStoreFilesRepository
import com.zaldedor.selphi.demo.infrastructure.core.extensions.value

class UpdateBalanceUseCase(
    private val storeFilesRepository: IStoreFilesRepository
) : IUpdateBalanceUseCase {

    override suspend fun execute(amount: Int) : Float {
        // The Int amount is subtracted from the unwrapped Float, so a stored 10.0 minus 5 gives
        // 5.0.
        var newBalance = storeFilesRepository.get(StoreFilesKeys.BALANCE, Float::class.java).value<Float>() - amount

        // Below the threshold the stored balance is reset to its default
        if (newBalance < THRESHOLD) {
            storeFilesRepository.delete(StoreFilesKeys.BALANCE)
            // This re-read returns the repository's value for the deleted key, not the negative
            // result.
            newBalance = storeFilesRepository.get(StoreFilesKeys.BALANCE, Float::class.java).value<Float>()
        } else {
            storeFilesRepository.set(StoreFilesKeys.BALANCE, newBalance)
        }

        return newBalance
    }

    companion object {
        /**
         * This is an Int floor compared against a Float: -100000 falls below it, while -99999
         * itself is stored.
         */
        private const val THRESHOLD = -99999
    }
}
