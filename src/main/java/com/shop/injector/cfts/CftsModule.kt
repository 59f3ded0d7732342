/*
 * Registers the CFTS feature's dependency chain with Koin, where each definition pulls its
 * constructor arguments through get() by type when first requested, so the view model leads to the
 * use case, the repository and the remote data source.
 */
package com.shop.injector.cfts

import com.shop.cfts.abstraction.CftsRepository
import com.shop.cfts.abstraction.CftsUseCase
import com.shop.cfts.abstraction.RemoteDataSource
import com.shop.cfts.dataSource.RemoteDataSourceImpl
import com.shop.cfts.repository.CftsRepositoryImpl
import com.shop.cfts.useCase.CftsUseCaseImpl
import com.shop.cfts.viewModel.CftsViewModel
import com.shop.common.api.parser.ParserApi
import com.shop.common.impl.parser.ParserImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// Builds fresh Koin modules for the CFTS feature on every call.
fun getCftsModuleDependencies(): List<Module> {
    // Each single is created once per loaded Koin context; ParserImpl's argument must come from
    // another loaded module.
    val parserModule = module {
        single<ParserApi> { ParserImpl(get()) }
    }

    val remoteDataSourceModule = module {
        single<RemoteDataSource> { RemoteDataSourceImpl(get(), get()) }
    }

    val repositoryModule = module {
        single<CftsRepository> { CftsRepositoryImpl(get(),get()) }
    }

    val useCaseModule = module {
        single<CftsUseCase> { CftsUseCaseImpl(get()) }
    }

    val viewModelModule = module {
        // The viewModel definition ties each CftsViewModel to its owner's lifecycle instead of
        // sharing one instance like the singles.
        viewModel { CftsViewModel(get()) }
    }

    // Order here doesn't matter for lookup, because get() finds definitions only when an instance
    // is built.
    return listOf(
        viewModelModule,
        useCaseModule,
        repositoryModule,
        remoteDataSourceModule,
        parserModule
    )
}
