/*
 * Maps the integer wire values 0, 1 and 2 of a Protocol Buffers enum to Java constants and back,
 * and links each constant to its reflective descriptor. forNumber is the single numeric lookup,
 * used by both the deprecated valueOf(int) and the internal value map. UNRECOGNIZED stands for
 * numbers with no matching constant, and it has no number or descriptor of its own.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ProtocolMessageEnum;

public enum Alignment implements ProtocolMessageEnum {
    ALIGNMENT_UNSPECIFIED(0),
    ALIGNMENT_CENTRE(1),
    ALIGNMENT_TOP(2),
    /**
     * Carries -1 only as a marker, and forNumber never returns it; getNumber and
     * getValueDescriptor throw for this constant.
     */
    UNRECOGNIZED(-1);

    public static final int ALIGNMENT_CENTRE_VALUE = 1;
    public static final int ALIGNMENT_TOP_VALUE = 2;
    public static final int ALIGNMENT_UNSPECIFIED_VALUE = 0;
    private static final com.google.protobuf.Internal.EnumLiteMap<Alignment> internalValueMap = new com.google.protobuf.Internal.EnumLiteMap() {
        @Override
        public final com.google.protobuf.Internal.EnumLite findValueByNumber(int i) {
            return Alignment.forNumber(i);
        }
    };
    /**
     * values() returns a new array on every call, so caching it once keeps descriptor lookups from
     * allocating.
     */
    private static final Alignment[] VALUES = values();
    private final int value;

    @Deprecated
    public static Alignment valueOf(int i) {
        return forNumber(i);
    }

    /**
     * Declaration order matters here: VALUES is indexed directly, and getValueDescriptor indexes
     * by ordinal(), so reordering the constants would pair them with the wrong descriptors.
     */
    public static Alignment valueOf(Descriptors.EnumValueDescriptor valueDescriptor) {
        if (valueDescriptor.d != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        } else if (valueDescriptor.a_4 == -1) {
            return UNRECOGNIZED;
        } else {
            return VALUES[valueDescriptor.a_4];
        }
    }

    Alignment(int i) {
        this.value = i;
    }

    /**
     * Returns null, not UNRECOGNIZED, for any unknown number; for example 2 gives ALIGNMENT_TOP,
     * while 3 or -1 give null.
     */
    public static Alignment forNumber(int i) {
        if (i == 0) {
            return ALIGNMENT_UNSPECIFIED;
        }
        if (i == 1) {
            return ALIGNMENT_CENTRE;
        }
        if (i != 2) {
            return null;
        }
        return ALIGNMENT_TOP;
    }

    public static final Descriptors.EnumDescriptor getDescriptor() {
        return (Descriptors.EnumDescriptor)ChecksumProto.descriptor.k().get(0);
    }

    public static com.google.protobuf.Internal.EnumLiteMap<Alignment> internalGetValueMap() {
        return internalValueMap;
    }

    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        if (this == UNRECOGNIZED) {
            throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
        }
        return (Descriptors.EnumValueDescriptor)getDescriptor().l().get(ordinal());
    }
}
