/*
 * Handles each processed asset in a fixed order. It first marks the asset's id as processed in the
 * asset cache companion, then passes the asset to the event store's asset processor.
 */
package glance.internal.content.sdk;

import glance.content.sdk.model.SdkAsset;
import glance.internal.content.sdk.store.AssetCache;

import java.util.function.Consumer;

public final class AssetConsumer implements Consumer<SdkAsset>
{
	public final EventStore processor;

	public AssetConsumer(EventStore processor)
	{
		this.processor = processor;
	}

	@Override
	public final void accept(SdkAsset asset)
	{
		AssetCache.Companion.onAssetProcessed(asset.id);
		processor.assetProcessor.process(asset);
	}
}
