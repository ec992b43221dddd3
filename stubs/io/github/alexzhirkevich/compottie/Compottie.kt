// Stand-in for compottie 2.x (io.github.alexzhirkevich:compottie), which Maven Central serves for desktop but not
// for Android. Only the members the design system calls; the parsing, playing and drawing are handed on to
// lottie / lottie-compose (com.airbnb.android), which are on the class path.
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter
import com.airbnb.lottie.LottieCompositionFactory
import io.github.alexzhirkevich.compottie.dynamic.LottieDynamicProperties
import kotlinx.coroutines.CancellationException

typealias LottieComposition = com.airbnb.lottie.LottieComposition

/** Where a composition comes from. */
fun interface LottieCompositionSpec {
    suspend fun load(): LottieComposition

    companion object {
        /** A composition from Lottie JSON text. */
        fun JsonString(jsonString: String): LottieCompositionSpec = LottieCompositionSpec {
            val result = LottieCompositionFactory.fromJsonStringSync(jsonString, null)
            result.value ?: throw (result.exception ?: IllegalArgumentException("Invalid Lottie JSON"))
        }
    }
}

/**
 * Runs [spec] once per [keys] and loads what it names; the state holds null while loading and when the load
 * fails.
 */
@Composable
fun rememberLottieComposition(vararg keys: Any?, spec: suspend () -> LottieCompositionSpec): State<LottieComposition?> {
    val state = remember(*keys) { mutableStateOf<LottieComposition?>(null) }
    LaunchedEffect(*keys) {
        state.value = try {
            spec().load()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }
    return state
}

/** Plays [composition] [iterations] times; the state is the progress, 0 to 1. */
@Composable
fun animateLottieCompositionAsState(
    composition: LottieComposition?,
    iterations: Int = 1,
): State<Float> = com.airbnb.lottie.compose.animateLottieCompositionAsState(
    composition = composition,
    iterations = iterations
)

/** Draws [composition] at [progress], with [dynamicProperties] applied. */
@Composable
fun rememberLottiePainter(
    composition: LottieComposition?,
    progress: () -> Float,
    dynamicProperties: LottieDynamicProperties? = null,
): Painter = com.airbnb.lottie.compose.rememberLottiePainter(
    composition = composition,
    progress = progress(),
    dynamicProperties = dynamicProperties?.properties
)
