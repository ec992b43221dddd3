/*
 * Drives a login screen: on creation it starts a session, reads the stored email and password, and
 * logs in with them automatically when both are non-empty. Otherwise it waits for
 * onLoginButtonClick from the UI. After a successful login it reads the stored face model, then
 * the voice model, and goes to the main screen if either read succeeds. If neither does, the RGPD
 * use case chooses between the data-register and RGPD screens. isDoingLogin, loginError and
 * navigateTo are observable Compose state, and the screen must call onNavigated after acting on a
 * destination.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.login

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.dto.dataPersistence.StoreFilesKeysDto
import com.zaldedor.selphi.demo.application.useCases.dataPersistence.readFile.IReadFileUseCase
import com.zaldedor.selphi.demo.application.useCases.login.ILoginUseCase
import com.zaldedor.selphi.demo.application.useCases.rgpd.IGetAcceptedRGPDUseCase
import com.zaldedor.selphi.demo.application.useCases.sessionId.useCases.ICreateSessionIdUseCase
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations

import kotlinx.coroutines.withContext

class LoginViewModel(
    private val readFileUseCase: IReadFileUseCase,
    private val loginUseCase: ILoginUseCase,
    private val getAcceptedRGPDUseCase: IGetAcceptedRGPDUseCase,
    private val createSessionIdUseCase: ICreateSessionIdUseCase,
    errorStateManager: ErrorStateManager,
    dispatcherProvider: DispatcherProvider
) : BaseViewModel(dispatcherProvider, errorStateManager) {

    /**
     * Backing state for the typed or restored credentials, exposed read-only through email and
     * password further down.
     */
    private val _email = mutableStateOf("")
    private val _password = mutableStateOf("")

    private val _isDoingLogin = mutableStateOf(false)
    val isDoingLogin: State<Boolean> = _isDoingLogin

    private val _loginError = mutableStateOf(false)
    val loginError: State<Boolean> = _loginError

    /**
     * A null value means no navigation is pending; onNavigated resets it once the screen has navigated.
     */
    private val _navigateTo = mutableStateOf<Destinations?>(null)
    val navigateTo: State<Destinations?> = _navigateTo

    init {
        // Auto-login with stored credentials, if both are present
        launch (dispatcherProvider.ioThread) {
            // The session id is created before any login attempt, including the automatic one
            // below.
            createSessionIdUseCase.execute()
            // The busy flag is raised before the file reads, so the screen shows progress while
            // stored credentials are checked.
            withContext(dispatcherProvider.mainThread) { _isDoingLogin.value = true }
            val userEmail = readFileUseCase.execute(StoreFilesKeysDto.USER_LOGIN, String::class.java)
            val userPassword = readFileUseCase.execute(StoreFilesKeysDto.PASSWORD, String::class.java)
            // Both reads must succeed and hold non-empty text; a failed read, null or "" for
            // either one takes the else branch, which only clears the busy flag.
            if (userEmail is ServiceResultDto.Success && !userEmail.value.isNullOrEmpty()
                && userPassword is ServiceResultDto.Success && !userPassword.value.isNullOrEmpty()
            ) {
                withContext(dispatcherProvider.mainThread) {
                    _email.value = userEmail.value.orEmpty()
                    _password.value = userPassword.value.orEmpty()
                }
                // onLoginButtonClick starts its own coroutine, so this returns at once and the
                // busy flag stays set until that login finishes.
                onLoginButtonClick(userEmail.value.orEmpty(), userPassword.value.orEmpty())
            } else {
                withContext(dispatcherProvider.mainThread) {
                    _isDoingLogin.value = false
                }
            }
        }
    }

    val email: State<String>
        get() = _email

    val password: State<String>
        get() = _password

    fun onLoginButtonClick(username: String, password: String) {
        // Runs in the default context of BaseViewModel's launch; only the use-case call is moved
        // to the io thread.
        launch {
            _isDoingLogin.value = true
            val login = withContext(dispatcherProvider.ioThread) {
                loginUseCase.execute(username, password)
            }
            when(login) {
                is ServiceResultDto.Success -> {
                    // On success the busy flag is not cleared here; only the checkDisclaimer path
                    // resets it.
                    checkIfBiometryAlreadyRegistered(username)
                }
                is ServiceResultDto.Failure -> {
                    withContext(dispatcherProvider.mainThread){
                        _loginError.value = true
                        _isDoingLogin.value = false
                    }
                }
            }

        }

    }

    /**
     * Face is checked first and voice only when the face read fails. Any Success counts as
     * registered, whatever value it holds.
     */
    private suspend fun checkIfBiometryAlreadyRegistered(username:String) {

        val modelRegisteredFace = readFileUseCase.execute(StoreFilesKeysDto.FACE, String::class.java)

        when(modelRegisteredFace) {
            is ServiceResultDto.Failure -> {
                val modelRegisteredVoice = readFileUseCase.execute(StoreFilesKeysDto.VOICE, String::class.java)
                when(modelRegisteredVoice) {
                    is ServiceResultDto.Failure -> {
                        checkDisclaimer(username)
                    }
                    is ServiceResultDto.Success -> {
                        _navigateTo.value = Destinations.MainScreen
                    }
                }
            }
            is ServiceResultDto.Success -> {
                _navigateTo.value = Destinations.MainScreen
            }

        }
    }

    /**
     * Accepted RGPD (Success) leads to UserDataRegisterScreen; Failure leads to the RGPD screen.
     */
    private suspend fun checkDisclaimer(username:String) {
        _navigateTo.value =
            when(withContext(dispatcherProvider.ioThread) {
                getAcceptedRGPDUseCase.execute(username)
            }) {
                is ServiceResultDto.Success -> { Destinations.UserDataRegisterScreen }
                is ServiceResultDto.Failure -> { Destinations.RGPD }
            }
        // Cleared after the destination is set, so the screen stops showing progress once
        // navigation is pending.
        withContext(dispatcherProvider.mainThread){
            _isDoingLogin.value = false
        }
    }

    fun onEmailChange(newUsername: String) {
        _email.value = newUsername.trim()
    }

    fun onPasswordChange(newPassword: String) {
        _password.value = newPassword
    }

    fun onErrorDialogDismissed(){
        // Resetting the flag lets the error dialog appear again on the next failed login.
        _loginError.value = false
    }


    fun onNavigated() {
        // Clearing the destination stops the same navigation from firing twice when the state is
        // read again.
        _navigateTo.value = null
    }
}
