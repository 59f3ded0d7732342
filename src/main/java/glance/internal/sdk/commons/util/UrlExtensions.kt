package glance.internal.sdk.commons.util

/** The URL without its query and fragment (analytics names carry no user data from the query). */
fun String.getTrimmedURL(): String = substringBefore('?').substringBefore('#')
