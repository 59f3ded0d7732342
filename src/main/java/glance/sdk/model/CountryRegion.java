/*
 * Fixes three language and country code pairs and turns each into a java.util.Locale; getEntries
 * hands out one EnumEntries list built from values() when the enum class loads.
 */
package glance.sdk.model;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CountryRegion {
    INDONESIA("in", "ID"),
    INDIA("en", "IN"),
    JAPAN("ja","JP");

    private static final EnumEntries<CountryRegion> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String language;
    private final String country;
    CountryRegion(String  language, String  country) {
        this.language = language;
        this.country = country;
    }

    public static EnumEntries<CountryRegion> getEntries() {
        return ENTRIES;
    }

    public final String getCountry() {
        return country;
    }

    public final String getLanguage() {
        return language;
    }

    /**
     * Builds a new Locale on every call from the two codes, so INDIA yields language "en" with
     * country "IN".
     */
    public final Locale toLocale() {
        return new Locale(language,country);
    }


}
