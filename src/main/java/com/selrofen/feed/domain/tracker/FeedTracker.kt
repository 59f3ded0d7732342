package com.selrofen.feed.domain.tracker

import glance.internal.sdk.commons.analytics.WidgetEventTracker

/** The widget events of a feed screen. */
interface FeedTracker : WidgetEventTracker
