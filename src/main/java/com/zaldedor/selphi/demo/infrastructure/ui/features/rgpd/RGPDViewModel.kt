/*
 * Handles the RGPD step. One path reads the stored login value, sends it to the accept/decline use
 * case and, on success, raises navigateToUserDataRegister. The decline-confirmation path deletes
 * stored data and then raises shouldNavigateBack. Both paths run their work through
 * BaseViewModel.launch on the io dispatcher and expose their outcomes as Compose state flags.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.deleteFile.IDeleteDataUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.IAcceptDeclineRGPDUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.domain.exceptions.diagnostic.DiagnosticExceptionType
import com.zaldedor.selphi.demo.domain.exceptions.networkConnection.NetworkConnectionException
import com.zaldedor.selphi.demo.domain.exceptions.rgpd.RGPDException
import com.zaldedor.selphi.demo.domain.exceptions.rgpd.RGPDExceptionType
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.core.lifecycle.Event

import kotlinx.coroutines.withContext

class RGPDViewModel(
    private val readFileUseCase: IReadFileUseCase,
    private val acceptDeclineRGPDUseCase: IAcceptDeclineRGPDUseCase,
    private val deleteDataUseCase: IDeleteDataUseCase,
    errorStateManager: ErrorStateManager,
    dispatcherProvider: DispatcherProvider,
) :
    BaseViewModel(
        dispatcherProvider = dispatcherProvider,
        errorStateManager = errorStateManager,
    ) {
    val shouldNavigateBack: MutableState<Boolean> = mutableStateOf(false)
    val navigateToUserDataRegister: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The two use cases run in sequence. A failure at either step goes to parseException, and the
     * navigation flag stays false.
     */
    fun onAcceptedDeclinedWithValue() {
        launch(
            block = {
                when (val readFileResult = readFileUseCase.execute(StoreFilesKeysDto.USER_LOGIN, String::class.java)) {
                    is ServiceResultDto.Failure -> {
                        // When reading the stored login fails, the accept/decline use case is
                        // never called.
                        parseException(readFileResult.exception)
                    }
                    is ServiceResultDto.Success -> {
                        // The read value is nullable. orEmpty turns null into an empty string, so
                        // the use case always receives a non-null userId.
                        val userDniOpt = readFileResult.value

                        val acceptResult = acceptDeclineRGPDUseCase.execute(userId = userDniOpt.orEmpty())
                        when (acceptResult) {
                            is ServiceResultDto.Failure -> {
                                parseException(acceptResult.exception)
                            }
                            is ServiceResultDto.Success -> {
                                navigateToUserDataRegister.value = true
                            }
                        }
                    }
                }
            },
            context = dispatcherProvider.ioThread,
        )
    }

    /**
     * A NetworkConnectionException maps to the NETWORK_UNAVAILABLE diagnostic type. Any other
     * throwable maps to an RGPDException with type ACTION_NOT_COMPLETE. Each case is wrapped in an
     * Event.
     */
    private fun parseException(exception: Throwable) {
        if (exception is NetworkConnectionException) {
            Event(DiagnosticExceptionType.NETWORK_UNAVAILABLE)
        } else {
            Event(RGPDException(type = RGPDExceptionType.ACTION_NOT_COMPLETE))
        }
    }

    /**
     * Deletion runs on the io dispatcher. The result of deleteDataUseCase.execute is not checked,
     * so the back navigation is requested once the call returns, whatever its outcome.
     */
    fun onDeclineConfirmationClick() {
        launch(
            block = {
                deleteDataUseCase.execute()

                withContext(dispatcherProvider.mainThread) {
                    // The state write is switched to the main dispatcher, after the deletion call
                    // on the io dispatcher has returned.
                    shouldNavigateBack.value = true
                }
            },
            context = dispatcherProvider.ioThread,
        )
    }
}
