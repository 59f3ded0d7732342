package com.dorririx.platform.gifting.presentation.viewmodel

import com.dorririx.common.models.Gift
import com.dorririx.core.util.NetworkUtils
import com.dorririx.platform.gifting.presentation.model.LiveGiftsUiState
import org.json.JSONObject

/**
 * The live backend's answer to a gift page (`{data: {gifts: [{id, name, icon, price}], next}}`): its gifts become the view
 * model's state (status 0) and `next` its next page; a failure is status -1 with the server's message.
 */
class LiveGiftsResponseCallback(private val viewModel: LiveGiftsViewModel) : NetworkUtils.NetworkCallback {
    override fun onSuccess(response: String?) {
        val page = runCatching { JSONObject(response.orEmpty()).getJSONObject("data") }.getOrNull()
        if (page == null) {
            viewModel.liveGifts.postValue(LiveGiftsUiState(message = null, status = -1))
            return
        }
        val items = page.optJSONArray("gifts")
        val gifts = (0 until (items?.length() ?: 0)).map { i ->
            val item = items!!.getJSONObject(i)
            Gift(item.optString("id"), item.optString("name"), item.optString("icon"), item.optLong("price"))
        }
        viewModel.nextUrl = if (page.isNull("next")) null else page.optString("next").takeIf { it.isNotEmpty() }
        viewModel.liveGifts.postValue(LiveGiftsUiState(gifts = gifts, status = 0))
    }

    override fun onError(error: NetworkUtils.NetworkException) {
        viewModel.liveGifts.postValue(LiveGiftsUiState(message = error.messageFromServer, status = -1))
    }
}
