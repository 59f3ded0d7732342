/*
 * Empty JsBridgeFactory implementation that adds no members or behaviour.
 */
package glance.render.sdk.jsBridge.factory.impl

import glance.render.sdk.jsBridge.factory.api.JsBridgeFactory

class JsBridgeFactoryImpl : JsBridgeFactory
