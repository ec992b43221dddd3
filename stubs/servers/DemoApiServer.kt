// Stand-in for the demo's API server on 127.0.0.1: face liveness, face matching, voice template and voice matching,
// anti-spoof report, onboarding finish and terms (RGPD) acceptance. It does the work on what it receives: liveness
// and similarity are measured on the images' pixels, a voice template is a band-energy profile of the WAV samples,
// terms acceptance is kept per user; a voice whose similarity to the template is too low is refused (400). An app or API version below the set minimum gets 426 / 412.
package servers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

class DemoApiServer(
    private val termsContent: String = "Terms and conditions: your face and voice are processed to authenticate you.",
) : StubHttpServer() {

    /** Requests whose `appscope-version` is below this get 426; null accepts every version. */
    @Volatile var minimumAppVersion: String? = null
    /** Requests whose `api-version` is below this get 412; null accepts every version. */
    @Volatile var minimumApiVersion: String? = null

    /** userId -> acceptance id */
    val acceptances = ConcurrentHashMap<String, Int>()
    /** Bodies of the onboarding-finish and anti-spoof reports, in order. */
    val reports = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    init {
        route("GET", "/api/tac") { r, _ -> checked(r) { ok("""{"id":1,"content":${JsonPrimitive(termsContent)}}""") } }
        route("GET", "/api/tac/acceptance") { r, _ ->
            checked(r) {
                val user = r.query["userId"].orEmpty()
                acceptances[user]?.let { ok(acceptance(it, user)) } ?: Response(404, error(404, "No acceptance for $user"))
            }
        }
        route("POST", "/api/tac/acceptance") { r, _ ->
            checked(r) {
                val user = body(r)["userId"]!!.jsonPrimitive.content
                ok(acceptance(acceptances.getOrPut(user) { acceptances.size + 1 }, user))
            }
        }
        route("POST", "/api/authenticate/liveness") { r, _ ->
            checked(r) {
                val image = decodeImage(body(r)["image"]!!.jsonPrimitive.content)
                val live = image != null && contrast(image) >= MIN_LIVE_CONTRAST
                ok(if (live) """{"diagnostic":"Live"}""" else """{"diagnostic":"NoLive","description":"flat or unreadable image"}""")
            }
        }
        route("POST", "/api/authenticate/matching") { r, _ ->
            checked(r) {
                val b = body(r)
                val first = decodeImage(b["image1"]!!.jsonPrimitive.content)
                val second = decodeImage(b["image2"]!!.jsonPrimitive.content)
                if (first == null || second == null) ok("""{"similarity":0.0,"authStatus":"NoneBecauseInvalidExtractions"}""")
                else {
                    val similarity = cosine(faceVector(first), faceVector(second))
                    val status = when {
                        similarity >= FACE_POSITIVE -> "Positive"
                        similarity >= FACE_UNCERTAIN -> "Uncertain"
                        else -> "Negative"
                    }
                    ok("""{"similarity":$similarity,"authStatus":"$status"}""")
                }
            }
        }
        route("POST", "/api/phivox/template") { r, _ ->
            checked(r) {
                val profiles = body(r)["base64WavFiles"]!!.jsonArray.map { voiceProfile(Base64.getDecoder().decode(it.jsonPrimitive.content)) }
                if (profiles.isEmpty() || profiles.any { it == null }) Response(400, error(400, "Invalid audio"))
                else {
                    val mean = DoubleArray(BANDS) { band -> profiles.sumOf { it!![band] } / profiles.size }
                    ok("""{"template":"${encodeTemplate(mean)}"}""")
                }
            }
        }
        route("POST", "/api/authenticate/matching-voice") { r, _ ->
            checked(r) {
                val b = body(r)
                val sample = voiceProfile(Base64.getDecoder().decode(b["base64WavFile"]!!.jsonPrimitive.content))
                val template = decodeTemplate(b["userVoiceTemplate"]!!.jsonPrimitive.content)
                if (sample == null || template == null) Response(400, error(400, "Invalid audio or template"))
                else {
                    val similarity = cosine(sample, template)
                    if (similarity >= VOICE_MATCH) ok("""{"similarity":${similarity.toFloat()}}""")
                    else Response(400, error(400, "The voice does not match the template"))
                }
            }
        }
        route("PUT", "/api/authenticate/antispoof") { r, _ ->
            checked(r) { reports += body(r); ok("{}") }
        }
        route("POST", "/api/onboardings/finish") { r, _ ->
            checked(r) { reports += body(r); ok("{}") }
        }
    }

    private fun checked(r: Request, handler: () -> Response): Response {
        if (isBelow(r.header("appscope-version"), minimumAppVersion)) return Response(426, error(426, "App version deprecated"))
        if (isBelow(r.header("api-version"), minimumApiVersion)) return Response(412, error(412, "API version deprecated"))
        return handler()
    }

    private fun isBelow(version: String?, minimum: String?): Boolean {
        if (minimum == null) return false
        val v = version.orEmpty().split('.').map { it.toIntOrNull() ?: 0 }
        val m = minimum.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(v.size, m.size)) {
            val a = v.getOrElse(i) { 0 }
            val b = m.getOrElse(i) { 0 }
            if (a != b) return a < b
        }
        return false
    }

    private fun ok(text: String) = Response(200, text)
    private fun body(r: Request) = Json.parseToJsonElement(r.text).jsonObject
    private fun error(status: Int, title: String) = """{"status":$status,"type":"error","title":"$title"}"""
    private fun acceptance(id: Int, user: String) = """{"id":$id,"userId":${JsonPrimitive(user)}}"""

    private fun decodeImage(base64: String): BufferedImage? =
        runCatching { ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(base64))) }.getOrNull()

    private fun luminance(image: BufferedImage, x: Int, y: Int): Double {
        val rgb = image.getRGB(x, y)
        return 0.299 * (rgb shr 16 and 0xFF) + 0.587 * (rgb shr 8 and 0xFF) + 0.114 * (rgb and 0xFF)
    }

    /** Standard deviation of the luminance: a flat picture (a screen, a blank frame) has none. */
    private fun contrast(image: BufferedImage): Double {
        val values = (0 until image.height).flatMap { y -> (0 until image.width).map { x -> luminance(image, x, y) } }
        val mean = values.average()
        return sqrt(values.sumOf { (it - mean) * (it - mean) } / values.size)
    }

    /** The image's luminance on a GRID x GRID grid (cell means), centred, as a vector. */
    private fun faceVector(image: BufferedImage): DoubleArray {
        val cells = DoubleArray(GRID * GRID)
        val counts = IntArray(GRID * GRID)
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val cell = (y * GRID / image.height) * GRID + x * GRID / image.width
            cells[cell] += luminance(image, x, y)
            counts[cell]++
        }
        for (i in cells.indices) cells[i] /= maxOf(1, counts[i])
        val mean = cells.average()
        return DoubleArray(cells.size) { cells[it] - mean }
    }

    /** Relative energy of BANDS frequency bands (Goertzel over 32 ms frames), or null when the WAV can't be read. */
    private fun voiceProfile(wav: ByteArray): DoubleArray? {
        val pcm = readPcm16(wav) ?: return null
        val (rate, samples) = pcm
        val frame = rate * 32 / 1000
        if (samples.size < frame) return null
        val energy = DoubleArray(BANDS)
        var start = 0
        while (start + frame <= samples.size) {
            for (band in 0 until BANDS) {
                val freq = BAND_LOW_HZ * Math.pow(BAND_HIGH_HZ / BAND_LOW_HZ, band / (BANDS - 1.0))
                val coeff = 2 * cos(2 * PI * freq / rate)
                var s1 = 0.0
                var s2 = 0.0
                for (i in start until start + frame) {
                    val s0 = samples[i] + coeff * s1 - s2
                    s2 = s1
                    s1 = s0
                }
                energy[band] += s1 * s1 + s2 * s2 - coeff * s1 * s2
            }
            start += frame
        }
        val total = energy.sum()
        if (total <= 0.0) return null
        return DoubleArray(BANDS) { energy[it] / total }
    }

    /** (sample rate, mono samples) of a 16-bit PCM WAV. */
    private fun readPcm16(wav: ByteArray): Pair<Int, DoubleArray>? {
        if (wav.size < 44 || String(wav, 0, 4) != "RIFF" || String(wav, 8, 4) != "WAVE") return null
        val buffer = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
        var pos = 12
        var rate = 0
        var channels = 1
        while (pos + 8 <= wav.size) {
            val id = String(wav, pos, 4)
            val size = buffer.getInt(pos + 4)
            if (id == "fmt ") {
                channels = buffer.getShort(pos + 10).toInt()
                rate = buffer.getInt(pos + 12)
            } else if (id == "data" && rate > 0) {
                val end = minOf(wav.size, pos + 8 + size)
                val count = (end - pos - 8) / 2 / channels
                return rate to DoubleArray(count) { buffer.getShort(pos + 8 + it * 2 * channels).toDouble() }
            }
            pos += 8 + size
        }
        return null
    }

    private fun cosine(a: DoubleArray, b: DoubleArray): Double {
        if (a.size != b.size) return 0.0
        var dot = 0.0
        var na = 0.0
        var nb = 0.0
        for (i in a.indices) {
            dot += a[i] * b[i]; na += a[i] * a[i]; nb += b[i] * b[i]
        }
        return if (na == 0.0 || nb == 0.0) 0.0 else (dot / sqrt(na * nb)).coerceIn(0.0, 1.0)
    }

    private fun encodeTemplate(profile: DoubleArray): String {
        val buffer = ByteBuffer.allocate(profile.size * 8)
        profile.forEach { buffer.putDouble(it) }
        return Base64.getEncoder().encodeToString(buffer.array())
    }

    private fun decodeTemplate(template: String): DoubleArray? = runCatching {
        val buffer = ByteBuffer.wrap(Base64.getDecoder().decode(template))
        DoubleArray(BANDS) { buffer.getDouble() }
    }.getOrNull()

    companion object {
        private const val MIN_LIVE_CONTRAST = 8.0
        private const val GRID = 16
        private const val FACE_POSITIVE = 0.9
        private const val FACE_UNCERTAIN = 0.7
        private const val VOICE_MATCH = 0.9
        private const val BANDS = 24
        private const val BAND_LOW_HZ = 100.0
        private const val BAND_HIGH_HZ = 4000.0
    }
}
