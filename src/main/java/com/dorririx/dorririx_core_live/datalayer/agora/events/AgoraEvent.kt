package com.dorririx.dorririx_core_live.datalayer.agora.events

/** Something a live transport (its client or a channel) reports to its listeners. */
interface AgoraEvent
