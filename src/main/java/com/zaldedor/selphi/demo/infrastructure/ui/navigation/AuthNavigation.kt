/*
 * Builds the app's single Compose navigation graph, mapping each Destinations route to its screen
 * and starting at the login screen. One NavController is created here and handed to every screen,
 * so screens move between each other by calling it with route strings. Routes that take arguments
 * add path segments after the base route, and each entry reads those segments back from the back
 * stack entry's arguments with a fallback value. The biometry routes share one BiometryScreen and
 * pass it a different strategy object per route.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.BiometryScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy.AuthenticationBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy.RegisterBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.ui.features.biometry.biometryStrategy.TransferBiometryStrategy
import com.zaldedor.selphi.demo.infrastructure.ui.features.login.LoginScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.main.MainScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector.VoicePhraseSelectorScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.privateAccount.PrivateAccountScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.resultScreen.ResultType
import com.zaldedor.selphi.demo.infrastructure.ui.features.rgpd.RGPDScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.settings.SettingsScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferMenu.TransferScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferResult.TransferResultScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.transfer.transferResult.TransferResultType
import com.zaldedor.selphi.demo.infrastructure.ui.features.userDataRegister.UserDataRegisterScreen
import com.zaldedor.selphi.demo.infrastructure.ui.features.voiceRegister.WelcomeVoiceScreen

@Composable
fun AuthNavigation()
{
    // The controller is remembered so it survives recomposition; every composable below receives
    // this same instance, so they all share one back stack.
    val controller = rememberNavController()

    // These default transitions apply to every destination that does not set its own. A push
    // slides the new screen in from the right edge (x offset equal to its width) while fading, and
    // the covered screen only fades. A back press reverses this: the returning screen fades in and
    // the leaving one slides out to the right.
    NavHost(
        navController = controller ,
        startDestination = Destinations.LoginScreen.route ,
        enterTransition =  {
            slideIn(initialOffset = { IntOffset(it.width, 0) }) + fadeIn()
        },
        exitTransition =  {
            fadeOut()
        },
        popEnterTransition = {
            fadeIn()
        },
        popExitTransition = {
            slideOut(targetOffset =  { IntOffset(it.width, 0) }) + fadeOut()
        }
    ) {
        composable(Destinations.LoginScreen.route) {
            LoginScreen(controller)
        }
        // Callers must append the flag as a path segment, for example the RGPD base route plus
        // "/true" to open it in read mode.
        composable(
            route = Destinations.RGPD.route + "/{readMode}",
            listOf(
                navArgument("readMode") {
                    type = NavType.BoolType
                    defaultValue = false
                    nullable = false
                }
            )
        ) {
            // The fallback to false only matters when arguments is null; otherwise the declared
            // default of false already covers a missing value.
            val readMode = it.arguments?.getBoolean("readMode") ?: false
            RGPDScreen(controller, readMode)
        }
        composable(Destinations.UserDataRegisterScreen.route) {
            UserDataRegisterScreen(controller)
        }
        composable(
            route = Destinations.BiometryScreenRegister.route + "/{originScreenRoute}",
            listOf(
                navArgument("originScreenRoute") {
                    type = NavType.StringType
                    defaultValue = ""
                    nullable = false
                }
            )
        ) {
            // getString returns a nullable String, so the strategy receives String? even though
            // the argument is declared non-nullable with an empty default.
            val originScreenRoute = it.arguments?.getString("originScreenRoute")
            val strategy = RegisterBiometryStrategy(controller, originScreenRoute)
            BiometryScreen(controller, strategy)
        }
        composable(
            Destinations.BiometryScreenAuth.route + "/{originScreenRoute}",
            listOf(
                navArgument("originScreenRoute") {
                    type = NavType.StringType
                    defaultValue = ""
                    nullable = false
                }
            )
        ) {
            val originScreenRoute = it.arguments?.getString("originScreenRoute")
            // LocalContext can only be read inside a composable, so the context is taken here and
            // passed into the strategy.
            val context = LocalContext.current
            val strategy = AuthenticationBiometryStrategy(controller, originScreenRoute, context)
            BiometryScreen(controller, strategy)
        }
        composable(
            Destinations.WelcomeVoiceScreen.route + "/{originScreenRoute}",
            listOf(
                navArgument("originScreenRoute") {
                    type = NavType.StringType
                    defaultValue = ""
                    // Unlike the biometry routes, this argument is declared nullable, and the null
                    // case is turned into an empty string before it reaches the screen.
                    nullable = true
                }
            )
        ) {
            val originScreenRoute = it.arguments?.getString("originScreenRoute")
            WelcomeVoiceScreen(controller, originScreenRoute ?: "")
        }
        composable(Destinations.VoicePhraseSelectorScreen.route) {
            VoicePhraseSelectorScreen(controller)
        }
        // Both values are path segments, so a caller navigates with the base route, then
        // "/origin", then "/resultTypeInt", in that order.
        composable(
            Destinations.ResultScreen.route + "/{originScreenRoute}/{resultType}",
            listOf(
                navArgument("originScreenRoute") {
                    type = NavType.StringType
                    defaultValue = ""
                    nullable = false
                },
                navArgument("resultType") {
                    type = NavType.IntType
                    defaultValue = -1
                    nullable = false
                }
            )
        ) {
            // The !! requires ResultType.from to return a value for the received int, including
            // the default of -1 when the segment is absent.
            val type : ResultType = ResultType.from(it.arguments?.getInt("resultType") ?: -1)!!
            val originScreenRoute = it.arguments?.getString("originScreenRoute") ?: ""
            ResultScreen(type, originScreenRoute, controller)
        }
        composable(Destinations.PrivateAccountScreen.route) {
            PrivateAccountScreen(controller)
        }
        composable(Destinations.MainScreen.route) {
            MainScreen(controller)
        }
        composable(Destinations.TransferScreen.route) {
            TransferScreen(controller)
        }
        composable(
            Destinations.TransferResultScreen.route + "/{transferResultType}",
            listOf(
                navArgument("transferResultType") {
                    type = NavType.IntType
                    defaultValue = -1
                    nullable = false
                }
            )
        ) {
            // fromValue receives an Int?. When it yields null, the screen is shown as FAILURE.
            val type = TransferResultType.fromValue(it.arguments?.getInt("transferResultType"))
            TransferResultScreen(type ?: TransferResultType.FAILURE, controller)
        }
        // This biometry route takes no origin argument, and its strategy is built from the
        // controller and context alone.
        composable(Destinations.BiometryScreenTransfer.route) {
            val context = LocalContext.current
            val strategy = TransferBiometryStrategy(controller, context)
            BiometryScreen(controller, strategy)
        }
        // These transitions override the defaults with vertical motion. Opening settings slides it
        // up from below, while the covered screen slides up and out. Going back slides settings
        // down and off, and the previous screen drops back in from above.
        composable(
            route = Destinations.SettingsScreen.route,
            popExitTransition = {
                slideOut(targetOffset =  { IntOffset(0, it.height) }) + fadeOut()
            },
            popEnterTransition = {
                slideIn(initialOffset =  { IntOffset(0, -it.height) }) + fadeIn()
            },
            enterTransition =  {
                slideIn(initialOffset =  { IntOffset(0, it.height) }) + fadeIn()
            },
            exitTransition =  {
                slideOut(targetOffset =  { IntOffset(0, -it.height) }) + fadeOut()
            }
        ) {
            // Settings passes its own route as the origin, so the register strategy it hands to
            // SettingsScreen is tied to this destination rather than to a path argument.
            val strategy = RegisterBiometryStrategy(controller, Destinations.SettingsScreen.route)
            SettingsScreen(controller, strategy)
        }
    }

}
