/*
 * Turns JSON button descriptions into plain data objects: a base ButtonInfo with click action, URL
 * and post data, a styled text button, and an icon button. Each fromJSON reads fixed keys with
 * defaults and maps string codes to enums through lookup maps built once per enum, so a missing or
 * unknown code becomes null. Text buttons take one of two shapes: an outline when "stcolor" is
 * present, or a filled background otherwise.
 */
package com.dorririx.core.ui;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UiElements {
    public static class ButtonInfo {
        public ButtonClickAction clickAction;
        public String clickUrl;
        public JSONObject postData;

        public ButtonInfo(ButtonClickAction action, String clickUrl, JSONObject postData) {
            this.clickAction = action;
            this.clickUrl = clickUrl;
            this.postData = postData;
        }

        public static ButtonInfo fromJSON(JSONObject json) {
            if (json != null) {
                // With null as the fallback, a missing clickaction yields null from fromVal, as
                // does an unknown code.
                ButtonClickAction clickAction = ButtonClickAction.fromVal(json.optString("clickaction", null));
                // With no fallback, a missing clickurl becomes an empty string, not null.
                String clickUrl = json.optString("clickurl");
                JSONObject postData = json.optJSONObject("postdata");
                return new ButtonInfo(clickAction, clickUrl, postData);
            }
            return null;
        }
    }

    public static class TextButtonInfo extends ButtonInfo {
        public String text;
        public int color;
        public TextStyle style;
        public int horPadding;
        public int verPadding;
        public int bkgColor;
        /**
         * Integer.MIN_VALUE marks no stroke colour; the filled constructor leaves it and the zero
         * width in place.
         */
        public int bkgStrokeColor = Integer.MIN_VALUE;
        public int bkgStokeWidth = 0;
        public int bkgRadius;
        public String shareString;
        public int size;

        /**
         * Filled-background variant; the stroke fields keep their initial values.
         */
        private TextButtonInfo(String text, int color, ButtonClickAction clickAction, String clickUrl, JSONObject postData,
                               int hPad, int vPad, int bkgColor, int bkgRadius, TextStyle textStyle, int textSize, String shareString) {
            super(clickAction, clickUrl, postData);
            this.text = text;
            this.color = color;
            this.horPadding = hPad;
            this.verPadding = vPad;
            this.bkgColor = bkgColor;
            this.bkgRadius = bkgRadius;
            this.style = textStyle;
            this.size = textSize;
            this.shareString = shareString;
        }

        private TextButtonInfo(String text, int color, ButtonClickAction clickAction, String clickUrl, JSONObject postData,
                               int hPad, int vPad, int bkgStrokeColor, int bkgStrokeWidth, int bkgRadius, TextStyle textStyle, int textSize, String shareString) {
            super(clickAction, clickUrl, postData);
            // Outline variant: bkgColor is set to Integer.MIN_VALUE to mark that there is no fill.
            this.bkgColor = Integer.MIN_VALUE;
            this.text = text;
            this.color = color;
            this.horPadding = hPad;
            this.verPadding = vPad;
            this.bkgStrokeColor = bkgStrokeColor;
            this.bkgStokeWidth = bkgStrokeWidth;
            this.bkgRadius = bkgRadius;
            this.style = textStyle;
            this.size = textSize;
            this.shareString = shareString;
        }

        public static TextButtonInfo fromJSON(JSONObject json) {
            if (json != null) {
                String btext = json.optString("btext");
                // ORing with 0xff000000 forces full opacity, so "#80ff0000" still gives opaque
                // red; Color.parseColor throws IllegalArgumentException on a string it cannot
                // parse.
                int color = 0xff000000 | Color.parseColor(json.optString("color", "#000000"));
                ButtonClickAction clickAction = ButtonClickAction.fromVal(json.optString("clickaction", null));
                String clickUrl = json.optString("clickurl");
                JSONObject postData = json.optJSONObject("postdata");
                // Defaults for missing keys: radius 16, horizontal padding 24, vertical padding 8,
                // text size 14.
                int bkgRadius = json.optInt("bkgradius", 16);
                int hPad = json.optInt("hpad", 24);
                int vPad = json.optInt("vpad", 8);
                // A missing style becomes an empty string, which is not in the map, so the style
                // is null, the same as for an unknown name.
                TextStyle style = TextStyle.fromName(json.optString("style"));
                int size = json.optInt("size", 14);
                JSONObject intentJson = json.optJSONObject("intentData");
                String shareString = null;
                // shareString is intentData.content; it stays null without intentData and is empty
                // when intentData lacks content.
                if (intentJson != null) {
                    shareString = intentJson.optString("content");
                }
                // BIG_BOLD overrides any size from the JSON with 30; calling equals on the
                // constant handles a null style.
                if (TextStyle.BIG_BOLD.equals(style)) {
                    size = 30;
                }
                if (json.has("stcolor")) {
                    // the stroke color is read from "stcolor" with alpha forced to full
                    int strokeColor = 0xff000000 | Color.parseColor(json.optString("stcolor"));
                    // The stroke width defaults to 1 when stwidth is absent.
                    int strokeWidth = json.optInt("stwidth", 1);
                    return new TextButtonInfo(btext, color, clickAction, clickUrl, postData, hPad, vPad,
                            strokeColor, strokeWidth, bkgRadius, style, size, shareString);
                } else {
                    // Without bkgcolor the fill falls back to "#fe5e89", made opaque in the same
                    // way as the text colour.
                    int bkgColor = 0xff000000 | Color.parseColor(json.optString("bkgcolor", "#fe5e89"));
                    return new TextButtonInfo(btext, color, clickAction, clickUrl, postData, hPad, vPad, bkgColor,
                            bkgRadius, style, size, shareString);
                }
            }
            return null;
        }

        public enum TextStyle {
            BIG_BOLD("bigbold"),
            BOLD("bold"),
            ITALIC("italic"),
            NORMAL("normal");

            /**
             * Filled in the static block from each constant's val, so fromName is a case-sensitive
             * map lookup.
             */
            private static Map<String, TextStyle> nameToEnum = new HashMap<>();

            static {
                for (TextStyle style : TextStyle.values()) {
                    nameToEnum.put(style.val, style);
                }
            }

            private final String val;

            TextStyle(String val) {
                this.val = val;
            }

            public static TextStyle fromName(String name) {
                return nameToEnum.get(name);
            }

            public String getVal() {
                return val;
            }
        }
    }

    public static class IconButtonInfo extends ButtonInfo {
        public String name;
        public String shareString;

        private IconButtonInfo(ButtonClickAction clickAction, String clickUrl, JSONObject postData,
                               int size, String name, int color, String shareString) {
            super(clickAction, clickUrl, postData);
            this.name = name;
            this.shareString = shareString;
        }

        public static IconButtonInfo fromJSON(JSONObject json) {
            int size = json.optInt("size", Integer.MIN_VALUE);
            String name = json.optString("name", null);
            int color = json.optInt("color", Integer.MIN_VALUE);
            ButtonClickAction clickAction = ButtonClickAction.fromVal(json.optString("clickaction", null));
            String clickUrl = json.optString("clickurl");
            JSONObject postData = json.optJSONObject("postdata");
            // shareString is taken from intentData.content and stays null when intentData is
            // absent.
            JSONObject intentJson = json.optJSONObject("intentData");
            String shareString = null;
            if (intentJson != null) {
                shareString = intentJson.optString("content");
            }
            return new IconButtonInfo(clickAction, clickUrl, postData, size, name, color, shareString);
        }
    }

    /**
     * Click behaviours keyed by the short code used in the JSON; for example "GET_DISMISS" maps to
     * GET_REQUEST_DISMISS_CONTAINER.
     */
    public enum ButtonClickAction {
        DISMISS_CONTAINER("DISMISS"),
        GET_REQUEST("GET"),
        POST_REQUEST("POST"),
        GET_REQUEST_DISMISS_CONTAINER("GET_DISMISS"),
        POST_REQUEST_DISMISS_CONTAINER("POST_DISMISS"),
        REDIRECT_CONTAINER("REDIRECT"),
        INTENT("INTENT");

        /**
         * Filled once in the static block; fromVal returns null for a null or unknown code.
         */
        private static Map<String, ButtonClickAction> fromValMap = new HashMap<>();

        static {
            for (ButtonClickAction clickAction : ButtonClickAction.values()) {
                fromValMap.put(clickAction.getVal(), clickAction);
            }
        }

        private final String val;

        ButtonClickAction(String val) {
            this.val = val;
        }

        public static ButtonClickAction fromVal(String val) {
            return fromValMap.get(val);
        }

        public String getVal() {
            return val;
        }
    }
}
