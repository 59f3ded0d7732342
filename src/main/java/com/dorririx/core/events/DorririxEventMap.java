/*
 * Stores event attributes in a string map whose keys are normalised on every put, including each
 * entry passed to putAll: keys the attribute-name pattern does not match are rewritten, and all
 * keys are cut to 20 characters.
 */
package com.dorririx.core.events;

import java.util.HashMap;
import java.util.Map;

public class DorririxEventMap extends HashMap<String, String> {

    @Override
    public void putAll(Map<? extends String, ? extends String> map) {
        for(Entry<? extends String, ? extends String> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public String put(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("null attribute name");
        }
        final boolean isValidName = EventConstants.ATTRIBUTE_NAME_PATTERN.matcher(key).find();
        final String name;
        if (isValidName) {
            name = key;
        } else {
            // For example, if the pattern finds no match in "Cart Value", the key is stored as
            // "cart_value".
            name = key.replaceAll(" ", "_").toLowerCase();
        }

        final String truncated;
        if (name.length() > 20) {
            // The exception is only printed and the value is still stored, so two keys that share
            // a 20-character prefix overwrite each other.
            truncated = name.substring(0, 20);
            IllegalArgumentException exception = new IllegalArgumentException(truncated + " attribute name over");
            exception.printStackTrace();
        } else {
            truncated = name;
        }
        return super.put(truncated, value);
    }

    public DorririxEventMap() {
        super(50);
    }
}
