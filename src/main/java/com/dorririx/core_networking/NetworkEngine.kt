package com.dorririx.core_networking

import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.engine.okhttp.OkHttp

/** The HTTP engine the client runs on: OkHttp, the one [NetworkClientNew] builds its client over. */
class NetworkEngine(val factory: HttpClientEngineFactory<*> = OkHttp)
