/*
 * Passes each non-null question emitted by a flow on to the owner fragment's current callback.
 */
package com.dorririx.platform.live.page.presentation.fragment

import com.dorririx.core.live.data.AmaQuestionDataModel
import kotlinx.coroutines.flow.FlowCollector

class AmaMsgCollector(private val owner: LivePageFragment) : FlowCollector<AmaQuestionDataModel?> {

    override suspend fun emit(value: AmaQuestionDataModel?) {
        // Null emissions are dropped silently.
        val question = value ?: return
        owner.getCurrentCallback()?.onAmaQuestion(question)
    }
}
