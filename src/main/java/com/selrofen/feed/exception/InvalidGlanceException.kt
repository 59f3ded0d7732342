/*
 * Carries a glance id and a reason string as properties; the exception message itself stays null.
 */
package com.selrofen.feed.exception

class InvalidGlanceException(val id: String, val reason: String) : Exception()
