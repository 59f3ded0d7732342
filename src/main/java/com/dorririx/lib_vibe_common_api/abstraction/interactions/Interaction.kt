package com.dorririx.lib_vibe_common_api.abstraction.interactions

/** What a load or a viewer's action hands on to the views that follow it. */
interface Interaction
