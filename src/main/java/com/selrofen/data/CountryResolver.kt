package com.selrofen.data

/**
 * Resolves a supported country code from a primary and a fallback code.
 * Handles mapping the generic region code LATAM to a specific country identifier.
 */
object CountryResolver {

    /**
     * A primary code passes only if listed here. CO is here, but not in latamCountries, so a CO
     * fallback is rejected.
     */
    val primaryCountries = setOf("IN", "ID", "CO", "BR", "MX")
    val latamCountries = setOf("IN", "ID", "BR", "MX", "LATAM")

    /**
     * Returns [countryCode] if it is supported, otherwise the supported [fallbackCode]
     * (LATAM becomes CO), or null.
     */
    fun resolveCountry(countryCode: String?, fallbackCode: String?): String? {
        return when {
            // For example, ("CO", null) gives "CO", ("US", "LATAM") gives "CO", and ("US", "CO")
            // gives null.
            !countryCode.isNullOrBlank() && countryCode in primaryCountries -> {
                countryCode
            }

            !fallbackCode.isNullOrBlank() && fallbackCode in latamCountries -> {
                if (fallbackCode == "LATAM") "CO" else fallbackCode
            }

            else -> {
                null
            }
        }
    }
}
