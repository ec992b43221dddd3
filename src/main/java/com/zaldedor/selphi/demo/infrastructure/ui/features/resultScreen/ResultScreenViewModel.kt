/*
 * Picks where to go after the result screen, based on the route the screen was opened from, and
 * exposes that choice as Compose state. onSuccessNavigation and onFailureNavigation each write
 * navigateTo. A success that came from user data registration also sets shouldClearBackStack.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zaldedor.selphi.demo.infrastructure.core.ErrorStateManager
import com.zaldedor.selphi.demo.infrastructure.ui.core.BaseViewModel
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations

class ResultScreenViewModel(
    private val originScreenRoute: String,
    errorStateManager: ErrorStateManager,
) :
    BaseViewModel(
        errorStateManager = errorStateManager,
    ) {
    /**
     * Stays null when the origin route matches none of the handled destinations.
     */
    val navigateTo: MutableState<String?> = mutableStateOf(null)
    val shouldClearBackStack: MutableState<Boolean> = mutableStateOf(false)

    fun onSuccessNavigation() {
        navigateTo.value =
            if (originScreenRoute == Destinations.UserDataRegisterScreen.route) {
                // Only a success from UserDataRegisterScreen sets this flag, and nothing here
                // resets it to false.
                shouldClearBackStack.value = true
                Destinations.PrivateAccountScreen.route
            } else if (originScreenRoute == Destinations.SettingsScreen.route) Destinations.SettingsScreen.route else null
    }

    fun onFailureNavigation() {
        navigateTo.value =
            if (originScreenRoute == Destinations.UserDataRegisterScreen.route) {
                // The origin route is appended as an extra path segment, giving
                // BiometryScreenRegister.route + "/" + UserDataRegisterScreen.route.
                Destinations.BiometryScreenRegister.route + "/$originScreenRoute"
            } else if (originScreenRoute == Destinations.MainScreen.route) {
                Destinations.BiometryScreenAuth.route + "/$originScreenRoute"
            } else if (originScreenRoute == Destinations.SettingsScreen.route) {
                Destinations.SettingsScreen.route
            } else {
                null
            }
    }
}
