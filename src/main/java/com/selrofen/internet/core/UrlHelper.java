/*
 * Each constant supplies its own fixed privacy-policy and EULA address, so callers holding either
 * provider interface get the matching pair for the constant chosen.
 */
package com.selrofen.internet.core;

import app.shared.base.urls.EulaUrlProvider;
import app.shared.base.urls.PrivacyUrlProvider;

public enum UrlHelper implements EulaUrlProvider, PrivacyUrlProvider {
    /**
     * IN and ID return different addresses, and any new constant must override both methods.
     */
    IN {
        @Override
        public String getPrivacyUrl() {
            return "https://portal.example/privacy-policy";
        }

        @Override
        public String getEulaUrl() {
            return "https://portal.example/eula";
        }
    },

    ID {
        @Override
        public String getPrivacyUrl() {
            return "https://www.portal.example/pp-partner-sea-id";
        }

        @Override
        public String getEulaUrl() {
            return "https://portal.example/eula-partner-sea-id";
        }
    };
}
