/*
 * Registers one Koin module with the video feed's JSON parser, its remote data source and its view
 * model; Koin builds each when it is first requested and shares the parser and data source as
 * singletons.
 */
package com.shop.injector.videoFeed

import com.dorririx.lib_serialization.AppSerializer
import com.shop.common.api.data.VideoFeedDto
import com.shop.common.api.parser.VideoFeedParser
import com.shop.video.feed.impl.FullVideoFeedViewModel
import com.shop.video.feed.impl.dataSource.VideoFeedRemoteDataSource
import com.shop.video.feed.impl.dataSource.VideoFeedRemoteDataSourceImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/** The video feed's source, its parser over the modules' JSON setup, and its view model. */
fun getVideoFeedModuleDependencies(): List<Module> = listOf(
    module {
        single<VideoFeedParser> {
            val json = get<AppSerializer>().json
            // The lambda decodes a raw JSON string into a VideoFeedDto using the AppSerializer's
            // Json, and malformed input throws from decodeFromString.
            VideoFeedParser { json.decodeFromString(VideoFeedDto.serializer(), it) }
        }
        single<VideoFeedRemoteDataSource> { VideoFeedRemoteDataSourceImpl(get(), get()) }
        viewModel { FullVideoFeedViewModel(get(), get()) }
    }
)
