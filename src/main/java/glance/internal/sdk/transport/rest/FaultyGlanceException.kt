package glance.internal.sdk.transport.rest

/** A glance of a fetched batch that could not be converted or stored. */
class FaultyGlanceException(message: String, cause: Throwable, val glanceId: String) :
    Exception("$message ($glanceId)", cause)
