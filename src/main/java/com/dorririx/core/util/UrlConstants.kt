package com.dorririx.core.util

/** The live backends' base URLs: settings, which the start command and tests point at the live stand-in. */
object UrlConstants {
    /** The live backend (the setting [NetworkUtils.BASE_URL_PROPERTY]). */
    val BASEURL: String get() = System.getProperty(NetworkUtils.BASE_URL_PROPERTY).orEmpty()

    /** The backend-for-frontend (the setting [BFF_URL_PROPERTY]); the live backend's where none is set. */
    val BFFURL: String get() = System.getProperty(BFF_URL_PROPERTY) ?: BASEURL

    const val BFF_URL_PROPERTY = "dorririx.bff.url"
}
