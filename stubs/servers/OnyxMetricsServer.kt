// Stand-in for the fingerprint camera SDK's metrics GraphQL endpoint (POST /graphql, operation
// CreateOnyxSdkMetric). It stores the mutation's input and answers it back as the created metric, with an
// id (the input's, else a new one) and createdAt/updatedAt; other operations get a GraphQL error.
package servers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.time.Instant
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class OnyxMetricsServer : StubHttpServer() {
    /** The inputs of the metrics created, in order, with the API key each came with. */
    val metrics = CopyOnWriteArrayList<Pair<String?, JsonObject>>()

    init {
        route("POST", "/graphql") { req, _ ->
            val body = Json.parseToJsonElement(req.text).jsonObject
            val operation = body["operationName"]?.jsonPrimitive?.content
            val input = body["variables"]?.jsonObject?.get("input") as? JsonObject
            if (operation != "CreateOnyxSdkMetric" || input == null) {
                return@route Response(200, """{"data":null,"errors":[{"message":"unsupported operation $operation"}]}""")
            }
            metrics += req.header("x-api-key") to input
            val now = JsonPrimitive(Instant.now().toString())
            val created = buildJsonObject {
                input.forEach { (k, v) -> put(k, v) }
                val id = input["id"]
                put("id", if (id is JsonPrimitive && id.isString) id else JsonPrimitive(UUID.randomUUID().toString()))
                put("createdAt", now)
                put("updatedAt", now)
            }
            Response(200, buildJsonObject { put("data", buildJsonObject { put("createOnyxSdkMetric", created) }) }.toString())
        }
    }

    /** The value of the onyx.backendApiUrl setting. */
    val graphqlUrl: String get() = url + "graphql"
}
