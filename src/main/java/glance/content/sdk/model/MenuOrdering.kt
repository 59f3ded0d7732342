package glance.content.sdk.model

/** Menu order used when the UI config names none: no reordering, the items keep their own order. */
val defaultMenuOrdering: List<String> = emptyList()
