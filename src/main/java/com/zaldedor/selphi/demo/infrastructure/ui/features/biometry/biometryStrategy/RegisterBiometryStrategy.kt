package com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy

import androidx.navigation.NavController

import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.BiometrySelectorProcessType
import com.zaldedor.selphi.demo.application.biometry.biometryStrategy.IBiometryStrategy
import com.zaldedor.selphi.demo.application.dto.ServiceResultDto
import com.zaldedor.selphi.demo.application.useCases.authenticateVoice.UserVoiceUIState
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.IUserFaceRegistrationUseCase
import com.zaldedor.selphi.demo.application.useCases.scanFaceAuthentication.UserFaceUIState
import com.zaldedor.selphi.demo.domain.dispatcher.DispatcherProvider
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationCancelledByUserException
import com.zaldedor.selphi.demo.infrastructure.core.exceptions.UserAuthenticationTimeoutException
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultType
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Implementation of the biometric strategy to register a user's biometric data,
 * either face or voice, depending on the type of authentication required.
 *
 * This strategy follows the interface defined by IBiometryStrategy and decides how to perform
 * the registration of the user's face or voice.
 *
 * @property navController The navigation controller managing navigation within the app.
 * @property originScreenRoute The route of the origin screen, appended to the navigation routes.
 */
class RegisterBiometryStrategy(
    private val navController: NavController,
    private val originScreenRoute: String?,
) : IBiometryStrategy, KoinComponent {
    // Use case to register the user's face in the authentication service
    private val faceRegistrationUseCase: IUserFaceRegistrationUseCase = get()

    // Type of biometric authentication process (registration in this case)
    override val biometrySelectorProcessType = BiometrySelectorProcessType.REGISTER

    // Dispatcher provider to run operations on different threads
    override val dispatcherProvider: DispatcherProvider = get()

    // Collector of the most recent face registration flow, replaced on each call
    private var faceRegistrationJob: Job? = null

    /**
     * Implementation of the face registration functionality.
     * This method uses the use case to register the user's face in the system.
     *
     * @return A StateFlow with the result of the registration (UserFaceUIState).
     */
    override suspend fun faceBiometry(): StateFlow<UserFaceUIState> {
        // Executes the face registration operation on a background thread
        val userFaceRegistrationFlow: StateFlow<UserFaceUIState> = withContext(dispatcherProvider.ioThread) {
            // Only the call that builds the flow runs on the IO dispatcher; collecting it and
            // navigating happen on the main dispatcher below.
            faceRegistrationUseCase.userFaceRegistration()
        }

        // Collects the result of the registration operation and handles different states (success, failure, loading)
        faceRegistrationJob?.cancel()
        faceRegistrationJob = CoroutineScope(dispatcherProvider.mainThread).launch {
            // A StateFlow replays its current value to a new collector, so a Finish already
            // present is still handled. Equal consecutive values are delivered once. Collecting
            // never completes by itself, so this coroutine cancels itself once a Finish has been
            // handled, or is cancelled when a new registration starts.
            userFaceRegistrationFlow.collect { uiState ->
                when (uiState) {
                    is UserFaceUIState.Finish -> {
                        // Cancellation and timeout failures leave the user on the current screen.
                        // Any other failure, and every success, navigates to the result screen.
                        // For example, origin "home" gives ResultScreen.route + "/home/" + the
                        // result type value. A null origin is written into the route as the text
                        // "null".
                        when (uiState.resultDto) {
                            is ServiceResultDto.Failure -> {
                                // If the user cancels or there's a timeout, no result screen is shown
                                if (uiState.resultDto.exception is UserAuthenticationCancelledByUserException ||
                                    uiState.resultDto.exception is UserAuthenticationTimeoutException
                                ) {
                                    // Do nothing in case of cancellation or timeout
                                } else {
                                    // If there was another error, show the registration failure screen
                                    navController.navigate(
                                        Destinations.ResultScreen.route + "/$originScreenRoute/${ResultType.REGISTER_FAILURE.value}"
                                    )
                                }
                            }
                            is ServiceResultDto.Success -> {
                                // If registration is successful, show the success result screen
                                navController.navigate(
                                    Destinations.ResultScreen.route + "/$originScreenRoute/${ResultType.SUCCESS.value}"
                                )
                            }
                        }
                        cancel()
                    }
                    is UserFaceUIState.Loading, is UserFaceUIState.Start -> {
                        // States representing the process in progress, so no action is required
                    }
                }
            }
        }

        // Returns the flow that contains the state of the user's face registration
        return userFaceRegistrationFlow
    }

    /**
     * Implementation of the voice registration functionality.
     * This method navigates to a screen where the user can begin the voice registration process.
     *
     * @return null, as no direct result of the voice registration is returned in this method.
     */
    override suspend fun voiceBiometry(): StateFlow<UserVoiceUIState>? {
        // Navigates to the voice registration screen in the main thread
        withContext(dispatcherProvider.mainThread) {
            // NavController.navigate must be called on the main thread. The route is built like
            // the result-screen routes, so a null origin also appears as "null".
            navController.navigate(Destinations.WelcomeVoiceScreen.route + "/$originScreenRoute")
        }
        // Voice registration gives the caller no state flow, so callers must handle null.
        return null
    }
}
