package sdk.ui.model

/** One row of the older languages-and-categories screen: an SDK language or category and whether the user has it. */
open class ListItem(val id: String, val title: String, var selected: Boolean)
