package com.dorririx.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <T : Any, U : Any> CoroutineScope.saveAndReload(source: NetworkBoundResource<T, U>, response: Response<U>) {
    source.clearDbSource()
    source.saveCallResult()
    // Clearing and saving run on the caller's dispatcher; only re-attaching the database source
    // moves to Main.
    launch(Dispatchers.Main) {
        // just get the data from db, let db pass the new data
        source.reloadFromDb()
    }
}
