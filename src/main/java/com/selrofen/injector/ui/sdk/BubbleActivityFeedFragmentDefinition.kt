/*
 * Koin definition supplying a new FeedFragmentFactory wherever a FeedFragmentProvider is
 * requested.
 */
package com.selrofen.injector.ui.sdk

import com.selrofen.feed.presentation.FeedFragmentFactory
import glance.ui.sdk.fragment.FeedFragmentProvider

import org.koin.core.definition.Definition

internal val bubbleActivityFeedFragmentDefinition: Definition<FeedFragmentProvider> = { FeedFragmentFactory() }
