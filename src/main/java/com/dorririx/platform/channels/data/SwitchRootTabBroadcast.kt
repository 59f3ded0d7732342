package com.dorririx.platform.channels.data

import com.dorririx.platform.base.data.models.BroadCastData

/** Asks the home screen to show its tab at [tabPosition] (broadcast as "SWITCH_ROOT_TAB"). */
class SwitchRootTabBroadcast(val tabPosition: Int) : BroadCastData("SWITCH_ROOT_TAB")
