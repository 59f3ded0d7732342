/*
 * Launches a main-dispatcher coroutine that attaches the database LiveData to the resource's
 * result, because addSource must run on the main thread; returns the launched Job.
 */
package com.dorririx.core.network

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <T : Any, U : Any> CoroutineScope.observeDbSourceOnMain(source: NetworkBoundResource<T, U>, data: Response<U>?, dbSource: LiveData<T?>) = launch(Dispatchers.Main) {
    source.observeDbSource(dbSource)
}
