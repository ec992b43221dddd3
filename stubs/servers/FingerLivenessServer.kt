// Stand-in for the finger liveness server of the fingerprint camera SDK (POST of a PNG: the aligned
// finger beside the preview frame). It answers {"liveness": score}: the contrast of the finger half (the
// standard deviation of its luminance over 64, at most 1), so a flat image scores low and a textured
// one high; 400 when the body is not an image.
package servers

import java.io.ByteArrayInputStream
import javax.imageio.ImageIO
import kotlin.math.min
import kotlin.math.sqrt

class FingerLivenessServer : StubHttpServer() {
    init {
        route("POST", "/.*predict") { req, _ ->
            val image = runCatching { ImageIO.read(ByteArrayInputStream(req.body)) }.getOrNull()
                ?: return@route Response(400, """{"message":"not an image"}""")
            val width = maxOf(1, image.width / 2)
            var sum = 0.0
            var sumSquares = 0.0
            for (y in 0 until image.height) for (x in 0 until width) {
                val rgb = image.getRGB(x, y)
                val luma = 0.299 * (rgb shr 16 and 0xff) + 0.587 * (rgb shr 8 and 0xff) + 0.114 * (rgb and 0xff)
                sum += luma
                sumSquares += luma * luma
            }
            val n = (width * image.height).toDouble()
            val deviation = sqrt(maxOf(0.0, sumSquares / n - (sum / n) * (sum / n)))
            Response(200, """{"liveness":${min(1.0, deviation / 64.0)}}""")
        }
    }

    /** The value of the camera SDK's livenessUrl setting. */
    val predictUrl: String get() = url + "testing/predict"
}
