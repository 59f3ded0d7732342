/*
 * Holds one immutable video carousel entry in protobuf form: an optional thumbnail Image, a title,
 * a publisher name, a publisher icon URL, a video URL, a duration in seconds, and optional Cta and
 * Glance sub-messages. Instances come from the nested Builder or from PARSER, which merges wire
 * bytes into a Builder and calls buildPartial. The Builder records which fields were touched in
 * its own bit set, and buildPartial0 copies those fields into the message. The message keeps
 * presence bits for its three sub-message fields only; strings and the int count as absent when
 * empty or zero, and writeTo, getSerializedSize and mergeFrom skip them on that basis. Each string
 * is stored as either a String or a ByteString and converted lazily, with the result cached, and
 * the serialized size and hash code are memoized after they are first computed.
 */
package com.selrofen.continuous_feed.v1;

/**
 * Field values are assigned only in the constructors, in Builder.buildPartial0, and by the
 * getters' caching of the other string form, so a built instance keeps the same content after
 * build.
 */
public final class VideoCarouselItem extends
    com.google.protobuf.GeneratedMessageV3 implements
    VideoCarouselItemOrBuilder {
private static final long serialVersionUID = 0L;
  // Use VideoCarouselItem.newBuilder() to construct.
  private VideoCarouselItem(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance. It sets the four strings to empty so their getters
   * never see null, while the three sub-message fields stay null and their getters substitute
   * default instances.
   */
  private VideoCarouselItem() {
    title_ = "";
    publisherName_ = "";
    publisherIconUrl_ = "";
    videoUrl_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the protobuf runtime a fresh empty instance whose content matches DEFAULT_INSTANCE but
    // which is a distinct object.
    return new VideoCarouselItem();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is held by ContinuousFeedProto. hashCode folds it in, so the message type
    // contributes to every hash.
    return com.selrofen.continuous_feed.v1.ContinuousFeedProto.internal_static_continuous_feed_v1_VideoCarouselItem_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the shared reflection table to this class and its
    // Builder the first time it is used. The Builder's reflective overrides such as setField and
    // clearField rely on that table.
    return com.selrofen.continuous_feed.v1.ContinuousFeedProto.internal_static_continuous_feed_v1_VideoCarouselItem_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.selrofen.continuous_feed.v1.VideoCarouselItem.class, com.selrofen.continuous_feed.v1.VideoCarouselItem.Builder.class);
  }

  /**
   * Presence bits for the sub-message fields only: 0x01 is thumbnail, 0x02 is cta and 0x04 is
   * glance. The Builder uses a wider eight-bit layout, and buildPartial0 translates from it.
   */
  private int bitField0_;
  public static final int THUMBNAIL_FIELD_NUMBER = 1;
  /**
   * Null means unset, and the getters then return Image.getDefaultInstance(). Use hasThumbnail to
   * tell an absent thumbnail from an empty one.
   */
  private com.selrofen.common.content.v1.Image thumbnail_;
  /**
   * <code>.common.content.v1.Image thumbnail = 1;</code>
   * @return Whether the thumbnail field is set.
   */
  @Override
  public boolean hasThumbnail() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>.common.content.v1.Image thumbnail = 1;</code>
   * @return The thumbnail.
   */
  @Override
  public com.selrofen.common.content.v1.Image getThumbnail() {
    // Never returns null, so callers can chain into the result without checking hasThumbnail
    // first.
    return thumbnail_ == null ? com.selrofen.common.content.v1.Image.getDefaultInstance() : thumbnail_;
  }
  /**
   * <code>.common.content.v1.Image thumbnail = 1;</code>
   */
  @Override
  public com.selrofen.common.content.v1.ImageOrBuilder getThumbnailOrBuilder() {
    return thumbnail_ == null ? com.selrofen.common.content.v1.Image.getDefaultInstance() : thumbnail_;
  }

  public static final int TITLE_FIELD_NUMBER = 2;
  @SuppressWarnings("serial")
  private volatile Object title_ = "";
  /**
   * <code>string title = 2;</code>
   * @return The title.
   */
  @Override
  public String getTitle() {
    // Decodes the bytes once and caches the String, so later calls return at the instanceof test.
    // A later getTitleBytes call switches the cache back to bytes.
    Object ref = title_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      title_ = s;
      return s;
    }
  }
  /**
   * <code>string title = 2;</code>
   * @return The bytes for title.
   */
  @Override
  public com.google.protobuf.ByteString
      getTitleBytes() {
    // Mirror of getTitle: encodes to UTF-8 once and caches the ByteString. writeTo and
    // getSerializedSize pass title_ in whichever form it currently holds.
    Object ref = title_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      title_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int PUBLISHER_NAME_FIELD_NUMBER = 3;
  @SuppressWarnings("serial")
  private volatile Object publisherName_ = "";
  /**
   * <code>string publisher_name = 3;</code>
   * @return The publisherName.
   */
  @Override
  public String getPublisherName() {
    // Decodes once and caches the String in publisherName_.
    Object ref = publisherName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      publisherName_ = s;
      return s;
    }
  }
  /**
   * <code>string publisher_name = 3;</code>
   * @return The bytes for publisherName.
   */
  @Override
  public com.google.protobuf.ByteString
      getPublisherNameBytes() {
    // Encodes once and caches the ByteString in publisherName_.
    Object ref = publisherName_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      publisherName_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int PUBLISHER_ICON_URL_FIELD_NUMBER = 4;
  @SuppressWarnings("serial")
  private volatile Object publisherIconUrl_ = "";
  /**
   * <code>string publisher_icon_url = 4;</code>
   * @return The publisherIconUrl.
   */
  @Override
  public String getPublisherIconUrl() {
    // Decodes once and caches the String in publisherIconUrl_.
    Object ref = publisherIconUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      publisherIconUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string publisher_icon_url = 4;</code>
   * @return The bytes for publisherIconUrl.
   */
  @Override
  public com.google.protobuf.ByteString
      getPublisherIconUrlBytes() {
    // Encodes once and caches the ByteString in publisherIconUrl_.
    Object ref = publisherIconUrl_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      publisherIconUrl_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int VIDEO_URL_FIELD_NUMBER = 5;
  @SuppressWarnings("serial")
  private volatile Object videoUrl_ = "";
  /**
   * <code>string video_url = 5;</code>
   * @return The videoUrl.
   */
  @Override
  public String getVideoUrl() {
    // Decodes once and caches the String in videoUrl_.
    Object ref = videoUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      videoUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string video_url = 5;</code>
   * @return The bytes for videoUrl.
   */
  @Override
  public com.google.protobuf.ByteString
      getVideoUrlBytes() {
    // Encodes once and caches the ByteString in videoUrl_.
    Object ref = videoUrl_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      videoUrl_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int DURATION_IN_SECS_FIELD_NUMBER = 6;
  /**
   * A plain int32 with no presence tracking: 0 is both the default and "not set", and it is never
   * written to the wire. Negative values are allowed, and writeInt32 encodes them as a ten-byte
   * varint.
   */
  private int durationInSecs_ = 0;
  /**
   * <code>int32 duration_in_secs = 6;</code>
   * @return The durationInSecs.
   */
  @Override
  public int getDurationInSecs() {
    return durationInSecs_;
  }

  public static final int CTA_FIELD_NUMBER = 7;
  /**
   * Null means unset, and the getters then return Cta.getDefaultInstance(). Presence is tracked by
   * bit 0x02.
   */
  private com.selrofen.common.content.v1.Cta cta_;
  /**
   * <code>.common.content.v1.Cta cta = 7;</code>
   * @return Whether the cta field is set.
   */
  @Override
  public boolean hasCta() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>.common.content.v1.Cta cta = 7;</code>
   * @return The cta.
   */
  @Override
  public com.selrofen.common.content.v1.Cta getCta() {
    return cta_ == null ? com.selrofen.common.content.v1.Cta.getDefaultInstance() : cta_;
  }
  /**
   * <code>.common.content.v1.Cta cta = 7;</code>
   */
  @Override
  public com.selrofen.common.content.v1.CtaOrBuilder getCtaOrBuilder() {
    return cta_ == null ? com.selrofen.common.content.v1.Cta.getDefaultInstance() : cta_;
  }

  public static final int GLANCE_FIELD_NUMBER = 8;
  /**
   * Null means unset, and the getters then return Glance.getDefaultInstance(). Presence is tracked
   * by bit 0x04.
   */
  private com.selrofen.common.content.v1.Glance glance_;
  /**
   * <code>.common.content.v1.Glance glance = 8;</code>
   * @return Whether the glance field is set.
   */
  @Override
  public boolean hasGlance() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>.common.content.v1.Glance glance = 8;</code>
   * @return The glance.
   */
  @Override
  public com.selrofen.common.content.v1.Glance getGlance() {
    return glance_ == null ? com.selrofen.common.content.v1.Glance.getDefaultInstance() : glance_;
  }
  /**
   * <code>.common.content.v1.Glance glance = 8;</code>
   */
  @Override
  public com.selrofen.common.content.v1.GlanceOrBuilder getGlanceOrBuilder() {
    return glance_ == null ? com.selrofen.common.content.v1.Glance.getDefaultInstance() : glance_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not. No field checks run between the
   * cache test and the store, so the first call records 1 and every later call returns at the
   * first test.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order, and getSerializedSize mirrors it term for term.
   * A change to one must be matched in the other, or a length-prefixed write would declare a size
   * that differs from the bytes actually written.
   */
  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // A sub-message is written whenever its presence bit is set, even if it is empty. An empty
    // thumbnail still costs two bytes: tag 10 and a zero length.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(1, getThumbnail());
    }
    // isStringEmpty accepts either stored form, so testing for emptiness forces no conversion. An
    // empty title is omitted, and a reader sees it as the default empty string.
    if (!isStringEmpty(title_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 2, title_);
    }
    if (!isStringEmpty(publisherName_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 3, publisherName_);
    }
    if (!isStringEmpty(publisherIconUrl_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 4, publisherIconUrl_);
    }
    if (!isStringEmpty(videoUrl_)) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 5, videoUrl_);
    }
    // Zero is skipped because the int has no presence. For example, 90 is written as tag byte 48
    // followed by the one-byte varint 90, two bytes in all.
    if (durationInSecs_ != 0) {
      output.writeInt32(6, durationInSecs_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.writeMessage(7, getCta());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(8, getGlance());
    }
    // Unknown fields kept from parsing are written again after the known ones, so fields this
    // schema does not declare survive a parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1. Caching it holds because a built message's content does not
    // change.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getThumbnail());
    }
    if (!isStringEmpty(title_)) {
      // For a five-character ASCII title this adds 1 tag byte, 1 length byte and 5 data bytes, 7
      // in all. computeStringSize accepts either stored form.
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, title_);
    }
    if (!isStringEmpty(publisherName_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, publisherName_);
    }
    if (!isStringEmpty(publisherIconUrl_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, publisherIconUrl_);
    }
    if (!isStringEmpty(videoUrl_)) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, videoUrl_);
    }
    if (durationInSecs_ != 0) {
      // For example, a duration of 300 needs a two-byte varint, so with the one-byte tag this adds
      // 3.
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, durationInSecs_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getCta());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, getGlance());
    }
    // Counts the unknown fields, because writeTo emits them too.
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.selrofen.continuous_feed.v1.VideoCarouselItem)) {
      // An object of another class is compared by the superclass rather than rejected here.
      return super.equals(obj);
    }
    com.selrofen.continuous_feed.v1.VideoCarouselItem other = (com.selrofen.continuous_feed.v1.VideoCarouselItem) obj;

    // Presence is compared first, so an empty but set sub-message never equals an absent one.
    if (hasThumbnail() != other.hasThumbnail()) return false;
    if (hasThumbnail()) {
      if (!getThumbnail()
          .equals(other.getThumbnail())) return false;
    }
    if (!getTitle()
        .equals(other.getTitle())) return false;
    if (!getPublisherName()
        .equals(other.getPublisherName())) return false;
    if (!getPublisherIconUrl()
        .equals(other.getPublisherIconUrl())) return false;
    if (!getVideoUrl()
        .equals(other.getVideoUrl())) return false;
    if (getDurationInSecs()
        != other.getDurationInSecs()) return false;
    if (hasCta() != other.hasCta()) return false;
    if (hasCta()) {
      if (!getCta()
          .equals(other.getCta())) return false;
    }
    if (hasGlance() != other.hasGlance()) return false;
    if (hasGlance()) {
      if (!getGlance()
          .equals(other.getGlance())) return false;
    }
    // Two messages that differ only in their unrecognized wire data are still unequal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks "not yet computed", so a message whose hash comes out as 0 is recomputed on each
    // call, with the same result every time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasThumbnail()) {
      hash = (37 * hash) + THUMBNAIL_FIELD_NUMBER;
      hash = (53 * hash) + getThumbnail().hashCode();
    }
    hash = (37 * hash) + TITLE_FIELD_NUMBER;
    hash = (53 * hash) + getTitle().hashCode();
    hash = (37 * hash) + PUBLISHER_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getPublisherName().hashCode();
    hash = (37 * hash) + PUBLISHER_ICON_URL_FIELD_NUMBER;
    hash = (53 * hash) + getPublisherIconUrl().hashCode();
    hash = (37 * hash) + VIDEO_URL_FIELD_NUMBER;
    hash = (53 * hash) + getVideoUrl().hashCode();
    hash = (37 * hash) + DURATION_IN_SECS_FIELD_NUMBER;
    // The int is mixed in as its own value, so durations of 0 and 1 change the hash by 53.
    hash = (53 * hash) + getDurationInSecs();
    if (hasCta()) {
      hash = (37 * hash) + CTA_FIELD_NUMBER;
      hash = (53 * hash) + getCta().hashCode();
    }
    if (hasGlance()) {
      hash = (37 * hash) + GLANCE_FIELD_NUMBER;
      hash = (53 * hash) + getGlance().hashCode();
    }
    // Unknown fields take part because equals compares them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands its input to PARSER. Malformed bytes raise
   * InvalidProtocolBufferException, and missing fields simply keep their defaults.
   */
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // The InputStream forms go through parseWithIOException, so a failure while reading the stream
    // surfaces as an IOException.
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages
    // written one after another with length prefixes can be read back in turn from one stream.
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    // Reads from a CodedInputStream the caller already holds, so any limits set on that stream
    // apply to this parse.
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static com.selrofen.continuous_feed.v1.VideoCarouselItem parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder() takes the branch that returns a plain empty Builder, with no
    // merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.selrofen.continuous_feed.v1.VideoCarouselItem prototype) {
    // Copies the prototype's non-default fields into a fresh builder through mergeFrom. The
    // prototype itself is not changed.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // DEFAULT_INSTANCE has nothing to copy, so the merge is skipped. For any other instance the
    // merge copies only non-empty and set fields, so the builder's bits mark exactly those.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is edited as a child of another builder; that parent is the one
    // notified through onChanged when this builder changes.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart that collects field values, records which fields were touched in its own
   * bitField0_, and produces messages through build or buildPartial. Sub-message fields can be
   * edited in place through SingleFieldBuilderV3 helpers that are created when first needed.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      com.selrofen.continuous_feed.v1.VideoCarouselItemOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.selrofen.continuous_feed.v1.ContinuousFeedProto.internal_static_continuous_feed_v1_VideoCarouselItem_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.selrofen.continuous_feed.v1.ContinuousFeedProto.internal_static_continuous_feed_v1_VideoCarouselItem_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.selrofen.continuous_feed.v1.VideoCarouselItem.class, com.selrofen.continuous_feed.v1.VideoCarouselItem.Builder.class);
    }

    // Construct using com.selrofen.continuous_feed.v1.VideoCarouselItem.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the runtime's alwaysUseFieldBuilders flag is on, all three nested field builders are
      // created eagerly instead of on first use.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getThumbnailFieldBuilder();
        getCtaFieldBuilder();
        getGlanceFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // super.clear() handles the inherited state, such as unknown fields; the lines below reset
      // the fields declared here.
      super.clear();
      bitField0_ = 0;
      thumbnail_ = null;
      if (thumbnailBuilder_ != null) {
        thumbnailBuilder_.dispose();
        thumbnailBuilder_ = null;
      }
      title_ = "";
      publisherName_ = "";
      publisherIconUrl_ = "";
      videoUrl_ = "";
      durationInSecs_ = 0;
      cta_ = null;
      if (ctaBuilder_ != null) {
        ctaBuilder_.dispose();
        ctaBuilder_ = null;
      }
      glance_ = null;
      if (glanceBuilder_ != null) {
        glanceBuilder_.dispose();
        glanceBuilder_ = null;
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.selrofen.continuous_feed.v1.ContinuousFeedProto.internal_static_continuous_feed_v1_VideoCarouselItem_descriptor;
    }

    @Override
    public com.selrofen.continuous_feed.v1.VideoCarouselItem getDefaultInstanceForType() {
      return com.selrofen.continuous_feed.v1.VideoCarouselItem.getDefaultInstance();
    }

    @Override
    public com.selrofen.continuous_feed.v1.VideoCarouselItem build() {
      com.selrofen.continuous_feed.v1.VideoCarouselItem result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.selrofen.continuous_feed.v1.VideoCarouselItem buildPartial() {
      // The constructor leaves defaults in every field. buildPartial0 then overwrites only the
      // fields whose bits are set, and it is skipped entirely for a builder that was never
      // touched.
      com.selrofen.continuous_feed.v1.VideoCarouselItem result = new com.selrofen.continuous_feed.v1.VideoCarouselItem(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Builder bits 0x01 to 0x80 follow field numbers 1 to 8, but the message keeps bits only for
     * sub-messages: 0x01 stays 0x01, 0x40 (cta) becomes 0x02 and 0x80 (glance) becomes 0x04. The
     * scalar bits only decide whether a value is copied. For example, builder bits 0x43
     * (thumbnail, title, cta) give message bits 0x03 and also copy title_.
     */
    private void buildPartial0(com.selrofen.continuous_feed.v1.VideoCarouselItem result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // When a nested field builder exists it owns the value and thumbnail_ is null, so the
        // value has to come from thumbnailBuilder_.build().
        result.thumbnail_ = thumbnailBuilder_ == null
            ? thumbnail_
            : thumbnailBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // The stored String or ByteString is shared as it is; both types are immutable.
        result.title_ = title_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.publisherName_ = publisherName_;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.publisherIconUrl_ = publisherIconUrl_;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.videoUrl_ = videoUrl_;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.durationInSecs_ = durationInSecs_;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.cta_ = ctaBuilder_ == null
            ? cta_
            : ctaBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.glance_ = glanceBuilder_ == null
            ? glance_
            : glanceBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      // OR-ing keeps any bits the message already had, although a freshly constructed result
      // starts at 0.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These reflective overrides only narrow the return type to Builder for chaining; the work is
     * done by the superclass through the field accessor table.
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
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A message of the same type takes the typed path below; any other Message goes through the
      // superclass's descriptor-driven merge.
      if (other instanceof com.selrofen.continuous_feed.v1.VideoCarouselItem) {
        return mergeFrom((com.selrofen.continuous_feed.v1.VideoCarouselItem)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges by proto3 rules: sub-messages merge field by field, while strings and the duration
     * are overwritten only when the other side's value is non-empty or non-zero, so a merge never
     * resets a field here to empty or 0. For example, if this title is "A", an other title of ""
     * leaves "A", while an other title of "B" makes it "B".
     */
    public Builder mergeFrom(com.selrofen.continuous_feed.v1.VideoCarouselItem other) {
      // Identity check: the shared empty instance has nothing to contribute, so the method returns
      // at once.
      if (other == com.selrofen.continuous_feed.v1.VideoCarouselItem.getDefaultInstance()) return this;
      if (other.hasThumbnail()) {
        mergeThumbnail(other.getThumbnail());
      }
      if (!other.getTitle().isEmpty()) {
        // Copies the raw stored object, so a ByteString stays a ByteString and is not decoded.
        // getTitle was called above only for the emptiness test.
        title_ = other.title_;
        bitField0_ |= 0x00000002;
        onChanged();
      }
      if (!other.getPublisherName().isEmpty()) {
        publisherName_ = other.publisherName_;
        bitField0_ |= 0x00000004;
        onChanged();
      }
      if (!other.getPublisherIconUrl().isEmpty()) {
        publisherIconUrl_ = other.publisherIconUrl_;
        bitField0_ |= 0x00000008;
        onChanged();
      }
      if (!other.getVideoUrl().isEmpty()) {
        videoUrl_ = other.videoUrl_;
        bitField0_ |= 0x00000010;
        onChanged();
      }
      if (other.getDurationInSecs() != 0) {
        // Goes through the setter so bit 0x20 is set and the parent is notified.
        setDurationInSecs(other.getDurationInSecs());
      }
      if (other.hasCta()) {
        mergeCta(other.getCta());
      }
      if (other.hasGlance()) {
        mergeGlance(other.getGlance());
      }
      // Unknown fields from other are merged in too, so data this schema does not declare is
      // carried across.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is checked, so build never fails on missing values.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at the end of the input, which ends the loop.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // readMessage merges into the existing nested builder, so a thumbnail that appears
              // twice in the input combines both occurrences rather than keeping only the last.
              // This call also forces the field builder to be created.
              input.readMessage(
                  getThumbnailFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              // For a string that appears more than once, the last occurrence wins.
              // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException.
              title_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            case 26: {
              publisherName_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              publisherIconUrl_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            case 42: {
              videoUrl_ = input.readStringRequireUtf8();
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            case 48: {
              // Reads a varint and keeps its low 32 bits, so a negative value written as ten bytes
              // comes back unchanged.
              durationInSecs_ = input.readInt32();
              bitField0_ |= 0x00000020;
              break;
            } // case 48
            case 58: {
              // Same merge behaviour as the thumbnail case: repeated cta entries combine.
              input.readMessage(
                  getCtaFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000040;
              break;
            } // case 58
            case 66: {
              // Same merge behaviour as the thumbnail case: repeated glance entries combine.
              input.readMessage(
                  getGlanceFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000080;
              break;
            } // case 66
            default: {
              // parseUnknownField stores the field in the unknown-field set and returns false only
              // for an end-group tag, which ends this message when it is nested as a group.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the parse failure was
        // wrapping one, and otherwise the exception itself.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder learns about fields that were merged
        // before the error.
        onChanged();
      } // finally
      return this;
    }
    /**
     * One bit per field in field-number order: 0x01 thumbnail, 0x02 title, 0x04 publisher name,
     * 0x08 icon URL, 0x10 video URL, 0x20 duration, 0x40 cta, 0x80 glance. A set bit means the
     * field was touched, not that its value differs from the default.
     */
    private int bitField0_;

    /**
     * Holds the thumbnail only while thumbnailBuilder_ is null; once the field builder exists, it
     * owns the value and this field is null.
     */
    private com.selrofen.common.content.v1.Image thumbnail_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.selrofen.common.content.v1.Image, com.selrofen.common.content.v1.Image.Builder, com.selrofen.common.content.v1.ImageOrBuilder> thumbnailBuilder_;
    /**
     * <code>.common.content.v1.Image thumbnail = 1;</code>
     * @return Whether the thumbnail field is set.
     */
    public boolean hasThumbnail() {
      // Reports the builder's bit, which getThumbnailBuilder also sets, so it can be true while
      // the thumbnail is still empty.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>.common.content.v1.Image thumbnail = 1;</code>
     * @return The thumbnail.
     */
    public com.selrofen.common.content.v1.Image getThumbnail() {
      // Reads the field builder first when there is one, because thumbnail_ is null in that state.
      if (thumbnailBuilder_ == null) {
        return thumbnail_ == null ? com.selrofen.common.content.v1.Image.getDefaultInstance() : thumbnail_;
      } else {
        return thumbnailBuilder_.getMessage();
      }
    }
    /**
     * <code>.common.content.v1.Image thumbnail = 1;</code>
     */
    public Builder setThumbnail(com.selrofen.common.content.v1.Image value) {
      // The null check applies only on the path without a field builder; on the other path the
      // value goes straight to setMessage.
      if (thumbnailBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        thumbnail_ = value;
      } else {
        thumbnailBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.common.content.v1.Image thumbnail = 1;</code>
     */
    public Builder setThumbnail(
        com.selrofen.common.content.v1.Image.Builder builderForValue) {
      if (thumbnailBuilder_ == null) {
        // The passed builder is built at once, so later edits to it do not reach this field.
        thumbnail_ = builderForValue.build();
      } else {
        thumbnailBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * <code>.common.content.v1.Image thumbnail = 1;</code>
     */
    public Builder mergeThumbnail(com.selrofen.common.content.v1.Image value) {
      if (thumbnailBuilder_ == null) {
        // Merges only into a thumbnail that is present and not the default; otherwise value simply
        // replaces it, which avoids a field-by-field merge into an empty message.
        if (((bitField0_ & 0x00000001) != 0) &&
          thumbnail_ != null &&
          thumbnail_ != com.selrofen.common.content.v1.Image.getDefaultInstance()) {
          // getThumbnailBuilder creates the field builder, so afterwards thumbnail_ is null and
          // the merged value lives in thumbnailBuilder_.
          getThumbnailBuilder().mergeFrom(value);
        } else {
          thumbnail_ = value;
        }
      } else {
        thumbnailBuilder_.mergeFrom(value);
      }
      if (thumbnail_ != null) {
        bitField0_ |= 0x00000001;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.common.content.v1.Image thumbnail = 1;</code>
     */
    public Builder clearThumbnail() {
      // Clears the bit and both storage slots, so the next read returns the default instance and
      // buildPartial0 skips the field.
      bitField0_ = (bitField0_ & ~0x00000001);
      thumbnail_ = null;
      if (thumbnailBuilder_ != null) {
        thumbnailBuilder_.dispose();
        thumbnailBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.common.content.v1.Image thumbnail = 1;</code>
     */
    public com.selrofen.common.content.v1.Image.Builder getThumbnailBuilder() {
      // Asking for the nested builder counts as setting the field: hasThumbnail becomes true even
      // if nothing is edited, and writeTo then emits an empty thumbnail.
      bitField0_ |= 0x00000001;
      onChanged();
      return getThumbnailFieldBuilder().getBuilder();
    }
    /**
     * <code>.common.content.v1.Image thumbnail = 1;</code>
     */
    public com.selrofen.common.content.v1.ImageOrBuilder getThumbnailOrBuilder() {
      // Read-only access that avoids creating a field builder when none exists yet.
      if (thumbnailBuilder_ != null) {
        return thumbnailBuilder_.getMessageOrBuilder();
      } else {
        return thumbnail_ == null ?
            com.selrofen.common.content.v1.Image.getDefaultInstance() : thumbnail_;
      }
    }
    /**
     * <code>.common.content.v1.Image thumbnail = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.selrofen.common.content.v1.Image, com.selrofen.common.content.v1.Image.Builder, com.selrofen.common.content.v1.ImageOrBuilder> 
        getThumbnailFieldBuilder() {
      // Created on first need and seeded with the current value, which is the default instance if
      // unset. It is linked to this builder as its parent so nested edits report back, and told
      // whether this builder is currently clean.
      if (thumbnailBuilder_ == null) {
        thumbnailBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.selrofen.common.content.v1.Image, com.selrofen.common.content.v1.Image.Builder, com.selrofen.common.content.v1.ImageOrBuilder>(
                getThumbnail(),
                getParentForChildren(),
                isClean());
        // Ownership moves to the field builder, which every read path checks before thumbnail_.
        thumbnail_ = null;
      }
      return thumbnailBuilder_;
    }

    /**
     * Holds a String or a ByteString. Unlike the message's field it is not volatile, so a builder
     * gives no visibility guarantees across threads.
     */
    private Object title_ = "";
    /**
     * <code>string title = 2;</code>
     * @return The title.
     */
    public String getTitle() {
      // Decodes the bytes once and caches the String, the same as the message's getter.
      Object ref = title_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string title = 2;</code>
     * @return The bytes for title.
     */
    public com.google.protobuf.ByteString
        getTitleBytes() {
      // Encodes once and caches the ByteString in title_.
      Object ref = title_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string title = 2;</code>
     * @param value The title to set.
     * @return This builder for chaining.
     */
    public Builder setTitle(
        String value) {
      // Any non-null String, including an empty one, sets bit 0x02; an empty title is still left
      // out of serialized output.
      if (value == null) { throw new NullPointerException(); }
      title_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>string title = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearTitle() {
      // Resets to the default instance's title, the empty string set by the no-argument
      // constructor.
      title_ = getDefaultInstance().getTitle();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }
    /**
     * <code>string title = 2;</code>
     * @param value The bytes for title to set.
     * @return This builder for chaining.
     */
    public Builder setTitleBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects bytes that are not valid UTF-8 here, so a later getTitle can decode them.
      checkByteStringIsUtf8(value);
      title_ = value;
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString storage and caching as the builder's title_, tracked by bit 0x04.
     */
    private Object publisherName_ = "";
    /**
     * <code>string publisher_name = 3;</code>
     * @return The publisherName.
     */
    public String getPublisherName() {
      Object ref = publisherName_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        publisherName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string publisher_name = 3;</code>
     * @return The bytes for publisherName.
     */
    public com.google.protobuf.ByteString
        getPublisherNameBytes() {
      Object ref = publisherName_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        publisherName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string publisher_name = 3;</code>
     * @param value The publisherName to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherName(
        String value) {
      // An empty name still sets bit 0x04 but is not serialized.
      if (value == null) { throw new NullPointerException(); }
      publisherName_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>string publisher_name = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublisherName() {
      // Resets to the empty string from the default instance and clears bit 0x04.
      publisherName_ = getDefaultInstance().getPublisherName();
      bitField0_ = (bitField0_ & ~0x00000004);
      onChanged();
      return this;
    }
    /**
     * <code>string publisher_name = 3;</code>
     * @param value The bytes for publisherName to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherNameBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects bytes that are not valid UTF-8 here, so a later getPublisherName can decode them.
      checkByteStringIsUtf8(value);
      publisherName_ = value;
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString storage and caching, tracked by bit 0x08.
     */
    private Object publisherIconUrl_ = "";
    /**
     * <code>string publisher_icon_url = 4;</code>
     * @return The publisherIconUrl.
     */
    public String getPublisherIconUrl() {
      Object ref = publisherIconUrl_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        publisherIconUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string publisher_icon_url = 4;</code>
     * @return The bytes for publisherIconUrl.
     */
    public com.google.protobuf.ByteString
        getPublisherIconUrlBytes() {
      Object ref = publisherIconUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        publisherIconUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string publisher_icon_url = 4;</code>
     * @param value The publisherIconUrl to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherIconUrl(
        String value) {
      // An empty URL still sets bit 0x08 but is not serialized.
      if (value == null) { throw new NullPointerException(); }
      publisherIconUrl_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>string publisher_icon_url = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublisherIconUrl() {
      // Resets to the empty string from the default instance and clears bit 0x08.
      publisherIconUrl_ = getDefaultInstance().getPublisherIconUrl();
      bitField0_ = (bitField0_ & ~0x00000008);
      onChanged();
      return this;
    }
    /**
     * <code>string publisher_icon_url = 4;</code>
     * @param value The bytes for publisherIconUrl to set.
     * @return This builder for chaining.
     */
    public Builder setPublisherIconUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects bytes that are not valid UTF-8 here, so a later getPublisherIconUrl can decode
      // them.
      checkByteStringIsUtf8(value);
      publisherIconUrl_ = value;
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString storage and caching, tracked by bit 0x10.
     */
    private Object videoUrl_ = "";
    /**
     * <code>string video_url = 5;</code>
     * @return The videoUrl.
     */
    public String getVideoUrl() {
      Object ref = videoUrl_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        videoUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string video_url = 5;</code>
     * @return The bytes for videoUrl.
     */
    public com.google.protobuf.ByteString
        getVideoUrlBytes() {
      Object ref = videoUrl_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
        videoUrl_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <code>string video_url = 5;</code>
     * @param value The videoUrl to set.
     * @return This builder for chaining.
     */
    public Builder setVideoUrl(
        String value) {
      // An empty URL still sets bit 0x10 but is not serialized.
      if (value == null) { throw new NullPointerException(); }
      videoUrl_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>string video_url = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearVideoUrl() {
      // Resets to the empty string from the default instance and clears bit 0x10.
      videoUrl_ = getDefaultInstance().getVideoUrl();
      bitField0_ = (bitField0_ & ~0x00000010);
      onChanged();
      return this;
    }
    /**
     * <code>string video_url = 5;</code>
     * @param value The bytes for videoUrl to set.
     * @return This builder for chaining.
     */
    public Builder setVideoUrlBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Rejects bytes that are not valid UTF-8 here, so a later getVideoUrl can decode them.
      checkByteStringIsUtf8(value);
      videoUrl_ = value;
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }

    /**
     * Starts at 0 and is tracked by bit 0x20.
     */
    private int durationInSecs_;
    /**
     * <code>int32 duration_in_secs = 6;</code>
     * @return The durationInSecs.
     */
    @Override
    public int getDurationInSecs() {
      return durationInSecs_;
    }
    /**
     * <code>int32 duration_in_secs = 6;</code>
     * @param value The durationInSecs to set.
     * @return This builder for chaining.
     */
    public Builder setDurationInSecs(int value) {

      // Any int is accepted, including 0 and negative values. Setting 0 sets the bit, yet the
      // message still leaves the field out of serialized output.
      durationInSecs_ = value;
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>int32 duration_in_secs = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearDurationInSecs() {
      // Clears bit 0x20 and restores 0, so buildPartial0 leaves the message's default in place.
      bitField0_ = (bitField0_ & ~0x00000020);
      durationInSecs_ = 0;
      onChanged();
      return this;
    }

    /**
     * Holds the cta only while ctaBuilder_ is null; builder bit 0x40 maps to message bit 0x02.
     */
    private com.selrofen.common.content.v1.Cta cta_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.selrofen.common.content.v1.Cta, com.selrofen.common.content.v1.Cta.Builder, com.selrofen.common.content.v1.CtaOrBuilder> ctaBuilder_;
    /**
     * <code>.common.content.v1.Cta cta = 7;</code>
     * @return Whether the cta field is set.
     */
    public boolean hasCta() {
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>.common.content.v1.Cta cta = 7;</code>
     * @return The cta.
     */
    public com.selrofen.common.content.v1.Cta getCta() {
      // Reads the field builder first when there is one, because cta_ is null in that state.
      if (ctaBuilder_ == null) {
        return cta_ == null ? com.selrofen.common.content.v1.Cta.getDefaultInstance() : cta_;
      } else {
        return ctaBuilder_.getMessage();
      }
    }
    /**
     * <code>.common.content.v1.Cta cta = 7;</code>
     */
    public Builder setCta(com.selrofen.common.content.v1.Cta value) {
      // The null check applies only on the path without a field builder; on the other path the
      // value goes straight to setMessage.
      if (ctaBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cta_ = value;
      } else {
        ctaBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>.common.content.v1.Cta cta = 7;</code>
     */
    public Builder setCta(
        com.selrofen.common.content.v1.Cta.Builder builderForValue) {
      if (ctaBuilder_ == null) {
        // The passed builder is built at once, so later edits to it do not reach this field.
        cta_ = builderForValue.build();
      } else {
        ctaBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>.common.content.v1.Cta cta = 7;</code>
     */
    public Builder mergeCta(com.selrofen.common.content.v1.Cta value) {
      if (ctaBuilder_ == null) {
        // Merges only into a cta that is present and not the default; otherwise value simply
        // replaces it.
        if (((bitField0_ & 0x00000040) != 0) &&
          cta_ != null &&
          cta_ != com.selrofen.common.content.v1.Cta.getDefaultInstance()) {
          // getCtaBuilder creates the field builder, so afterwards cta_ is null and the merged
          // value lives in ctaBuilder_.
          getCtaBuilder().mergeFrom(value);
        } else {
          cta_ = value;
        }
      } else {
        ctaBuilder_.mergeFrom(value);
      }
      if (cta_ != null) {
        bitField0_ |= 0x00000040;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.common.content.v1.Cta cta = 7;</code>
     */
    public Builder clearCta() {
      // Clears the bit and both storage slots, so the next read returns the default instance.
      bitField0_ = (bitField0_ & ~0x00000040);
      cta_ = null;
      if (ctaBuilder_ != null) {
        ctaBuilder_.dispose();
        ctaBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.common.content.v1.Cta cta = 7;</code>
     */
    public com.selrofen.common.content.v1.Cta.Builder getCtaBuilder() {
      // Asking for the nested builder marks cta as set, so an unedited cta is still written as an
      // empty message.
      bitField0_ |= 0x00000040;
      onChanged();
      return getCtaFieldBuilder().getBuilder();
    }
    /**
     * <code>.common.content.v1.Cta cta = 7;</code>
     */
    public com.selrofen.common.content.v1.CtaOrBuilder getCtaOrBuilder() {
      // Read-only access that avoids creating a field builder when none exists yet.
      if (ctaBuilder_ != null) {
        return ctaBuilder_.getMessageOrBuilder();
      } else {
        return cta_ == null ?
            com.selrofen.common.content.v1.Cta.getDefaultInstance() : cta_;
      }
    }
    /**
     * <code>.common.content.v1.Cta cta = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.selrofen.common.content.v1.Cta, com.selrofen.common.content.v1.Cta.Builder, com.selrofen.common.content.v1.CtaOrBuilder> 
        getCtaFieldBuilder() {
      // Created on first need, seeded with the current value or the default instance, and linked
      // to this builder for change notifications.
      if (ctaBuilder_ == null) {
        ctaBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.selrofen.common.content.v1.Cta, com.selrofen.common.content.v1.Cta.Builder, com.selrofen.common.content.v1.CtaOrBuilder>(
                getCta(),
                getParentForChildren(),
                isClean());
        // Ownership moves to ctaBuilder_, which every read path checks first.
        cta_ = null;
      }
      return ctaBuilder_;
    }

    /**
     * Holds the glance only while glanceBuilder_ is null; builder bit 0x80 maps to message bit
     * 0x04.
     */
    private com.selrofen.common.content.v1.Glance glance_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.selrofen.common.content.v1.Glance, com.selrofen.common.content.v1.Glance.Builder, com.selrofen.common.content.v1.GlanceOrBuilder> glanceBuilder_;
    /**
     * <code>.common.content.v1.Glance glance = 8;</code>
     * @return Whether the glance field is set.
     */
    public boolean hasGlance() {
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>.common.content.v1.Glance glance = 8;</code>
     * @return The glance.
     */
    public com.selrofen.common.content.v1.Glance getGlance() {
      // Reads the field builder first when there is one, because glance_ is null in that state.
      if (glanceBuilder_ == null) {
        return glance_ == null ? com.selrofen.common.content.v1.Glance.getDefaultInstance() : glance_;
      } else {
        return glanceBuilder_.getMessage();
      }
    }
    /**
     * <code>.common.content.v1.Glance glance = 8;</code>
     */
    public Builder setGlance(com.selrofen.common.content.v1.Glance value) {
      // The null check applies only on the path without a field builder; on the other path the
      // value goes straight to setMessage.
      if (glanceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        glance_ = value;
      } else {
        glanceBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <code>.common.content.v1.Glance glance = 8;</code>
     */
    public Builder setGlance(
        com.selrofen.common.content.v1.Glance.Builder builderForValue) {
      if (glanceBuilder_ == null) {
        // The passed builder is built at once, so later edits to it do not reach this field.
        glance_ = builderForValue.build();
      } else {
        glanceBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <code>.common.content.v1.Glance glance = 8;</code>
     */
    public Builder mergeGlance(com.selrofen.common.content.v1.Glance value) {
      if (glanceBuilder_ == null) {
        // Merges only into a glance that is present and not the default; otherwise value simply
        // replaces it.
        if (((bitField0_ & 0x00000080) != 0) &&
          glance_ != null &&
          glance_ != com.selrofen.common.content.v1.Glance.getDefaultInstance()) {
          // getGlanceBuilder creates the field builder, so afterwards glance_ is null and the
          // merged value lives in glanceBuilder_.
          getGlanceBuilder().mergeFrom(value);
        } else {
          glance_ = value;
        }
      } else {
        glanceBuilder_.mergeFrom(value);
      }
      if (glance_ != null) {
        bitField0_ |= 0x00000080;
        onChanged();
      }
      return this;
    }
    /**
     * <code>.common.content.v1.Glance glance = 8;</code>
     */
    public Builder clearGlance() {
      // Clears the bit and both storage slots, so the next read returns the default instance.
      bitField0_ = (bitField0_ & ~0x00000080);
      glance_ = null;
      if (glanceBuilder_ != null) {
        glanceBuilder_.dispose();
        glanceBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>.common.content.v1.Glance glance = 8;</code>
     */
    public com.selrofen.common.content.v1.Glance.Builder getGlanceBuilder() {
      // Asking for the nested builder marks glance as set, so an unedited glance is still written
      // as an empty message.
      bitField0_ |= 0x00000080;
      onChanged();
      return getGlanceFieldBuilder().getBuilder();
    }
    /**
     * <code>.common.content.v1.Glance glance = 8;</code>
     */
    public com.selrofen.common.content.v1.GlanceOrBuilder getGlanceOrBuilder() {
      // Read-only access that avoids creating a field builder when none exists yet.
      if (glanceBuilder_ != null) {
        return glanceBuilder_.getMessageOrBuilder();
      } else {
        return glance_ == null ?
            com.selrofen.common.content.v1.Glance.getDefaultInstance() : glance_;
      }
    }
    /**
     * <code>.common.content.v1.Glance glance = 8;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.selrofen.common.content.v1.Glance, com.selrofen.common.content.v1.Glance.Builder, com.selrofen.common.content.v1.GlanceOrBuilder> 
        getGlanceFieldBuilder() {
      // Created on first need, seeded with the current value or the default instance, and linked
      // to this builder for change notifications.
      if (glanceBuilder_ == null) {
        glanceBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.selrofen.common.content.v1.Glance, com.selrofen.common.content.v1.Glance.Builder, com.selrofen.common.content.v1.GlanceOrBuilder>(
                getGlance(),
                getParentForChildren(),
                isClean());
        // Ownership moves to glanceBuilder_, which every read path checks first.
        glance_ = null;
      }
      return glanceBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Narrows the return type to Builder for chaining; the work is done by the superclass.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Narrows the return type to Builder; mergeFrom above calls this to carry the other
      // message's unknown fields across.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty message: all strings empty, duration 0, no sub-messages and no bits set. It backs
   * getDefaultInstance, seeds newBuilder, and serves as an identity marker in toBuilder and
   * mergeFrom.
   */
  private static final com.selrofen.continuous_feed.v1.VideoCarouselItem DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.selrofen.continuous_feed.v1.VideoCarouselItem();
  }

  public static com.selrofen.continuous_feed.v1.VideoCarouselItem getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<VideoCarouselItem>
      PARSER = new com.google.protobuf.AbstractParser<VideoCarouselItem>() {
    @Override
    public VideoCarouselItem parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // Attaches whatever was read before the error, so callers can recover it with
        // getUnfinishedMessage.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // Converted so that every failure from this parser reaches callers as
        // InvalidProtocolBufferException.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // A plain read failure is wrapped the same way, again carrying the partial message.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  /**
   * Exposes the single shared parser that all the parseFrom overloads use.
   */
  public static com.google.protobuf.Parser<VideoCarouselItem> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<VideoCarouselItem> getParserForType() {
    // Same parser as parser(), reached through an instance for code that holds only a message.
    return PARSER;
  }

  @Override
  public com.selrofen.continuous_feed.v1.VideoCarouselItem getDefaultInstanceForType() {
    // Returns the same shared empty instance as getDefaultInstance.
    return DEFAULT_INSTANCE;
  }

}
