package com.dorririx.libWebApi.bridge.jsbridge

/** The kind of JS bridge a web sheet asks its [com.dorririx.libWebApi.bridge.factory.BridgeFactory] for: the page's cookie switches. */
object JsBridgeType
