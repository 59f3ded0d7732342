package glance.internal.sdk.commons.media

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for List<Int>
 */
class IntListType : TypeToken<List<Int>>()
