/*
 * Dependency module that builds its parts lazily from the TileHost: a JsonReader2 bound to the
 * host's context, a TestDataUtil reading through it, and a TileParser from the host's tile config.
 */
package com.dorririx.lib_commerce_impl.di

import com.dorririx.core_di_holder.DiModule
import com.dorririx.core_networking.JsonReader2
import com.dorririx.core_networking.dataMocking.TestDataUtil
import com.dorririx.lib_commerce_impl.parser.TileParser

class CommerceTileTilesModule(
    val host: TileHost,
) : DiModule {

    private val jsonReader: JsonReader2 by lazy {
        JsonReader2().apply { context = host.context }
    }

    private val testDataUtil: TestDataUtil by lazy {
        TestDataUtil(jsonReader = jsonReader)
    }

    val tileParser: TileParser by lazy {
        TileParser(host.getTileConfig())
    }


}
