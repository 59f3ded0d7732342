/*
 * Registers the collection feature's dependency graph with Koin as separate modules. A request for
 * the view model pulls a use case, which pulls a repository, which pulls the remote data source,
 * shared-preference store, mock data source and response parser. The data source needs the same
 * parser plus a network client. SharedPrefStore, MockDataSource, NetworkClient and AppSerializer
 * are not bound here, so other loaded modules must provide them or resolution fails.
 */
package com.shop.injector.collection

import com.dorririx.core_networking.NetworkClient
import com.dorririx.lib_serialization.AppSerializer
import com.shop.collection.api.abstraction.CollectionDataSource
import com.shop.collection.api.abstraction.CollectionRepository
import com.shop.collection.api.abstraction.CollectionUseCase
import com.shop.collection.impl.dataSource.remote.CollectionRemoteSourceImpl
import com.shop.collection.impl.repository.CollectionRepositoryImpl
import com.shop.collection.impl.usecase.CollectionUseCaseImpl
import com.shop.collection.impl.viewModel.CollectionViewModel
import com.shop.common.api.mockData.MockDataSource
import com.shop.common.api.parser.ResponseParser
import com.shop.common.api.sharedPref.SharedPrefStore
import com.shop.common.impl.parser.SerializingParser
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun getCollectionModuleDependencies(): List<Module> {

    val collectionViewModelModule = module {
        // Unlike the singles below, the view model is tied to its owner's lifecycle, so each owner
        // gets its own instance.
        viewModel {
            CollectionViewModel(collectionUseCase = get<CollectionUseCase>())
        }
    }

    val useCaseModule = module {
        single<CollectionUseCase> { CollectionUseCaseImpl(collectionRepository = get<CollectionRepository>()) }
    }

    val repoModule = module {
        single<CollectionRepository> {
            CollectionRepositoryImpl(
                collectionDataSource = get<CollectionDataSource>(),
                sharedPrefStore = get<SharedPrefStore>(),
                mockDataSource = get<MockDataSource>(),
                responseParser = get<ResponseParser>(),
            )
        }
    }

    val collectionRemoteDataSourceModule = module {
        single<CollectionDataSource> {
            CollectionRemoteSourceImpl(
                parser = get<ResponseParser>(),
                networkClient = get<NetworkClient>()
            )
        }
    }

    val collectionParserModule = module {
        // Because this is single, the repository and remote data source share one parser instance.
        single<ResponseParser> {
            SerializingParser(
                appSerializer = get<AppSerializer>()
            )
        }
    }

    // Koin resolves each get() when an instance is first requested, so this list need not follow
    // dependency order.
    return listOf(
        collectionViewModelModule,
        useCaseModule,
        repoModule,
        collectionRemoteDataSourceModule,
        collectionParserModule
    )
}
