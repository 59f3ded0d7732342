package com.selrofen.utils.extensions

/** Lock-screen entries of user wallpapers carry ids "glanceId__<glanceId>__<wallpaperId>" (ContentMapper). */
private const val WALLPAPER_ID_PREFIX = "glanceId__"

fun String.isWallpaperId(): Boolean = startsWith(WALLPAPER_ID_PREFIX)

/** The glance id inside a wallpaper entry id; other ids come back unchanged. */
fun String.extractBaseId(): String =
    if (isWallpaperId()) removePrefix(WALLPAPER_ID_PREFIX).substringBeforeLast("__") else this
