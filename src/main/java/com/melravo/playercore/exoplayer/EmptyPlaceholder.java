/*
 * Declares an empty final class with no fields or methods.
 */
package com.melravo.playercore.exoplayer;

public final class EmptyPlaceholder {
}
