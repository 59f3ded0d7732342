package com.shop.injector.config

import ai.meson.core.a1
import ai.meson.prime.b1
import androidx.compose.animation.core.n0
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
import kotlin.collections.emptyList
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.a

/**
 * Builds one module per config layer. The chain is ConfigViewModel, then ConfigUseCase, then
 * ConfigRepository, then ConfigDataSource and ConfigParser. AppSerializer, NetworkClient,
 * SharedPrefStore and MockDataSource are defined in none of these modules and must be available
 * when the modules are loaded.
 */
fun getConfigModuleDependencies(): List<a> {

    val parserModule = n0.y {
        // Kind.Singleton, so one ConfigParser instance per container is shared by the data source
        // and the repository.
        val factory = a1.h(BeanDefinition<ConfigParser>(org.koin.core.registry.b.f, ConfigParser::class, null, {
            ConfigParserImpl(this.b(null, AppSerializer::class, null))
        }, Kind.Singleton, emptyList()), this)
        if (this.a_4) {
            this.c.add(factory)
        }
        Pair(this, factory)
    }

    val remoteDataSourceModule = n0.y {
        val factory = a1.h(BeanDefinition<ConfigDataSource>(org.koin.core.registry.b.f, ConfigDataSource::class, null, {
            ConfigRemoteSourceImpl(
                this.b(null, ConfigParser::class, null),
                this.b(null, NetworkClient::class, null)
            )
        }, Kind.Singleton, emptyList()), this)
        if (this.a_4) {
            this.c.add(factory)
        }
        Pair(this, factory)
    }

    val repositoryModule = n0.y {
        val factory = a1.h(BeanDefinition<ConfigRepository>(org.koin.core.registry.b.f, ConfigRepository::class, null, {
            ConfigRepositoryImpl(
                this.b(null, ConfigDataSource::class, null),
                this.b(null, SharedPrefStore::class, null),
                this.b(null, MockDataSource::class, null),
                this.b(null, ConfigParser::class, null)
            )
        }, Kind.Singleton, emptyList()), this)
        if (this.a_4) {
            this.c.add(factory)
        }
        Pair(this, factory)
    }

    val useCaseModule = n0.y {
        val factory = a1.h(BeanDefinition<ConfigUseCase>(org.koin.core.registry.b.f, ConfigUseCase::class, null, {
            ConfigUseCaseImpl(this.b(null, ConfigRepository::class, null))
        }, Kind.Singleton, emptyList()), this)
        if (this.a_4) {
            this.c.add(factory)
        }
        Pair(this, factory)
    }

    val viewModelModule = n0.y {
        // Kind.Factory, unlike the other four, so every request builds a new ConfigViewModel over
        // the shared ConfigUseCase singleton.
        val factory = b1.e(BeanDefinition<ConfigViewModel>(org.koin.core.registry.b.f, ConfigViewModel::class, null, {
            ConfigViewModel(this.b(null, ConfigUseCase::class, null))
        }, Kind.Factory, emptyList()), this)
        Pair(this, factory)
    }

    // All five modules are needed together, because resolving ConfigViewModel reaches through
    // every other definition here.
    return listOf(
        viewModelModule,
        useCaseModule,
        repositoryModule,
        remoteDataSourceModule,
        parserModule
    )
}
