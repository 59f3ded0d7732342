/*
 * Wires the config feature into Koin as five modules forming one chain: a parser over
 * AppSerializer, a remote data source over the parser and NetworkClient, a repository over the
 * data source, shared prefs, mock data and the parser, a use case over the repository, and a view
 * model over the use case. AppSerializer, NetworkClient, SharedPrefStore and MockDataSource are
 * not defined here, so the container must get them from other loaded modules.
 */
package com.shop.injector.config

import com.dorririx.core_networking.NetworkClient
import com.dorririx.lib_serialization.AppSerializer
import com.shop.common.api.mockData.MockDataSource
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.config.api.dataSource.ConfigDataSource
import com.shop.config.api.parser.ConfigParser
import com.shop.config.api.repository.ConfigRepository
import com.shop.config.api.useCase.ConfigUseCase
import com.shop.config.api.viewModel.ConfigViewModel
import com.shop.config.impl.dataSource.ConfigRemoteSourceImpl
import com.shop.config.impl.parser.ConfigParserImpl
import com.shop.config.impl.repository.ConfigRepositoryImpl
import com.shop.config.impl.useCase.ConfigUseCaseImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * Each call builds new Module objects, which the caller loads into a container.
 */
fun getConfigModuleDependencies(): List<Module> {

    val parserModule = module {
        // A singleton, so one ConfigParser instance per container is shared by the data source
        // and the repository.
        single<ConfigParser> { ConfigParserImpl(get<AppSerializer>()) }
    }

    val remoteDataSourceModule = module {
        single<ConfigDataSource> { ConfigRemoteSourceImpl(get<ConfigParser>(), get<NetworkClient>()) }
    }

    val repositoryModule = module {
        single<ConfigRepository> {
            ConfigRepositoryImpl(
                get<ConfigDataSource>(),
                get<SharedPrefStore>(),
                get<MockDataSource>(),
                get<ConfigParser>()
            )
        }
    }

    val useCaseModule = module {
        single<ConfigUseCase> { ConfigUseCaseImpl(get<ConfigRepository>()) }
    }

    val viewModelModule = module {
        // A factory, unlike the other four, so every request builds a new ConfigViewModel over
        // the shared ConfigUseCase singleton.
        viewModel { ConfigViewModel(get<ConfigUseCase>()) }
    }

    // This order, view model first and parser last, does not need to follow dependency order,
    // because each get call runs only when its definition is first requested.
    return listOf(
        viewModelModule,
        useCaseModule,
        repositoryModule,
        remoteDataSourceModule,
        parserModule
    )
}
