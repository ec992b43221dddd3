/*
 * Shows the outcome of a transfer, starting in TRANSFERRING and switching to the constructor's
 * result type after a two-second delay. On creation it reads the stored transfer information and
 * exposes its recipient and amount as Compose state. For a SUCCESS result it also launches a
 * balance update on the IO dispatcher. onClickContinueButton clears the stored transfer
 * information.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferResult

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zaldedor.selphi.demo.application.useCases.balance.IUpdateBalanceUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.IClearTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.IGetTransferInformationUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel

import kotlinx.coroutines.delay

class TransferResultScreenViewModel(
    private val transferResultType: TransferResultType,
    private val getTransferInformationUseCase: IGetTransferInformationUseCase,
    private val clearTransferInformationUseCase: IClearTransferInformationUseCase,
    private val updateBalanceUseCase: IUpdateBalanceUseCase,
    errorStateManager: ErrorStateManager,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel(dispatcherProvider, errorStateManager) {

    companion object {
        /**
         * Milliseconds the TRANSFERRING state stays visible before the real result is shown.
         */
        private const val DELAY = 2000L
    }

    val recipientName: MutableState<String> = mutableStateOf("")
    val amount: MutableState<String> = mutableStateOf("")
    /**
     * Starts as TRANSFERRING whatever the final result is, so the screen first shows the
     * in-progress state.
     */
    val transferState: MutableState<TransferResultType> =
        mutableStateOf(TransferResultType.TRANSFERRING)

    private fun getTransferData() {
        val transferInformation = getTransferInformationUseCase.execute()
        onRecipientNameChange(transferInformation.recipient)
        onAmountChange(transferInformation.amount)

        if (transferResultType == TransferResultType.SUCCESS) {
            this.launch(dispatcherProvider.ioThread) {
                // The amount is stored as text and parsed here, e.g. "250" becomes 250; toInt()
                // throws NumberFormatException for text that is not a whole number, such as
                // "10.50".
                updateBalanceUseCase.execute(amount = transferInformation.amount.toInt())
            }
        }
    }

    init {
        // The delayed switch runs in a coroutine, so getTransferData below fills recipient and
        // amount immediately while the state still reads TRANSFERRING.
        launch {
            delay(DELAY)
            transferState.value = transferResultType
        }
        getTransferData()
    }

    private fun onRecipientNameChange(newRecipient: String) {
        recipientName.value = newRecipient
    }

    private fun onAmountChange(newAmount: String) {
        amount.value = newAmount
    }

    fun onClickContinueButton() {
        clearTransferInformationUseCase.execute()
    }
}
