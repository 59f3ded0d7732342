package com.shop.common.api.data

import kotlinx.serialization.Serializable

/** The persona update the home sends (`PUT /shoptab/user`): the stored ids and the chosen gender. */
@Serializable
data class UserPersona(val userId: String?, val gender: String?, val gpId: String?)
