package com.dorririx.dorririx_rtm_live.datalayer.agora.dummylistener

import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmClientEventFlow

/** The switched-off transport's client listener: its client reports nothing, so its events stay empty. */
class DummyListener : RtmClientEventFlow()
