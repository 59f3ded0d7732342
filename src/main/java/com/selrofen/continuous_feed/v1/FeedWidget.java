/*
 * Holds one feed widget as an immutable protocol buffer message: a string id, a numeric type, and
 * at most one of four payload messages chosen by widgetDataCase_ (10 to 13, or 0 for none).
 * Builder collects values, marks explicitly set scalars in bitField0_, and keeps the active
 * payload either directly in widgetData_ or inside a per-member field builder created on demand;
 * buildPartial copies both into a new FeedWidget. PARSER reads bytes by running a fresh Builder's
 * tag loop. writeTo and getSerializedSize skip default scalars, emit only the active payload, and
 * must stay in step with each other.
 */
package com.selrofen.continuous_feed.v1;

import com.selrofen.common.content.v1.Glance;
import com.selrofen.common.content.v1.GlanceOrBuilder;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A widget of the continuous feed: an id, a type and one of several payloads.
 */
public final class FeedWidget extends
    GeneratedMessageV3 implements
    FeedWidgetOrBuilder {
private static final long serialVersionUID = 0L;
  // Use FeedWidget.newBuilder() to construct.
  private FeedWidget(GeneratedMessageV3.Builder<?> builder) {
    // Only superclass state comes from the builder here; id_, type_ and the payload are filled in
    // afterwards by Builder.buildPartial0 and Builder.buildPartialOneofs, so fields the builder
    // never set keep the initializer values "" and 0.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance; an empty id and type 0 are exactly the values
   * writeTo and getSerializedSize skip, so this instance produces no field bytes of its own.
   */
  private FeedWidget() {
    id_ = "";
    type_ = 0;
  }

  /**
   * Returns a new empty FeedWidget for the superclass; the parameter only marks this as an
   * internal entry point and is ignored.
   */
  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new FeedWidget();
  }

  /**
   * The same FeedProto.descriptor is returned by Builder.getDescriptor and getDescriptorForType,
   * and hashCode mixes its hash in, so every FeedWidget hash depends on it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return FeedProto.descriptor;
  }

  /**
   * The message and its Builder both pass the same pair of classes to the shared FeedProto table
   * and return that same table object.
   */
  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    GeneratedMessageV3.FieldAccessorTable table = FeedProto.fieldAccessorTable;
    table.c(FeedWidget.class, FeedWidget.Builder.class);
    return table;
  }

  /**
   * Field number of the active payload (10 glance, 11 dynamic carousel, 12 category widget, 13
   * small teaser) or 0 when none is set; widgetData_ holds an object of the matching type, and
   * every payload getter checks this number before casting it.
   */
  private int widgetDataCase_ = 0;
  @SuppressWarnings("serial")
  private Object widgetData_;
  /**
   * Each constant's number equals the wire field number of its payload, so the raw widgetDataCase_
   * value converts directly through forNumber.
   */
  public enum WidgetDataCase
      implements Internal.EnumLite {
    GLANCE(10),
    DYNAMIC_CAROUSEL(11),
    CATEGORY_WIDGET(12),
    SMALL_TEASER(13),
    WIDGETDATA_NOT_SET(0);
    private final int value;
    private WidgetDataCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static WidgetDataCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Any number other than 0 and 10 to 13 yields null; getWidgetDataCase relies on
     * widgetDataCase_ only ever holding one of those five values.
     */
    public static WidgetDataCase forNumber(int value) {
      switch (value) {
        case 10: return GLANCE;
        case 11: return DYNAMIC_CAROUSEL;
        case 12: return CATEGORY_WIDGET;
        case 13: return SMALL_TEASER;
        case 0: return WIDGETDATA_NOT_SET;
        default: return null;
      }
    }
    @Override
    public int getNumber() {
      return this.value;
    }
  };

  public WidgetDataCase
  getWidgetDataCase() {
    return WidgetDataCase.forNumber(
        widgetDataCase_);
  }

  public static final int ID_FIELD_NUMBER = 1;
  /**
   * Holds the id either as a String or as a ByteString; getId and getIdBytes convert between the
   * two forms and store the converted one back, so the field may change form without its value
   * changing.
   */
  @SuppressWarnings("serial")
  private volatile Object id_ = "";
  /**
   * <pre>
   * The identifier of the widget.
   * </pre>
   *
   * @return The id.
   */
  public String getId() {
    Object ref = id_;
    // A String is returned as is; otherwise the bytes are decoded as UTF-8 once and the String
    // replaces the ByteString, so later calls skip the decoding.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      id_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The identifier of the widget.
   * </pre>
   *
   * @return The bytes for id.
   */
  public ByteString
      getIdBytes() {
    Object ref = id_;
    // The reverse of getId: a String is encoded to UTF-8 once and the bytes are cached in id_, so
    // alternating calls keep swapping the stored form.
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      id_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  /**
   * Stores the raw enum number, which may be one that WidgetType does not define; equals and
   * hashCode compare this raw number, not the mapped constant.
   */
  private int type_ = 0;
  /**
   * <pre>
   * The type of the widget.
   * </pre>
   *
   * @return The enum numeric value on the wire for type.
   */
  public int getTypeValue() {
    return type_;
  }
  /**
   * <pre>
   * The type of the widget.
   * </pre>
   *
   * @return The type.
   */
  public WidgetType getType() {
    // For a number forNumber does not know it returns null, and the getter reports UNRECOGNIZED
    // instead; getTypeValue still returns the raw number, for example 99 stays 99.
    WidgetType result = WidgetType.forNumber(type_);
    return result == null ? WidgetType.UNRECOGNIZED : result;
  }

  public static final int GLANCE_FIELD_NUMBER = 10;
  /**
   * <pre>
   * Payload to configure the glance widget.
   * </pre>
   *
   * @return Whether the glance field is set.
   */
  public boolean hasGlance() {
    // Presence depends only on the case number, so a Glance equal to its default instance still
    // counts as set while case 10 is active.
    return widgetDataCase_ == 10;
  }
  /**
   * <pre>
   * Payload to configure the glance widget.
   * </pre>
   *
   * @return The glance.
   */
  public Glance getGlance() {
    // Returns the shared default Glance rather than null when another payload or none is active,
    // so callers can chain calls without a null check.
    if (widgetDataCase_ == 10) {
       return (Glance) widgetData_;
    }
    return Glance.getDefaultInstance();
  }
  /**
   * <pre>
   * Payload to configure the glance widget.
   * </pre>
   */
  public GlanceOrBuilder getGlanceOrBuilder() {
    // On the immutable message the OrBuilder view is the same object getGlance would return.
    if (widgetDataCase_ == 10) {
       return (Glance) widgetData_;
    }
    return Glance.getDefaultInstance();
  }

  public static final int DYNAMIC_CAROUSEL_FIELD_NUMBER = 11;
  /**
   * <pre>
   * Payload to configure the dynamic carousel widget.
   * </pre>
   *
   * @return Whether the dynamicCarousel field is set.
   */
  public boolean hasDynamicCarousel() {
    // True only while case 11 is active; setting any other payload on the builder clears it.
    return widgetDataCase_ == 11;
  }
  /**
   * <pre>
   * Payload to configure the dynamic carousel widget.
   * </pre>
   *
   * @return The dynamicCarousel.
   */
  public DynamicCarouselWidget getDynamicCarousel() {
    // Same pattern as getGlance: the cast is made only under case 11, otherwise the default
    // carousel is returned.
    if (widgetDataCase_ == 11) {
       return (DynamicCarouselWidget) widgetData_;
    }
    return DynamicCarouselWidget.getDefaultInstance();
  }
  /**
   * <pre>
   * Payload to configure the dynamic carousel widget.
   * </pre>
   */
  public DynamicCarouselWidgetOrBuilder getDynamicCarouselOrBuilder() {
    if (widgetDataCase_ == 11) {
       return (DynamicCarouselWidget) widgetData_;
    }
    return DynamicCarouselWidget.getDefaultInstance();
  }

  public static final int CATEGORY_WIDGET_FIELD_NUMBER = 12;
  /**
   * <pre>
   * Payload to configure the category widget.
   * </pre>
   *
   * @return Whether the categoryWidget field is set.
   */
  public boolean hasCategoryWidget() {
    // True only while case 12 is active.
    return widgetDataCase_ == 12;
  }
  /**
   * <pre>
   * Payload to configure the category widget.
   * </pre>
   *
   * @return The categoryWidget.
   */
  public CategoryWidget getCategoryWidget() {
    // Falls back to the default CategoryWidget when case 12 is not active.
    if (widgetDataCase_ == 12) {
       return (CategoryWidget) widgetData_;
    }
    return CategoryWidget.getDefaultInstance();
  }
  /**
   * <pre>
   * Payload to configure the category widget.
   * </pre>
   */
  public CategoryWidgetOrBuilder getCategoryWidgetOrBuilder() {
    if (widgetDataCase_ == 12) {
       return (CategoryWidget) widgetData_;
    }
    return CategoryWidget.getDefaultInstance();
  }

  public static final int SMALL_TEASER_FIELD_NUMBER = 13;
  /**
   * <pre>
   * Payload to configure the small teaser widget.
   * </pre>
   *
   * @return Whether the smallTeaser field is set.
   */
  public boolean hasSmallTeaser() {
    // True only while case 13 is active.
    return widgetDataCase_ == 13;
  }
  /**
   * <pre>
   * Payload to configure the small teaser widget.
   * </pre>
   *
   * @return The smallTeaser.
   */
  public SmallTeaserWidget getSmallTeaser() {
    // Falls back to the default SmallTeaserWidget when case 13 is not active.
    if (widgetDataCase_ == 13) {
       return (SmallTeaserWidget) widgetData_;
    }
    return SmallTeaserWidget.getDefaultInstance();
  }
  /**
   * <pre>
   * Payload to configure the small teaser widget.
   * </pre>
   */
  public SmallTeaserWidgetOrBuilder getSmallTeaserOrBuilder() {
    if (widgetDataCase_ == 13) {
       return (SmallTeaserWidget) widgetData_;
    }
    return SmallTeaserWidget.getDefaultInstance();
  }

  /**
   * Cache for isInitialized: -1 means not yet computed, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // No field or nested payload is checked before 1 is stored, so the first call records 1 and
    // every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order; the id is skipped when empty, so an unset id and
    // an explicitly empty one serialize the same.
    if (!GeneratedMessageV3.isStringEmpty(id_)) {
      GeneratedMessageV3.writeString(output, 1, id_);
    }
    // Type 0 is omitted only by comparing against WIDGET_TYPE_UNSPECIFIED's number; any other
    // value, including an unrecognized one, is written.
    if (type_ != WidgetType.WIDGET_TYPE_UNSPECIFIED.getNumber()) {
      output.M(2, type_);
    }
    // widgetDataCase_ holds a single value, so at most one of these four branches runs and at most
    // one payload is written.
    if (widgetDataCase_ == 10) {
      output.O(10, (Glance) widgetData_);
    }
    if (widgetDataCase_ == 11) {
      output.O(11, (DynamicCarouselWidget) widgetData_);
    }
    if (widgetDataCase_ == 12) {
      output.O(12, (CategoryWidget) widgetData_);
    }
    if (widgetDataCase_ == 13) {
      output.O(13, (SmallTeaserWidget) widgetData_);
    }
    // Unknown fields kept from parsing are appended last, so re-serializing a parsed message
    // preserves fields this class does not know.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // memoizedSize starts at -1; caching is valid because the message has no setters, so the size
    // cannot change after it is first computed.
    if (size != -1) return size;

    size = 0;
    // Each condition here must mirror the matching one in writeTo; a mismatch would make the
    // reported size differ from the bytes actually written.
    if (!GeneratedMessageV3.isStringEmpty(id_)) {
      size += GeneratedMessageV3.computeStringSize(1, id_);
    }
    if (type_ != WidgetType.WIDGET_TYPE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .g(2, type_);
    }
    if (widgetDataCase_ == 10) {
      size += CodedOutputStream
          .p(10, (Glance) widgetData_);
    }
    if (widgetDataCase_ == 11) {
      size += CodedOutputStream
          .p(11, (DynamicCarouselWidget) widgetData_);
    }
    if (widgetDataCase_ == 12) {
      size += CodedOutputStream
          .p(12, (CategoryWidget) widgetData_);
    }
    if (widgetDataCase_ == 13) {
      size += CodedOutputStream
          .p(13, (SmallTeaserWidget) widgetData_);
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
    // A non-FeedWidget is passed to the superclass comparison instead of returning false directly.
    if (!(obj instanceof FeedWidget)) {
      return super.equals(obj);
    }
    FeedWidget other = (FeedWidget) obj;

    // Comparing through getId makes a String id and a ByteString id with the same UTF-8 text
    // equal; both calls may also convert and cache the stored form.
    if (!getId()
        .equals(other.getId())) return false;
    if (type_ != other.type_) return false;
    // Cases are compared before payloads, so a Glance and a CategoryWidget are never compared with
    // each other, and two widgets with no payload pass straight to the unknown-field check.
    if (!getWidgetDataCase().equals(other.getWidgetDataCase())) return false;
    switch (widgetDataCase_) {
      case 10:
        if (!getGlance()
            .equals(other.getGlance())) return false;
        break;
      case 11:
        if (!getDynamicCarousel()
            .equals(other.getDynamicCarousel())) return false;
        break;
      case 12:
        if (!getCategoryWidget()
            .equals(other.getCategoryWidget())) return false;
        break;
      case 13:
        if (!getSmallTeaser()
            .equals(other.getSmallTeaser())) return false;
        break;
      case 0:
      default:
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed; a hash that happens to come out as 0 is therefore
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starting from 41, the first step gives 19 × 41 = 779 plus the descriptor hash; each field
    // then adds 37 times the running hash plus its field number, then 53 times that plus the
    // value's hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + ID_FIELD_NUMBER;
    // Unlike writeTo, the id and type are mixed in even when empty or 0, which keeps the hash in
    // line with equals, which compares them unconditionally.
    hash = (53 * hash) + getId().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    // Only the active payload contributes, matching equals, which compares only the active payload
    // after checking the cases agree.
    switch (widgetDataCase_) {
      case 10:
        hash = (37 * hash) + GLANCE_FIELD_NUMBER;
        hash = (53 * hash) + getGlance().hashCode();
        break;
      case 11:
        hash = (37 * hash) + DYNAMIC_CAROUSEL_FIELD_NUMBER;
        hash = (53 * hash) + getDynamicCarousel().hashCode();
        break;
      case 12:
        hash = (37 * hash) + CATEGORY_WIDGET_FIELD_NUMBER;
        hash = (53 * hash) + getCategoryWidget().hashCode();
        break;
      case 13:
        hash = (37 * hash) + SMALL_TEASER_FIELD_NUMBER;
        hash = (53 * hash) + getSmallTeaser().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every byte-array, ByteString and ByteBuffer overload hands its input to the shared PARSER,
   * with or without an extension registry.
   */
  public static FeedWidget parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.k(data);
  }
  public static FeedWidget parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.i(data, extensionRegistry);
  }
  public static FeedWidget parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.c(data);
  }
  public static FeedWidget parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.g(data, extensionRegistry);
  }
  public static FeedWidget parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.a(data);
  }
  public static FeedWidget parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.j(data, extensionRegistry);
  }
  /**
   * The InputStream and CodedInputStream overloads go through GeneratedMessageV3 helpers, so read
   * failures surface as IOException rather than only InvalidProtocolBufferException.
   */
  public static FeedWidget parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FeedWidget parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a length prefix first and then exactly that many bytes as one FeedWidget, which lets
   * several messages be read one after another from the same stream.
   */
  public static FeedWidget parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static FeedWidget parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static FeedWidget parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FeedWidget parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starting from DEFAULT_INSTANCE.toBuilder() yields a plain empty Builder, since toBuilder skips
   * merging when called on the default instance.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FeedWidget prototype) {
    // Merging the prototype copies only its non-default id and type, its active payload and its
    // unknown fields into the empty builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would add nothing, so it gets a bare Builder; any other message
    // is copied in through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The parent passed here lets this builder's onChanged calls propagate to an enclosing
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Builder for {@link FeedWidget}.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      FeedWidgetOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return FeedProto.descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = FeedProto.fieldAccessorTable;
      table.c(FeedWidget.class, FeedWidget.Builder.class);
      return table;
    }

    private Builder() {

    }

    private Builder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }
    /**
     * Nested field builders that already exist are reset but kept, so a later get…FieldBuilder
     * call reuses them rather than creating new ones; the payload case and widgetData_ are reset
     * as well.
     */
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      id_ = "";
      type_ = 0;
      if (glanceBuilder_ != null) {
        glanceBuilder_.c();
      }
      if (dynamicCarouselBuilder_ != null) {
        dynamicCarouselBuilder_.c();
      }
      if (categoryWidgetBuilder_ != null) {
        categoryWidgetBuilder_.c();
      }
      if (smallTeaserBuilder_ != null) {
        smallTeaserBuilder_.c();
      }
      widgetDataCase_ = 0;
      widgetData_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return FeedProto.descriptor;
    }

    @Override
    public FeedWidget getDefaultInstanceForType() {
      return FeedWidget.getDefaultInstance();
    }

    @Override
    public FeedWidget build() {
      // Since FeedWidget.isInitialized always returns true, this check never throws, and build
      // behaves like buildPartial.
      FeedWidget result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public FeedWidget buildPartial() {
      FeedWidget result = new FeedWidget(this);
      // When no scalar was set, the copy is skipped and the result keeps the initializer values ""
      // and 0.
      if (bitField0_ != 0) { buildPartial0(result); }
      // The payload is always copied, whether or not any scalar bit is set.
      buildPartialOneofs(result);
      // Marks the builder as built, for the superclass's change tracking.
      onBuilt();
      return result;
    }

    /**
     * Bit 0x00000001 marks the id and bit 0x00000002 the type; only marked fields are copied into
     * the result.
     */
    private void buildPartial0(FeedWidget result) {
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.id_ = id_;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.type_ = type_;
      }
    }

    /**
     * widgetData_ is copied first, but when the field builder for the active case exists it
     * replaces that value with the result of its own call, because get…FieldBuilder moved the
     * payload into that builder and set widgetData_ to null.
     */
    private void buildPartialOneofs(FeedWidget result) {
      result.widgetDataCase_ = widgetDataCase_;
      result.widgetData_ = this.widgetData_;
      if (widgetDataCase_ == 10 &&
          glanceBuilder_ != null) {
        result.widgetData_ = glanceBuilder_.b();
      }
      if (widgetDataCase_ == 11 &&
          dynamicCarouselBuilder_ != null) {
        result.widgetData_ = dynamicCarouselBuilder_.b();
      }
      if (widgetDataCase_ == 12 &&
          categoryWidgetBuilder_ != null) {
        result.widgetData_ = categoryWidgetBuilder_.b();
      }
      if (widgetDataCase_ == 13 &&
          smallTeaserBuilder_ != null) {
        result.widgetData_ = smallTeaserBuilder_.b();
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
      // A FeedWidget takes the typed merge below; any other message goes through the superclass's
      // descriptor-based merge.
      if (other instanceof FeedWidget) {
        return mergeFrom((FeedWidget)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(FeedWidget other) {
      // Merging the default instance is a no-op, so it returns at once without marking the builder
      // changed.
      if (other == FeedWidget.getDefaultInstance()) return this;
      // Only a non-empty id overwrites, so merging cannot reset this builder's id to empty; the
      // raw String or ByteString object is copied without conversion.
      if (!other.getId().isEmpty()) {
        id_ = other.id_;
        bitField0_ |= 0x00000001;
        onChanged();
      }
      // A type of 0 in other is treated as unset and never overwrites a type already in this
      // builder.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      // Each member is merged through its merge… method, which makes it the active case; for
      // example, merging a glance into a builder holding a category widget drops the category
      // widget.
      switch (other.getWidgetDataCase()) {
        case GLANCE: {
          mergeGlance(other.getGlance());
          break;
        }
        case DYNAMIC_CAROUSEL: {
          mergeDynamicCarousel(other.getDynamicCarousel());
          break;
        }
        case CATEGORY_WIDGET: {
          mergeCategoryWidget(other.getCategoryWidget());
          break;
        }
        case SMALL_TEASER: {
          mergeSmallTeaser(other.getSmallTeaser());
          break;
        }
        case WIDGETDATA_NOT_SET: {
          break;
        }
      }
      // Unknown fields from other are added to this builder's, and onChanged runs even when only
      // unknown fields changed.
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
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected up front, before any bytes are read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs the field number times 8 plus the wire type: 10 is field 1
          // length-delimited, 16 is field 2 varint, and 82, 90, 98 and 106 are fields 10 to 13
          // length-delimited; 0 ends the input.
          int tag = input.G();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // A repeated id or type tag simply overwrites, so the last value read wins; its bit
              // is set so buildPartial copies it.
              id_ = input.F();
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 16: {
              type_ = input.p();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            // The member's field builder is fetched first, which already makes case 10 active and
            // drops any other payload before the nested bytes are read; the assignment after the
            // read repeats that.
            case 82: {
              input.x(
                  getGlanceFieldBuilder().d(),
                  extensionRegistry);
              widgetDataCase_ = 10;
              break;
            } // case 82
            case 90: {
              input.x(
                  getDynamicCarouselFieldBuilder().d(),
                  extensionRegistry);
              widgetDataCase_ = 11;
              break;
            } // case 90
            case 98: {
              input.x(
                  getCategoryWidgetFieldBuilder().d(),
                  extensionRegistry);
              widgetDataCase_ = 12;
              break;
            } // case 98
            case 106: {
              input.x(
                  getSmallTeaserFieldBuilder().d(),
                  extensionRegistry);
              widgetDataCase_ = 13;
              break;
            } // case 106
            // Unrecognized tags are kept by parseUnknownField; a false result ends the loop, which
            // happens at an end-group tag.
            default: {
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        // Runs whether parsing succeeds or throws, so the change notification is not skipped when
        // reading stops part way.
        onChanged();
      } // finally
      return this;
    }
    /**
     * When the field builder for the active case exists, the payload lives inside it and
     * widgetData_ is null; otherwise widgetData_ holds the payload itself.
     */
    private int widgetDataCase_ = 0;
    private Object widgetData_;
    public WidgetDataCase
        getWidgetDataCase() {
      return WidgetDataCase.forNumber(
          widgetDataCase_);
    }

    /**
     * Resets only the case and widgetData_ and leaves any field builder in place; the payload
     * getters check the case first, so such a builder's content is not returned once the case is
     * 0.
     */
    public Builder clearWidgetData() {
      widgetDataCase_ = 0;
      widgetData_ = null;
      onChanged();
      return this;
    }

    /**
     * Records which scalars were set since the last clear: 0x00000001 for the id, 0x00000002 for
     * the type.
     */
    private int bitField0_;

    /**
     * Like the message's id_, this holds either a String or a ByteString and switches form on each
     * getter call.
     */
    private Object id_ = "";
    /**
     * <pre>
     * The identifier of the widget.
     * </pre>
     *
     * @return The id.
     */
    public String getId() {
      Object ref = id_;
      // The same conversion as the message's getId with the test inverted: a ByteString is decoded
      // once and the String is cached.
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        id_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The identifier of the widget.
     * </pre>
     *
     * @return The bytes for id.
     */
    public ByteString
        getIdBytes() {
      Object ref = id_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        id_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The identifier of the widget.
     * </pre>
     *
     * @param value The id to set.
     * @return This builder for chaining.
     */
    public Builder setId(
        String value) {
      // An empty string is accepted and sets the bit, but the built message still serializes no id
      // because writeTo skips empty ids.
      if (value == null) { throw new NullPointerException(); }
      id_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The identifier of the widget.
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearId() {
      // Restores the default instance's id and clears the bit, so buildPartial leaves the result's
      // id at its initializer.
      id_ = getDefaultInstance().getId();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The identifier of the widget.
     * </pre>
     *
     * @param value The bytes for id to set.
     * @return This builder for chaining.
     */
    public Builder setIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects bytes that are not valid UTF-8 before storing them, so getId can always decode the
      // stored value.
      AbstractMessageLite.checkByteStringIsUtf8(value);
      id_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    private int type_ = 0;
    /**
     * <pre>
     * The type of the widget.
     * </pre>
     *
     * @return The enum numeric value on the wire for type.
     */
    public int getTypeValue() {
      return type_;
    }
    /**
     * <pre>
     * The type of the widget.
     * </pre>
     *
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setTypeValue(int value) {
      // Any int is accepted, including numbers WidgetType does not define; getType then reports
      // UNRECOGNIZED while getTypeValue returns the number.
      type_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of the widget.
     * </pre>
     *
     * @return The type.
     */
    public WidgetType getType() {
      WidgetType result = WidgetType.forNumber(type_);
      return result == null ? WidgetType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * The type of the widget.
     * </pre>
     *
     * @param value The type to set.
     * @return This builder for chaining.
     */
    public Builder setType(WidgetType value) {
      // Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000002;
      type_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of the widget.
     * </pre>
     *
     * @return This builder for chaining.
     */
    public Builder clearType() {
      // Clearing back to 0 also clears the bit, so mergeFrom and buildPartial treat the type as
      // unset.
      bitField0_ = (bitField0_ & ~0x00000002);
      type_ = 0;
      onChanged();
      return this;
    }

    /**
     * Null until getGlanceFieldBuilder first runs; after that the glance getters, setters and
     * merges route through it instead of widgetData_.
     */
    private SingleFieldBuilderV3<
        Glance, Glance.Builder, GlanceOrBuilder> glanceBuilder_;
    /**
     * <pre>
     * Payload to configure the glance widget.
     * </pre>
     *
     * @return Whether the glance field is set.
     */
    public boolean hasGlance() {
      return widgetDataCase_ == 10;
    }
    /**
     * <pre>
     * Payload to configure the glance widget.
     * </pre>
     *
     * @return The glance.
     */
    public Glance getGlance() {
      // Two storage paths: the payload sits in widgetData_ until a field builder exists and inside
      // the field builder afterwards; in both, a case other than 10 yields the default Glance.
      if (glanceBuilder_ == null) {
        if (widgetDataCase_ == 10) {
          return (Glance) widgetData_;
        }
        return Glance.getDefaultInstance();
      } else {
        if (widgetDataCase_ == 10) {
          return glanceBuilder_.e();
        }
        return Glance.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Payload to configure the glance widget.
     * </pre>
     */
    public Builder setGlance(Glance value) {
      // The null check applies only on the direct path; either way case 10 becomes active,
      // replacing whichever payload was set before.
      if (glanceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        widgetData_ = value;
        onChanged();
      } else {
        glanceBuilder_.i(value);
      }
      widgetDataCase_ = 10;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the glance widget.
     * </pre>
     */
    public Builder setGlance(
        Glance.Builder builderForValue) {
      // The value is built immediately, so later changes to builderForValue do not reach this
      // builder.
      if (glanceBuilder_ == null) {
        widgetData_ = builderForValue.build();
        onChanged();
      } else {
        glanceBuilder_.i(builderForValue.build());
      }
      widgetDataCase_ = 10;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the glance widget.
     * </pre>
     */
    public Builder mergeGlance(Glance value) {
      if (glanceBuilder_ == null) {
        // On the direct path, an active non-default glance is merged field by field into a new
        // copy; when glance is inactive or is the default instance, compared by identity, value
        // simply replaces what was there.
        if (widgetDataCase_ == 10 &&
            widgetData_ != Glance.getDefaultInstance()) {
          widgetData_ = Glance.newBuilder((Glance) widgetData_)
              .mergeFrom(value).buildPartial();
        } else {
          widgetData_ = value;
        }
        onChanged();
      } else {
        // On the field-builder path, the field builder receives a different call depending on
        // whether glance was already the active member.
        if (widgetDataCase_ == 10) {
          glanceBuilder_.g(value);
        } else {
          glanceBuilder_.i(value);
        }
      }
      widgetDataCase_ = 10;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the glance widget.
     * </pre>
     */
    public Builder clearGlance() {
      if (glanceBuilder_ == null) {
        // Clearing is skipped when glance is not active, so it never removes another member's
        // payload.
        if (widgetDataCase_ == 10) {
          widgetDataCase_ = 0;
          widgetData_ = null;
          onChanged();
        }
      } else {
        if (widgetDataCase_ == 10) {
          widgetDataCase_ = 0;
          widgetData_ = null;
        }
        glanceBuilder_.c();
      }
      return this;
    }
    /**
     * <pre>
     * Payload to configure the glance widget.
     * </pre>
     */
    public Glance.Builder getGlanceBuilder() {
      // Fetching the nested builder makes glance the active member even if it is never edited; a
      // builder holding case 12 switches to 10 and loses its category widget.
      return getGlanceFieldBuilder().d();
    }
    /**
     * <pre>
     * Payload to configure the glance widget.
     * </pre>
     */
    public GlanceOrBuilder getGlanceOrBuilder() {
      // Prefers the live field builder when glance is active and one exists; otherwise it falls
      // back as getGlance does.
      if ((widgetDataCase_ == 10) && (glanceBuilder_ != null)) {
        return glanceBuilder_.f();
      } else {
        if (widgetDataCase_ == 10) {
          return (Glance) widgetData_;
        }
        return Glance.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Payload to configure the glance widget.
     * </pre>
     */
    private SingleFieldBuilderV3<
        Glance, Glance.Builder, GlanceOrBuilder>
        getGlanceFieldBuilder() {
      // Creates the field builder once, seeding it with the current Glance when case 10 is active
      // or the default otherwise, and then nulls widgetData_ so the payload has a single holder.
      if (glanceBuilder_ == null) {
        if (!(widgetDataCase_ == 10)) {
          widgetData_ = Glance.getDefaultInstance();
        }
        glanceBuilder_ = new SingleFieldBuilderV3<
            Glance, Glance.Builder, GlanceOrBuilder>(
                (Glance) widgetData_,
                getParentForChildren(),
                isClean());
        widgetData_ = null;
      }
      // These run on every call, not only on creation, so any call switches the oneof to glance
      // and notifies listeners.
      widgetDataCase_ = 10;
      onChanged();
      return glanceBuilder_;
    }

    /**
     * Plays the same role for the dynamic carousel member as glanceBuilder_ does for glance, and
     * is null until getDynamicCarouselFieldBuilder first runs.
     */
    private SingleFieldBuilderV3<
        DynamicCarouselWidget, DynamicCarouselWidget.Builder, DynamicCarouselWidgetOrBuilder> dynamicCarouselBuilder_;
    /**
     * <pre>
     * Payload to configure the dynamic carousel widget.
     * </pre>
     *
     * @return Whether the dynamicCarousel field is set.
     */
    public boolean hasDynamicCarousel() {
      return widgetDataCase_ == 11;
    }
    /**
     * <pre>
     * Payload to configure the dynamic carousel widget.
     * </pre>
     *
     * @return The dynamicCarousel.
     */
    public DynamicCarouselWidget getDynamicCarousel() {
      // Reads from widgetData_ or from the field builder depending on whether one exists; any case
      // other than 11 gives the default carousel.
      if (dynamicCarouselBuilder_ == null) {
        if (widgetDataCase_ == 11) {
          return (DynamicCarouselWidget) widgetData_;
        }
        return DynamicCarouselWidget.getDefaultInstance();
      } else {
        if (widgetDataCase_ == 11) {
          return dynamicCarouselBuilder_.e();
        }
        return DynamicCarouselWidget.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Payload to configure the dynamic carousel widget.
     * </pre>
     */
    public Builder setDynamicCarousel(DynamicCarouselWidget value) {
      // Null is rejected only on the direct path; either way case 11 replaces the previous member.
      if (dynamicCarouselBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        widgetData_ = value;
        onChanged();
      } else {
        dynamicCarouselBuilder_.i(value);
      }
      widgetDataCase_ = 11;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the dynamic carousel widget.
     * </pre>
     */
    public Builder setDynamicCarousel(
        DynamicCarouselWidget.Builder builderForValue) {
      // Builds the given builder at once, so later edits to it are not seen here.
      if (dynamicCarouselBuilder_ == null) {
        widgetData_ = builderForValue.build();
        onChanged();
      } else {
        dynamicCarouselBuilder_.i(builderForValue.build());
      }
      widgetDataCase_ = 11;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the dynamic carousel widget.
     * </pre>
     */
    public Builder mergeDynamicCarousel(DynamicCarouselWidget value) {
      if (dynamicCarouselBuilder_ == null) {
        // An active, non-default carousel is merged into a new copy; otherwise value replaces the
        // stored payload.
        if (widgetDataCase_ == 11 &&
            widgetData_ != DynamicCarouselWidget.getDefaultInstance()) {
          widgetData_ = DynamicCarouselWidget.newBuilder((DynamicCarouselWidget) widgetData_)
              .mergeFrom(value).buildPartial();
        } else {
          widgetData_ = value;
        }
        onChanged();
      } else {
        if (widgetDataCase_ == 11) {
          dynamicCarouselBuilder_.g(value);
        } else {
          dynamicCarouselBuilder_.i(value);
        }
      }
      widgetDataCase_ = 11;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the dynamic carousel widget.
     * </pre>
     */
    public Builder clearDynamicCarousel() {
      // Clears only when case 11 is active, leaving another member's payload untouched.
      if (dynamicCarouselBuilder_ == null) {
        if (widgetDataCase_ == 11) {
          widgetDataCase_ = 0;
          widgetData_ = null;
          onChanged();
        }
      } else {
        if (widgetDataCase_ == 11) {
          widgetDataCase_ = 0;
          widgetData_ = null;
        }
        dynamicCarouselBuilder_.c();
      }
      return this;
    }
    /**
     * <pre>
     * Payload to configure the dynamic carousel widget.
     * </pre>
     */
    public DynamicCarouselWidget.Builder getDynamicCarouselBuilder() {
      // Makes the carousel the active member as a side effect, dropping any other payload.
      return getDynamicCarouselFieldBuilder().d();
    }
    /**
     * <pre>
     * Payload to configure the dynamic carousel widget.
     * </pre>
     */
    public DynamicCarouselWidgetOrBuilder getDynamicCarouselOrBuilder() {
      if ((widgetDataCase_ == 11) && (dynamicCarouselBuilder_ != null)) {
        return dynamicCarouselBuilder_.f();
      } else {
        if (widgetDataCase_ == 11) {
          return (DynamicCarouselWidget) widgetData_;
        }
        return DynamicCarouselWidget.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Payload to configure the dynamic carousel widget.
     * </pre>
     */
    private SingleFieldBuilderV3<
        DynamicCarouselWidget, DynamicCarouselWidget.Builder, DynamicCarouselWidgetOrBuilder>
        getDynamicCarouselFieldBuilder() {
      // Seeds a new field builder from the active carousel or the default, then nulls widgetData_;
      // case 11 is set on every call.
      if (dynamicCarouselBuilder_ == null) {
        if (!(widgetDataCase_ == 11)) {
          widgetData_ = DynamicCarouselWidget.getDefaultInstance();
        }
        dynamicCarouselBuilder_ = new SingleFieldBuilderV3<
            DynamicCarouselWidget, DynamicCarouselWidget.Builder, DynamicCarouselWidgetOrBuilder>(
                (DynamicCarouselWidget) widgetData_,
                getParentForChildren(),
                isClean());
        widgetData_ = null;
      }
      widgetDataCase_ = 11;
      onChanged();
      return dynamicCarouselBuilder_;
    }

    /**
     * The category widget member's counterpart of glanceBuilder_, created on first use by
     * getCategoryWidgetFieldBuilder.
     */
    private SingleFieldBuilderV3<
        CategoryWidget, CategoryWidget.Builder, CategoryWidgetOrBuilder> categoryWidgetBuilder_;
    /**
     * <pre>
     * Payload to configure the category widget.
     * </pre>
     *
     * @return Whether the categoryWidget field is set.
     */
    public boolean hasCategoryWidget() {
      return widgetDataCase_ == 12;
    }
    /**
     * <pre>
     * Payload to configure the category widget.
     * </pre>
     *
     * @return The categoryWidget.
     */
    public CategoryWidget getCategoryWidget() {
      // Any case other than 12 returns the default CategoryWidget on both storage paths.
      if (categoryWidgetBuilder_ == null) {
        if (widgetDataCase_ == 12) {
          return (CategoryWidget) widgetData_;
        }
        return CategoryWidget.getDefaultInstance();
      } else {
        if (widgetDataCase_ == 12) {
          return categoryWidgetBuilder_.e();
        }
        return CategoryWidget.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Payload to configure the category widget.
     * </pre>
     */
    public Builder setCategoryWidget(CategoryWidget value) {
      // Makes case 12 active whichever member was set before; null is rejected only when no field
      // builder exists.
      if (categoryWidgetBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        widgetData_ = value;
        onChanged();
      } else {
        categoryWidgetBuilder_.i(value);
      }
      widgetDataCase_ = 12;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the category widget.
     * </pre>
     */
    public Builder setCategoryWidget(
        CategoryWidget.Builder builderForValue) {
      // The value is built at call time.
      if (categoryWidgetBuilder_ == null) {
        widgetData_ = builderForValue.build();
        onChanged();
      } else {
        categoryWidgetBuilder_.i(builderForValue.build());
      }
      widgetDataCase_ = 12;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the category widget.
     * </pre>
     */
    public Builder mergeCategoryWidget(CategoryWidget value) {
      if (categoryWidgetBuilder_ == null) {
        // The identity test against the default instance decides between merging into a copy and
        // replacing outright.
        if (widgetDataCase_ == 12 &&
            widgetData_ != CategoryWidget.getDefaultInstance()) {
          widgetData_ = CategoryWidget.newBuilder((CategoryWidget) widgetData_)
              .mergeFrom(value).buildPartial();
        } else {
          widgetData_ = value;
        }
        onChanged();
      } else {
        if (widgetDataCase_ == 12) {
          categoryWidgetBuilder_.g(value);
        } else {
          categoryWidgetBuilder_.i(value);
        }
      }
      widgetDataCase_ = 12;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the category widget.
     * </pre>
     */
    public Builder clearCategoryWidget() {
      // A no-op when case 12 is not active.
      if (categoryWidgetBuilder_ == null) {
        if (widgetDataCase_ == 12) {
          widgetDataCase_ = 0;
          widgetData_ = null;
          onChanged();
        }
      } else {
        if (widgetDataCase_ == 12) {
          widgetDataCase_ = 0;
          widgetData_ = null;
        }
        categoryWidgetBuilder_.c();
      }
      return this;
    }
    /**
     * <pre>
     * Payload to configure the category widget.
     * </pre>
     */
    public CategoryWidget.Builder getCategoryWidgetBuilder() {
      // Switches the oneof to the category widget even if the returned builder is never edited.
      return getCategoryWidgetFieldBuilder().d();
    }
    /**
     * <pre>
     * Payload to configure the category widget.
     * </pre>
     */
    public CategoryWidgetOrBuilder getCategoryWidgetOrBuilder() {
      if ((widgetDataCase_ == 12) && (categoryWidgetBuilder_ != null)) {
        return categoryWidgetBuilder_.f();
      } else {
        if (widgetDataCase_ == 12) {
          return (CategoryWidget) widgetData_;
        }
        return CategoryWidget.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Payload to configure the category widget.
     * </pre>
     */
    private SingleFieldBuilderV3<
        CategoryWidget, CategoryWidget.Builder, CategoryWidgetOrBuilder>
        getCategoryWidgetFieldBuilder() {
      // After this call the CategoryWidget lives only inside the field builder, so
      // buildPartialOneofs must take it from there.
      if (categoryWidgetBuilder_ == null) {
        if (!(widgetDataCase_ == 12)) {
          widgetData_ = CategoryWidget.getDefaultInstance();
        }
        categoryWidgetBuilder_ = new SingleFieldBuilderV3<
            CategoryWidget, CategoryWidget.Builder, CategoryWidgetOrBuilder>(
                (CategoryWidget) widgetData_,
                getParentForChildren(),
                isClean());
        widgetData_ = null;
      }
      widgetDataCase_ = 12;
      onChanged();
      return categoryWidgetBuilder_;
    }

    /**
     * The small teaser member's counterpart of glanceBuilder_, null until
     * getSmallTeaserFieldBuilder runs.
     */
    private SingleFieldBuilderV3<
        SmallTeaserWidget, SmallTeaserWidget.Builder, SmallTeaserWidgetOrBuilder> smallTeaserBuilder_;
    /**
     * <pre>
     * Payload to configure the small teaser widget.
     * </pre>
     *
     * @return Whether the smallTeaser field is set.
     */
    public boolean hasSmallTeaser() {
      return widgetDataCase_ == 13;
    }
    /**
     * <pre>
     * Payload to configure the small teaser widget.
     * </pre>
     *
     * @return The smallTeaser.
     */
    public SmallTeaserWidget getSmallTeaser() {
      // Any case other than 13 returns the default SmallTeaserWidget.
      if (smallTeaserBuilder_ == null) {
        if (widgetDataCase_ == 13) {
          return (SmallTeaserWidget) widgetData_;
        }
        return SmallTeaserWidget.getDefaultInstance();
      } else {
        if (widgetDataCase_ == 13) {
          return smallTeaserBuilder_.e();
        }
        return SmallTeaserWidget.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Payload to configure the small teaser widget.
     * </pre>
     */
    public Builder setSmallTeaser(SmallTeaserWidget value) {
      // Replaces any previously active member with case 13.
      if (smallTeaserBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        widgetData_ = value;
        onChanged();
      } else {
        smallTeaserBuilder_.i(value);
      }
      widgetDataCase_ = 13;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the small teaser widget.
     * </pre>
     */
    public Builder setSmallTeaser(
        SmallTeaserWidget.Builder builderForValue) {
      // Edits made to builderForValue after this call are not reflected.
      if (smallTeaserBuilder_ == null) {
        widgetData_ = builderForValue.build();
        onChanged();
      } else {
        smallTeaserBuilder_.i(builderForValue.build());
      }
      widgetDataCase_ = 13;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the small teaser widget.
     * </pre>
     */
    public Builder mergeSmallTeaser(SmallTeaserWidget value) {
      if (smallTeaserBuilder_ == null) {
        // Merges into a copy only when a non-default small teaser is already active; otherwise
        // value replaces the stored payload.
        if (widgetDataCase_ == 13 &&
            widgetData_ != SmallTeaserWidget.getDefaultInstance()) {
          widgetData_ = SmallTeaserWidget.newBuilder((SmallTeaserWidget) widgetData_)
              .mergeFrom(value).buildPartial();
        } else {
          widgetData_ = value;
        }
        onChanged();
      } else {
        if (widgetDataCase_ == 13) {
          smallTeaserBuilder_.g(value);
        } else {
          smallTeaserBuilder_.i(value);
        }
      }
      widgetDataCase_ = 13;
      return this;
    }
    /**
     * <pre>
     * Payload to configure the small teaser widget.
     * </pre>
     */
    public Builder clearSmallTeaser() {
      // Leaves the oneof alone unless case 13 is active.
      if (smallTeaserBuilder_ == null) {
        if (widgetDataCase_ == 13) {
          widgetDataCase_ = 0;
          widgetData_ = null;
          onChanged();
        }
      } else {
        if (widgetDataCase_ == 13) {
          widgetDataCase_ = 0;
          widgetData_ = null;
        }
        smallTeaserBuilder_.c();
      }
      return this;
    }
    /**
     * <pre>
     * Payload to configure the small teaser widget.
     * </pre>
     */
    public SmallTeaserWidget.Builder getSmallTeaserBuilder() {
      // Calling this activates the small teaser member and discards any other payload.
      return getSmallTeaserFieldBuilder().d();
    }
    /**
     * <pre>
     * Payload to configure the small teaser widget.
     * </pre>
     */
    public SmallTeaserWidgetOrBuilder getSmallTeaserOrBuilder() {
      if ((widgetDataCase_ == 13) && (smallTeaserBuilder_ != null)) {
        return smallTeaserBuilder_.f();
      } else {
        if (widgetDataCase_ == 13) {
          return (SmallTeaserWidget) widgetData_;
        }
        return SmallTeaserWidget.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * Payload to configure the small teaser widget.
     * </pre>
     */
    private SingleFieldBuilderV3<
        SmallTeaserWidget, SmallTeaserWidget.Builder, SmallTeaserWidgetOrBuilder>
        getSmallTeaserFieldBuilder() {
      // Moves the active small teaser, or the default one, into a new field builder on first use,
      // then nulls widgetData_ and sets case 13 on every call.
      if (smallTeaserBuilder_ == null) {
        if (!(widgetDataCase_ == 13)) {
          widgetData_ = SmallTeaserWidget.getDefaultInstance();
        }
        smallTeaserBuilder_ = new SingleFieldBuilderV3<
            SmallTeaserWidget, SmallTeaserWidget.Builder, SmallTeaserWidgetOrBuilder>(
                (SmallTeaserWidget) widgetData_,
                getParentForChildren(),
                isClean());
        widgetData_ = null;
      }
      widgetDataCase_ = 13;
      onChanged();
      return smallTeaserBuilder_;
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
   * Created once at class load; toBuilder and mergeFrom(FeedWidget) compare against it by identity
   * to skip needless copying.
   */
  private static final FeedWidget DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new FeedWidget();
  }

  public static FeedWidget getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<FeedWidget>
      PARSER = new AbstractParser<FeedWidget>() {
    // Each call parses into a new Builder; on any failure, the partial message built from what was
    // read so far is attached to the thrown InvalidProtocolBufferException.
    @Override
    public FeedWidget m(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Plain I/O failures are wrapped as InvalidProtocolBufferException, the only checked
        // exception this method declares.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check, which FeedWidget.isInitialized would pass
      // anyway.
      return builder.buildPartial();
    }
  };

  /**
   * The same PARSER instance is returned here and by getParserForType, and every parseFrom
   * overload uses it.
   */
  public static Parser<FeedWidget> parser() {
    return PARSER;
  }

  @Override
  public Parser<FeedWidget> getParserForType() {
    return PARSER;
  }

  @Override
  public FeedWidget getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
