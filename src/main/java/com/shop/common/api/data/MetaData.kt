/*
 * Declares a serializable, sealed root type with no members of its own.
 */
package com.shop.common.api.data

import kotlinx.serialization.Serializable

@Serializable
sealed class MetaData
