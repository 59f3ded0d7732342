/*
 * An annotation retained only in source that serves as a namespace for preference key strings; the
 * compile-time constants live in the PrefValues singleton, which VALUES also exposes.
 */
package com.selrofen.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Keys for stored Glance preference values.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PrefKeys {
    PrefValues VALUES = PrefValues.INSTANCE;

    final class PrefValues {
        public static final PrefValues INSTANCE = new PrefValues();

        public static final String dontShowAgainKey = "DONT_SHOW_AGAIN";
        public static final String clearKey = "CLEAR";

        private PrefValues() {}
    }
}
