/*
 * Supplies the Glance SDK component's API key as a string value.
 */
package com.selrofen.feed.data.provider

import glance.sdk.di.GlanceInjector

class GlanceSdkIdProvider : StringSource {
    override fun getValue(): String = GlanceInjector.glanceSdkComponent.getApiKey()
}
