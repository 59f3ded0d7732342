/*
 * Each function writes into the one shared INSTANCE of its option type and returns it, so a later
 * call overwrites what an earlier caller holds.
 */
package glance.sdk.feature_registry;

/**
 * Functions that set the value of the shared [FeatureOption] instances.
 */
public final class FeatureOptionsKt {
  public static final FeatureOption.BooleanOption toBooleanOption(Boolean value) {
    FeatureOption.BooleanOption option = FeatureOption.BooleanOption.INSTANCE;
    // Null becomes false, and the flag is static.
    FeatureOption.BooleanOption.enabled = value != null ? value : false;
    return option;
  }

  public static final FeatureOption.IntOption toIntOption(Integer value) {
    FeatureOption.IntOption option = FeatureOption.IntOption.INSTANCE;
    // String.valueOf on a null Integer gives "null"; 7 gives "7".
    option.value = String.valueOf(value);
    return option;
  }

  public static final FeatureOption.LongOption toLongOption(Long value) {
    FeatureOption.LongOption option = FeatureOption.LongOption.INSTANCE;
    option.value = String.valueOf(value);
    return option;
  }
}
