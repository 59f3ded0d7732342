package com.dorririx.dorririx_core_live.datalayer.agora

/** A live channel member's role; its ordinal is a message's "cb_role". */
enum class ClientRole {
    AUDIENCE,
}
