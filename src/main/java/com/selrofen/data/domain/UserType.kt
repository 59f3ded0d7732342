/*
 * Lists user types as plain constants, including a disabled case.
 */
package com.selrofen.data.domain

enum class UserType {
    TYPE_1,
    TYPE_2,
    TYPE_3,
    TYPE_4,
    GLANCE_DISABLED
}
