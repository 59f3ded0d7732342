package com.dorririx.core.gson

/** The type adapters the host registers with [GsonParser], read once when the parser is first used. */
object JsonParserInitHelper {
    val typeAdapters by lazy { runCatching(JsonTypeAdapters).getOrNull() }
    val typeAdapterFactories by lazy { runCatching(JsonTypeAdapterFactories).getOrNull() }
}
