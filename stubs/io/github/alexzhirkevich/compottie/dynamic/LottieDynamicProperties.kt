// Stand-in for compottie 2.x's dynamic properties (io.github.alexzhirkevich.compottie.dynamic): the builder the
// design system calls (shapeLayer / fill / stroke / color), turned into lottie-compose dynamic properties.
package io.github.alexzhirkevich.compottie.dynamic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.model.KeyPath

class LottieDynamicProperties internal constructor(
    internal val properties: com.airbnb.lottie.compose.LottieDynamicProperties
)

/** Builds the properties once per [keys] and [builder]. */
@Composable
fun rememberLottieDynamicProperties(
    vararg keys: Any?,
    builder: DynamicCompositionProvider.() -> Unit
): LottieDynamicProperties = remember(*keys, builder) {
    val provider = DynamicCompositionProvider().apply(builder)
    LottieDynamicProperties(com.airbnb.lottie.compose.LottieDynamicProperties(provider.properties))
}

class DynamicCompositionProvider internal constructor() {
    internal val properties = mutableListOf<LottieDynamicProperty<*>>()

    /** Shape layers matched by [path] (layer names, "*" and "**" as in Lottie key paths). */
    fun shapeLayer(vararg path: String, builder: DynamicShapeLayerProvider.() -> Unit) {
        DynamicShapeLayerProvider(this, path.toList()).builder()
    }
}

class DynamicShapeLayerProvider internal constructor(
    private val root: DynamicCompositionProvider,
    private val path: List<String>
) {
    fun fill(vararg path: String, builder: DynamicPaintProvider.() -> Unit) {
        DynamicPaintProvider(root, join(path), LottieProperty.COLOR).builder()
    }

    fun stroke(vararg path: String, builder: DynamicPaintProvider.() -> Unit) {
        DynamicPaintProvider(root, join(path), LottieProperty.STROKE_COLOR).builder()
    }

    /** The layer's path then the paint's, with one "**" where both give it: lottie matches "**", "**" to nothing. */
    private fun join(path: Array<out String>): List<String> =
        if (this.path.lastOrNull() == "**" && path.firstOrNull() == "**") this.path + path.drop(1) else this.path + path
}

class DynamicPaintProvider internal constructor(
    private val root: DynamicCompositionProvider,
    private val path: List<String>,
    private val property: Int
) {
    /**
     * The color of the matched fills or strokes, as [provider] gives it when the properties are built (lottie-compose
     * takes a per-frame callback only through its composable).
     */
    fun color(provider: () -> Color) {
        root.properties += LottieDynamicProperty(property, KeyPath(*path.toTypedArray()), provider().toArgb())
    }
}
