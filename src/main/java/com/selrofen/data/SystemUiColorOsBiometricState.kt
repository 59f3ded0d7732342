/*
 * ColorOS biometric state, where each constant carries an Int code from -1 to 1.
 */
package com.selrofen.data

enum class SystemUiColorOsBiometricState(val value: Int){
    NOT_APPLICABLE(-1),
    OFF(0),
    ON(1)

}
