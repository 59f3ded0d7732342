package com.shop.injector

/** What the host hands the shop tab at start: the signed-in user (or the shop's key); without one the shop's analytics stay off. */
data class AppConfig(val userId: String?) {
    val isEnabled: Boolean get() = !userId.isNullOrEmpty()
}
