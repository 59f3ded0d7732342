package com.dorririx.libWebApi.bridge

/** The JS bridge a vibe's creator-widget page reaches (set on the widget's web view under its [bridgeName]). */
interface VibeWidgetWebBridge : JsBridge
