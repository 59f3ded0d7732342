/*
 * Builds the JSON body used for attribution: a fixed provider value of glance, plus the tracker,
 * the creation time and, when given, a click id.
 */
package glance.internal.appinstall.sdk.attribution.adjust;

import glance.internal.sdk.commons.Logger;

import org.json.JSONObject;

public final class AdjustPayloads {
    public static final AdjustPayloads INSTANCE = new AdjustPayloads();

    private AdjustPayloads() {
    }

    public static JSONObject buildPayload(String tracker, long createdAt, String clickId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("provider", "glance");
            jsonObject.put("tracker", tracker);
            jsonObject.put("created_at", createdAt);
            // A null click id leaves the key out. For example, ("t", 100, null) gives only
            // provider, tracker and created_at.
            if (clickId !=null) {
                jsonObject.put("click_id", clickId);
            }
        } catch (Exception ex) {
            Logger.error("Exception in jsonObject creation "+ex.getMessage());
        }
        return jsonObject;
    }

}
