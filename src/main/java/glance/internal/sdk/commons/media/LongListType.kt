package glance.internal.sdk.commons.media

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for List<Long>
 */
class LongListType : TypeToken<List<Long>>()
