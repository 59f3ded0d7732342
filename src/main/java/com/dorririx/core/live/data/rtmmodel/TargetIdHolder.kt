package com.dorririx.core.live.data.rtmmodel

/**
 * RTM data that names the stream or item it is about ([targetId]); the live repository publishes
 * such messages to the listeners of that target. [Comment] and [Ama] mark the comment and AMA kinds.
 */
interface TargetIdHolder {
    val targetId: String?

    interface Comment : TargetIdHolder

    interface Ama : TargetIdHolder
}
