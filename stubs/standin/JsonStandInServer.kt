// Shared by the local JSON stand-in servers (the live and shop backends): a loopback HTTP server
// (the JDK's com.sun.net.httpserver) whose route answers each request with a status and a body written as JSON.
package standin

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

object JsonStandInServer {

    private val json = jacksonObjectMapper()

    /** Starts a server on a free loopback port whose every request gets [route]'s status and JSON body. */
    fun start(route: (HttpExchange) -> Pair<Int, Any>): HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange -> exchange.use { answer(it, route(it)) } }
            start()
        }

    fun url(s: HttpServer) = "http://${s.address.hostString}:${s.address.port}/"

    private fun answer(exchange: HttpExchange, reply: Pair<Int, Any>) {
        val bytes = json.writeValueAsBytes(reply.second)
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.first, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
