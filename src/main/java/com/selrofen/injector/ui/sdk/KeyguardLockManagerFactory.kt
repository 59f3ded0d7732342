package com.selrofen.injector.ui.sdk

import glance.ui.sdk.navigation.ConfirmationDialogLauncher
import glance.ui.sdk.navigation.KeyguardLockManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared factory for creating [ConfirmationDialogLauncher] instances
 */
val KeyguardLockManagerFactory: Function2<Scope, ParametersHolder, ConfirmationDialogLauncher> = { _, _ ->
    KeyguardLockManagerImpl()
}
