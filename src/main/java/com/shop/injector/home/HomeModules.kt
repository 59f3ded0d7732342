/*
 * Builds the home screen's Koin dependency graph as five modules: parsers, the remote HomeApi, the
 * repository, three use cases and the view model. Every binding fills its constructor with get(),
 * so Koin picks each argument by type from the loaded modules when the instance is first created.
 */
package com.shop.injector.home

import com.shop.common.api.parser.ItemParser
import com.shop.common.api.parser.ListParser
import com.shop.common.api.parser.HomeFeedParser
import com.shop.common.impl.parser.ItemParserImpl
import com.shop.common.impl.parser.ListParserImpl
import com.shop.common.impl.parser.ResponseParserImpl
import com.shop.home.api.abstraction.FetchHomeSectionsUseCase
import com.shop.home.api.abstraction.GetHomeBannersUseCase
import com.shop.home.api.abstraction.GetHomeFeedUseCase
import com.shop.home.api.abstraction.HomeApi
import com.shop.home.api.abstraction.HomeRepository
import com.shop.home.impl.dataSource.remote.HomeRemoteDataSourceImpl
import com.shop.home.impl.repository.HomeRepositoryImpl
import com.shop.home.impl.usecase.FetchHomeSectionsUseCaseImpl
import com.shop.home.impl.usecase.GetHomeBannersUseCaseImpl
import com.shop.home.impl.usecase.GetHomeFeedUseCaseImpl
import com.shop.home.impl.viewModel.HomeViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun getHomeModuleDependencies(): List<Module> {
    // Fresh module instances are built on every call.
    val parserModule = module {
        single<ItemParser> { ItemParserImpl(get()) }
        single<ListParser> { ListParserImpl(get()) }
        single<HomeFeedParser> { ResponseParserImpl(get()) }
    }

    val homeRemoteDataSourceModule = module {
        single<HomeApi> { HomeRemoteDataSourceImpl(get(), get(), get(), get()) }
    }

    val homeRepoModule = module {
        single<HomeRepository> {
            // Named arguments only label constructor parameters; each value is still chosen by its
            // parameter's declared type.
            HomeRepositoryImpl(
                homeApi = get(),
                prefs = get(),
                mockStore = get(),
                responseParser = get(),
                homeParser = get(),
                itemParser = get()
            )
        }
    }

    val useCasesModule = module {
        single<GetHomeFeedUseCase> { GetHomeFeedUseCaseImpl(get()) }
        single<GetHomeBannersUseCase> { GetHomeBannersUseCaseImpl(get()) }
        single<FetchHomeSectionsUseCase> { FetchHomeSectionsUseCaseImpl(get()) }
    }

    val homeViewModelModule = module {
        // factory creates a new HomeViewModel on every injection, while the use cases and
        // repository it receives stay shared singletons.
        factory {
            HomeViewModel(get(), get(), get(), get())
        }
    }

    // The get() calls across modules can only resolve when these modules are loaded together.
    return listOf(
        homeViewModelModule,
        useCasesModule,
        homeRepoModule,
        parserModule,
        homeRemoteDataSourceModule
    )
}
