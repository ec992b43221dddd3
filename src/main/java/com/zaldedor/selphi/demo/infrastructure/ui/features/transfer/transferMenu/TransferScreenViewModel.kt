/*
 * Holds the transfer form as Compose state: recipient name, concept, amount, a button-enabled flag
 * and the stored balance. Each text change handler writes its field and then recomputes the flag,
 * so the button is enabled only while all three texts are non-blank. When the view model is built,
 * it reads the balance from storage on the IO dispatcher and publishes it on the main dispatcher.
 * The button click saves the trimmed values through a use case. reloadPreviousData reads them back
 * through the change handlers, and clearTransferData clears the stored copy.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferMenu

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.dto.transfer.TransferInformationDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.IClearTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.IGetTransferInformationUseCase
import com.zaldedor.selphi.demo.application.useCases.transfer.ISetTransferInformationUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel

import kotlinx.coroutines.withContext

class TransferScreenViewModel(
    private val setTransferInformationUseCase: ISetTransferInformationUseCase,
    private val getTransferInformationUseCase: IGetTransferInformationUseCase,
    private val clearTransferInformationUseCase: IClearTransferInformationUseCase,
    private val readFileUseCase: IReadFileUseCase,
    errorStateManager: ErrorStateManager,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel(dispatcherProvider,errorStateManager) {

    /**
     * Each public property refers to the same MutableState object as its private field, not to a
     * read-only view of it.
     */
    private var _recipientName = mutableStateOf("")
    val recipientName = _recipientName

    private var _concept = mutableStateOf("")
    val concept = _concept

    private var _amount = mutableStateOf("")
    val amount = _amount

    private var _isButtonEnabled = mutableStateOf(false)
    val isButtonEnabled = _isButtonEnabled

    /**
     * Starts at 0 and stays there if the read fails or returns null.
     */
    private var _balance = mutableFloatStateOf(0F)
    val balance = _balance

    /**
     * Runs once per view model instance, so the balance is read only when the view model is
     * created.
     */
    init {
        loadBalance()
    }

    /**
     * Lee el saldo almacenado y lo publica en el hilo principal.
     */
    private fun loadBalance(){
        launch(
            dispatcherProvider.ioThread,
        ) {
            // The balance is read under the BALANCE key as a Float.
            val result =
                readFileUseCase.execute(
                    StoreFilesKeysDto.BALANCE,
                    Float::class.java
                )
            // A result that is not Success is ignored, so the balance keeps its current value.
            if(result is ServiceResultDto.Success)
            {
                // Switches to the main dispatcher before writing the Compose state that the UI
                // observes.
                withContext(dispatcherProvider.mainThread){
                    // A null value leaves the previous balance in place.
                    result.value?.let { _balance.floatValue = it }
                }
            }
        }
    }

    fun onRecipientNameChange(newRecipient: String) {
        _recipientName.value = newRecipient
        checkButtonState()
    }

    fun onConceptChange(newConcept: String) {
        _concept.value = newConcept
        checkButtonState()
    }

    fun onAmountChange(newAmount: String) {
        _amount.value = newAmount
        checkButtonState()
    }

    /**
     * Saves the arguments, not the state fields, trimming each one. For example, " 25.50 " is
     * stored as "25.50".
     */
    fun onClickButton(recipient: String, concept: String, amount: String) {
        setTransferInformationUseCase.execute(
            TransferInformationDto(
                recipient = recipient.trim(),
                concept = concept.trim(),
                amount = amount.trim()
            )
        )
    }

    /**
     * Uses isNotBlank, so a field holding only spaces, such as "   ", keeps the button disabled.
     */
    private fun checkButtonState() {
        _isButtonEnabled.value = _recipientName.value.isNotBlank() &&
                _concept.value.isNotBlank() &&
                _amount.value.isNotBlank()
    }

    /**
     * Recarga los datos previos de la transferencia.
     * Esta función carga la información de transferencia previamente almacenada en el caso de uso
     * y actualiza el estado de la interfaz de usuario con estos datos.
     */
    fun reloadPreviousData () {
        // Restores the values through the change handlers so the button flag is recomputed. The
        // flag left in place is the one computed after the amount, the last field set.
        val transferInformation = getTransferInformationUseCase.execute()
        onRecipientNameChange(transferInformation.recipient)
        onConceptChange(transferInformation.concept)
        onAmountChange(transferInformation.amount)
    }

    /**
     * Limpia los datos relacionados con la transferencia.
     * Utiliza el caso de uso `clearTransferInformationUseCase`
     * para realizar la operación de limpieza.
     */
    fun clearTransferData () {
        // Clears only the stored transfer information. The on-screen fields keep their current
        // values.
        clearTransferInformationUseCase.execute()
    }
}
