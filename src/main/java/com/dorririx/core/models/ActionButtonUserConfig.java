/*
 * Lists the action-button configurations a user can choose, each carrying its own name as
 * displayName, and ties each constant in a static map to the product features it offers. ZERO_CNB
 * offers the same two features as CHAT_N_BUY, and ZERO_SBD the same three as SELLBOOK_DIRECT.
 */
package com.dorririx.core.models;

import com.dorririx.core.constants.ProductFeatures;

import java.util.HashMap;

public enum ActionButtonUserConfig {
    CHAT_N_BUY("CHAT_N_BUY"), ZERO_CNB("ZERO_CNB"), LINK_WEBBLOG("LINK_WEBBLOG"),
    SELLBOOK_DIRECT("SELLBOOK_DIRECT"), ZERO_SBD("ZERO_SBD");

    /**
     * Starts equal to the constant's own name().
     */
    public String displayName;

    private static HashMap<ActionButtonUserConfig, ProductFeatures[]> hashMap = new HashMap<>();

    static {
        // Each entry gets its own new array, so the ZERO_ constants hold arrays equal to, but
        // separate from, those of the constants they mirror.
        hashMap.put(CHAT_N_BUY, new ProductFeatures[]{ProductFeatures.CHAT_N_BUY, ProductFeatures.ASK_PRICE});
        hashMap.put(ZERO_CNB, new ProductFeatures[]{ProductFeatures.CHAT_N_BUY, ProductFeatures.ASK_PRICE});
        hashMap.put(LINK_WEBBLOG, new ProductFeatures[]{ProductFeatures.VISIT_BLOG, ProductFeatures.KNOW_MORE_BLOG});
        hashMap.put(SELLBOOK_DIRECT, new ProductFeatures[]{ProductFeatures.SHOP_NOW, ProductFeatures.BOOK_NOW, ProductFeatures.KNOW_MORE_SELL});
        hashMap.put(ZERO_SBD, new ProductFeatures[]{ProductFeatures.SHOP_NOW, ProductFeatures.BOOK_NOW, ProductFeatures.KNOW_MORE_SELL});
    }

    ActionButtonUserConfig(String displayName) {
        this.displayName = displayName;
    }
}
