/*
 * Defines an immutable protobuf message with nine string fields and one boolean field (numbered 1
 * to 10), together with a mutable Builder that sets, clears, merges and parses those fields. Data
 * arrives by one of two routes: Builder setters, or the parse methods that send bytes through
 * PARSER into Builder.mergeFrom. Either way, buildPartial then copies only the fields marked in
 * the builder's bit mask into a new message. Each string field holds either a String or a UTF-8
 * ByteString, and each getter converts between the two on demand and caches the result in the
 * field. writeTo and getSerializedSize skip fields left at their default, and the message caches
 * its size, hash code and initialization state after the first computation.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;

public final class AppMeta extends GeneratedMessageV3 implements AppMetaOrBuilder {

  private static final long serialVersionUID = 0L;

  /**
   * Use AppMeta.newBuilder() to construct.
   */
  private AppMeta(GeneratedMessageV3.Builder<?> builder) {
    // Only the base class state is taken from the builder here, so every field keeps its
    // initializer default ("" or false); buildPartial0 overwrites just the fields the builder
    // marked as set.
    super(builder);
  }

  /**
   * Used for DEFAULT_INSTANCE and for newInstance, so both start with every string empty and
   * autoAppOpen_ false.
   */
  private AppMeta() {
    appName_ = "";
    packageName_ = "";
    brandColor_ = "";
    brandBgImage_ = "";
    secondaryBrandColor_ = "";
    extra_ = "";
    impressionId_ = "";
    fallBackUrl_ = "";
    redirectUrl_ = "";
  }

  /**
   * Returns a fresh message whose fields are all at their defaults, built with the no-argument
   * constructor.
   */
  @Override
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new AppMeta();
  }

  /**
   * The descriptor comes from AppMetaProto and describes the schema for reflective access;
   * hashCode also mixes its hash into every message hash.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
  getDescriptor() {
    return com.selrofen.common.content.v1.AppMetaProto.descriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
  internalGetFieldAccessorTable() {
    // The accessor table is initialized for this class and its Builder on first use, so reflective
    // field access through the base class works after this call returns.
    return AppMetaProto.fieldAccessorTable
        .ensureFieldAccessorsInitialized(com.selrofen.common.content.v1.AppMeta.class, com.selrofen.common.content.v1.AppMeta.Builder.class);
  }

  /**
   * These numbers must match both the write calls in writeTo and the tags in Builder.mergeFrom,
   * where each tag is the field number shifted left by three plus the wire type; for example,
   * field 3 (a string, wire type 2) gives 3*8+2 = 26.
   */
  public static final int APP_NAME_FIELD_NUMBER = 1;
  public static final int PACKAGE_NAME_FIELD_NUMBER = 2;
  public static final int BRAND_COLOR_FIELD_NUMBER = 3;
  public static final int BRAND_BG_IMAGE_FIELD_NUMBER = 4;
  public static final int AUTO_APP_OPEN_FIELD_NUMBER = 5;
  public static final int SECONDARY_BRAND_COLOR_FIELD_NUMBER = 6;
  public static final int EXTRA_FIELD_NUMBER = 7;
  public static final int IMPRESSION_ID_FIELD_NUMBER = 8;
  public static final int FALL_BACK_URL_FIELD_NUMBER = 9;
  public static final int REDIRECT_URL_FIELD_NUMBER = 10;
  /**
   * The one shared empty message. mergeFrom and toBuilder compare against it by identity to skip
   * work.
   */
  private static final AppMeta DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new AppMeta();
  }

  /**
   * A string field holds either a String or a ByteString, depending on which getter ran last. It
   * is volatile so that a cached conversion written by one thread is visible to others. Because
   * the conversion is deterministic, two threads that convert at once store equal values.
   */
  private volatile Object appName_ = "";
  private volatile Object packageName_ = "";
  private volatile Object brandColor_ = "";
  private volatile Object brandBgImage_ = "";
  /**
   * Stays false unless the builder set bit 0x10 and buildPartial0 copied the value over.
   */
  private boolean autoAppOpen_;
  private volatile Object secondaryBrandColor_ = "";
  private volatile Object extra_ = "";
  private volatile Object impressionId_ = "";
  private volatile Object fallBackUrl_ = "";
  private volatile Object redirectUrl_ = "";
  /**
   * Tri-state cache for isInitialized: -1 means not yet computed, 1 means initialized, 0 means not
   * initialized.
   */
  private byte memoizedIsInitialized = -1;

  public static AppMeta getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Turns input bytes into AppMeta through a fresh Builder. Every parseFrom variant on this class
   * ends up here.
   */
  private static final com.google.protobuf.Parser<AppMeta>
      PARSER = new com.google.protobuf.AbstractParser<AppMeta>() {
          @Override
          public AppMeta parsePartialFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
              throws com.google.protobuf.InvalidProtocolBufferException {
            // Starts from an empty builder, so any field missing from the input keeps its default.
            AppMeta.Builder builder = AppMeta.newBuilder();
            try {
              // Reads tags until the end of the input; fields read before a failure stay in the
              // builder.
              builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // On malformed input, the exception carries the fields decoded so far as a partial
              // message, so the caller can see how far parsing got.
              throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e) {
              // Converts a missing-required-field failure into the same exception type the parser
              // declares, also carrying the partial message.
              throw e.asInvalidProtocolBufferException()
                  .setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
              // Any other I/O failure is wrapped into InvalidProtocolBufferException so that this
              // method throws only the type it declares.
              throw new com.google.protobuf.InvalidProtocolBufferException(e)
                  .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial does not check initialization; the public parse paths of the library do
            // that check after this returns.
            return builder.buildPartial();
          }
        };

  /**
   * The same PARSER instance is returned on every call, so callers may keep and reuse it.
   */
  public static com.google.protobuf.Parser<AppMeta> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<AppMeta> getParserForType() {
    return PARSER;
  }

  @Override
  public AppMeta getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Mutable counterpart of AppMeta. Fields are set one at a time and bitField0_ records which of
   * them were touched. build or buildPartial then produces a new immutable message and leaves the
   * builder in place, so it can build again.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<
          Builder> implements
          AppMetaOrBuilder {

    /**
     * Bit n-1 marks field number n as set: 0x01 is app name and 0x200 is field 10. Setters and
     * mergeFrom set bits, clear methods and clear() reset them, and buildPartial0 reads them.
     */
    private int bitField0_;
    /**
     * Like the message fields, each builder string holds a String or a ByteString and is converted
     * lazily by its getter. These builder fields are not volatile.
     */
    private Object appName_ = "";
    private Object packageName_ = "";
    private Object brandColor_ = "";
    private Object brandBgImage_ = "";
    private boolean autoAppOpen_;
    private Object secondaryBrandColor_ = "";
    private Object extra_ = "";
    private Object impressionId_ = "";
    private Object fallBackUrl_ = "";
    private Object redirectUrl_ = "";

    // Construct using com.selrofen.common.content.v1.AppMeta.newBuilder()
    private Builder() {
    }

    /**
     * Creates a nested builder bound to a parent; onChanged calls then report edits to that parent
     * so it can update its own state.
     */
    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
      return com.selrofen.common.content.v1.AppMetaProto.descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
      return AppMetaProto.fieldAccessorTable
          .ensureFieldAccessorsInitialized(com.selrofen.common.content.v1.AppMeta.class, com.selrofen.common.content.v1.AppMeta.Builder.class);
    }

    /**
     * Resets every field to its default and zeroes bitField0_, so a message built next copies
     * nothing from this builder and comes out equal to the default instance, apart from unknown
     * fields, which super.clear handles.
     */
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      appName_ = "";
      packageName_ = "";
      brandColor_ = "";
      brandBgImage_ = "";
      autoAppOpen_ = false;
      secondaryBrandColor_ = "";
      extra_ = "";
      impressionId_ = "";
      fallBackUrl_ = "";
      redirectUrl_ = "";
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
    getDescriptorForType() {
      return getDescriptor();
    }

    @Override
    public AppMeta getDefaultInstanceForType() {
      return com.selrofen.common.content.v1.AppMeta.getDefaultInstance();
    }

    /**
     * With no required fields, isInitialized on the result returns true, so build returns the same
     * message buildPartial would and never throws here.
     */
    @Override
    public AppMeta build() {
      com.selrofen.common.content.v1.AppMeta result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * The new message takes base class state from this builder, then only the marked fields are
     * copied in; onBuilt lets the library know a build happened.
     */
    @Override
    public AppMeta buildPartial() {
      com.selrofen.common.content.v1.AppMeta result = new com.selrofen.common.content.v1.AppMeta(this);
      // A zero mask means no field was ever set, so there is nothing to copy and the result keeps
      // all defaults.
      if (bitField0_ != 0) {
 buildPartial0(result);
 }
      onBuilt();
      return result;
    }

    /**
     * Copies each field whose bit is set. For example, after setAppName("x") and
     * setAutoAppOpen(false), the mask is 0x01 | 0x10 = 0x11, so appName_ and autoAppOpen_ (false)
     * are copied and the eight other fields stay at their message defaults. The copied objects are
     * shared, not duplicated, which works because String and ByteString cannot be changed.
     */
    private void buildPartial0(com.selrofen.common.content.v1.AppMeta result) {
      // Reads the mask into a local once so that every test below uses the same value.
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.appName_ = appName_;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.packageName_ = packageName_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.brandColor_ = brandColor_;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.brandBgImage_ = brandBgImage_;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.autoAppOpen_ = autoAppOpen_;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.secondaryBrandColor_ = secondaryBrandColor_;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.extra_ = extra_;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.impressionId_ = impressionId_;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.fallBackUrl_ = fallBackUrl_;
      }
      if (((from_bitField0_ & 0x00000200) != 0)) {
        result.redirectUrl_ = redirectUrl_;
      }
    }

    @Override
    public Builder clone() {
      // The base class produces the copy; this override only returns it as a Builder.
      return super.clone();
    }

    /**
     * This override and the ones after it up to mergeUnknownFields only call the base class; they
     * exist so that chained calls return Builder rather than the base builder type.
     */
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }

    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }

    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }

    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }

    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }

    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

    /**
     * An AppMeta takes the typed merge below. Any other message type goes through the base class
     * merge, which works by reflection over the descriptor.
     */
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Checking the runtime type first avoids the slower reflective path for the common case.
      if (other instanceof com.selrofen.common.content.v1.AppMeta) {
        return mergeFrom((com.selrofen.common.content.v1.AppMeta) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges field by field. A string is copied only when it is non-empty, and autoAppOpen only
     * when true, so a default value in other never overwrites a value already in this builder.
     * Unknown fields are merged afterwards.
     */
    public Builder mergeFrom(com.selrofen.common.content.v1.AppMeta other) {
      // The default instance carries no values, so merging it would change nothing; the identity
      // check skips all the comparisons.
      if (other == com.selrofen.common.content.v1.AppMeta.getDefaultInstance()) {
 return this;
}
      // The getter decides emptiness, but the raw field is copied, so whichever form other holds
      // (String or ByteString) is kept without converting it.
      if (!other.getAppName().isEmpty()) {
        appName_ = other.appName_;
        bitField0_ |= 0x00000001;
        onChanged();
      }
      if (!other.getPackageName().isEmpty()) {
        packageName_ = other.packageName_;
        bitField0_ |= 0x00000002;
        onChanged();
      }
      if (!other.getBrandColor().isEmpty()) {
        brandColor_ = other.brandColor_;
        bitField0_ |= 0x00000004;
        onChanged();
      }
      if (!other.getBrandBgImage().isEmpty()) {
        brandBgImage_ = other.brandBgImage_;
        bitField0_ |= 0x00000008;
        onChanged();
      }
      // Routed through the setter, which sets bit 0x10 and calls onChanged. Only true is copied,
      // because false is the default.
      if (other.getAutoAppOpen() != false) {
        setAutoAppOpen(other.getAutoAppOpen());
      }
      if (!other.getSecondaryBrandColor().isEmpty()) {
        secondaryBrandColor_ = other.secondaryBrandColor_;
        bitField0_ |= 0x00000020;
        onChanged();
      }
      if (!other.getExtra().isEmpty()) {
        extra_ = other.extra_;
        bitField0_ |= 0x00000040;
        onChanged();
      }
      if (!other.getImpressionId().isEmpty()) {
        impressionId_ = other.impressionId_;
        bitField0_ |= 0x00000080;
        onChanged();
      }
      if (!other.getFallBackUrl().isEmpty()) {
        fallBackUrl_ = other.fallBackUrl_;
        bitField0_ |= 0x00000100;
        onChanged();
      }
      if (!other.getRedirectUrl().isEmpty()) {
        redirectUrl_ = other.redirectUrl_;
        bitField0_ |= 0x00000200;
        onChanged();
      }
      // Unknown fields from other are merged even when no known field was copied, so tags this
      // class does not recognize survive the merge.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    /**
     * AppMeta has no required fields, so a builder is always ready to build.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Reads fields from the stream until the end of input or an end-group tag. When the same field
     * number appears more than once, the last value read wins, because each case simply assigns.
     */
    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected before any bytes are read, so the builder is left unchanged.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type together; the switch compares the packed
          // value directly.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of input, which ends the loop.
            case 0:
              done = true;
              break;
            // Field 1 with wire type 2 (length-delimited): 1*8+2 = 10. The UTF-8 check makes the
            // read fail on malformed bytes, so every stored string is valid UTF-8.
            case 10: {
              appName_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              packageName_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              brandColor_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              brandBgImage_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            // Field 5 is a varint boolean, wire type 0: 5*8+0 = 40.
            case 40: {
              autoAppOpen_ = input.readBool();
              bitField0_ |= 0x00000010;
              break;
            } // case 40
            case 50: {
              secondaryBrandColor_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            case 58: {
              extra_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000040;
              break;
            } // case 58
            case 66: {
              impressionId_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000080;
              break;
            } // case 66
            // Field 9, length-delimited: 9*8+2 = 74.
            case 74: {
              fallBackUrl_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000100;
              break;
            } // case 74
            // Field 10 is the highest field number: 10*8+2 = 82.
            case 82: {
              redirectUrl_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000200;
              break;
            } // case 82
            // Unrecognized tags, including known field numbers arriving with an unexpected wire
            // type, are kept as unknown fields so they are written back out by writeTo.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                // A false return from parseUnknownField means the tag closed a group, so this
                // message ends here.
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // If the parse exception wraps an underlying IOException, that exception is rethrown as
        // declared by this method.
        throw e.unwrapIOException();
      } finally {
        // Runs even after an exception, so listeners still hear about the fields that were read
        // before the failure.
        onChanged();
      } // finally
      return this;
    }

    /**
     * <code>string app_name = 1;</code>
     *
     * @return The appName.
     */
    public String getAppName() {
      // When the field holds a ByteString, it is decoded once and the String is stored back, so
      // later calls return it directly. Decoding cannot meet bad bytes, because both setBytes and
      // parsing check UTF-8.
      Object ref = appName_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref)
            .toStringUtf8();
        appName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string app_name = 1;</code>
     *
     * @return The bytes for appName.
     */
    public ByteString
    getAppNameBytes() {
      // The reverse of getAppName: a String is encoded and the ByteString is cached in the field,
      // so repeated byte access does not re-encode.
      Object ref = appName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        appName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string app_name = 1;</code>
     *
     * @param value The appName to set.
     * @return This builder for chaining.
     */
    public Builder setAppName(
        String value) {
      // Nulls are rejected up front; the field and mask stay unchanged when this throws.
      if (value == null) {
        throw new NullPointerException();
      }
      appName_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    /**
     * <code>string app_name = 1;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearAppName() {
      // Takes the default instance's value, an empty string, and clears bit 0x01, so a later build
      // leaves this field at its default.
      appName_ = getDefaultInstance().getAppName();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }

    /**
     * <code>string app_name = 1;</code>
     *
     * @param value The bytes for appName to set.
     * @return This builder for chaining.
     */
    public Builder setAppNameBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Rejects bytes that are not valid UTF-8 before storing them, which keeps getAppName's
      // decoding lossless.
      checkByteStringIsUtf8(value);
      appName_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    /**
     * <code>string package_name = 2;</code>
     *
     * @return The packageName.
     */
    public String getPackageName() {
      // Same lazy String/ByteString caching as getAppName, applied to field 2.
      Object ref = packageName_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref)
            .toStringUtf8();
        packageName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string package_name = 2;</code>
     *
     * @return The bytes for packageName.
     */
    public ByteString
    getPackageNameBytes() {
      Object ref = packageName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        packageName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string package_name = 2;</code>
     *
     * @param value The packageName to set.
     * @return This builder for chaining.
     */
    public Builder setPackageName(
        String value) {
      // Same null check and mask update as setAppName, using bit 0x02.
      if (value == null) {
        throw new NullPointerException();
      }
      packageName_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    /**
     * <code>string package_name = 2;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearPackageName() {
      // Resets field 2 to empty and clears bit 0x02.
      packageName_ = getDefaultInstance().getPackageName();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    /**
     * <code>string package_name = 2;</code>
     *
     * @param value The bytes for packageName to set.
     * @return This builder for chaining.
     */
    public Builder setPackageNameBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Same UTF-8 validation as the other byte setters before the value is stored.
      checkByteStringIsUtf8(value);
      packageName_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    /**
     * <code>string brand_color = 3;</code>
     *
     * @return The brandColor.
     */
    public String getBrandColor() {
      Object ref = brandColor_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref)
            .toStringUtf8();
        brandColor_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string brand_color = 3;</code>
     *
     * @return The bytes for brandColor.
     */
    public ByteString
    getBrandColorBytes() {
      Object ref = brandColor_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        brandColor_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string brand_color = 3;</code>
     *
     * @param value The brandColor to set.
     * @return This builder for chaining.
     */
    public Builder setBrandColor(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Marks field 3 with bit 0x04; mergeFrom and buildPartial0 both rely on this bit.
      brandColor_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    /**
     * <code>string brand_color = 3;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearBrandColor() {
      brandColor_ = getDefaultInstance().getBrandColor();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }

    /**
     * <code>string brand_color = 3;</code>
     *
     * @param value The bytes for brandColor to set.
     * @return This builder for chaining.
     */
    public Builder setBrandColorBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      brandColor_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    /**
     * <code>string brand_bg_image = 4;</code>
     *
     * @return The brandBgImage.
     */
    public String getBrandBgImage() {
      Object ref = brandBgImage_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref)
            .toStringUtf8();
        brandBgImage_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string brand_bg_image = 4;</code>
     *
     * @return The bytes for brandBgImage.
     */
    public ByteString
    getBrandBgImageBytes() {
      Object ref = brandBgImage_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        brandBgImage_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string brand_bg_image = 4;</code>
     *
     * @param value The brandBgImage to set.
     * @return This builder for chaining.
     */
    public Builder setBrandBgImage(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Field 4 uses bit 0x08.
      brandBgImage_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    /**
     * <code>string brand_bg_image = 4;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearBrandBgImage() {
      brandBgImage_ = getDefaultInstance().getBrandBgImage();
      bitField0_ = (bitField0_ & ~0x00000008);
      onChanged();
      return this;
    }

    /**
     * <code>string brand_bg_image = 4;</code>
     *
     * @param value The bytes for brandBgImage to set.
     * @return This builder for chaining.
     */
    public Builder setBrandBgImageBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      brandBgImage_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    /**
     * <code>bool auto_app_open = 5;</code>
     *
     * @return The autoAppOpen.
     */
    public boolean getAutoAppOpen() {
      return autoAppOpen_;
    }

    /**
     * <code>bool auto_app_open = 5;</code>
     *
     * @param value The autoAppOpen to set.
     * @return This builder for chaining.
     */
    public Builder setAutoAppOpen(boolean value) {
      // The bit is set even for false, so buildPartial0 copies an explicit false. The message
      // looks the same either way, because false is also the default.
      autoAppOpen_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    /**
     * <code>bool auto_app_open = 5;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearAutoAppOpen() {
      // Clears bit 0x10 and restores false; the order of these two steps does not matter, since
      // neither reads the other.
      bitField0_ = (bitField0_ & ~0x00000010);
      autoAppOpen_ = false;
      onChanged();
      return this;
    }

    /**
     * <code>string secondary_brand_color = 6;</code>
     *
     * @return The secondaryBrandColor.
     */
    public String getSecondaryBrandColor() {
      Object ref = secondaryBrandColor_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref)
            .toStringUtf8();
        secondaryBrandColor_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string secondary_brand_color = 6;</code>
     *
     * @return The bytes for secondaryBrandColor.
     */
    public ByteString
    getSecondaryBrandColorBytes() {
      Object ref = secondaryBrandColor_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        secondaryBrandColor_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string secondary_brand_color = 6;</code>
     *
     * @param value The secondaryBrandColor to set.
     * @return This builder for chaining.
     */
    public Builder setSecondaryBrandColor(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Field 6 uses bit 0x20, which skips 0x10 because that bit belongs to the boolean field 5.
      secondaryBrandColor_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }

    /**
     * <code>string secondary_brand_color = 6;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearSecondaryBrandColor() {
      secondaryBrandColor_ = getDefaultInstance().getSecondaryBrandColor();
      bitField0_ = (bitField0_ & ~0x00000020);
      onChanged();
      return this;
    }

    /**
     * <code>string secondary_brand_color = 6;</code>
     *
     * @param value The bytes for secondaryBrandColor to set.
     * @return This builder for chaining.
     */
    public Builder setSecondaryBrandColorBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      secondaryBrandColor_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }

    /**
     * <code>string extra = 7;</code>
     *
     * @return The extra.
     */
    public String getExtra() {
      Object ref = extra_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref)
            .toStringUtf8();
        extra_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string extra = 7;</code>
     *
     * @return The bytes for extra.
     */
    public ByteString
    getExtraBytes() {
      Object ref = extra_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        extra_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string extra = 7;</code>
     *
     * @param value The extra to set.
     * @return This builder for chaining.
     */
    public Builder setExtra(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Field 7 uses bit 0x40.
      extra_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }

    /**
     * <code>string extra = 7;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearExtra() {
      extra_ = getDefaultInstance().getExtra();
      bitField0_ = (bitField0_ & ~0x00000040);
      onChanged();
      return this;
    }

    /**
     * <code>string extra = 7;</code>
     *
     * @param value The bytes for extra to set.
     * @return This builder for chaining.
     */
    public Builder setExtraBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      extra_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }

    /**
     * <code>string impression_id = 8;</code>
     *
     * @return The impressionId.
     */
    public String getImpressionId() {
      Object ref = impressionId_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref)
            .toStringUtf8();
        impressionId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string impression_id = 8;</code>
     *
     * @return The bytes for impressionId.
     */
    public ByteString
    getImpressionIdBytes() {
      Object ref = impressionId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        impressionId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string impression_id = 8;</code>
     *
     * @param value The impressionId to set.
     * @return This builder for chaining.
     */
    public Builder setImpressionId(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Field 8 uses bit 0x80.
      impressionId_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }

    /**
     * <code>string impression_id = 8;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearImpressionId() {
      impressionId_ = getDefaultInstance().getImpressionId();
      bitField0_ = (bitField0_ & ~0x00000080);
      onChanged();
      return this;
    }

    /**
     * <code>string impression_id = 8;</code>
     *
     * @param value The bytes for impressionId to set.
     * @return This builder for chaining.
     */
    public Builder setImpressionIdBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      impressionId_ = value;
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }

    /**
     * <code>string fall_back_url = 9;</code>
     *
     * @return The fallBackUrl.
     */
    public String getFallBackUrl() {
      Object ref = fallBackUrl_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref)
            .toStringUtf8();
        fallBackUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string fall_back_url = 9;</code>
     *
     * @return The bytes for fallBackUrl.
     */
    public ByteString
    getFallBackUrlBytes() {
      Object ref = fallBackUrl_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        fallBackUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string fall_back_url = 9;</code>
     *
     * @param value The fallBackUrl to set.
     * @return This builder for chaining.
     */
    public Builder setFallBackUrl(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Field 9 uses bit 0x100.
      fallBackUrl_ = value;
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }

    /**
     * <code>string fall_back_url = 9;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearFallBackUrl() {
      fallBackUrl_ = getDefaultInstance().getFallBackUrl();
      bitField0_ = (bitField0_ & ~0x00000100);
      onChanged();
      return this;
    }

    /**
     * <code>string fall_back_url = 9;</code>
     *
     * @param value The bytes for fallBackUrl to set.
     * @return This builder for chaining.
     */
    public Builder setFallBackUrlBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      fallBackUrl_ = value;
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }

    /**
     * <code>string redirect_url = 10;</code>
     *
     * @return The redirectUrl.
     */
    public String getRedirectUrl() {
      Object ref = redirectUrl_;
      if (!(ref instanceof String)) {
        String s = ((ByteString) ref)
            .toStringUtf8();
        redirectUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    /**
     * <code>string redirect_url = 10;</code>
     *
     * @return The bytes for redirectUrl.
     */
    public ByteString
    getRedirectUrlBytes() {
      Object ref = redirectUrl_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        redirectUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * <code>string redirect_url = 10;</code>
     *
     * @param value The redirectUrl to set.
     * @return This builder for chaining.
     */
    public Builder setRedirectUrl(
        String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      // Field 10 uses bit 0x200, the highest bit in the mask.
      redirectUrl_ = value;
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }

    /**
     * <code>string redirect_url = 10;</code>
     *
     * @return This builder for chaining.
     */
    public Builder clearRedirectUrl() {
      // Resets field 10 to empty and clears bit 0x200.
      redirectUrl_ = getDefaultInstance().getRedirectUrl();
      bitField0_ = (bitField0_ & ~0x00000200);
      onChanged();
      return this;
    }

    /**
     * <code>string redirect_url = 10;</code>
     *
     * @param value The bytes for redirectUrl to set.
     * @return This builder for chaining.
     */
    public Builder setRedirectUrlBytes(
        ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      checkByteStringIsUtf8(value);
      redirectUrl_ = value;
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }
  }

  /**
   * The default instance's toBuilder returns an empty Builder without merging anything.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Builder newBuilder(com.selrofen.common.content.v1.AppMeta prototype) {
    // Merging into an empty builder copies only the prototype's non-default fields, which gives
    // the same values as the prototype because the skipped ones are defaults anyway.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Each byte-based parseFrom delegates to PARSER and reports bad input as
   * InvalidProtocolBufferException; the overloads that take a registry pass it through to the
   * builder's merge.
   */
  public static AppMeta parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static AppMeta parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static AppMeta parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static AppMeta parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static AppMeta parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static AppMeta parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Stream variants go through parseWithIOException, so a read failure surfaces as IOException
   * rather than being wrapped.
   */
  public static AppMeta parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static AppMeta parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then parses exactly that many bytes, so several messages
   * can be read one after another from one stream.
   */
  public static AppMeta parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static AppMeta parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Parses from an already open CodedInputStream, using the same IOException handling as the
   * InputStream variants.
   */
  public static AppMeta parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static AppMeta parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    // For the default instance, an empty builder already matches it, so the merge is skipped. For
    // any other message, its fields are merged into a fresh builder that can then be changed
    // without touching this message.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The builder reports its changes to the given parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * <code>string app_name = 1;</code>
   *
   * @return The appName.
   */
  @Override
  public String getAppName() {
    // Same lazy conversion as the builder getter: a ByteString from parsing is decoded on first
    // call and the String is cached in the volatile field.
    Object ref = appName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      appName_ = s;
      return s;
    }
  }

  /**
   * <code>string app_name = 1;</code>
   *
   * @return The bytes for appName.
   */
  @Override
  public ByteString
  getAppNameBytes() {
    // Encodes a String once and caches the ByteString, which writeTo and getSerializedSize can
    // then use without encoding again.
    Object ref = appName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      appName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <code>string package_name = 2;</code>
   *
   * @return The packageName.
   */
  @Override
  public String getPackageName() {
    // Field 2 getter; the same String-first caching applies to every string field below.
    Object ref = packageName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      packageName_ = s;
      return s;
    }
  }

  /**
   * <code>string package_name = 2;</code>
   *
   * @return The bytes for packageName.
   */
  @Override
  public ByteString
  getPackageNameBytes() {
    Object ref = packageName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      packageName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <code>string brand_color = 3;</code>
   *
   * @return The brandColor.
   */
  @Override
  public String getBrandColor() {
    // The checks are ordered so that an already-decoded String returns without a cast or copy.
    Object ref = brandColor_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      brandColor_ = s;
      return s;
    }
  }

  /**
   * <code>string brand_color = 3;</code>
   *
   * @return The bytes for brandColor.
   */
  @Override
  public ByteString
  getBrandColorBytes() {
    Object ref = brandColor_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      brandColor_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <code>string brand_bg_image = 4;</code>
   *
   * @return The brandBgImage.
   */
  @Override
  public String getBrandBgImage() {
    Object ref = brandBgImage_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      brandBgImage_ = s;
      return s;
    }
  }

  /**
   * <code>string brand_bg_image = 4;</code>
   *
   * @return The bytes for brandBgImage.
   */
  @Override
  public ByteString
  getBrandBgImageBytes() {
    Object ref = brandBgImage_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      brandBgImage_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <code>bool auto_app_open = 5;</code>
   *
   * @return The autoAppOpen.
   */
  @Override
  public boolean getAutoAppOpen() {
    return autoAppOpen_;
  }

  /**
   * <code>string secondary_brand_color = 6;</code>
   *
   * @return The secondaryBrandColor.
   */
  @Override
  public String getSecondaryBrandColor() {
    // Field 6 getter; conversion and caching work as for app name.
    Object ref = secondaryBrandColor_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      secondaryBrandColor_ = s;
      return s;
    }
  }

  /**
   * <code>string secondary_brand_color = 6;</code>
   *
   * @return The bytes for secondaryBrandColor.
   */
  @Override
  public ByteString
  getSecondaryBrandColorBytes() {
    Object ref = secondaryBrandColor_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      secondaryBrandColor_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <code>string extra = 7;</code>
   *
   * @return The extra.
   */
  @Override
  public String getExtra() {
    Object ref = extra_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      extra_ = s;
      return s;
    }
  }

  /**
   * <code>string extra = 7;</code>
   *
   * @return The bytes for extra.
   */
  @Override
  public ByteString
  getExtraBytes() {
    Object ref = extra_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      extra_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <code>string impression_id = 8;</code>
   *
   * @return The impressionId.
   */
  @Override
  public String getImpressionId() {
    Object ref = impressionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      impressionId_ = s;
      return s;
    }
  }

  /**
   * <code>string impression_id = 8;</code>
   *
   * @return The bytes for impressionId.
   */
  @Override
  public ByteString
  getImpressionIdBytes() {
    Object ref = impressionId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      impressionId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <code>string fall_back_url = 9;</code>
   *
   * @return The fallBackUrl.
   */
  @Override
  public String getFallBackUrl() {
    // Field 9 getter; the cached form switches to String after the first call.
    Object ref = fallBackUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      fallBackUrl_ = s;
      return s;
    }
  }

  /**
   * <code>string fall_back_url = 9;</code>
   *
   * @return The bytes for fallBackUrl.
   */
  @Override
  public ByteString
  getFallBackUrlBytes() {
    Object ref = fallBackUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      fallBackUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * <code>string redirect_url = 10;</code>
   *
   * @return The redirectUrl.
   */
  @Override
  public String getRedirectUrl() {
    Object ref = redirectUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      redirectUrl_ = s;
      return s;
    }
  }

  /**
   * <code>string redirect_url = 10;</code>
   *
   * @return The bytes for redirectUrl.
   */
  @Override
  public ByteString
  getRedirectUrlBytes() {
    Object ref = redirectUrl_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      redirectUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * The result is cached in memoizedIsInitialized. Because this message has no required fields,
   * the first call stores 1 and every call returns true.
   */
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending number order and skips each one at its default, so a message with
   * every field at its default writes only its unknown fields. getSerializedSize must count
   * exactly what this method writes.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // isStringEmpty and writeString accept either a String or a ByteString, so no conversion back
    // into the field is needed here.
    if (!GeneratedMessageV3.isStringEmpty(appName_)) {
      GeneratedMessageV3.writeString(output, 1, appName_);
    }
    if (!GeneratedMessageV3.isStringEmpty(packageName_)) {
      GeneratedMessageV3.writeString(output, 2, packageName_);
    }
    if (!GeneratedMessageV3.isStringEmpty(brandColor_)) {
      GeneratedMessageV3.writeString(output, 3, brandColor_);
    }
    if (!GeneratedMessageV3.isStringEmpty(brandBgImage_)) {
      GeneratedMessageV3.writeString(output, 4, brandBgImage_);
    }
    // Only true is written; false is the default and costs no bytes on the wire.
    if (autoAppOpen_ != false) {
      output.writeBool(5, autoAppOpen_);
    }
    if (!GeneratedMessageV3.isStringEmpty(secondaryBrandColor_)) {
      GeneratedMessageV3.writeString(output, 6, secondaryBrandColor_);
    }
    if (!GeneratedMessageV3.isStringEmpty(extra_)) {
      GeneratedMessageV3.writeString(output, 7, extra_);
    }
    if (!GeneratedMessageV3.isStringEmpty(impressionId_)) {
      GeneratedMessageV3.writeString(output, 8, impressionId_);
    }
    if (!GeneratedMessageV3.isStringEmpty(fallBackUrl_)) {
      GeneratedMessageV3.writeString(output, 9, fallBackUrl_);
    }
    if (!GeneratedMessageV3.isStringEmpty(redirectUrl_)) {
      GeneratedMessageV3.writeString(output, 10, redirectUrl_);
    }
    // Unknown fields kept from parsing are written last, after all known fields.
    getUnknownFields().writeTo(output);
  }

  /**
   * Adds up the encoded size of every non-default field plus the unknown fields. It must skip
   * exactly the fields writeTo skips, or the length prefix and the bytes written would disagree.
   */
  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first computation; after that the cached total is returned,
    // because a built message never changes.
    int size = memoizedSize;
    if (size != -1) {
 return size;
}

    size = 0;
    // computeStringSize counts the tag, the length prefix and the UTF-8 bytes.
    if (!GeneratedMessageV3.isStringEmpty(appName_)) {
      size += GeneratedMessageV3.computeStringSize(1, appName_);
    }
    if (!GeneratedMessageV3.isStringEmpty(packageName_)) {
      size += GeneratedMessageV3.computeStringSize(2, packageName_);
    }
    if (!GeneratedMessageV3.isStringEmpty(brandColor_)) {
      size += GeneratedMessageV3.computeStringSize(3, brandColor_);
    }
    if (!GeneratedMessageV3.isStringEmpty(brandBgImage_)) {
      size += GeneratedMessageV3.computeStringSize(4, brandBgImage_);
    }
    if (autoAppOpen_ != false) {
      size += com.google.protobuf.CodedOutputStream
          .c(5);
    }
    if (!GeneratedMessageV3.isStringEmpty(secondaryBrandColor_)) {
      size += GeneratedMessageV3.computeStringSize(6, secondaryBrandColor_);
    }
    if (!GeneratedMessageV3.isStringEmpty(extra_)) {
      size += GeneratedMessageV3.computeStringSize(7, extra_);
    }
    if (!GeneratedMessageV3.isStringEmpty(impressionId_)) {
      size += GeneratedMessageV3.computeStringSize(8, impressionId_);
    }
    if (!GeneratedMessageV3.isStringEmpty(fallBackUrl_)) {
      size += GeneratedMessageV3.computeStringSize(9, fallBackUrl_);
    }
    if (!GeneratedMessageV3.isStringEmpty(redirectUrl_)) {
      size += GeneratedMessageV3.computeStringSize(10, redirectUrl_);
    }
    // Unknown fields count toward the size, matching their output at the end of writeTo.
    size += getUnknownFields().getSerializedSize();
    // The total is cached so that later calls, for example before a delimited write, skip the
    // recount.
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field values through the getters, so two messages are equal even when one holds a
   * String and the other a ByteString for the same text. Unknown fields must also match.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof com.selrofen.common.content.v1.AppMeta)) {
      // For any other type, the base class decides; here that is not an AppMeta comparison.
      return super.equals(obj);
    }
    com.selrofen.common.content.v1.AppMeta other = (com.selrofen.common.content.v1.AppMeta) obj;

    // Field comparisons stop at the first mismatch, in field-number order.
    if (!getAppName()
        .equals(other.getAppName())) {
      return false;
    }
    if (!getPackageName()
        .equals(other.getPackageName())) {
      return false;
    }
    if (!getBrandColor()
        .equals(other.getBrandColor())) {
      return false;
    }
    if (!getBrandBgImage()
        .equals(other.getBrandBgImage())) {
      return false;
    }
    // The boolean is compared directly, with no conversion.
    if (getAutoAppOpen()
        != other.getAutoAppOpen()) {
      return false;
    }
    if (!getSecondaryBrandColor()
        .equals(other.getSecondaryBrandColor())) {
      return false;
    }
    if (!getExtra()
        .equals(other.getExtra())) {
      return false;
    }
    if (!getImpressionId()
        .equals(other.getImpressionId())) {
      return false;
    }
    if (!getFallBackUrl()
        .equals(other.getFallBackUrl())) {
      return false;
    }
    if (!getRedirectUrl()
        .equals(other.getRedirectUrl())) {
      return false;
    }
    // Two messages with identical known fields still differ if their unknown fields differ.
    if (!getUnknownFields().equals(other.getUnknownFields())) {
      return false;
    }
    return true;
  }

  /**
   * Mixes the descriptor, each field number and each field value into the hash, so equal messages,
   * as equals defines them, produce equal hashes.
   */
  @Override
  public int hashCode() {
    // Zero means not yet computed; a hash that happens to come out as 0 is recomputed on every
    // call, but the result is the same each time.
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    // Starts from 41 and combines with multipliers 19, 37, 53 and 29. Each field adds 37*hash plus
    // its field number and then 53*hash plus its value hash, so swapping values between fields
    // changes the result.
    hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + APP_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getAppName().hashCode();
    hash = (37 * hash) + PACKAGE_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getPackageName().hashCode();
    hash = (37 * hash) + BRAND_COLOR_FIELD_NUMBER;
    hash = (53 * hash) + getBrandColor().hashCode();
    hash = (37 * hash) + BRAND_BG_IMAGE_FIELD_NUMBER;
    hash = (53 * hash) + getBrandBgImage().hashCode();
    hash = (37 * hash) + AUTO_APP_OPEN_FIELD_NUMBER;
    // The boolean goes through the library's hashBoolean helper, which gives a fixed int for true
    // and another for false.
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getAutoAppOpen());
    hash = (37 * hash) + SECONDARY_BRAND_COLOR_FIELD_NUMBER;
    hash = (53 * hash) + getSecondaryBrandColor().hashCode();
    hash = (37 * hash) + EXTRA_FIELD_NUMBER;
    hash = (53 * hash) + getExtra().hashCode();
    hash = (37 * hash) + IMPRESSION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getImpressionId().hashCode();
    hash = (37 * hash) + FALL_BACK_URL_FIELD_NUMBER;
    hash = (53 * hash) + getFallBackUrl().hashCode();
    hash = (37 * hash) + REDIRECT_URL_FIELD_NUMBER;
    hash = (53 * hash) + getRedirectUrl().hashCode();
    // Unknown fields are mixed in last, matching their part in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    // Cached on the message; a built message does not change, so the stored value stays correct.
    memoizedHashCode = hash;
    return hash;
  }
}
