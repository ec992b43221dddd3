// Stand-in for the flow service (FlowApi: GET {url}sdk/application/{applicationId} and
// GET {url}sdk/preview/{flowId}, header x-api-key) and the AI OCR service (AIOcrApi:
// GET {url}/template/documents, headers api-key and tenant-id). It serves the flows and the
// document templates it is given: the application's flows as a JSON array, a preview as a
// one-flow array picked by the flow's "id"; a wrong key gives 403, an unknown application 400 and
// an unknown flow 404 (the codes ApiErrorParser maps).
package servers

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FlowServer(
    private val apiKey: String,
    private val applicationId: String,
    /** Each flow as a JSON object. */
    private val flows: List<String>,
    private val tenantId: String = "",
    private val templates: String = "[]"
) : StubHttpServer() {
    init {
        route("GET", "/sdk/application/([^/]+)") { request, match ->
            when {
                request.header("x-api-key") != apiKey -> Response(403, """{"status":403}""")
                match.groupValues[1] != applicationId -> Response(400, """{"status":400}""")
                else -> Response(200, flows.joinToString(",", "[", "]"))
            }
        }
        route("GET", "/sdk/preview/([^/]+)") { request, match ->
            val flow = flows.firstOrNull { flowId(it) == match.groupValues[1] }
            when {
                request.header("x-api-key") != apiKey -> Response(403, """{"status":403}""")
                flow == null -> Response(404, """{"status":404}""")
                else -> Response(200, "[$flow]")
            }
        }
        route("GET", "/+template/documents") { request, _ ->
            if (request.header("api-key") != apiKey || request.header("tenant-id") != tenantId) {
                Response(403, """{"status":403}""")
            } else {
                Response(200, templates)
            }
        }
    }

    private fun flowId(flow: String): String? =
        Json.parseToJsonElement(flow).jsonObject["id"]?.jsonPrimitive?.content
}
