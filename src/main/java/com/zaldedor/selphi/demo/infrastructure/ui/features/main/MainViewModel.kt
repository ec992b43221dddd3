/*
 * Main-screen view model that loads a stored face image and the user's full name into Compose
 * state when it is built, and handles confirmation of account deletion. The init coroutine starts
 * on the main dispatcher and switches to the IO dispatcher for each use case call, then writes the
 * result to state back on main. A failure only prints its stack trace, so the image stays null and
 * the name stays empty. The UI observes navigateTo to learn when to change screens.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.main

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.deleteFile.IDeleteDataUseCase
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.fullName.IGetUserFullNameUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.core.extensions.toBitmap
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations
import kotlinx.coroutines.withContext

class MainViewModel(
    private val readFileUseCase: IReadFileUseCase,
    private val getUserFullNameUseCase: IGetUserFullNameUseCase,
    private val deleteDataUseCase: IDeleteDataUseCase,
    errorStateManager: ErrorStateManager,
    dispatcherProvider: DispatcherProvider,
) : BaseViewModel(
    errorStateManager = errorStateManager,
    dispatcherProvider = dispatcherProvider
) {

    private val _userImage = mutableStateOf<Bitmap?>(null)
    /**
     * Typed as MutableState, so holders of this reference can also assign it. It stays null if
     * reading fails or the stored value is null.
     */
    val userImage: MutableState<Bitmap?> = _userImage

    private val _fullName = mutableStateOf("")
    val fullName: MutableState<String> = _fullName

    private val _navigateTo = mutableStateOf<Destinations?>(null)
    /**
     * Null means no navigation is pending; it is set only after deletion is confirmed.
     */
    val navigateTo: MutableState<Destinations?> = _navigateTo

    init {
        // Loads the stored face image and the user's full name off the main thread
        launch(dispatcherProvider.mainThread) {
            withContext(dispatcherProvider.ioThread) {
                // The face entry is read as a String and turned into a Bitmap by toBitmap.
                readFileUseCase.execute(key = StoreFilesKeysDto.FACE, valueType = String::class.java)
            }.also { result ->
                when (result) {
                    is ServiceResultDto.Failure -> result.exception.printStackTrace()
                    is ServiceResultDto.Success -> _userImage.value = result.value?.toBitmap()
                }
            }

            // Runs only after the image result has been handled, because both steps run in
            // sequence in one coroutine.
            withContext(dispatcherProvider.ioThread) {
                getUserFullNameUseCase.execute()
            }.also { result ->
                when (result) {
                    is ServiceResultDto.Failure -> result.exception.printStackTrace()
                    is ServiceResultDto.Success -> _fullName.value = result.value
                }
            }
        }
    }

    fun onConfirmDeleteAccountButtonClick() {
        launch(dispatcherProvider.ioThread) { deleteDataUseCase.execute() }
        // The deletion result is never read, so navigation to login is requested whatever the
        // outcome.
        _navigateTo.value = Destinations.LoginScreen
    }

}
