/*
 * A game click event that adds network type, CTA type, game type and referrer to the common game
 * fields, which GameEvent then writes.
 */
package glance.internal.content.sdk.analytics.gaming;

import android.os.Bundle;
import android.text.TextUtils;

import glance.internal.sdk.commons.DeviceNetworkType;

public final class GameClickEvent extends GameEvent
{
    public final String gameType;
    public final String referrer;
    public final String ctaType;
    public final DeviceNetworkType networkType;

    public GameClickEvent(long timeInSec, String eventType, String referrer, String gameId, String impressionId, String gameType, String ctaType, DeviceNetworkType networkType)
    {
        super(eventType, gameId, timeInSec, impressionId);
        this.gameType = gameType;
        this.ctaType = ctaType;
        this.networkType = networkType;
        this.referrer = referrer;
    }

    @Override
    public final void populateProperties(Bundle props)
    {
        if (networkType != null)
            props.putString("networkType", networkType.name());
        // TextUtils.isEmpty treats null and "" alike, so an empty string leaves the key out
        // entirely.
        if (!TextUtils.isEmpty(ctaType)) {
            props.putString("ctaType", ctaType);
        }
        if (!TextUtils.isEmpty(gameType)) {
            props.putString("gameType", gameType);
        }
        if (!TextUtils.isEmpty(referrer)) {
            props.putString("referrer", referrer);
        }
        // Called last, so gameId and impressionId are added after this class's own keys.
        super.populateProperties(props);
    }
}
