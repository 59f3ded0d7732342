/*
 * Feature registry that, right after the base constructor runs, registers a callback for every
 * feature in the inherited featuresByKey map. RemoteFeatureImpl features get one that stores their
 * enabled state in the given SharedPreferences under their key; all other features get a no-op.
 */
package glance.sdk.feature_registry;

import android.content.SharedPreferences;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.g0;
import kotlin.jvm.functions.Function1;

/** @exclude */
public final class MutableFeaturesRegistry extends FeatureRegistry {

  public final SharedPreferences preferences2;

  public MutableFeaturesRegistry(
      SharedPreferences preferences,
      FeatureState featureState,
      ObserverRegistry observerRegistry) {
    super(preferences, featureState, observerRegistry);

    // A second reference to the preferences the base class also receives; the persisting callbacks
    // read it.
    this.preferences2 = preferences;

    // Iterate over a copy of the registered features
    Iterator iterator =
        ((Iterable) g0.X((Iterable) this.featuresByKey.values())).iterator();
    while (iterator.hasNext()) {
      Feature feature = (Feature) iterator.next();
      if (feature instanceof RemoteFeatureImpl)
        registerFeature(
            feature,
            new Function1<Feature, Unit>() {
              public Unit invoke(Feature emittedFeature) {
                SharedPreferences preferences2 = MutableFeaturesRegistry.this.preferences2;
                // A null feature throws before any write; apply() then stores the flag
                // asynchronously.
                if (emittedFeature == null) throw new NullPointerException();
                preferences2.edit().putBoolean(emittedFeature.getKey(), emittedFeature.isEnabled()).apply();
                return Unit.INSTANCE;
              }
            });
      else
          registerFeature(
            feature,
            new Function1<Feature, Unit>() {
                public Unit invoke(Feature it) {
                    return Unit.INSTANCE;
                }
            });
    }
  }
}
