// Stand-in for the tracking platform that com.zaldedor.tracking.widget talks to: the token endpoint (client
// credentials), tracking events, asset uploads, and for IDV the workflow start (an AES-GCM nonce under the licence's
// idv key and iv) with the upload URLs the assets are PUT to. It checks each request and keeps what it accepts.
package servers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The token endpoint issues a random bearer token only for a client_credentials form that has a
 * tenant_id and Basic credentials equal to clientCredentials. Events and assets sent with such a
 * token or with the API key are stored in eventRequests and assets. A workflow start needs the API
 * key and a workflow declared earlier with addWorkflow. For each operation it makes a fresh
 * 32-byte key and 12-byte iv, returns them AES-GCM-encrypted under the licence's idv key and iv,
 * and gives one upload URL per slot. A PUT to one of those URLs is kept only if it decrypts under
 * that operation's key and iv.
 */
class TrackingServer(
    /** Client credentials accepted by the token endpoint, as "clientId:clientSecret". */
    private val clientCredentials: String? = null,
    /** API key accepted on events, assets and workflows. */
    private val apiKey: String? = null,
    /** The licence's idv key and iv (hex) under which the workflow nonce is encrypted. */
    private val idvKeyHex: String? = null,
    private val idvIvHex: String? = null,
    private val tokenLifetimeSeconds: Int = 300
) : StubHttpServer() {

    /** An uploaded asset as kept: headers of the request and its bytes (decrypted for IDV uploads). */
    class Asset(val type: String, val contentType: String, val family: String, val tenantId: String,
                val operationId: String, val bytes: ByteArray)

    private class Operation(val key: ByteArray, val iv: ByteArray, val uploads: Map<String, Pair<String, String>>)

    private val json = Json { ignoreUnknownKeys = true }
    private val random = SecureRandom()
    private val tokens = ConcurrentHashMap<String, String>()
    private val workflows = ConcurrentHashMap<String, List<Pair<String, String>>>()
    private val operations = ConcurrentHashMap<String, Operation>()

    /** Accepted event requests (the whole body: family, sessionId, operationId, tenantId, events...). */
    val eventRequests = CopyOnWriteArrayList<JsonObject>()
    val assets = CopyOnWriteArrayList<Asset>()

    /** Every accepted event's payload, in arrival order. */
    val payloads: List<JsonObject> get() = eventRequests.flatMap { r -> r["events"]!!.jsonArray.map { it.jsonObject["payload"]!!.jsonObject } }

    /** Declares a workflow whose start returns one upload slot per (step id, asset type). */
    fun addWorkflow(workflowId: String, assets: List<Pair<String, String>>) {
        workflows[workflowId] = assets
    }

    private fun problem(status: Int, title: String) =
        Response(status, """{"status":$status,"title":"${title.replace("\"", "'")}"}""")

    private fun authorised(r: Request): Boolean {
        val bearer = r.header("Authorization")?.removePrefix("Bearer ")
        return (bearer != null && tokens.containsKey(bearer)) || (apiKey != null && r.header("x-api-key") == apiKey)
    }

    private fun gcm(mode: Int, key: ByteArray, iv: ByteArray, data: ByteArray): ByteArray =
        Cipher.getInstance("AES/GCM/NoPadding").run {
            init(mode, SecretKeySpec(key, "AES"), GCMParameterSpec(128, iv))
            doFinal(data)
        }

    private fun hex(s: String) = s.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    init {
        route("POST", "/auth/realms/inphinite/protocol/openid-connect/token") { r, _ ->
            val basic = r.header("Authorization")?.removePrefix("Basic ")
                ?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
            val form = r.text.split("&").filter { it.contains("=") }.associate {
                val (k, v) = it.split("=", limit = 2)
                java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
            }
            when {
                form["grant_type"] != "client_credentials" -> problem(400, "unsupported_grant_type")
                form["tenant_id"].isNullOrEmpty() -> problem(400, "tenant_id missing")
                clientCredentials == null || basic != clientCredentials -> problem(401, "invalid_client")
                else -> {
                    val token = UUID.randomUUID().toString()
                    tokens[token] = form["tenant_id"]!!
                    // expires_in only reports tokenLifetimeSeconds. Nothing here removes a token
                    // from tokens, so a token stays accepted for as long as this server runs.
                    Response(200, """{"access_token":"$token","expires_in":$tokenLifetimeSeconds,"token_type":"Bearer"}""")
                }
            }
        }
        route("POST", "/api/tracking/events") { r, _ ->
            if (!authorised(r)) return@route problem(401, "unauthorized")
            val body = json.parseToJsonElement(r.text).jsonObject
            val missing = listOf("family", "sessionId", "operationId", "tenantId").filter {
                body[it]?.jsonPrimitive?.content.isNullOrEmpty()
            }
            val events = body["events"] as? JsonArray
            when {
                missing.isNotEmpty() -> problem(400, "missing $missing")
                body["version"]?.jsonPrimitive?.int != 2 || body["source"]?.jsonPrimitive?.content != "sdk.mobile" ->
                    problem(400, "bad version or source")
                events.isNullOrEmpty() -> problem(400, "no events")
                events.any { e ->
                    val o = e.jsonObject
                    o["eventId"] == null || o["clientTimestamp"] == null ||
                        (o["payload"] as? JsonObject)?.get("type")?.jsonPrimitive?.content.isNullOrEmpty()
                } -> problem(400, "event without eventId, clientTimestamp or payload type")
                else -> {
                    eventRequests += body
                    Response(202, "")
                }
            }
        }
        route("POST", "/api/assets/") { r, _ ->
            if (!authorised(r)) return@route problem(401, "unauthorized")
            val h = listOf("asset-type", "asset-content-type", "event-family", "tenant-id", "event-operation-id")
                .associateWith { r.header("x-inphinite-$it") }
            if (h.values.any { it.isNullOrEmpty() } || r.body.isEmpty()) return@route problem(400, "missing asset header or body")
            if (r.header("Content-Type")?.startsWith("application/octet-stream") != true) return@route problem(415, "octet-stream expected")
            val asset = Asset(h["asset-type"]!!, h["asset-content-type"]!!, h["event-family"]!!, h["tenant-id"]!!,
                h["event-operation-id"]!!, r.body)
            assets += asset
            val hash = MessageDigest.getInstance("SHA-256").digest(r.body).joinToString("") { "%02x".format(it) }
            Response(201, buildJsonObject {
                put("tenantId", asset.tenantId); put("family", asset.family); put("operationId", asset.operationId)
                put("timestamp", System.currentTimeMillis().toString()); put("type", asset.type)
                put("contentType", asset.contentType); put("path", "${asset.tenantId}/${asset.operationId}/${UUID.randomUUID()}")
                put("hash", hash)
            }.toString())
        }
        route("POST", "/workflows/([^/]+)/start") { r, m ->
            if (apiKey == null || r.header("X-Api-Key") != apiKey) return@route problem(401, "unauthorized")
            val slots = workflows[m.groupValues[1]] ?: return@route problem(404, "workflow not found")
            val operationId = UUID.randomUUID().toString()
            val key = ByteArray(32).also { random.nextBytes(it) }
            val iv = ByteArray(12).also { random.nextBytes(it) }
            val uploads = slots.associate { UUID.randomUUID().toString() to it }
            operations[operationId] = Operation(key, iv, uploads)
            val nonceJson = buildJsonObject {
                put("encryptionKey", Base64.getEncoder().encodeToString(key)); put("iv", Base64.getEncoder().encodeToString(iv))
            }.toString()
            val nonce = gcm(Cipher.ENCRYPT_MODE, hex(idvKeyHex!!), hex(idvIvHex!!), nonceJson.toByteArray())
            Response(200, buildJsonObject {
                put("operationId", operationId)
                put("nonce", Base64.getEncoder().encodeToString(nonce))
                put("assets", buildJsonArray {
                    uploads.forEach { (slot, asset) ->
                        add(buildJsonObject {
                            put("id", asset.first); put("type", asset.second); put("uploadUrl", "${url}uploads/$operationId/$slot")
                        })
                    }
                })
            }.toString())
        }
        route("PUT", "/uploads/([^/]+)/([^/]+)") { r, m ->
            val operation = operations[m.groupValues[1]] ?: return@route problem(404, "operation not found")
            val slot = operation.uploads[m.groupValues[2]] ?: return@route problem(404, "upload URL not found")
            // The asset must come encrypted under the operation's key and iv.
            val plain = try {
                gcm(Cipher.DECRYPT_MODE, operation.key, operation.iv, r.body)
            } catch (e: Exception) {
                return@route problem(400, "asset not encrypted with the operation key")
            }
            // IDV uploads are stored with an empty family and tenant id. The operation id comes
            // from the URL, the asset type from the slot's addWorkflow pair, and the bytes are the
            // decrypted ones.
            assets += Asset(slot.second, r.header("Content-Type").orEmpty(), "", "", m.groupValues[1], plain)
            Response(200, "")
        }
    }
}
