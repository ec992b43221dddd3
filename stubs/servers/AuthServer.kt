// Stand-in for the auth server that com.zalvario.auth (FPhiAuthService) talks to: POST auth/token with the grants
// "password_realm" (login) and "refresh_token" (renewal). It keeps users with their passwords and tenants, issues
// HS256-signed JWT access tokens (sub, iat, exp and the tenant claim as a JSON array) and refresh tokens, and refuses
// wrong credentials and unknown refresh tokens with the error body {"status","type","title"}.
package servers

import com.squareup.moshi.Moshi
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AuthServer(
    /** Lifetime of the access tokens issued from now on, in seconds (expires_in and the JWT's exp). */
    var expiresIn: Int = 3600
) : StubHttpServer() {

    private class User(val password: String, val tenants: List<String>)
    private class Grant(val username: String, val applicationApiId: String)

    private val users = ConcurrentHashMap<String, User>()
    private val refreshTokens = ConcurrentHashMap<String, Grant>()
    private val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private val json = Moshi.Builder().build().adapter(Any::class.java)

    init {
        route("POST", "/auth/token") { request, _ -> token(request) }
    }

    fun addUser(username: String, password: String, tenants: List<String>): AuthServer {
        users[username] = User(password, tenants)
        return this
    }

    private fun token(request: StubHttpServer.Request): Response {
        val body = runCatching { json.fromJson(request.text) as? Map<*, *> }.getOrNull()
            ?: return error(400, "invalid_request", "The body is not a JSON object")
        val applicationApiId = body["application_api_id"] as? String
        if (applicationApiId.isNullOrEmpty()) return error(400, "invalid_request", "application_api_id is missing")
        return when (body["grant_type"]) {
            "password_realm" -> {
                val username = body["username"] as? String ?: return error(400, "invalid_request", "username is missing")
                val user = users[username] ?: return error(404, "user_not_found", "The user does not exist")
                if (user.password != body["password"]) return error(401, "invalid_grant", "Wrong username or password")
                issue(username, applicationApiId)
            }
            "refresh_token" -> {
                // a refresh token is used once: renewal replaces it by a new one
                val grant = refreshTokens.remove(body["refresh_token"] as? String ?: "")
                if (grant == null || grant.applicationApiId != applicationApiId || !users.containsKey(grant.username)) {
                    error(401, "invalid_grant", "Unknown refresh token")
                } else {
                    issue(grant.username, applicationApiId)
                }
            }
            else -> error(400, "unsupported_grant_type", "Unsupported grant type")
        }
    }

    private fun issue(username: String, applicationApiId: String): Response {
        val now = System.currentTimeMillis() / 1000
        val claims = mapOf(
            "sub" to username,
            "aud" to applicationApiId,
            "iat" to now,
            "exp" to now + expiresIn,
            TENANT_CLAIM to users.getValue(username).tenants
        )
        val refreshToken = UUID.randomUUID().toString()
        refreshTokens[refreshToken] = Grant(username, applicationApiId)
        return Response(
            200, json.toJson(
                mapOf(
                    "token_type" to "Bearer",
                    "access_token" to jwt(claims),
                    "refresh_token" to refreshToken,
                    "expires_in" to expiresIn
                )
            )
        )
    }

    private fun jwt(claims: Map<String, Any>): String {
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val signingInput = b64.encodeToString(json.toJson(mapOf("alg" to "HS256", "typ" to "JWT")).toByteArray()) +
            "." + b64.encodeToString(json.toJson(claims).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(key, "HmacSHA256")) }
        return signingInput + "." + b64.encodeToString(mac.doFinal(signingInput.toByteArray()))
    }

    private fun error(status: Int, type: String, title: String) =
        Response(status, json.toJson(mapOf("status" to status, "type" to type, "title" to title)))

    companion object {
        const val TENANT_CLAIM = "http://zaldedor.com/identity/claims/tenant"
    }
}
