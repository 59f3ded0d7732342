// Stands in for InMobi's Koral SDK (the live polls and request board engine; served by no registry):
// what the live container calls when a live session ends, releasing the SDK's one instance, and the request board's
// vote, sent as a poll answer to the Koral service (`KoralApiServiceLive`, at ConfigHelper's live base URL).
package com.inmobi.koral

import com.inmobi.koral.commons.ConfigHelper
import com.inmobi.koral.delegate.IKoralDelegate
import com.inmobi.koral.model.dto.PollAnswerRequest
import com.inmobi.koral.service.KoralApiServiceLive

interface IKoralSDK {
    /** Sends [request]'s answer; [delegate] hears the poll's summary, or a failure (no service, refused, unreachable). */
    fun answerLivePoll(request: PollAnswerRequest, delegate: IKoralDelegate<Any?>)

    companion object {
        /** The SDK's running instance, null once destroyed (or never started). */
        @Volatile
        private var running: IKoralSDK? = null

        /** The running instance, started on first use. */
        @JvmStatic
        fun getInstance(): IKoralSDK? = running ?: KoralSdk().also { running = it }

        /** Releases the running instance; the next use starts a new one. */
        @JvmStatic
        fun destroy() {
            running = null
        }
    }
}

private class KoralSdk : IKoralSDK {
    override fun answerLivePoll(request: PollAnswerRequest, delegate: IKoralDelegate<Any?>) {
        val response = try {
            KoralApiServiceLive.COMPANION.create()
                ?.answerPoll(ConfigHelper.token, request.request.pollId, request.request.optionId)?.execute()
        } catch (e: java.io.IOException) {
            null
        }
        if (response?.isSuccessful == true) delegate.onSuccess(response.body()?.data) else delegate.onFailure()
    }
}
