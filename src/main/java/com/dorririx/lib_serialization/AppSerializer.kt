package com.dorririx.lib_serialization

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * The modules' one JSON setup: the given serializers modules joined into one Json that skips keys
 * the models don't declare.
 */
class AppSerializer(serializersModules: List<SerializersModule> = emptyList()) {
    val json: Json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule { serializersModules.forEach { include(it) } }
    }
}
