/*
 * Layout IDs that RemoteViewsBuilder inflates as RemoteViews, such as empty_view and
 * tappable_tagline.
 */
package com.selrofen.data;

public final class TaglineIds {
        public static int empty_view = 2131624097;
        public static int tappable_tagline_activation_view = 2131624310;
        public static int tappable_tagline = 2131624309;

        private TaglineIds() {}
}
