package com.dorririx.core.live.data

/** The live backend's answer to an AMA question: the question as the creator gets it, under its transaction. */
data class AmaQuestionResponse(val gsc: Int? = null, val data: AmaQuestionDataModel? = null)
