package com.selrofen.feed.data.source.model

// The feed's items and the source a feed link names are its models (the repository's FeedModelBase) under the names
// the view model and the use case give them.
typealias FeedItem = FeedModelBase
typealias FeedSourceInfo = FeedModelBase
