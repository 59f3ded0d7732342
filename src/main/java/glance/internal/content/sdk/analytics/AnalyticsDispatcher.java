/*
 * Two fan-out paths share the transports list: dispatch passes an event descriptor and its Bundle
 * unchanged to each transport, while dispatchAdEvent turns the ad event into JSON once and sends
 * that same string, tagged with the event's type.
 */
package glance.internal.content.sdk.analytics;

import android.os.Bundle;

import glance.content.sdk.Constants;
import glance.internal.content.sdk.transport.AnalyticsTransport;
import glance.sdk.analytics.eventbus.events.ad.AdEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the analytics transports and hands each event to all of them, in list order.
 */
public abstract class AnalyticsDispatcher
{
	/**
	 * Callers fill this list directly; while it is empty, both dispatch methods return without
	 * sending anything.
	 */
	public final List<AnalyticsTransport> transports = new ArrayList<>();

	protected void dispatch(EventDescriptor event, Bundle props)
	{
		for (AnalyticsTransport transport : transports) {
			transport.logEventWithBundle(event, props);
		}
	}

	protected void dispatchAdEvent(AdEvent event)
	{
		// Serialized once, before the loop, so every transport receives the identical JSON string.
		String json = Constants.gson.toJson(event);
		for (AnalyticsTransport transport : transports) {
			transport.sendAdEvent(event.getEventType(), json);
		}
	}
}
