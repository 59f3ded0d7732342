package com.selrofen.common.content.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Immutable message for the CTA view settings: one float, height, and six booleans, all with
 * implicit presence. A field equal to its default (0 or false) is never written and reads back as
 * the default, so "unset" and "set to default" cannot be told apart after a round trip.
 */
public final class CtaViewConfig extends GeneratedMessageV3 implements CtaViewConfigOrBuilder {
  private static final long serialVersionUID = 0L;

  private CtaViewConfig(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  private CtaViewConfig() {
  }


  // Use CtaViewConfig.newBuilder() to construct.
  public CtaViewConfig(Builder builder) {
    super(builder);
  }

  @Override
  public Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new CtaViewConfig();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return AppOpenNotificationConfigProto.descriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return AppOpenNotificationConfigProto.internalAccessorTable
        .ensureFieldAccessorsInitialized(CtaViewConfig.class, Builder.class);
  }

  public static final int HEIGHT_FIELD_NUMBER = 1;
  private float height_ = 0F;
  /**
   * <pre>
   * it indicates the height of cta box
   * </pre>
   *
   * <code>float height = 1;</code>
   * @return The height.
   */
  public float getHeight() {
    return height_;
  }

  public static final int HIDE_CROSS_ICON_FIELD_NUMBER = 2;
  private boolean hideCrossIcon_ = false;
  /**
   * <pre>
   * it indicates whether ui need to hide cross icon or not
   * </pre>
   *
   * <code>bool hide_cross_icon = 2;</code>
   * @return The hideCrossIcon.
   */
  public boolean getHideCrossIcon() {
    return hideCrossIcon_;
  }

  public static final int REMOVE_TOP_PADDING_FIELD_NUMBER = 3;
  private boolean removeTopPadding_ = false;
  /**
   * <pre>
   * it indicates whether to remove top padding or not
   * </pre>
   *
   * <code>bool remove_top_padding = 3;</code>
   * @return The removeTopPadding.
   */
  public boolean getRemoveTopPadding() {
    return removeTopPadding_;
  }

  public static final int IS_DRAGGABLE_FIELD_NUMBER = 4;
  private boolean isDraggable_ = false;
  /**
   * <pre>
   * it suggests cta is draggable or Non-Draggable
   * </pre>
   *
   * <code>bool is_draggable = 4;</code>
   * @return The isDraggable.
   */
  public boolean getIsDraggable() {
    return isDraggable_;
  }

  public static final int CAN_SHOW_TITLE_FIELD_NUMBER = 5;
  private boolean canShowTitle_ = false;
  /**
   * <pre>
   * it indicates whether to show title or not
   * </pre>
   *
   * <code>bool can_show_title = 5;</code>
   * @return The canShowTitle.
   */
  public boolean getCanShowTitle() {
    return canShowTitle_;
  }

  public static final int IS_FULL_SCREEN_FIELD_NUMBER = 6;
  private boolean isFullScreen_ = false;
  /**
   * <pre>
   * it indicates whether to enable fullscreen mode or not
   * </pre>
   *
   * <code>bool is_full_screen = 6;</code>
   * @return The isFullScreen.
   */
  public boolean getIsFullScreen() {
    return isFullScreen_;
  }

  public static final int SHOW_NAV_BAR_FIELD_NUMBER = 7;
  private boolean showNavBar_ = false;
  /**
   * <pre>
   * it indicates whether to show navigation bar or not
   * </pre>
   *
   * <code>bool show_nav_bar = 7;</code>
   * @return The showNavBar.
   */
  public boolean getShowNavBar() {
    return showNavBar_;
  }

