/*
 * Captures BeaconValidationConfig as a Gson TypeToken, usable wherever Gson needs its Type.
 */
package glance.ui.sdk.bubbles.views.glance.fragments;

import com.google.gson.reflect.TypeToken;

import glance.content.sdk.model.BeaconValidationConfig;

public final class BeaconValidationConfigToken extends TypeToken<BeaconValidationConfig> {
}
