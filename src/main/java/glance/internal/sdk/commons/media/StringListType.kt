package glance.internal.sdk.commons.media

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for List<String>
 */
class StringListType : TypeToken<List<String>>()
