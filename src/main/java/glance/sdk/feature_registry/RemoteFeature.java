package glance.sdk.feature_registry;

/**
 * A feature whose value the remote config can set; the type of every flag in {@link FeatureRegistry}.
 *
 * @see RemoteFeatureImpl
 */
public interface RemoteFeature extends OptionFeature {
}
