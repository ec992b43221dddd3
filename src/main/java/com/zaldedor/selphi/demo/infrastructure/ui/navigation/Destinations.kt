package com.zaldedor.selphi.demo.infrastructure.ui.navigation

/** Centralizes navigation destinations.
 *
 * The purpose of this class is to centralize all navigation destinations names.
 */
sealed class Destinations(val route: String){
    // Dashboard screen
    data object MainScreen : Destinations("mainScreen")

    //Register screen
    data object UserDataRegisterScreen : Destinations("userDataRegisterScreen")
    /**
     * Register and authentication each get their own biometry route. Routes act as navigation
     * keys, so every route string here must stay unique and unchanged.
     */
    data object BiometryScreenRegister : Destinations("biometryScreenRegister")
    data object BiometryScreenAuth : Destinations("biometryScreenAuth")

    // RGPD screen
    data object RGPD : Destinations("RGPD")

    //Settings screen
    data object SettingsScreen : Destinations("settingsScreen")

    //Transfer testing
    data object TransferScreen : Destinations("transferScreen")
    data object BiometryScreenTransfer : Destinations("biometryScreenTransfer")
    data object TransferResultScreen : Destinations("transferResultScreen")

    //Login
    data object LoginScreen : Destinations("loginScreen")

    //Private Account
    data object PrivateAccountScreen : Destinations("privateAccountScreen")

    //Process Result
    data object ResultScreen : Destinations("resultScreen")

    //Voice screens
    data object WelcomeVoiceScreen : Destinations("welcomeVoiceScreen")
    data object VoicePhraseSelectorScreen : Destinations("voicePhraseSelectorScreen")
}
