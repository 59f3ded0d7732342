package com.selrofen.dorririx.bff_models.interaction

/** A chat comment's moderation state as the live backend stores it (by ordinal): an approved one is shown in replays. */
enum class MessageState {
    APPROVED
}
