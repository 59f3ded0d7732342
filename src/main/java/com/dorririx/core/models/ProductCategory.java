/*
 * Holds a product category's name and id, converts it to and from a JSON object, and identifies
 * categories by id alone.
 */
package com.dorririx.core.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategory implements Serializable {

    public String name;
    public String id;

    public ProductCategory(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public static ProductCategory fromCursorJSON(JSONObject obj) {
        ProductCategory category = null;
        // Both keys must be present or null is returned; values are read with optString, so a
        // non-string value comes back in its string form.
        if(obj != null && obj.has("name") && obj.has("id")) {
            category = new ProductCategory(
                    obj.optString("name"),
                    obj.optString("id"));
        }
        return category;
    }

    public JSONObject toCursorJSON() {
        JSONObject obj = new JSONObject();
        try {
            // Null fields are left out, so fromCursorJSON on the result returns null for a
            // category that lacks either field.
            if(name != null) obj.put("name", name);
            if(id != null) obj.put("id", id);
        } catch(JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public boolean equals(Object obj) {
        // The name plays no part: two categories with equal ids, or both with null ids, are equal,
        // in line with hashCode.
        if(obj instanceof ProductCategory && (id == null ? ((ProductCategory) obj).id == null : id.equals(((ProductCategory) obj).id)))
            return true;
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

}
