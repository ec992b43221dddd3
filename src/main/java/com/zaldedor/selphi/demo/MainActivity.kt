/*
 * Hosts the whole Compose UI in one activity. Inside the app theme and a full-screen surface, it
 * shows the navigation graph while the injected view model reports no global error. When there is
 * an error, it shows a diagnostic screen built from that error instead.
 */
package com.zaldedor.selphi.demo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic.DiagnosticScreen
import com.zaldedor.selphi.demo.infrastructure.ui.components.diagnostic.toDiagnosticType
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.AuthNavigation
import com.zaldedor.selphi.demo.infrastructure.ui.theme.AuthenticationDemoAndroidTheme
import org.koin.android.ext.android.inject

class MainActivity : ComponentActivity() {

    // ViewModel of the main activity exposing the global error state
    private val mainViewModel: MainActivityViewModel by inject()


    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {

            // Application theme
            AuthenticationDemoAndroidTheme {

                Surface(
                    modifier = Modifier.fillMaxSize().semantics {
                        // Exposes Compose test tags as resource ids, so UI automation tools that
                        // look views up by id can find them.
                        testTagsAsResourceId = true
                    },
                    color = MaterialTheme.colorScheme.background
                ) {

                    // Reading the state's value during composition subscribes to it, so setting a
                    // global error recomposes this block and swaps to the diagnostic screen;
                    // resetting it to null brings navigation back.
                    when (val exception = mainViewModel.globalError.value) {
                        null -> AuthNavigation()
                        else -> DiagnosticScreen(diagnosticType = exception.toDiagnosticType())
                    }
                }
            }
        }
    }
}
