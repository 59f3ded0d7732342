package com.selrofen.data

// The raw values are inverted here: OFF is 1 and ON is 0.
enum class SystemUiColorOsSkipToHomescreenState(val value: Int){
    NOT_APPLICABLE(-1),
    /**
     * These values differ from the other state enums, so never convert between them by value.
     */
    OFF(1),
    ON(0)
}
