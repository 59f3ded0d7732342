// Stands in for the phone maker's cloud-control activation switch that ActivationApi asks
// (GET activation?region=..&model=.. -> {"isEnabled": true|false}): a local HTTP server (JDK
// com.sun.net.httpserver). Tests start it and point the system property selrofen.cloudcontrol.url
// (read by di.AppModule.provideCloudControlUrl) at it.
package com.selrofen.activation

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

object CloudControlStandIn {
    const val URL_PROPERTY = "selrofen.cloudcontrol.url"

    /** The answer for this device; null answers an empty object (no isEnabled). */
    @Volatile var enabled: Boolean? = true

    /** Query string of the last activation request. */
    @Volatile var lastQuery: String? = null

    private var server: HttpServer? = null

    @Synchronized
    fun start(): String {
        val s = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also { s ->
            s.createContext("/activation") { ex ->
                ex.use {
                    lastQuery = it.requestURI.rawQuery
                    val body = (enabled?.let { e -> "{\"isEnabled\":$e}" } ?: "{}").toByteArray()
                    it.responseHeaders.set("Content-Type", "application/json")
                    it.sendResponseHeaders(200, body.size.toLong())
                    it.responseBody.write(body)
                }
            }
            s.start()
            server = s
        }
        return "http://${s.address.hostString}:${s.address.port}/"
    }
}
