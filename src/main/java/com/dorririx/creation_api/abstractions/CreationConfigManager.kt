package com.dorririx.creation_api.abstractions

/** The viewer's creation settings, as the live screens read them. */
interface CreationConfigManager {
    val userCreationConfig: UserCreationConfig?
}

/** Whether the viewer's streams are on the second streams version (its stage takes viewers' requests to join). */
data class UserCreationConfig(val streamsV2Enabled: Boolean?)
