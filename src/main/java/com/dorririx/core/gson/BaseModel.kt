package com.dorririx.core.gson

import android.os.Parcelable
import org.json.JSONObject

/**
 * Base Model class for Gson Model class. Has ability to return JSONObject and JSON String of the
 * object.
 *
 */

abstract class BaseModel : Parcelable{

	/**
	 * Converts the model object to JSONObject
	 *
	 * @return JSONObject of the model
	 */
	open fun parseJSON(): JSONObject? {
		// Null when serialization or re-parsing fails; the exception is caught there.
		return GsonParser.toJSONObject(this)
	}


	/**
	 * Converts the model object to JSON String
	 *
	 * @return String of json
	 */
	open fun toJson(): String? {
		// Null when serialization throws; the exception is reported, not rethrown.
		return GsonParser.toJson(this)
	}

}
