/*
 * What the host app supplies to the core module: the application, its tracker and crash reporter,
 * and Gson type adapters and factories.
 */
package com.dorririx.core.di

import android.app.Application
import android.util.Pair
import com.google.gson.TypeAdapterFactory
import com.dorririx.common.tracker.AppTracker
import com.dorririx.core_di_holder.DiComponent
import com.dorririx.reporting_api.CrashReporter
import java.lang.reflect.Type

/** What the core module needs from the app that hosts it. */
interface CoreDependencies : DiComponent {
    fun application(): Application
    fun appTracker(): AppTracker
    fun crashReporter(): CrashReporter
    /**
     * Each pair holds a type and the adapter object for it.
     */
    fun typeAdapters(): List<Pair<Type, Any>>
    fun typeAdapterFactories(): List<TypeAdapterFactory>
}
