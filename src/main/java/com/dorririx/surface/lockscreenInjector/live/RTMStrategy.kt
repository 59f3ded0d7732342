package com.dorririx.surface.lockscreenInjector.live

/** The realtime transports the gating's strategy flag chooses between (see [RTMDependencyFactory.isStrategyEnabled]). */
enum class RTMStrategy {
    CompleteAgoraImpl,
    CompleteFirestoreImpl,
    CompleteRTMDummyImpl
}
