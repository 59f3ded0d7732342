package glance.sdk.feature_registry;

/**
 * Value-object noting one of a set of value options associated with a feature.
 *
 * @exclude
 */
public abstract class FeatureOption {

  /**
   * Starts as the empty string until one of the FeatureOptionsKt setters writes it.
   */
  public String value = "";

  /**
   * The int argument is ignored; it exists only so the nested subclasses can reach the private
   * constructor.
   */
  public FeatureOption(int i) {
    this();
  }

  private FeatureOption() {
  }

  /**
   * Boolean value object noting if an option is enabled.
   */
  public static final class BooleanOption extends FeatureOption {
    /**
     * Each option type has a single shared instance, so its value is shared by every holder of
     * INSTANCE.
     */
    public static final BooleanOption INSTANCE = new BooleanOption();

    private BooleanOption() {
      super(0);
    }

    /**
     * Static, so it belongs to the class rather than to INSTANCE.
     */
    public static boolean enabled = false;
  }

  /**
   * Integer value object noting the value of an option.
   */
  public static final class IntOption extends FeatureOption {
    public static final IntOption INSTANCE = new IntOption();

    private IntOption() {
      super(0);
    }
  }

  /**
   * Long value object noting the value of an option.
   */
  public static final class LongOption extends FeatureOption {
    public static final LongOption INSTANCE = new LongOption();

    private LongOption() {
      super(0);
    }
  }

  /**
   * No FeatureOptionsKt setter writes this one, so its value stays as initialised unless set
   * directly.
   */
  public static final class ObjectOption extends FeatureOption {
    public static final ObjectOption INSTANCE = new ObjectOption();

    private ObjectOption() {
      super(0);
    }
  }
}
