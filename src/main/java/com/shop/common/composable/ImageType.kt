package com.shop.common.composable

/** The kinds of card image the widgets tell apart. */
enum class ImageType { GIF, IMAGE }
