package com.dorririx.libWebApi.bridge.factory

import com.dorririx.libWebApi.bridge.JsBridge
import com.dorririx.libWebApi.bridge.jsbridge.CookieJsBridge
import com.dorririx.libWebApi.bridge.jsbridge.JsBridgeType

/** Makes the JS bridges the web sheets register (Koin's `liveWebModule` hands it): a sheet's page keeps cookies. */
class BridgeFactory {
    fun create(type: JsBridgeType): JsBridge = CookieJsBridge(acceptCookie = true, acceptThirdPartyCookies = true)
}
