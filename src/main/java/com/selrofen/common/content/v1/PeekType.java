/*
 * Maps the integer codes 0 to 3 of a protobuf enum to Java constants and back, plus UNRECOGNIZED,
 * which has no usable number. forNumber is the single lookup that valueOf(int) and the internal
 * value map both call. getNumber and getValueDescriptor reject UNRECOGNIZED.
 * valueOf(EnumValueDescriptor) maps a descriptor back to a constant through the VALUES array.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum PeekType
        implements ProtocolMessageEnum {
    /**
     * <code>PEEK_TYPE_UNSPECIFIED = 0;</code>
     */
    PEEK_TYPE_UNSPECIFIED(0),
    /**
     * <code>PEEK_TYPE_ARTICLE = 1;</code>
     */
    PEEK_TYPE_ARTICLE(1),
    /**
     * <code>PEEK_TYPE_WEB = 2;</code>
     */
    PEEK_TYPE_WEB(2),
    /**
     * <code>PEEK_TYPE_NATIVE_VIDEO = 3;</code>
     */
    PEEK_TYPE_NATIVE_VIDEO(3),
    /**
     * The -1 is only a constructor argument; getNumber throws for this constant instead of
     * returning -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>PEEK_TYPE_UNSPECIFIED = 0;</code>
     */
    public static final int PEEK_TYPE_UNSPECIFIED_VALUE = 0;
    /**
     * <code>PEEK_TYPE_ARTICLE = 1;</code>
     */
    public static final int PEEK_TYPE_ARTICLE_VALUE = 1;
    /**
     * <code>PEEK_TYPE_WEB = 2;</code>
     */
    public static final int PEEK_TYPE_WEB_VALUE = 2;
    /**
     * <code>PEEK_TYPE_NATIVE_VIDEO = 3;</code>
     */
    public static final int PEEK_TYPE_NATIVE_VIDEO_VALUE = 3;

    @java.lang.Override
    public final int getNumber() {
        // The check comes first, so an UNRECOGNIZED value can never be serialized as -1 by
        // accident.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static PeekType valueOf(int value) {
        return forNumber(value);
    }

    public static PeekType forNumber(int value) {
        switch (value) {
            case 0:
                return PEEK_TYPE_UNSPECIFIED;
            case 1:
                return PEEK_TYPE_ARTICLE;
            case 2:
                return PEEK_TYPE_WEB;
            case 3:
                return PEEK_TYPE_NATIVE_VIDEO;
            // Unknown numbers give null, not UNRECOGNIZED; for example, forNumber(7) returns null,
            // so callers must handle a null result.
            default:
                return null;
        }
    }

    public static Internal.EnumLiteMap<PeekType>
    internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Lets the protobuf runtime resolve numbers through forNumber, so it also gets null for
     * unknown numbers.
     */
    private static final Internal.EnumLiteMap<
            PeekType> internalValueMap =
            new Internal.EnumLiteMap<PeekType>() {
                @java.lang.Override
                public PeekType findValueByNumber(int number) {
                    return PeekType.forNumber(number);
                }
            };

    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        if (this == UNRECOGNIZED) {
            throw new IllegalStateException(
                    "Can't get the descriptor of an unrecognized enum value.");
        }
        // Uses ordinal() as the index, so the order in which the constants are declared matters;
        // the check above excludes UNRECOGNIZED.
        return getDescriptor().l().get(ordinal());
    }

    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        return ContentProto.descriptor.k().get(0);
    }

    /**
     * A cached copy of values(), so valueOf does not allocate a new array on every call.
     */
    private static final PeekType[] VALUES = values();

    public static PeekType valueOf(
            Descriptors.EnumValueDescriptor desc) {
        if (desc.d != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        if (desc.a_4 == -1) {
            return UNRECOGNIZED;
        }
        // VALUES follows declaration order, so this lookup relies on the same ordering as
        // getValueDescriptor.
        return VALUES[desc.a_4];
    }

    /**
     * The proto number that getNumber returns for every constant except UNRECOGNIZED.
     */
    private final int value;

    private PeekType(int value) {
        this.value = value;
    }

}
