package com.dorririx.dorririx_firestore_imp.data

/** An invitation document's "status", stored as the ordinal. */
enum class InvitationStatus {
    PENDING,
    ACCEPTED,
    REJECTED,
    CANCELLED,
}
