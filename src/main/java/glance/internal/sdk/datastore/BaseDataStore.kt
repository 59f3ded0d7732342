package glance.internal.sdk.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/** Typed reads and writes over one Preferences DataStore; an absent key reads as the default. */
abstract class BaseDataStore(private val dataStore: DataStore<Preferences>) {

    suspend fun <T> setPreference(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    suspend fun <T> getPreference(key: Preferences.Key<T>, defaultValue: T): T =
        dataStore.data.first()[key] ?: defaultValue
}
