/*
 * Contract for subtracting an amount from the stored balance and returning the result.
 */
package com.zaldedor.selphi.demo.application.useCases.balance

interface IUpdateBalanceUseCase {
    suspend fun execute(amount: Int): Float
}
