/*
 * Returns the array element at an index as a JSONObject; a wrong element type or index throws.
 */
package com.dorririx.core.kotlinExtensions

import org.json.JSONArray
import org.json.JSONObject

internal class JsonArrayItemGetter1(private val array: JSONArray) : (Int) -> (JSONObject) {

    override fun invoke(index: Int): JSONObject {
        return this.array[index] as JSONObject
    }
}
