package com.selrofen.home.domain

/** The home screen's data, handed to the feed it hosts. */
interface HomeDataProvider
