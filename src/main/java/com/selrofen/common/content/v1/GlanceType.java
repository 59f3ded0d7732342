/*
 * Maps the wire numbers 0 through 4 of a protobuf enum to Java constants and back, with
 * UNRECOGNIZED for values that have no constant. forNumber is the single number-to-constant
 * lookup, used both by valueOf(int) and by internalValueMap. Descriptor lookups go by position, so
 * the declaration order of the constants must match the descriptor's value order.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum GlanceType implements ProtocolMessageEnum {
   GLANCE_TYPE_UNSPECIFIED(0),
   GLANCE_TYPE_WALLPAPER(1),
   GLANCE_TYPE_STORY(2),
   GLANCE_TYPE_RESERVED_STORY(3),
   GLANCE_TYPE_SPONSORED(4),
   /**
    * Marks a value with no matching constant; getNumber and getValueDescriptor throw for it
    * instead of returning -1 or a descriptor.
    */
   UNRECOGNIZED(-1);

   public static final int GLANCE_TYPE_RESERVED_STORY_VALUE = 3;
   public static final int GLANCE_TYPE_SPONSORED_VALUE = 4;
   public static final int GLANCE_TYPE_STORY_VALUE = 2;
   public static final int GLANCE_TYPE_UNSPECIFIED_VALUE = 0;
   public static final int GLANCE_TYPE_WALLPAPER_VALUE = 1;
   private static final Internal.EnumLiteMap<GlanceType> internalValueMap = new Internal.EnumLiteMap<GlanceType>() {
      public GlanceType findValueByNumber(int number) {
         return GlanceType.forNumber(number);
      }
   };
   /**
    * values() returns a new array on each call, so one copy is cached for
    * valueOf(Descriptors.EnumValueDescriptor).
    */
   private static final GlanceType[] VALUES = values();
   private final int value;

   @Deprecated
   public static GlanceType valueOf(int value) {
      return forNumber(value);
   }

   public static GlanceType valueOf(Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum type is rejected with IllegalArgumentException; -1 maps to
      // UNRECOGNIZED, and any other value indexes VALUES in declaration order.
      if (desc.d != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return desc.a_4 == -1 ? UNRECOGNIZED : VALUES[desc.a_4];
      }
   }

   public final int getNumber() {
      if (this == UNRECOGNIZED) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      } else {
         return this.value;
      }
   }

   public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      if (this == UNRECOGNIZED) {
         throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
      } else {
         // Indexes by ordinal, so reordering the constants would return the wrong descriptor.
         return (Descriptors.EnumValueDescriptor)getDescriptor().l().get(this.ordinal());
      }
   }

   public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   public static final Descriptors.EnumDescriptor getDescriptor() {
      return (Descriptors.EnumDescriptor)GlanceContentProto.descriptor.k().get(0);
   }

   public static Internal.EnumLiteMap<GlanceType> internalGetValueMap() {
      return internalValueMap;
   }

   /**
    * Unknown numbers such as 5 or -1 return null, not UNRECOGNIZED, so callers must handle null.
    */
   public static GlanceType forNumber(int value) {
      switch (value) {
         case 0:
            return GLANCE_TYPE_UNSPECIFIED;
         case 1:
            return GLANCE_TYPE_WALLPAPER;
         case 2:
            return GLANCE_TYPE_STORY;
         case 3:
            return GLANCE_TYPE_RESERVED_STORY;
         case 4:
            return GLANCE_TYPE_SPONSORED;
         default:
            return null;
      }
   }

   private GlanceType(int value) {
      this.value = value;
   }
}
