// Stand-in base: a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver) on which the stand-ins of
// the servers that the code talks to (auth, API, licensing, tracking, flow...) register their routes.
package servers

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sends each request to the first route, in registration order, whose method matches and whose
 * regex matches the whole path, and records every request in received before routing. It answers
 * 404 when no route matches and 500 when a handler throws. start must run before url is read, and
 * port 0 takes any free port.
 */
open class StubHttpServer {

    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        private val headers: Map<String, String>,
        val body: ByteArray
    ) {
        val text: String get() = String(body, Charsets.UTF_8)
        fun header(name: String): String? = headers[name.lowercase()]
    }

    class Response(val status: Int, val body: ByteArray = ByteArray(0), val contentType: String = "application/json") {
        constructor(status: Int, text: String, contentType: String = "application/json") :
            this(status, text.toByteArray(Charsets.UTF_8), contentType)
    }

    private class Route(val method: String, val path: Regex, val handler: (Request, MatchResult) -> Response)

    private val routes = CopyOnWriteArrayList<Route>()
    private var server: HttpServer? = null

    /** Every request received, in order. */
    val received = CopyOnWriteArrayList<Request>()

    /** Base URL, ending with "/". */
    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    /** Adds a route: [path] is a regular expression matched against the whole path (without the query). */
    fun route(method: String, path: String, handler: (Request, MatchResult) -> Response): StubHttpServer {
        routes += Route(method, Regex(path), handler)
        return this
    }

    fun start(port: Int = 0): StubHttpServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange ->
            val uri = exchange.requestURI
            val query = uri.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split("=", limit = 2) + "").take(2)
                java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
            }
            val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
            val request = Request(exchange.requestMethod, uri.path, query, headers, exchange.requestBody.readBytes())
            received += request
            val response = try {
                routes.firstNotNullOfOrNull { r ->
                    if (r.method != request.method) null else r.path.matchEntire(request.path)?.let { r.handler(request, it) }
                } ?: Response(404, """{"status":404,"type":"not_found","title":"No route for ${request.method} ${request.path}"}""")
            } catch (e: Exception) {
                Response(500, """{"status":500,"type":"server_error","title":"${e.javaClass.simpleName}"}""")
            }
            exchange.responseHeaders.add("Content-Type", response.contentType)
            exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
            if (response.body.isNotEmpty()) exchange.responseBody.use { it.write(response.body) }
            exchange.close()
        }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}
