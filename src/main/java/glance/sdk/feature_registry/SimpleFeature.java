/*
 * Feature whose name, description, key and value are fixed at construction and returned unchanged
 * by the getters. No argument is checked, so null values pass through to callers.
 */
package glance.sdk.feature_registry;

/**
 * A [Feature] with fixed values that is always enabled.
 *
 * @see Feature
 * @see FeatureRegistry
 * @exclude
 */
public final class SimpleFeature implements Feature {
  public final String name;
  public final String description;
  public final String key;
  public final Object value;
  public final boolean enabled;

  public SimpleFeature(String name, String description, String key, Object value) {
    // Set to true for every instance, and the final field cannot be changed afterwards.
    this.enabled = true;
    this.name = name;
    this.description = description;
    this.key = key;
    this.value = value;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public boolean isEnabled() {
    return enabled;
  }
}
