package com.dorririx.dorririx_rtm_live.replays

/** Told each step of a replay's comment fetch: started once signed in, then failed or completed. */
interface ReplayCallback {
    fun onFetchStarted()

    fun onFetchFailed()

    fun onFetchCompleted()
}
