package com.selrofen.app.di

import com.selrofen.app.lsState.conversion.UserLsStateConversionHandler
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Application bindings that workers reach through EntryPointAccessors; ApplicationComponent
 * implements it.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {
    fun userLsStateConversionHandler(): UserLsStateConversionHandler
}
