package com.dorririx.common.models

/** What a billboard post publishes: a picture or a dedicated message. */
enum class BillboardOpenMode { PICTURE, TEXT }
