/*
 * Checks that WebRtmSdkClient.getChannelAttributes answers its callback exactly once per call:
 * with success on the test's own (main) thread, and with an error when called from another thread.
 */
package com.dorririx.dorririx_web_rtm_imp

import com.dorririx.dorririx_core_live.domain.RtmCallback
import com.dorririx.dorririx_web_rtm_imp.source.web.WebRtmClientEventFlow
import com.dorririx.dorririx_web_rtm_imp.source.web.WebRtmSdkClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web transport's client: a channel-attributes request answers its callback once. */
@RunWith(RobolectricTestRunner::class)
class WebRtmSdkClientTest {
    @Test
    fun channelAttributesOffTheMainThreadAnswerOnlyTheError() {
        // Records every callback in call order, so the final assertion checks both the order and
        // the count of answers.
        val answers = mutableListOf<String>()
        val callback = object : RtmCallback {
            override fun onSuccess(o: Any?) { answers += "success $o" }
            override fun onError(errorCode: Int?, message: String?) { answers += "error $message" }
        }
        val client = WebRtmSdkClient(WebRtmClientEventFlow())

        client.getChannelAttributes("c-1", callback)
        // join makes the off-thread call finish before the assertion reads the list.
        Thread { client.getChannelAttributes("c-1", callback) }.apply { start(); join() }

        // Success arrives with a null payload.
        assertEquals(listOf("success null", "error not on the main thread"), answers)
    }
}
