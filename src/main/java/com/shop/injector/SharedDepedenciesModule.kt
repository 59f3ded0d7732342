/*
 * Builds the Koin definitions for shared parsing, data, use-case, view-model and banner-ad types,
 * and returns them as separate modules that the caller loads together. Each get() is resolved by
 * its constructor parameter's type when the instance is first created, so the list does not need
 * to follow dependency order.
 */
package com.shop.injector

import com.dorririx.banner_ads_impl.BannerAdImpl
import com.dorririx.bannerads_api.presentation.BannerAdPresenter
import com.shop.common.api.shared.SharedModelParser
import com.shop.common.api.shared.SharedRepository
import com.shop.common.api.shared.SharedUseCase
import com.shop.common.api.shared.SharedViewModel
import com.shop.common.impl.parser.SharedModelParserImpl
import com.shop.common.impl.shared.SharedRemoteDataSource
import com.shop.common.impl.shared.SharedRemoteDataSourceImpl
import com.shop.common.impl.shared.SharedRepositoryImpl
import com.shop.common.impl.shared.SharedUseCaseImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each call creates new Module objects.
 */
fun getASharedDependenciesModule(): List<Module> {

    val parseModel: Module = module {
        // single keeps one instance per Koin container, built on first request.
        single<SharedModelParser> { SharedModelParserImpl(get()) }
    }

    val sharedUseCasesModule: Module = module {
        single<SharedUseCase> { SharedUseCaseImpl(get()) }
    }

    val sharedRemoteDataSourceModule = module {
        single<SharedRemoteDataSource> { SharedRemoteDataSourceImpl(get(), get()) }
    }

    val sharedRepositoryModule: Module = module {
        single<SharedRepository> { SharedRepositoryImpl(get(), get(), get()) }
    }


    val sharedViewModelModule: Module = module {
        // Unlike the singletons here, viewModel ties each instance to an Android ViewModel owner's
        // lifecycle.
        viewModel { SharedViewModel(get(), get(), get(), get(), get()) }
    }

    val bannerAdsModule: Module = module {
        single<BannerAdPresenter> {
            BannerAdImpl(get())
        }
    }

    return listOf(
        parseModel, sharedUseCasesModule, sharedViewModelModule,
        sharedRemoteDataSourceModule, sharedRepositoryModule, bannerAdsModule
    )
}
