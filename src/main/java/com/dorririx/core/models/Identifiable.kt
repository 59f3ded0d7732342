package com.dorririx.core.models

/** An item of a live list with a stable [id] (the list's diffing compares items by it). */
interface Identifiable {
    val id: String
}
