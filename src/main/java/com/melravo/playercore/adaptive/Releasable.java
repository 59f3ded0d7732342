/*
 * Declares one no-argument, no-result release method for implementers to provide.
 */
package com.melravo.playercore.adaptive;

public interface Releasable {
    void release();
}
