// Stand-in for the licensing service that SDKController.initSdk asks for the licence
// (LicensingController: GET {licensingUrl} with headers x-api-key and x-app-id). It holds no
// licences and REFUSES every request, with the status codes ErrorParser maps: 403 without an API
// key (LICENSING_ERROR_APIKEY_FORBIDDEN), 400 without an app id (LICENSING_ERROR_APPID_INVALID),
// else 404 (LICENSING_ERROR_LICENSE_NOT_FOUND).
package servers

class LicensingServer : StubHttpServer() {
    init {
        route("GET", ".*") { request, _ ->
            when {
                request.header("x-api-key").isNullOrBlank() -> Response(403, """{"status":403,"title":"Forbidden"}""")
                request.header("x-app-id").isNullOrBlank() -> Response(400, """{"status":400,"title":"App id invalid"}""")
                else -> Response(404, """{"status":404,"title":"No licence for ${request.header("x-app-id")}"}""")
            }
        }
    }
}
