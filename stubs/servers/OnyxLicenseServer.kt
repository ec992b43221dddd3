// Stand-in for the fingerprint camera SDK's licence validation server (GET /api/v1/validate?key=..&udid=..
// &use_count=..). It refuses every licence: 403 with {"message": ...}, the camera SDK's error reply.
package servers

class OnyxLicenseServer : StubHttpServer() {
    init {
        route("GET", "/api/v1/validate") { req, _ ->
            val key = req.query["key"].orEmpty()
            Response(403, """{"message":"License ${if (key.isEmpty()) "key missing" else "refused"}: this server accepts no licence"}""")
        }
    }

    /** The value of the camera SDK's licensingUrl setting (its query is appended to it). */
    val validateUrl: String get() = url + "api/v1/validate?"
}