  /**
   * Cache for isInitialized(): -1 means not yet computed, 1 means initialized, 0 means not. This
   * message has no required fields, so it only ever moves from -1 to 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields there is nothing to check, so every instance is initialized.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Tests the raw bits rather than comparing with 0F. Only +0.0 (all bits zero) is skipped. -0.0
    // has raw bits 0x80000000, so it is written, and so is NaN.
    if (java.lang.Float.floatToRawIntBits(height_) != 0) {
      output.L(height_, 1);
    }
    // Booleans are written only when true. This and the other presence checks here must stay in
    // step with getSerializedSize().
    if (hideCrossIcon_ != false) {
      output.writeBool(2, hideCrossIcon_);
    }
    if (removeTopPadding_ != false) {
      output.writeBool(3, removeTopPadding_);
    }
    if (isDraggable_ != false) {
      output.writeBool(4, isDraggable_);
    }
    if (canShowTitle_ != false) {
      output.writeBool(5, canShowTitle_);
    }
    if (isFullScreen_ != false) {
      output.writeBool(6, isFullScreen_);
    }
    if (showNavBar_ != false) {
      output.writeBool(7, showNavBar_);
    }
    // Unknown fields are written after the known ones, so data for field numbers this class does
    // not know survives a parse and re-serialize.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached in memoizedSize, where -1 means not yet computed. The fields cannot
    // change after build, so the cached value stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must match writeTo() exactly. Otherwise the reported size will not match
    // the number of bytes actually written.
    if (java.lang.Float.floatToRawIntBits(height_) != 0) {
      size += CodedOutputStream
        .j(1);
    }
    if (hideCrossIcon_ != false) {
      size += CodedOutputStream
        .c(2);
    }
    if (removeTopPadding_ != false) {
      size += CodedOutputStream
        .c(3);
    }
    if (isDraggable_ != false) {
      size += CodedOutputStream
        .c(4);
    }
    if (canShowTitle_ != false) {
      size += CodedOutputStream
        .c(5);
    }
    if (isFullScreen_ != false) {
      size += CodedOutputStream
        .c(6);
    }
    if (showNavBar_ != false) {
      size += CodedOutputStream
        .c(7);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any other kind of object goes to the generic superclass comparison rather than being
    // rejected here.
    if (!(obj instanceof CtaViewConfig)) {
      return super.equals(obj);
    }
    CtaViewConfig other = (CtaViewConfig) obj;

    // floatToIntBits folds every NaN into one value, so two NaN heights compare equal. It keeps
    // distinct bits for +0.0 and -0.0, so those two heights compare unequal.
    if (java.lang.Float.floatToIntBits(getHeight())
        != java.lang.Float.floatToIntBits(
            other.getHeight())) return false;
    if (getHideCrossIcon()
        != other.getHideCrossIcon()) return false;
    if (getRemoveTopPadding()
        != other.getRemoveTopPadding()) return false;
    if (getIsDraggable()
        != other.getIsDraggable()) return false;
    if (getCanShowTitle()
        != other.getCanShowTitle()) return false;
    if (getIsFullScreen()
        != other.getIsFullScreen()) return false;
    if (getShowNavBar()
        != other.getShowNavBar()) return false;
    // Unknown fields take part in equality, so two messages with the same known values but
    // different unknown data are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means "not yet computed". A hash that really comes out as 0 is recomputed on every
    // call, though the result does not change.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Every field read by equals() is mixed in here, including its field number, so equal messages
    // always produce equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + HEIGHT_FIELD_NUMBER;
    // This uses the same floatToIntBits as equals() to stay consistent with it. floatToRawIntBits
    // could give different hashes for two NaNs that equals() treats as equal.
    hash = (53 * hash) + java.lang.Float.floatToIntBits(
        getHeight());
    hash = (37 * hash) + HIDE_CROSS_ICON_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getHideCrossIcon());
    hash = (37 * hash) + REMOVE_TOP_PADDING_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getRemoveTopPadding());
    hash = (37 * hash) + IS_DRAGGABLE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsDraggable());
    hash = (37 * hash) + CAN_SHOW_TITLE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getCanShowTitle());
    hash = (37 * hash) + IS_FULL_SCREEN_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsFullScreen());
    hash = (37 * hash) + SHOW_NAV_BAR_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getShowNavBar());
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CtaViewConfig parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CtaViewConfig parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CtaViewConfig parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.c(data);
  }
  public static CtaViewConfig parseFrom(
      ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.g(data, extensionRegistry);
  }
  public static CtaViewConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.a(data);
  }
  public static CtaViewConfig parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.j(data, extensionRegistry);
  }
  public static CtaViewConfig parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CtaViewConfig parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * This expects a length prefix before the message bytes. The plain parseFrom overloads read the
   * whole input instead.
   */
  public static CtaViewConfig parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static CtaViewConfig parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CtaViewConfig parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CtaViewConfig parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CtaViewConfig prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Building from the default instance skips the merge, because nothing in it would be copied.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  /**
   * A mutable builder. bitField0_ records which fields were assigned (bit 0x01 for height up to
   * 0x40 for showNavBar), and buildPartial copies only those fields.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CtaViewConfigOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return AppOpenNotificationConfigProto.descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return AppOpenNotificationConfigProto.internalAccessorTable
          .ensureFieldAccessorsInitialized(CtaViewConfig.class, Builder.class);
    }

    // Construct using CtaViewConfig.newBuilder()
    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    @Override
    public Builder clear() {
      super.clear();
      // Clearing all bits means a following buildPartial copies nothing, and the result keeps its
      // default values.
      bitField0_ = 0;
      height_ = 0F;
      hideCrossIcon_ = false;
      removeTopPadding_ = false;
      isDraggable_ = false;
      canShowTitle_ = false;
      isFullScreen_ = false;
      showNavBar_ = false;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return AppOpenNotificationConfigProto.descriptor;
    }

    @Override
    public CtaViewConfig getDefaultInstanceForType() {
      return CtaViewConfig.getDefaultInstance();
    }

    @Override
    public CtaViewConfig build() {
      CtaViewConfig result = buildPartial();
      // This check never fails here, because isInitialized() is always true for this message.
      // build() therefore behaves like buildPartial().
      if (!result.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder
            .newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CtaViewConfig buildPartial() {
      CtaViewConfig result = new CtaViewConfig(this);
      // If no bit is set, the new message keeps the defaults from its field initializers.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * The bit masks match the order of the setters. For example, a builder that had only
     * setIsDraggable called has bitField0_ == 0x08, so only isDraggable_ is copied.
     */
    private void buildPartial0(CtaViewConfig result) {
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.height_ = height_;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.hideCrossIcon_ = hideCrossIcon_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.removeTopPadding_ = removeTopPadding_;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.isDraggable_ = isDraggable_;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.canShowTitle_ = canShowTitle_;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.isFullScreen_ = isFullScreen_;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.showNavBar_ = showNavBar_;
      }
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A message of another type is merged field by field through the descriptor-based superclass
      // path.
      if (other instanceof CtaViewConfig) {
        return mergeFrom((CtaViewConfig)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CtaViewConfig other) {
      // Merging the shared default instance cannot change anything, so it returns at once.
      if (other == CtaViewConfig.getDefaultInstance()) return this;
      // Only non-default values are copied, so a merge can never turn a true back to false or
      // reset the height to 0. The comparison uses ==, so -0.0 counts as zero and is not copied,
      // while NaN is copied.
      if (other.getHeight() != 0F) {
        setHeight(other.getHeight());
      }
      if (other.getHideCrossIcon() != false) {
        setHideCrossIcon(other.getHideCrossIcon());
      }
      if (other.getRemoveTopPadding() != false) {
        setRemoveTopPadding(other.getRemoveTopPadding());
      }
      if (other.getIsDraggable() != false) {
        setIsDraggable(other.getIsDraggable());
      }
      if (other.getCanShowTitle() != false) {
        setCanShowTitle(other.getCanShowTitle());
      }
      if (other.getIsFullScreen() != false) {
        setIsFullScreen(other.getIsFullScreen());
      }
      if (other.getShowNavBar() != false) {
        setShowNavBar(other.getShowNavBar());
      }
      // Unknown fields from the other message are added to this builder's own rather than
      // replacing them.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected up front, even though no field of this message uses
      // extensions.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.G();
          switch (tag) {
            // Tag 0 ends the input.
            case 0:
              done = true;
              break;
            // A tag is the field number shifted left by 3, OR'd with the wire type. Here 13 = (1
            // << 3) | 5, which is field 1 (height) as a 32-bit fixed value.
            case 13: {
              height_ = input.readFloat();
              bitField0_ |= 0x00000001;
              break;
            } // case 13
            // Here 16 = (2 << 3) | 0, which is field 2 as a varint. Tags 24 to 56 follow the same
            // rule for fields 3 to 7. If a field appears more than once, the last value wins.
            case 16: {
              hideCrossIcon_ = input.m();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 24: {
              removeTopPadding_ = input.m();
              bitField0_ |= 0x00000004;
              break;
            } // case 24
            case 32: {
              isDraggable_ = input.m();
              bitField0_ |= 0x00000008;
              break;
            } // case 32
            case 40: {
              canShowTitle_ = input.m();
              bitField0_ |= 0x00000010;
              break;
            } // case 40
            case 48: {
              isFullScreen_ = input.m();
              bitField0_ |= 0x00000020;
              break;
            } // case 48
            case 56: {
              showNavBar_ = input.m();
              bitField0_ |= 0x00000040;
              break;
            } // case 56
            // Unrecognized tags are kept as unknown fields. A false return means an end-group tag
            // was reached, which ends this message.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Any underlying I/O exception is rethrown as-is rather than wrapped as a parse error.
        throw e.unwrapIOException();
      } finally {
        // This runs on failure too, so a parent builder is told about the fields that were read
        // before the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * These are the presence bits for the builder's fields. They decide what buildPartial0 copies
     * into the built message.
     */
    private int bitField0_;

    private float height_ ;
    /**
     * <pre>
     * it indicates the height of cta box
     * </pre>
     *
     * <code>float height = 1;</code>
     * @return The height.
     */
    public float getHeight() {
      return height_;
    }
    /**
     * <pre>
     * it indicates the height of cta box
     * </pre>
     *
     * <code>float height = 1;</code>
     * @param value The height to set.
     * @return This builder for chaining.
     */
    public Builder setHeight(float value) {

      // Any float is accepted, including negative values and NaN. The bit is set even for 0F, but
      // the copied value is still the default.
      height_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * it indicates the height of cta box
     * </pre>
     *
     * <code>float height = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearHeight() {
      // The bit is cleared and the value reset together, so a cleared field is neither copied nor
      // left holding a stale value.
      bitField0_ = (bitField0_ & ~0x00000001);
      height_ = 0F;
      onChanged();
      return this;
    }

    private boolean hideCrossIcon_ ;
    /**
     * <pre>
     * it indicates whether ui need to hide cross icon or not
     * </pre>
     *
     * <code>bool hide_cross_icon = 2;</code>
     * @return The hideCrossIcon.
     */
    public boolean getHideCrossIcon() {
      return hideCrossIcon_;
    }
    /**
     * <pre>
     * it indicates whether ui need to hide cross icon or not
     * </pre>
     *
     * <code>bool hide_cross_icon = 2;</code>
     * @param value The hideCrossIcon to set.
     * @return This builder for chaining.
     */
    public Builder setHideCrossIcon(boolean value) {

      hideCrossIcon_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * it indicates whether ui need to hide cross icon or not
     * </pre>
     *
     * <code>bool hide_cross_icon = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearHideCrossIcon() {
      bitField0_ = (bitField0_ & ~0x00000002);
      hideCrossIcon_ = false;
      onChanged();
      return this;
    }

    private boolean removeTopPadding_ ;
    /**
     * <pre>
     * it indicates whether to remove top padding or not
     * </pre>
     *
     * <code>bool remove_top_padding = 3;</code>
     * @return The removeTopPadding.
     */
    public boolean getRemoveTopPadding() {
      return removeTopPadding_;
    }
    /**
     * <pre>
     * it indicates whether to remove top padding or not
     * </pre>
     *
     * <code>bool remove_top_padding = 3;</code>
     * @param value The removeTopPadding to set.
     * @return This builder for chaining.
     */
    public Builder setRemoveTopPadding(boolean value) {

      removeTopPadding_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * it indicates whether to remove top padding or not
     * </pre>
     *
     * <code>bool remove_top_padding = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearRemoveTopPadding() {
      bitField0_ = (bitField0_ & ~0x00000004);
      removeTopPadding_ = false;
      onChanged();
      return this;
    }

    private boolean isDraggable_ ;
    /**
     * <pre>
     * it suggests cta is draggable or Non-Draggable
     * </pre>
     *
     * <code>bool is_draggable = 4;</code>
     * @return The isDraggable.
     */
    public boolean getIsDraggable() {
      return isDraggable_;
    }
    /**
     * <pre>
     * it suggests cta is draggable or Non-Draggable
     * </pre>
     *
     * <code>bool is_draggable = 4;</code>
     * @param value The isDraggable to set.
     * @return This builder for chaining.
     */
    public Builder setIsDraggable(boolean value) {

      isDraggable_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * it suggests cta is draggable or Non-Draggable
     * </pre>
     *
     * <code>bool is_draggable = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsDraggable() {
      bitField0_ = (bitField0_ & ~0x00000008);
      isDraggable_ = false;
      onChanged();
      return this;
    }

    private boolean canShowTitle_ ;
    /**
     * <pre>
     * it indicates whether to show title or not
     * </pre>
     *
     * <code>bool can_show_title = 5;</code>
     * @return The canShowTitle.
     */
    public boolean getCanShowTitle() {
      return canShowTitle_;
    }
    /**
     * <pre>
     * it indicates whether to show title or not
     * </pre>
     *
     * <code>bool can_show_title = 5;</code>
     * @param value The canShowTitle to set.
     * @return This builder for chaining.
     */
    public Builder setCanShowTitle(boolean value) {

      canShowTitle_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * it indicates whether to show title or not
     * </pre>
     *
     * <code>bool can_show_title = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearCanShowTitle() {
      bitField0_ = (bitField0_ & ~0x00000010);
      canShowTitle_ = false;
      onChanged();
      return this;
    }

    private boolean isFullScreen_ ;
    /**
     * <pre>
     * it indicates whether to enable fullscreen mode or not
     * </pre>
     *
     * <code>bool is_full_screen = 6;</code>
     * @return The isFullScreen.
     */
    public boolean getIsFullScreen() {
      return isFullScreen_;
    }
    /**
     * <pre>
     * it indicates whether to enable fullscreen mode or not
     * </pre>
     *
     * <code>bool is_full_screen = 6;</code>
     * @param value The isFullScreen to set.
     * @return This builder for chaining.
     */
    public Builder setIsFullScreen(boolean value) {

      isFullScreen_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * it indicates whether to enable fullscreen mode or not
     * </pre>
     *
     * <code>bool is_full_screen = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsFullScreen() {
      bitField0_ = (bitField0_ & ~0x00000020);
      isFullScreen_ = false;
      onChanged();
      return this;
    }

    private boolean showNavBar_ ;
    /**
     * <pre>
     * it indicates whether to show navigation bar or not
     * </pre>
     *
     * <code>bool show_nav_bar = 7;</code>
     * @return The showNavBar.
     */
    public boolean getShowNavBar() {
      return showNavBar_;
    }
    /**
     * <pre>
     * it indicates whether to show navigation bar or not
     * </pre>
     *
     * <code>bool show_nav_bar = 7;</code>
     * @param value The showNavBar to set.
     * @return This builder for chaining.
     */
    public Builder setShowNavBar(boolean value) {

      showNavBar_ = value;
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * it indicates whether to show navigation bar or not
     * </pre>
     *
     * <code>bool show_nav_bar = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearShowNavBar() {
      bitField0_ = (bitField0_ & ~0x00000040);
      showNavBar_ = false;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * The shared instance with every field at its default. mergeFrom and toBuilder compare against
   * it by identity.
   */
  private static final CtaViewConfig DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CtaViewConfig();
  }

  public static CtaViewConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<CtaViewConfig>
      PARSER = new com.google.protobuf.AbstractParser<CtaViewConfig>() {
    @Override
    public CtaViewConfig m(com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse starts from a fresh builder, so data from earlier parses is never carried over.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse failure, the fields read so far are attached to the exception so a caller can
        // inspect them.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is used rather than build. The two behave the same here, because no required
      // fields exist.
      return builder.buildPartial();
    }
  };

  public static Parser<CtaViewConfig> parser() {
    return PARSER;
  }

  @Override
  public Parser<CtaViewConfig> getParserForType() {
    return PARSER;
  }

  @Override
  public CtaViewConfig getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
