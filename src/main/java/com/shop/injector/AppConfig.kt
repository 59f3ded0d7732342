package com.shop.injector

/** What the host hands the shop tab at start: the signed-in user. */
data class AppConfig(val userId: String?)
