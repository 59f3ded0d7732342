/*
 * Reads the element at the given index and casts it, so non-objects and out-of-range indices
 * throw.
 */
package com.dorririx.core.kotlinExtensions

import org.json.JSONArray
import org.json.JSONObject

internal class JsonArrayItemGetter2(private val array: JSONArray) : (Int) -> (JSONObject) {

    override fun invoke(index: Int): JSONObject {
        return this.array[index] as JSONObject
    }
}
