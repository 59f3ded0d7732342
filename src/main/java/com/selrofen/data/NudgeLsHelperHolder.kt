package com.selrofen.data

import glance.sdk.PushNudgeHolder
import javax.inject.Inject

/**
 * Injectable holder for the [PushNudgeHolder].
 */
class NudgeLsHelperHolder @Inject constructor(val nudgeLsHelper: PushNudgeHolder) {
}
