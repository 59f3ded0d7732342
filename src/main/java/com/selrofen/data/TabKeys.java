/*
 * An annotation retained only in source that namespaces tab name strings; they are held as
 * compile-time constants in the TabValues singleton and reached through VALUES.
 */
package com.selrofen.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tab names.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TabKeys {
    TabValues VALUES = TabValues.INSTANCE;

    final class TabValues {
        public static final TabValues INSTANCE = new TabValues();

        public static final String SETTINGS = "settings";
        public static final String GALLERY = "gallery";
        public static final String HIGHLIGHTS = "highlights";

        private TabValues() {}
    }
}
