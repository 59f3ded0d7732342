// Stands in for InMobi's Koral SDK poll models (served by no registry): a viewer's answer to a live poll and the poll's
// summary the Koral service answers with.
package com.inmobi.koral.model.dto

/** Who answers ([userId], blank for the session's viewer), which option ([optionId]) of which poll ([pollId]). */
class Request(val userId: String, val optionId: String, val pollId: String)

class PollAnswerRequest(val request: Request)

/** A poll's votes per option id after an answer. */
class PollSummary(val pollId: String?, val votes: Map<String, Int>?)

/** The Koral service's answer: its status and data. */
class GenericResponse<T>(val status: Int?, val data: T?)
