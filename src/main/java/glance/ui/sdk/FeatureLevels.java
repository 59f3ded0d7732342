/*
 * Defines shared boxed Integer constants for levels zero to four, aliases that repeat levels three
 * and zero, and default starting counts. The static block fills the blank finals in dependency
 * order.
 */
package glance.ui.sdk;

import java.util.concurrent.TimeUnit;

public final class FeatureLevels {
    public static final Integer LEVEL_FOUR = 4;
    public static final Integer LEVEL_ONE;
    public static final Integer LEVEL_THREE = 3;
    public static final Integer LEVEL_THREE_ALIAS = LEVEL_THREE;
    public static final Integer LEVEL_THREE_SECOND_ALIAS;
    public static final Integer LEVEL_THREE_THIRD_ALIAS;
    public static final Integer LEVEL_TWO = 2;
    public static final Integer LEVEL_ZERO;
    public static final Integer LEVEL_ZERO_ALIAS;
    public static final Integer LEVEL_ZERO_SECOND_ALIAS;

    /** Where the type-2-to-type-1 sheet's counters start before it was ever shown (Type2ToType1BottomFragment). */
    public static final Integer DEFAULT_TYPE2_TO_TYPE1_EXPONENT = 0;
    public static final Integer DEFAULT_TYPE2_TO_TYPE1_POPUP_RENDERED_COUNT = 0;

    static {
        TimeUnit.SECONDS.toMillis(5);
        // Each alias must be assigned after the field it copies, or it would read null. Every
        // alias then holds the same Integer object as its source.
        LEVEL_THREE_SECOND_ALIAS = LEVEL_THREE_ALIAS;
        LEVEL_THREE_THIRD_ALIAS = LEVEL_THREE_SECOND_ALIAS;
        LEVEL_ONE = 1;
        LEVEL_ZERO = 0;
        LEVEL_ZERO_ALIAS = LEVEL_ZERO;
        LEVEL_ZERO_SECOND_ALIAS = LEVEL_ZERO_ALIAS;
    }

    private FeatureLevels() {
    }
}
