/*
 * Serializable base for creator events whose category is fixed to creatorEvents. The category is
 * marked @Transient, so kotlinx serialization leaves it out of the encoded form.
 */
package com.dorririx.core.analytics

import com.dorririx.analytics_api.data.events.BaseEvent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
abstract class CreatorLiveEventBase(
    var label: String? = null,
    override var name: String = "",
    override var timestamp: Long = -1L,
    override var enabled: Boolean = true,
    override var extra: String? = null) : BaseEvent() {

    @Transient
    override var category: String = "creatorEvents"

}
