/*
 * Defines a protocol buffer message with two string fields, numbered 1 and 2, and fifteen repeated
 * Beacon lists, numbered 3 to 17, together with the nested Builder that assembles it. PARSER and
 * Builder.build both produce messages through Builder.buildPartial, whether the Builder was filled
 * by its add, set and merge methods or by reading wire bytes for the static parseFrom methods.
 * getSerializedSize and writeTo walk the same fields in number order and must stay in step. In the
 * Builder, bitField0_ marks set strings and privately owned lists, and once a list's
 * RepeatedFieldBuilderV3 exists, the plain list is null and all access goes through it.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;

/**
 * Each string field is stored as an Object holding either a String or a ByteString, and its
 * getters convert it on demand and cache the result in the same field. Each repeated field is a
 * List<Beacon> handed to callers as it is stored, without copying. Size and hash are computed once
 * and kept in inherited memo fields.
 */
public final class Beacons extends
    GeneratedMessageV3 implements
    com.selrofen.common.content.v1.BeaconsOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use Beacons.newBuilder() to construct.
  private Beacons(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  public Beacons(Builder builder) {
    // The cast to the raw GeneratedMessageV3.Builder type makes overload resolution pick the
    // private constructor above rather than this one again, so this public entry point ends up in
    // the same path as buildPartial.
    this((GeneratedMessageV3.Builder) builder);
  }
  private Beacons() {
    // Used for DEFAULT_INSTANCE and newInstance. Both strings start empty and every list is the
    // shared immutable empty list, so such a message writes no known fields, and its serialized
    // size comes only from unknown fields, which are empty for a fresh instance.
    glanceStarted_ = "";
    peekStarted_ = "";
    // Collections.emptyList cannot be changed; that is enough here because the message only reads
    // its lists, and the Builder copies a list into an ArrayList before it changes anything.
    renderBeacons_ =
        Collections.emptyList();
    peekBeacons_ =
        Collections.emptyList();
    ctaBeacons_ =
        Collections.emptyList();
    videoBeacons_ =
        Collections.emptyList();
    likeBeacons_ =
        Collections.emptyList();
    shareBeacons_ =
        Collections.emptyList();
    holdBeacons_ =
        Collections.emptyList();
    videoStartedBeacons_ =
        Collections.emptyList();
    glanceStartedBeacons_ =
        Collections.emptyList();
    previewTapBeacons_ =
        Collections.emptyList();
    videoViewedBeacons_ =
        Collections.emptyList();
    glanceViewedBeacons_ =
        Collections.emptyList();
    actionBarResponse_ =
        Collections.emptyList();
    actionBarRender_ =
        Collections.emptyList();
    actionBarCtaClick_ =
        Collections.emptyList();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    // Static and shared by every instance; hashCode starts from this descriptor's hash, so the
    // descriptor is part of every hash value this class produces.
    return com.selrofen.common.content.v1.BeaconsProto.beaconsDescriptor;
  }

  @Override
  public boolean equals(final Object obj) {
    // The same reference is equal at once, which skips comparing all seventeen fields and the
    // unknown fields.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Beacons)) {
      // An object that is not a Beacons is passed to the superclass equals rather than rejected
      // here, so the result for such objects depends on that implementation.
      return super.equals(obj);
    }
    Beacons other = (Beacons) obj;

    // Strings are compared through their getters, so a field still holding a ByteString is decoded
    // first and compares equal to the same text held as a String.
    if (!getGlanceStarted()
        .equals(other.getGlanceStarted())) return false;
    if (!getPeekStarted()
        .equals(other.getPeekStarted())) return false;
    // List.equals compares element by element in order, so the same beacons in a different order,
    // or one extra duplicate, make two messages unequal.
    if (!getRenderBeaconsList()
        .equals(other.getRenderBeaconsList())) return false;
    if (!getPeekBeaconsList()
        .equals(other.getPeekBeaconsList())) return false;
    if (!getCtaBeaconsList()
        .equals(other.getCtaBeaconsList())) return false;
    if (!getVideoBeaconsList()
        .equals(other.getVideoBeaconsList())) return false;
    if (!getLikeBeaconsList()
        .equals(other.getLikeBeaconsList())) return false;
    if (!getShareBeaconsList()
        .equals(other.getShareBeaconsList())) return false;
    if (!getHoldBeaconsList()
        .equals(other.getHoldBeaconsList())) return false;
    if (!getVideoStartedBeaconsList()
        .equals(other.getVideoStartedBeaconsList())) return false;
    if (!getGlanceStartedBeaconsList()
        .equals(other.getGlanceStartedBeaconsList())) return false;
    if (!getPreviewTapBeaconsList()
        .equals(other.getPreviewTapBeaconsList())) return false;
    if (!getVideoViewedBeaconsList()
        .equals(other.getVideoViewedBeaconsList())) return false;
    if (!getGlanceViewedBeaconsList()
        .equals(other.getGlanceViewedBeaconsList())) return false;
    if (!getActionBarResponseList()
        .equals(other.getActionBarResponseList())) return false;
    if (!getActionBarRenderList()
        .equals(other.getActionBarRenderList())) return false;
    if (!getActionBarCtaClickList()
        .equals(other.getActionBarCtaClickList())) return false;
    // Unknown fields kept from parsing count as well: two messages with identical known fields but
    // different unread data are not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * Each element of this list goes on the wire with tag 42, which is field number 5 shifted left
   * three bits plus wire type 2 for length-delimited data.
   */
  public static final int CTA_BEACONS_FIELD_NUMBER = 5;
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public List<Beacon> getCtaBeaconsList() {
    // Returns the stored list itself; after buildPartial it is an unmodifiable view, the shared
    // empty list, or a list taken over from another message in Builder.mergeFrom, and the static
    // setters further down can replace it.
    return ctaBeacons_;
  }
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getCtaBeaconsOrBuilderList() {
    // The same list object as getCtaBeaconsList, typed as BeaconOrBuilder; a built message holds
    // only finished Beacon values.
    return ctaBeacons_;
  }
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public int getCtaBeaconsCount() {
    // hashCode calls this and folds the cta list in only when the count is above zero.
    return ctaBeacons_.size();
  }
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public Beacon getCtaBeacons(int index) {
    // An index outside 0 to count minus one throws IndexOutOfBoundsException from the underlying
    // list.
    return ctaBeacons_.get(index);
  }
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getCtaBeaconsOrBuilder(
      int index) {
    return ctaBeacons_.get(index);
  }

  /**
   * Field 6, written with tag 50 (6 shifted left three bits, plus 2).
   */
  public static final int VIDEO_BEACONS_FIELD_NUMBER = 6;
  /**
   * Assigned by buildPartialRepeatedFields or setVideoBeaconsField; its getters appear later in
   * the class, after getSerializedSize.
   */
  private List<Beacon> videoBeacons_;

  /**
   * Field 7, written with tag 58.
   */
  public static final int LIKE_BEACONS_FIELD_NUMBER = 7;
  private List<Beacon> likeBeacons_;
  /**
   * <code>repeated Beacon likeBeacons = 7;</code>
   */
  public List<Beacon> getLikeBeaconsList() {
    // Like every list getter on the message, this hands out the stored list without a copy.
    return likeBeacons_;
  }
  /**
   * <code>repeated Beacon likeBeacons = 7;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getLikeBeaconsOrBuilderList() {
    return likeBeacons_;
  }
  /**
   * <code>repeated Beacon likeBeacons = 7;</code>
   */
  public int getLikeBeaconsCount() {
    // Feeds hashCode, where an empty like list adds nothing to the hash.
    return likeBeacons_.size();
  }
  /**
   * <code>repeated Beacon likeBeacons = 7;</code>
   */
  public Beacon getLikeBeacons(int index) {
    return likeBeacons_.get(index);
  }
  /**
   * <code>repeated Beacon likeBeacons = 7;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getLikeBeaconsOrBuilder(
      int index) {
    return likeBeacons_.get(index);
  }

  /**
   * Field 8, tag 66; the share getters are placed after getSerializedSize.
   */
  public static final int SHARE_BEACONS_FIELD_NUMBER = 8;
  private List<Beacon> shareBeacons_;

  /**
   * Field 9, tag 74.
   */
  public static final int HOLD_BEACONS_FIELD_NUMBER = 9;
  private List<Beacon> holdBeacons_;
  /**
   * <code>repeated Beacon holdBeacons = 9;</code>
   */
  public List<Beacon> getHoldBeaconsList() {
    // Returns the stored hold list, possibly the shared empty list for a message built without
    // hold beacons.
    return holdBeacons_;
  }
  /**
   * <code>repeated Beacon holdBeacons = 9;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getHoldBeaconsOrBuilderList() {
    return holdBeacons_;
  }
  /**
   * <code>repeated Beacon holdBeacons = 9;</code>
   */
  public int getHoldBeaconsCount() {
    return holdBeacons_.size();
  }
  /**
   * <code>repeated Beacon holdBeacons = 9;</code>
   */
  public Beacon getHoldBeacons(int index) {
    return holdBeacons_.get(index);
  }
  /**
   * <code>repeated Beacon holdBeacons = 9;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getHoldBeaconsOrBuilder(
      int index) {
    return holdBeacons_.get(index);
  }

  /**
   * Field 10, tag 82; its getters are placed after getSerializedSize.
   */
  public static final int VIDEO_STARTED_BEACONS_FIELD_NUMBER = 10;
  private List<Beacon> videoStartedBeacons_;

  /**
   * Field 11, tag 90. This list of beacons is separate from the glanceStarted string, field 1,
   * despite the similar name.
   */
  public static final int GLANCE_STARTED_BEACONS_FIELD_NUMBER = 11;
  private List<Beacon> glanceStartedBeacons_;
  /**
   * <code>repeated Beacon glanceStartedBeacons = 11;</code>
   */
  public List<Beacon> getGlanceStartedBeaconsList() {
    // Returns the stored glanceStarted beacon list, not the string field of a similar name.
    return glanceStartedBeacons_;
  }
  /**
   * <code>repeated Beacon glanceStartedBeacons = 11;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getGlanceStartedBeaconsOrBuilderList() {
    return glanceStartedBeacons_;
  }
  /**
   * <code>repeated Beacon glanceStartedBeacons = 11;</code>
   */
  public int getGlanceStartedBeaconsCount() {
    return glanceStartedBeacons_.size();
  }
  /**
   * <code>repeated Beacon glanceStartedBeacons = 11;</code>
   */
  public Beacon getGlanceStartedBeacons(int index) {
    return glanceStartedBeacons_.get(index);
  }
  /**
   * <code>repeated Beacon glanceStartedBeacons = 11;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getGlanceStartedBeaconsOrBuilder(
      int index) {
    return glanceStartedBeacons_.get(index);
  }

  /**
   * Field 12, tag 98.
   */
  public static final int PREVIEW_TAP_BEACONS_FIELD_NUMBER = 12;
  private List<Beacon> previewTapBeacons_;
  /**
   * <code>repeated Beacon previewTapBeacons = 12;</code>
   */
  public List<Beacon> getPreviewTapBeaconsList() {
    // Returns the stored preview tap list as is.
    return previewTapBeacons_;
  }
  /**
   * <code>repeated Beacon previewTapBeacons = 12;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getPreviewTapBeaconsOrBuilderList() {
    return previewTapBeacons_;
  }
  /**
   * <code>repeated Beacon previewTapBeacons = 12;</code>
   */
  public int getPreviewTapBeaconsCount() {
    return previewTapBeacons_.size();
  }
  /**
   * <code>repeated Beacon previewTapBeacons = 12;</code>
   */
  public Beacon getPreviewTapBeacons(int index) {
    return previewTapBeacons_.get(index);
  }
  /**
   * <code>repeated Beacon previewTapBeacons = 12;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getPreviewTapBeaconsOrBuilder(
      int index) {
    return previewTapBeacons_.get(index);
  }

  /**
   * Field 13, tag 106; the getters sit near the end of the message class.
   */
  public static final int VIDEO_VIEWED_BEACONS_FIELD_NUMBER = 13;
  private List<Beacon> videoViewedBeacons_;

  /**
   * Field 14, tag 114.
   */
  public static final int GLANCE_VIEWED_BEACONS_FIELD_NUMBER = 14;
  private List<Beacon> glanceViewedBeacons_;
  /**
   * <code>repeated Beacon glanceViewedBeacons = 14;</code>
   */
  public List<Beacon> getGlanceViewedBeaconsList() {
    // Returns the stored glance viewed list; it is compared in equals and hashed only when
    // non-empty.
    return glanceViewedBeacons_;
  }
  /**
   * <code>repeated Beacon glanceViewedBeacons = 14;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getGlanceViewedBeaconsOrBuilderList() {
    return glanceViewedBeacons_;
  }
  /**
   * <code>repeated Beacon glanceViewedBeacons = 14;</code>
   */
  public int getGlanceViewedBeaconsCount() {
    return glanceViewedBeacons_.size();
  }
  /**
   * <code>repeated Beacon glanceViewedBeacons = 14;</code>
   */
  public Beacon getGlanceViewedBeacons(int index) {
    return glanceViewedBeacons_.get(index);
  }
  /**
   * <code>repeated Beacon glanceViewedBeacons = 14;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getGlanceViewedBeaconsOrBuilder(
      int index) {
    return glanceViewedBeacons_.get(index);
  }

  /**
   * Field 15, tag 122, the last field whose tag still fits in one varint byte because 122 is below
   * 128.
   */
  public static final int ACTION_BAR_RESPONSE_FIELD_NUMBER = 15;
  private List<Beacon> actionBarResponse_;
  /**
   * <code>repeated Beacon actionBarResponse = 15;</code>
   */
  public List<Beacon> getActionBarResponseList() {
    // Returns the stored action bar response list as is.
    return actionBarResponse_;
  }
  /**
   * <code>repeated Beacon actionBarResponse = 15;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getActionBarResponseOrBuilderList() {
    return actionBarResponse_;
  }
  /**
   * <code>repeated Beacon actionBarResponse = 15;</code>
   */
  public int getActionBarResponseCount() {
    return actionBarResponse_.size();
  }
  /**
   * <code>repeated Beacon actionBarResponse = 15;</code>
   */
  public Beacon getActionBarResponse(int index) {
    return actionBarResponse_.get(index);
  }
  /**
   * <code>repeated Beacon actionBarResponse = 15;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getActionBarResponseOrBuilder(
      int index) {
    return actionBarResponse_.get(index);
  }

  /**
   * Field 16, tag 130; from here on tags need two varint bytes since 130 is at least 128.
   */
  public static final int ACTION_BAR_RENDER_FIELD_NUMBER = 16;
  private List<Beacon> actionBarRender_;
  /**
   * <code>repeated Beacon actionBarRender = 16;</code>
   */
  public List<Beacon> getActionBarRenderList() {
    // Returns the stored action bar render list as is.
    return actionBarRender_;
  }
  /**
   * <code>repeated Beacon actionBarRender = 16;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getActionBarRenderOrBuilderList() {
    return actionBarRender_;
  }
  /**
   * <code>repeated Beacon actionBarRender = 16;</code>
   */
  public int getActionBarRenderCount() {
    return actionBarRender_.size();
  }
  /**
   * <code>repeated Beacon actionBarRender = 16;</code>
   */
  public Beacon getActionBarRender(int index) {
    return actionBarRender_.get(index);
  }
  /**
   * <code>repeated Beacon actionBarRender = 16;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getActionBarRenderOrBuilder(
      int index) {
    return actionBarRender_.get(index);
  }

  /**
   * Field 17, tag 138, also a two-byte tag.
   */
  public static final int ACTION_BAR_CTA_CLICK_FIELD_NUMBER = 17;
  private List<Beacon> actionBarCtaClick_;
  /**
   * <code>repeated Beacon actionBarCtaClick = 17;</code>
   */
  public List<Beacon> getActionBarCtaClickList() {
    // Returns the stored action bar cta click list, the list written last in writeTo.
    return actionBarCtaClick_;
  }
  /**
   * <code>repeated Beacon actionBarCtaClick = 17;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getActionBarCtaClickOrBuilderList() {
    return actionBarCtaClick_;
  }
  /**
   * <code>repeated Beacon actionBarCtaClick = 17;</code>
   */
  public int getActionBarCtaClickCount() {
    return actionBarCtaClick_.size();
  }
  /**
   * <code>repeated Beacon actionBarCtaClick = 17;</code>
   */
  public Beacon getActionBarCtaClick(int index) {
    return actionBarCtaClick_.get(index);
  }
  /**
   * <code>repeated Beacon actionBarCtaClick = 17;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getActionBarCtaClickOrBuilder(
      int index) {
    return actionBarCtaClick_.get(index);
  }

  /**
   * Memo for isInitialized: -1 means not yet checked, 1 means true and 0 means false. Nothing in
   * this class stores 0, so the check always settles on true.
   */
  private byte memoizedIsInitialized = -1;

  public Beacon getRenderBeacons(int index) {
    // Field 3 getters are grouped here, apart from the field constant further down; the index must
    // lie between 0 and count minus one.
    return renderBeacons_.get(index);
  }

  public int getRenderBeaconsCount() {
    // Used by hashCode to decide whether field 3 contributes.
    return renderBeacons_.size();
  }

  /**
   * <code>repeated Beacon renderBeacons = 3;</code>
   */
  public List<Beacon> getRenderBeaconsList() {
    // Returns the stored render list itself.
    return renderBeacons_;
  }

  /**
   * <code>repeated Beacon renderBeacons = 3;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getRenderBeaconsOrBuilderList() {
    return renderBeacons_;
  }

  /**
   * <code>repeated Beacon renderBeacons = 3;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getRenderBeaconsOrBuilder(
      int index) {
    return renderBeacons_.get(index);
  }

  /**
   * Field 4, tag 34.
   */
  public static final int PEEK_BEACONS_FIELD_NUMBER = 4;
  private List<Beacon> peekBeacons_;
  /**
   * <code>repeated Beacon peekBeacons = 4;</code>
   */
  public List<Beacon> getPeekBeaconsList() {
    // Returns the stored peek list itself.
    return peekBeacons_;
  }
  /**
   * <code>repeated Beacon peekBeacons = 4;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getPeekBeaconsOrBuilderList() {
    return peekBeacons_;
  }
  /**
   * <code>repeated Beacon peekBeacons = 4;</code>
   */
  public int getPeekBeaconsCount() {
    // Used by hashCode, which skips the peek list while it is empty.
    return peekBeacons_.size();
  }
  /**
   * <code>repeated Beacon peekBeacons = 4;</code>
   */
  public Beacon getPeekBeacons(int index) {
    return peekBeacons_.get(index);
  }
  /**
   * <code>repeated Beacon peekBeacons = 4;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getPeekBeaconsOrBuilder(
      int index) {
    return peekBeacons_.get(index);
  }

  /**
   * Field 1, tag 10. writeTo leaves this field out entirely while its text is empty.
   */
  public static final int GLANCE_STARTED_FIELD_NUMBER = 1;

  /**
   * <code>string glanceStarted = 1;</code>
   * @return The glanceStarted.
   */
  public String getGlanceStarted() {
    // Reads the field once into a local, so the instanceof test and the cast below look at the
    // same value even if another call swaps the representation in between.
    Object ref = glanceStarted_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      // Decodes the bytes as UTF-8 and stores the String back, so later calls return it without
      // decoding again.
      String s = bs.toStringUtf8();
      glanceStarted_ = s;
      return s;
    }
  }
  /**
   * <code>string glanceStarted = 1;</code>
   * @return The bytes for glanceStarted.
   */
  public ByteString
      getGlanceStartedBytes() {
    Object ref = glanceStarted_;
    if (ref instanceof String) {
      // Encodes the String as UTF-8 and caches the ByteString in the same field. A later
      // getGlanceStarted call decodes it again and stores the String, so alternating the two
      // getters converts each time.
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      glanceStarted_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 2, tag 18; written only when non-empty, like field 1.
   */
  public static final int PEEK_STARTED_FIELD_NUMBER = 2;

  /**
   * <code>string peekStarted = 2;</code>
   * @return The peekStarted.
   */
  public String getPeekStarted() {
    // Same lazy conversion as getGlanceStarted: a ByteString is decoded once and the String
    // replaces it.
    Object ref = peekStarted_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      peekStarted_ = s;
      return s;
    }
  }
  /**
   * <code>string peekStarted = 2;</code>
   * @return The bytes for peekStarted.
   */
  public ByteString
      getPeekStartedBytes() {
    Object ref = peekStarted_;
    if (ref instanceof String) {
      // Encodes to UTF-8 and caches the bytes, which writeTo and getSerializedSize can then use
      // without encoding.
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      peekStarted_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Field 3, tag 26. Each render beacon is written as its own tagged, length-prefixed entry.
   */
  public static final int RENDER_BEACONS_FIELD_NUMBER = 3;

  /**
   * Volatile, so a conversion stored by one thread's getter is visible to other threads; the
   * initializer gives "" to messages whose builder never set this string.
   */
  private volatile Object glanceStarted_ = "";

  /**
   * Same representation as glanceStarted_: a String or a ByteString, "" by default.
   */
  private volatile Object peekStarted_ = "";

  /**
   * No initializer: stays null in a message made from a builder until buildPartialRepeatedFields
   * assigns it.
   */
  private List<Beacon> renderBeacons_;

  /**
   * Also null until buildPartialRepeatedFields runs; the no-arg constructor sets it to the empty
   * list instead.
   */
  private List<Beacon> ctaBeacons_;

  // Static accessors to the message's fields.

  public static void setPeekBeaconsField(Beacons beacons, List peekBeacons_) {
    // Replaces the list on the given message directly, outside any builder. memoizedSize and
    // memoizedHashCode are left alone, so call it before size or hash are first computed on that
    // message.
    beacons.peekBeacons_ = peekBeacons_;
  }

  public static void setPeekStartedField(Beacons beacons, Object peekStarted_) {
    // Takes any Object; the getters cast it to String or ByteString, so the value must be one of
    // those two types.
    beacons.peekStarted_ = peekStarted_;
  }

  public static void setPreviewTapBeaconsField(Beacons beacons, List previewTapBeacons_) {
    // Raw List parameter: the elements must be Beacon values, since getters, equals and writeTo
    // treat them as such.
    beacons.previewTapBeacons_ = previewTapBeacons_;
  }

  public static void setRenderBeaconsField(Beacons beacons, List renderBeacons_) {
    // Direct write of field 3 on the message, with the same rules as the other static setters.
    beacons.renderBeacons_ = renderBeacons_;
  }

  public static void setShareBeaconsField(Beacons beacons, List shareBeacons_) {
    beacons.shareBeacons_ = shareBeacons_;
  }

  public static void setVideoBeaconsField(Beacons beacons, List videoBeacons_) {
    // Direct write of field 6, bypassing the Builder and its copy-on-write bits.
    beacons.videoBeacons_ = videoBeacons_;
  }

  public static void setVideoStartedBeaconsField(Beacons beacons, List videoStartedBeacons_) {
    beacons.videoStartedBeacons_ = videoStartedBeacons_;
  }

  public static void setVideoViewedBeaconsField(Beacons beacons, List videoViewedBeacons_) {
    beacons.videoViewedBeacons_ = videoViewedBeacons_;
  }

  public static List actionBarCtaClickField(Beacons beacons) {
    // Returns the raw field, the same object getActionBarCtaClickList returns, without the Beacon
    // type parameter.
    return beacons.actionBarCtaClick_;
  }

  public static List actionBarRenderField(Beacons beacons) {
    return beacons.actionBarRender_;
  }

  public static List actionBarResponseField(Beacons beacons) {
    return beacons.actionBarResponse_;
  }

  public static List ctaBeaconsField(Beacons beacons) {
    return beacons.ctaBeacons_;
  }

  public static List glanceStartedBeaconsField(Beacons beacons) {
    return beacons.glanceStartedBeacons_;
  }

  public static Object glanceStartedField(Beacons beacons) {
    // Returns the raw Object, which is a String or a ByteString depending on which getter ran last
    // on this message.
    return beacons.glanceStarted_;
  }

  public static List glanceViewedBeaconsField(Beacons beacons) {
    return beacons.glanceViewedBeacons_;
  }

  public static List holdBeaconsField(Beacons beacons) {
    return beacons.holdBeacons_;
  }

  public static List likeBeaconsField(Beacons beacons) {
    return beacons.likeBeacons_;
  }

  public static List peekBeaconsField(Beacons beacons) {
    // Returns the stored field 4 list itself; changing it changes the message.
    return beacons.peekBeacons_;
  }

  public static Object peekStartedField(Beacons beacons) {
    // Like glanceStartedField, hands back whichever representation is currently cached.
    return beacons.peekStarted_;
  }

  public static List previewTapBeaconsField(Beacons beacons) {
    return beacons.previewTapBeacons_;
  }

  public static List renderBeaconsField(Beacons beacons) {
    // Returns the stored render list; null for a message from the builder constructor before
    // buildPartialRepeatedFields ran.
    return beacons.renderBeacons_;
  }

  public static List shareBeaconsField(Beacons beacons) {
    return beacons.shareBeacons_;
  }

  public static List videoBeaconsField(Beacons beacons) {
    return beacons.videoBeacons_;
  }

  public static List videoStartedBeaconsField(Beacons beacons) {
    return beacons.videoStartedBeacons_;
  }

  public static List videoViewedBeaconsField(Beacons beacons) {
    return beacons.videoViewedBeacons_;
  }

  public static void setActionBarCtaClickField(Beacons beacons, List actionBarCtaClick_) {
    // Replaces field 17 directly; the list is used as given by getters, size computation and
    // writeTo.
    beacons.actionBarCtaClick_ = actionBarCtaClick_;
  }

  public static void setActionBarRenderField(Beacons beacons, List actionBarRender_) {
    beacons.actionBarRender_ = actionBarRender_;
  }

  public static void setActionBarResponseField(Beacons beacons, List actionBarResponse_) {
    beacons.actionBarResponse_ = actionBarResponse_;
  }

  public static void setCtaBeaconsField(Beacons beacons, List ctaBeacons_) {
    beacons.ctaBeacons_ = ctaBeacons_;
  }

  public static void setGlanceStartedBeaconsField(Beacons beacons, List glanceStartedBeacons_) {
    beacons.glanceStartedBeacons_ = glanceStartedBeacons_;
  }

  public static void setGlanceStartedField(Beacons beacons, Object glanceStarted_) {
    // Must be a String or a ByteString for the getters' casts to work.
    beacons.glanceStarted_ = glanceStarted_;
  }

  public static void setGlanceViewedBeaconsField(Beacons beacons, List glanceViewedBeacons_) {
    beacons.glanceViewedBeacons_ = glanceViewedBeacons_;
  }

  public static void setHoldBeaconsField(Beacons beacons, List holdBeacons_) {
    beacons.holdBeacons_ = holdBeacons_;
  }

  public static void setLikeBeaconsField(Beacons beacons, List likeBeacons_) {
    beacons.likeBeacons_ = likeBeacons_;
  }

  public static Beacons parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every byte-source overload delegates to PARSER; the AbstractParser entry points parse
    // through a fresh Builder and check initialization before returning.
    return PARSER.parseFrom(data);
  }
  public static Beacons parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // The registry is passed on to the nested Beacon parsing in Builder.mergeFrom, which rejects a
    // null registry.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Beacons parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Beacons parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Beacons parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Beacons parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Beacons parseFrom(InputStream input)
      throws IOException {
    // The InputStream variants go through parseWithIOException so that I/O failures come back as
    // IOException rather than as a protocol error.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Beacons parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static Beacons parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length first and then only that many bytes, so several messages can be read
    // one after another from the same stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Beacons parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Beacons parseFrom(
      CodedInputStream input)
      throws IOException {
    // Reads from an existing CodedInputStream, which can carry several messages or other data
    // around this one.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Beacons parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, which toBuilder turns into a blank Builder without merging
    // anything.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Beacons prototype) {
    // Copies the prototype by merging it into a blank Builder; a default prototype makes mergeFrom
    // return at once.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // For the default instance there is nothing to copy, so a blank Builder is returned; any other
    // message has its non-empty fields and unknown fields merged in.
    return this == DEFAULT_INSTANCE
        ? new Builder(0) : new Builder(0).mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // Creates a child builder bound to a parent builder, used when this message is edited as a
    // nested field of another message; the int argument is ignored.
    return new Builder(parent, 0);
  }

  public static Beacons getDefaultInstance() {
    // The shared empty instance built at class load.
    return DEFAULT_INSTANCE;
  }

  public static Parser<Beacons> parser() {
    // The same PARSER that every parseFrom overload uses.
    return PARSER;
  }

  @Override
  public Parser<Beacons> getParserForType() {
    return PARSER;
  }

  @Override
  public Beacons getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  private static final Beacons DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every field is empty; newBuilder, clearGlanceStarted
    // and the early return in mergeFrom all rely on this one shared instance.
    DEFAULT_INSTANCE = new Beacons();
  }

  private static final Parser<Beacons>
      PARSER = new AbstractParser<Beacons>() {
    @Override
    public Beacons parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        // Reads tags until the input ends or an unknown group end stops it; see Builder.mergeFrom.
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // A failed parse still reports what was read so far by attaching a partial message built
        // from the fields merged before the error.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // Converted so that every failure leaves this method as InvalidProtocolBufferException.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Other I/O errors are wrapped the same way and also carry the partial message.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Builds without the initialization check; the AbstractParser entry points run that check
      // afterwards.
      return builder.buildPartial();
    }
  };

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed; once set, the cached value is returned without walking the
    // fields again.
    int memoizedSize = this.memoizedSize;
    if (memoizedSize != -1) {
      return memoizedSize;
    }
    // Empty strings are skipped, matching writeTo, which writes nothing for them. Example:
    // glanceStarted "ab" costs 4 bytes: one for tag 10, one for the length 2 and two for the text.
    boolean stringEmpty = GeneratedMessageV3.isStringEmpty(glanceStarted_);
    // index serves only the last loop over field 17; the other loops use their own counters.
    int index = 0;
    int computeStringSize;
    if (!stringEmpty) {
      computeStringSize = GeneratedMessageV3.computeStringSize(1, glanceStarted_);
    } else {
      computeStringSize = 0;
    }
    if (!GeneratedMessageV3.isStringEmpty(peekStarted_)) {
      // peekStarted adds its size only when non-empty, for example 4 bytes for "ab", the same as
      // field 1.
      computeStringSize += GeneratedMessageV3.computeStringSize(2, peekStarted_);
    }
    for (int i = 0; i < renderBeacons_.size(); i++) {
      // Each element adds its tag, a length varint and its own size: a render beacon of 5 bytes
      // adds 1 + 1 + 5 = 7 bytes.
      computeStringSize += CodedOutputStream.computeMessageSize(3, renderBeacons_.get(i));
    }
    for (int i = 0; i < peekBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(4, peekBeacons_.get(i));
    }
    for (int i = 0; i < ctaBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(5, ctaBeacons_.get(i));
    }
    for (int i = 0; i < videoBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(6, videoBeacons_.get(i));
    }
    for (int i = 0; i < likeBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(7, likeBeacons_.get(i));
    }
    for (int i = 0; i < shareBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(8, shareBeacons_.get(i));
    }
    for (int i = 0; i < holdBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(9, holdBeacons_.get(i));
    }
    for (int i = 0; i < videoStartedBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(10, videoStartedBeacons_.get(i));
    }
    for (int i = 0; i < glanceStartedBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(11, glanceStartedBeacons_.get(i));
    }
    for (int i = 0; i < previewTapBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(12, previewTapBeacons_.get(i));
    }
    for (int i = 0; i < videoViewedBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(13, videoViewedBeacons_.get(i));
    }
    for (int i = 0; i < glanceViewedBeacons_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(14, glanceViewedBeacons_.get(i));
    }
    // Field 15 still has a one-byte tag, so a 5-byte beacon here also adds 7 bytes.
    for (int i = 0; i < actionBarResponse_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(15, actionBarResponse_.get(i));
    }
    for (int i = 0; i < actionBarRender_.size(); i++) {
      // From field 16 the tag takes two bytes, so a 5-byte beacon adds 2 + 1 + 5 = 8 bytes.
      computeStringSize += CodedOutputStream.computeMessageSize(16, actionBarRender_.get(i));
    }
    for (; index < actionBarCtaClick_.size(); index++) {
      // Field 17 also has a two-byte tag; this loop uses the index declared at the top.
      computeStringSize += CodedOutputStream.computeMessageSize(17, actionBarCtaClick_.get(index));
    }
    // Unknown fields are counted last, matching writeTo, and the total is cached in memoizedSize.
    return this.memoizedSize = getUnknownFields().getSerializedSize() + computeStringSize;
  }

  public Beacon getShareBeacons(int index) {
    // Share getters for the message, reading the stored list directly like the other getters.
    return shareBeacons_.get(index);
  }

  public int getShareBeaconsCount() {
    return shareBeacons_.size();
  }

  public List<Beacon> getShareBeaconsList() {
    return shareBeacons_;
  }

  public BeaconOrBuilder getShareBeaconsOrBuilder(int index) {
    return shareBeacons_.get(index);
  }

  public List<? extends BeaconOrBuilder> getShareBeaconsOrBuilderList() {
    return shareBeacons_;
  }

  public Beacon getVideoBeacons(int index) {
    // Video getters for field 6; an index outside the list throws IndexOutOfBoundsException.
    return videoBeacons_.get(index);
  }

  public int getVideoBeaconsCount() {
    return videoBeacons_.size();
  }

  public List<Beacon> getVideoBeaconsList() {
    return videoBeacons_;
  }

  public BeaconOrBuilder getVideoBeaconsOrBuilder(int index) {
    return videoBeacons_.get(index);
  }

  public List<? extends BeaconOrBuilder> getVideoBeaconsOrBuilderList() {
    return videoBeacons_;
  }

  public Beacon getVideoStartedBeacons(int index) {
    // Video started getters for field 10, backed by the stored list.
    return videoStartedBeacons_.get(index);
  }

  public int getVideoStartedBeaconsCount() {
    return videoStartedBeacons_.size();
  }

  public List<Beacon> getVideoStartedBeaconsList() {
    return videoStartedBeacons_;
  }

  public BeaconOrBuilder getVideoStartedBeaconsOrBuilder(int index) {
    return videoStartedBeacons_.get(index);
  }

  public List<? extends BeaconOrBuilder> getVideoStartedBeaconsOrBuilderList() {
    return videoStartedBeacons_;
  }

  public Beacon getVideoViewedBeacons(int index) {
    // Video viewed getters for field 13, backed by the stored list.
    return videoViewedBeacons_.get(index);
  }

  public int getVideoViewedBeaconsCount() {
    return videoViewedBeacons_.size();
  }

  public List<Beacon> getVideoViewedBeaconsList() {
    return videoViewedBeacons_;
  }

  public BeaconOrBuilder getVideoViewedBeaconsOrBuilder(int index) {
    return videoViewedBeacons_.get(index);
  }

  public List<? extends BeaconOrBuilder> getVideoViewedBeaconsOrBuilderList() {
    return videoViewedBeacons_;
  }

  @Override
  public int hashCode() {
    // 0 marks a hash not yet computed; a computed hash that happens to be 0 is therefore
    // recomputed on each call, with the same result.
    int memoizedHashCode = this.memoizedHashCode;
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeds the hash with the descriptor and mixes in field 1 using its number. For an empty
    // glanceStarted the String hash is 0, so glanceStartedHash becomes (descriptorHash * 37 + 2) *
    // 53.
    int descriptorHash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
    int glanceStartedHash = ((getGlanceStarted().hashCode() + descriptorHash) * 37 + 2) * 53;
    // Both strings always contribute, even when empty, unlike the repeated lists below, which are
    // skipped while empty.
    int hash = getPeekStarted().hashCode() + glanceStartedHash;
    // Repeated fields only contribute when non-empty: (hash * 37 + fieldNumber) * 53 + list hash
    if (getRenderBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 3, 53) + getRenderBeaconsList().hashCode();
    }
    if (getPeekBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 4, 53) + getPeekBeaconsList().hashCode();
    }
    if (getCtaBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 5, 53) + getCtaBeaconsList().hashCode();
    }
    if (getVideoBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 6, 53) + getVideoBeaconsList().hashCode();
    }
    if (getLikeBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 7, 53) + getLikeBeaconsList().hashCode();
    }
    if (getShareBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 8, 53) + getShareBeaconsList().hashCode();
    }
    if (getHoldBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 9, 53) + getHoldBeaconsList().hashCode();
    }
    if (getVideoStartedBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 10, 53) + getVideoStartedBeaconsList().hashCode();
    }
    if (getGlanceStartedBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 11, 53) + getGlanceStartedBeaconsList().hashCode();
    }
    if (getPreviewTapBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 12, 53) + getPreviewTapBeaconsList().hashCode();
    }
    if (getVideoViewedBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 13, 53) + getVideoViewedBeaconsList().hashCode();
    }
    if (getGlanceViewedBeaconsCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 14, 53) + getGlanceViewedBeaconsList().hashCode();
    }
    if (getActionBarResponseCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 15, 53) + getActionBarResponseList().hashCode();
    }
    if (getActionBarRenderCount() > 0) {
      hash = androidx.activity.i.j(hash, 37, 16, 53) + getActionBarRenderList().hashCode();
    }
    // Field 17 is folded in under the same non-empty test, and the result is multiplied by 29
    // before the hash of the unknown fields is added.
    int fieldsHash = (getActionBarCtaClickCount() > 0
        ? androidx.activity.i.j(hash, 37, 17, 53) + getActionBarCtaClickList().hashCode() : hash) * 29;
    // Cached in memoizedHashCode. Equal messages get equal hashes because the same seventeen
    // fields and the unknown fields feed both equals and this method.
    return this.memoizedHashCode = getUnknownFields().hashCode() + fieldsHash;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    // Fetches the reflection table from BeaconsProto and binds its accessors to this class and its
    // Builder before returning it.
    GeneratedMessageV3.FieldAccessorTable table =
        BeaconsProto.internal_static_com_selrofen_common_content_v1_Beacons_fieldAccessorTable;
    table.ensureFieldAccessorsInitialized(Beacons.class, Builder.class);
    return table;
  }

  @Override
  public final boolean isInitialized() {
    // Reads the memo once: 1 returns true at once and 0 would return false.
    byte memoizedIsInitialized = this.memoizedIsInitialized;
    if (memoizedIsInitialized == 1) {
      return true;
    }
    if (memoizedIsInitialized == 0) {
      return false;
    }
    // No field here has required parts to check, so the first call records 1 and returns true.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    // Factory used through reflection: returns a new empty message equal in content to the default
    // instance.
    return new Beacons();
  }

  @Override
  public void writeTo(CodedOutputStream stream) throws IOException {
    // Fields are written in ascending field-number order, and strings only when non-empty, so the
    // bytes line up with the sizes summed in getSerializedSize.
    if (!GeneratedMessageV3.isStringEmpty(glanceStarted_)) {
      GeneratedMessageV3.writeString(stream, 1, glanceStarted_);
    }
    if (!GeneratedMessageV3.isStringEmpty(peekStarted_)) {
      GeneratedMessageV3.writeString(stream, 2, peekStarted_);
    }
    // index serves only the field 17 loop at the end.
    int index = 0;
    for (int i = 0; i < renderBeacons_.size(); i++) {
      // Each element goes out as a separate tagged, length-prefixed message, in list order.
      stream.writeMessage(3, renderBeacons_.get(i));
    }
    for (int i = 0; i < peekBeacons_.size(); i++) {
      stream.writeMessage(4, peekBeacons_.get(i));
    }
    for (int i = 0; i < ctaBeacons_.size(); i++) {
      stream.writeMessage(5, ctaBeacons_.get(i));
    }
    for (int i = 0; i < videoBeacons_.size(); i++) {
      stream.writeMessage(6, videoBeacons_.get(i));
    }
    for (int i = 0; i < likeBeacons_.size(); i++) {
      stream.writeMessage(7, likeBeacons_.get(i));
    }
    for (int i = 0; i < shareBeacons_.size(); i++) {
      stream.writeMessage(8, shareBeacons_.get(i));
    }
    for (int i = 0; i < holdBeacons_.size(); i++) {
      stream.writeMessage(9, holdBeacons_.get(i));
    }
    for (int i = 0; i < videoStartedBeacons_.size(); i++) {
      stream.writeMessage(10, videoStartedBeacons_.get(i));
    }
    for (int i = 0; i < glanceStartedBeacons_.size(); i++) {
      stream.writeMessage(11, glanceStartedBeacons_.get(i));
    }
    for (int i = 0; i < previewTapBeacons_.size(); i++) {
      stream.writeMessage(12, previewTapBeacons_.get(i));
    }
    for (int i = 0; i < videoViewedBeacons_.size(); i++) {
      stream.writeMessage(13, videoViewedBeacons_.get(i));
    }
    for (int i = 0; i < glanceViewedBeacons_.size(); i++) {
      stream.writeMessage(14, glanceViewedBeacons_.get(i));
    }
    for (int i = 0; i < actionBarResponse_.size(); i++) {
      stream.writeMessage(15, actionBarResponse_.get(i));
    }
    for (int i = 0; i < actionBarRender_.size(); i++) {
      stream.writeMessage(16, actionBarRender_.get(i));
    }
    for (; index < actionBarCtaClick_.size(); index++) {
      stream.writeMessage(17, actionBarCtaClick_.get(index));
    }
    // Unknown fields kept from parsing are written back after the known ones.
    getUnknownFields().writeTo(stream);
  }

  /**
   * Keeps its own copy of every field and hands them to a new message in buildPartial. Owned lists
   * are frozen and their bits cleared at that point, so later changes to the builder copy first
   * and leave the built message alone.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements BeaconsOrBuilder {

    /**
     * Each RepeatedFieldBuilderV3 stays null until a nested-builder accessor for that list is
     * first called; from then on it holds the list and the matching plain field is null.
     */
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;
    /**
     * Bit 1 marks glanceStarted as set and bit 2 peekStarted. Bits 4 through 65536 mark, in field
     * order from renderBeacons to actionBarCtaClick, that the matching list is a private ArrayList
     * this builder may change.
     */
    private int bitField0_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> ctaBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> holdBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> likeBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> peekBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> shareBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBeaconsBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBeaconsBuilder_;
    /**
     * String or ByteString, as on the message; the builder getters convert lazily.
     */
    private Object glanceStarted_ = "";
    private Object peekStarted_ = "";
    /**
     * Every list starts as the shared empty list with its ownership bit clear, so the first change
     * copies it into an ArrayList.
     */
    private List<Beacon> renderBeacons_ = Collections.emptyList();
    private List<Beacon> peekBeacons_ = Collections.emptyList();
    private List<Beacon> ctaBeacons_ = Collections.emptyList();
    private List<Beacon> videoBeacons_ = Collections.emptyList();
    private List<Beacon> likeBeacons_ = Collections.emptyList();
    private List<Beacon> shareBeacons_ = Collections.emptyList();
    private List<Beacon> holdBeacons_ = Collections.emptyList();
    private List<Beacon> videoStartedBeacons_ = Collections.emptyList();
    private List<Beacon> glanceStartedBeacons_ = Collections.emptyList();
    private List<Beacon> previewTapBeacons_ = Collections.emptyList();
    private List<Beacon> videoViewedBeacons_ = Collections.emptyList();
    private List<Beacon> glanceViewedBeacons_ = Collections.emptyList();
    private List<Beacon> actionBarResponse_ = Collections.emptyList();
    private List<Beacon> actionBarRender_ = Collections.emptyList();
    private List<Beacon> actionBarCtaClick_ = Collections.emptyList();

    public Builder(int ignored) {
      // The int is ignored; it gives newBuilder and toBuilder a public constructor next to the
      // private no-arg one.
      this();
    }

    public Builder addActionBarCtaClick(Beacon beacon) {
      // Without a field builder the value is checked for null, the list is made private if needed
      // and onChanged tells any parent builder; with one, the field builder receives the value.
      if (actionBarCtaClickBuilder_ == null) {
        if (beacon == null) {
          // Thrown before the list is touched, so a null argument leaves the builder unchanged.
          throw new NullPointerException();
        }
        ensureActionBarCtaClickIsMutable();
        actionBarCtaClick_.add(beacon);
        onChanged();
      } else {
        actionBarCtaClickBuilder_.addMessage(beacon);
      }
      return this;
    }

    public Beacon.Builder addActionBarCtaClickBuilder() {
      // Appends a blank Beacon builder; asking for it creates the field builder, so from here on
      // this list is reached only through it.
      return getActionBarCtaClickFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addActionBarRender(Beacon beacon) {
      // Same pattern for field 16: null check and copy-on-write in plain-list mode, delegation in
      // field-builder mode.
      if (actionBarRenderBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        ensureActionBarRenderIsMutable();
        actionBarRender_.add(beacon);
        onChanged();
      } else {
        actionBarRenderBuilder_.addMessage(beacon);
      }
      return this;
    }

    public Beacon.Builder addActionBarRenderBuilder() {
      // Creates the field builder for field 16 if needed; the plain list is null afterwards.
      return getActionBarRenderFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addActionBarResponse(Beacon beacon) {
      // Appends to field 15 with the same null check and copy-on-write.
      if (actionBarResponseBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        ensureActionBarResponseIsMutable();
        actionBarResponse_.add(beacon);
        onChanged();
      } else {
        actionBarResponseBuilder_.addMessage(beacon);
      }
      return this;
    }

    public Beacon.Builder addActionBarResponseBuilder() {
      return getActionBarResponseFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addCtaBeacons(Beacon beacon) {
      // Appends to field 5; the first add after build copies the frozen list, leaving the earlier
      // message unchanged.
      if (ctaBeaconsBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        ensureCtaBeaconsIsMutable();
        ctaBeacons_.add(beacon);
        onChanged();
      } else {
        ctaBeaconsBuilder_.addMessage(beacon);
      }
      return this;
    }

    public Beacon.Builder addCtaBeaconsBuilder() {
      return getCtaBeaconsFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addGlanceStartedBeacons(Beacon beacon) {
      // Appends to field 11, the beacon list, not the glanceStarted string.
      if (glanceStartedBeaconsBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        ensureGlanceStartedBeaconsIsMutable();
        glanceStartedBeacons_.add(beacon);
        onChanged();
      } else {
        glanceStartedBeaconsBuilder_.addMessage(beacon);
      }
      return this;
    }

    public Beacon.Builder addGlanceStartedBeaconsBuilder() {
      return getGlanceStartedBeaconsFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addGlanceViewedBeacons(Beacon beacon) {
      // Appends to field 14 with the same null check and ownership rules.
      if (glanceViewedBeaconsBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        ensureGlanceViewedBeaconsIsMutable();
        glanceViewedBeacons_.add(beacon);
        onChanged();
      } else {
        glanceViewedBeaconsBuilder_.addMessage(beacon);
      }
      return this;
    }

    public Beacon.Builder addGlanceViewedBeaconsBuilder() {
      return getGlanceViewedBeaconsFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addHoldBeacons(Beacon beacon) {
      // Appends to field 9; duplicates are kept, in the order added.
      if (holdBeaconsBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        ensureHoldBeaconsIsMutable();
        holdBeacons_.add(beacon);
        onChanged();
      } else {
        holdBeaconsBuilder_.addMessage(beacon);
      }
      return this;
    }

    public Beacon.Builder addHoldBeaconsBuilder() {
      return getHoldBeaconsFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addLikeBeacons(Beacon beacon) {
      // Appends to field 7 with the same null check and copy-on-write.
      if (likeBeaconsBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        ensureLikeBeaconsIsMutable();
        likeBeacons_.add(beacon);
        onChanged();
      } else {
        likeBeaconsBuilder_.addMessage(beacon);
      }
      return this;
    }

    public Beacon.Builder addLikeBeaconsBuilder() {
      return getLikeBeaconsFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addPeekBeacons(Beacon beacon) {
      // Appends to field 4 with the same null check and copy-on-write.
      if (peekBeaconsBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        ensurePeekBeaconsIsMutable();
        peekBeacons_.add(beacon);
        onChanged();
      } else {
        peekBeaconsBuilder_.addMessage(beacon);
      }
      return this;
    }

    public Beacon.Builder addPeekBeaconsBuilder() {
      return getPeekBeaconsFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addPreviewTapBeacons(Beacon beacon) {
      // Appends to field 12 with the same null check and copy-on-write.
      if (previewTapBeaconsBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        ensurePreviewTapBeaconsIsMutable();
        previewTapBeacons_.add(beacon);
        onChanged();
      } else {
        previewTapBeaconsBuilder_.addMessage(beacon);
      }
      return this;
    }

    private Builder() {
      // Internal constructor
    }

    // Delegates to the parent-aware constructor; the int argument is not used.
    public Builder(GeneratedMessageV3.BuilderParent parent, int ignored) {
      // Passes the parent to the private constructor below; changes in this builder are then
      // reported to that parent through onChanged.
      this(parent);
    }

    @java.lang.Override
    public Beacons getDefaultInstanceForType() {
      // The builder's default is the message's shared default instance.
      return Beacons.getDefaultInstance();
    }

    @java.lang.Override
    public Beacons build() {
      // Builds first and checks afterwards; since isInitialized on the message settles on true,
      // build ends up returning what buildPartial gives.
      Beacons result = buildPartial();
      if (!result.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder
            .newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public Beacons buildPartial() {
      // The message constructor leaves every list null, so buildPartialRepeatedFields must run
      // before the result is used; strings are copied only when a bit is set.
      Beacons result_ = new Beacons(this);
      buildPartialRepeatedFields(result_);
      // Only bits 1 and 2 matter to buildPartial0; any other bit left set still leads there, where
      // nothing else is copied.
      if (bitField0_ != 0) { buildPartial0(result_); }
      onBuilt();
      return result_;
    }

    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // The reflection setters return the base builder type, so each is cast back to Builder to
      // keep chained calls typed.
      return (Builder) super.addRepeatedField(field, value);
    }

    @java.lang.Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }

    @java.lang.Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }

    @java.lang.Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }

    @java.lang.Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }

    @java.lang.Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return (Builder) super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return (Builder) super.mergeUnknownFields(unknownFields);
    }

    public Beacon.Builder addPreviewTapBeaconsBuilder() {
      // Appends a blank Beacon builder to field 12 and switches that list to field-builder mode.
      return getPreviewTapBeaconsFieldBuilder().addBuilder(
          Beacon.getDefaultInstance());
    }

    public Builder addRenderBeacons(Beacon value) {
      // Appends to field 3; in plain-list mode a null value throws before the list is copied.
      if (renderBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRenderBeaconsIsMutable();
        renderBeacons_.add(value);
        onChanged();
      } else {
        renderBeaconsBuilder_.addMessage(value);
      }

      return this;
    }

    public Beacon.Builder addRenderBeaconsBuilder() {
      return getRenderBeaconsFieldBuilder().addBuilder(
          Beacon.getDefaultInstance());
    }

    public Builder addShareBeacons(Beacon value) {
      // Appends to field 8 with the same null check and copy-on-write.
      if (shareBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureShareBeaconsIsMutable();
        shareBeacons_.add(value);
        onChanged();
      } else {
        shareBeaconsBuilder_.addMessage(value);
      }

      return this;
    }

    public Beacon.Builder addShareBeaconsBuilder() {
      return getShareBeaconsFieldBuilder().addBuilder(
          Beacon.getDefaultInstance());
    }

    public Builder addVideoBeacons(Beacon value) {
      // Appends to field 6 with the same null check and copy-on-write.
      if (videoBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoBeaconsIsMutable();
        videoBeacons_.add(value);
        onChanged();
      } else {
        videoBeaconsBuilder_.addMessage(value);
      }

      return this;
    }

    public Beacon.Builder addVideoBeaconsBuilder() {
      return getVideoBeaconsFieldBuilder().addBuilder(
          Beacon.getDefaultInstance());
    }

    public Builder addVideoStartedBeacons(Beacon value) {
      // Appends to field 10 with the same null check and copy-on-write.
      if (videoStartedBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoStartedBeaconsIsMutable();
        videoStartedBeacons_.add(value);
        onChanged();
      } else {
        videoStartedBeaconsBuilder_.addMessage(value);
      }

      return this;
    }

    public Beacon.Builder addVideoStartedBeaconsBuilder() {
      return getVideoStartedBeaconsFieldBuilder().addBuilder(
          Beacon.getDefaultInstance());
    }

    public Builder addVideoViewedBeacons(Beacon value) {
      // Appends to field 13 with the same null check and copy-on-write.
      if (videoViewedBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoViewedBeaconsIsMutable();
        videoViewedBeacons_.add(value);
        onChanged();
      } else {
        videoViewedBeaconsBuilder_.addMessage(value);
      }

      return this;
    }

    public Beacon.Builder addVideoViewedBeaconsBuilder() {
      return getVideoViewedBeaconsFieldBuilder().addBuilder(
          Beacon.getDefaultInstance());
    }

    public Builder setActionBarCtaClick(
        int index, Beacon value) {
      // Replaces the element at index. A null value throws before anything changes; an index
      // outside 0 to size minus one throws IndexOutOfBoundsException, after the list may already
      // have been copied.
      if (actionBarCtaClickBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureActionBarCtaClickIsMutable();
        actionBarCtaClick_.set(index, value);
        onChanged();
      } else {
        actionBarCtaClickBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setActionBarRender(
        int index, Beacon value) {
      // Replaces an element of field 16 under the same rules.
      if (actionBarRenderBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureActionBarRenderIsMutable();
        actionBarRender_.set(index, value);
        onChanged();
      } else {
        actionBarRenderBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setActionBarResponse(
        int index, Beacon value) {
      // Replaces an element of field 15 under the same rules.
      if (actionBarResponseBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureActionBarResponseIsMutable();
        actionBarResponse_.set(index, value);
        onChanged();
      } else {
        actionBarResponseBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setCtaBeacons(
        int index, Beacon value) {
      // Replaces an element of field 5 under the same rules.
      if (ctaBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureCtaBeaconsIsMutable();
        ctaBeacons_.set(index, value);
        onChanged();
      } else {
        ctaBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setGlanceStartedBeacons(
        int index, Beacon value) {
      // Replaces an element of field 11 under the same rules.
      if (glanceStartedBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGlanceStartedBeaconsIsMutable();
        glanceStartedBeacons_.set(index, value);
        onChanged();
      } else {
        glanceStartedBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setGlanceViewedBeacons(
        int index, Beacon value) {
      // Replaces an element of field 14 under the same rules.
      if (glanceViewedBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureGlanceViewedBeaconsIsMutable();
        glanceViewedBeacons_.set(index, value);
        onChanged();
      } else {
        glanceViewedBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setHoldBeacons(
        int index, Beacon value) {
      // Replaces an element of field 9 under the same rules.
      if (holdBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureHoldBeaconsIsMutable();
        holdBeacons_.set(index, value);
        onChanged();
      } else {
        holdBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setLikeBeacons(
        int index, Beacon value) {
      // Replaces an element of field 7 under the same rules.
      if (likeBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureLikeBeaconsIsMutable();
        likeBeacons_.set(index, value);
        onChanged();
      } else {
        likeBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setPeekBeacons(
        int index, Beacon value) {
      // Replaces an element of field 4 under the same rules.
      if (peekBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePeekBeaconsIsMutable();
        peekBeacons_.set(index, value);
        onChanged();
      } else {
        peekBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setPreviewTapBeacons(
        int index, Beacon value) {
      // Replaces an element of field 12 under the same rules.
      if (previewTapBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensurePreviewTapBeaconsIsMutable();
        previewTapBeacons_.set(index, value);
        onChanged();
      } else {
        previewTapBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setRenderBeacons(
        int index, Beacon value) {
      // Replaces an element of field 3 under the same rules.
      if (renderBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureRenderBeaconsIsMutable();
        renderBeacons_.set(index, value);
        onChanged();
      } else {
        renderBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setShareBeacons(
        int index, Beacon value) {
      // Replaces an element of field 8 under the same rules.
      if (shareBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureShareBeaconsIsMutable();
        shareBeacons_.set(index, value);
        onChanged();
      } else {
        shareBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setVideoBeacons(
        int index, Beacon value) {
      // Replaces an element of field 6 under the same rules.
      if (videoBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoBeaconsIsMutable();
        videoBeacons_.set(index, value);
        onChanged();
      } else {
        videoBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setVideoStartedBeacons(
        int index, Beacon value) {
      // Replaces an element of field 10 under the same rules.
      if (videoStartedBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoStartedBeaconsIsMutable();
        videoStartedBeacons_.set(index, value);
        onChanged();
      } else {
        videoStartedBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setVideoViewedBeacons(
        int index, Beacon value) {
      // Replaces an element of field 13 under the same rules.
      if (videoViewedBeaconsBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureVideoViewedBeaconsIsMutable();
        videoViewedBeacons_.set(index, value);
        onChanged();
      } else {
        videoViewedBeaconsBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Beacon.Builder addActionBarCtaClickBuilder(int index) {
      // Inserts a blank Beacon builder at index and puts this list into field-builder mode; the
      // index may equal the current size to append.
      return getActionBarCtaClickFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addActionBarRenderBuilder(int index) {
      return getActionBarRenderFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addActionBarResponseBuilder(int index) {
      return getActionBarResponseFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addCtaBeaconsBuilder(int index) {
      return getCtaBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addGlanceStartedBeaconsBuilder(int index) {
      return getGlanceStartedBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addGlanceViewedBeaconsBuilder(int index) {
      return getGlanceViewedBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addHoldBeaconsBuilder(int index) {
      return getHoldBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addLikeBeaconsBuilder(int index) {
      return getLikeBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addPeekBeaconsBuilder(int index) {
      return getPeekBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addPreviewTapBeaconsBuilder(int index) {
      return getPreviewTapBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addRenderBeaconsBuilder(int index) {
      // Same insertion for field 3; render beacons after the index shift one place up.
      return getRenderBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addShareBeaconsBuilder(int index) {
      return getShareBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addVideoBeaconsBuilder(int index) {
      return getVideoBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addVideoStartedBeaconsBuilder(int index) {
      return getVideoStartedBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    public Beacon.Builder addVideoViewedBeaconsBuilder(int index) {
      return getVideoViewedBeaconsFieldBuilder().addBuilder(
          index, Beacon.getDefaultInstance());
    }

    @Override
    public Builder clear() {
      // Clears the inherited state, including unknown fields, before resetting the fields of this
      // message.
      super.clear();
      // All bits are cleared here at once; each list below is then either replaced by the shared
      // empty list or, when a field builder exists, left null while h is called on that field
      // builder.
      this.bitField0_ = 0;
      this.glanceStarted_ = "";
      this.peekStarted_ = "";
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> renderBuilder = this.renderBeaconsBuilder_;
      if (renderBuilder == null) {
        this.renderBeacons_ = Collections.emptyList();
      } else {
        this.renderBeacons_ = null;
        // The plain list must stay null while a field builder exists, since every accessor reads
        // through the field builder in that case.
        renderBuilder.h();
      }
      // -5 is ~4, the render bit; each later mask is the complement of the next power of two, up
      // to -65537 for bit 65536.
      this.bitField0_ &= -5;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> peekBuilder = this.peekBeaconsBuilder_;
      if (peekBuilder == null) {
        this.peekBeacons_ = Collections.emptyList();
      } else {
        this.peekBeacons_ = null;
        peekBuilder.h();
      }
      this.bitField0_ &= -9;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> ctaBuilder = this.ctaBeaconsBuilder_;
      if (ctaBuilder == null) {
        this.ctaBeacons_ = Collections.emptyList();
      } else {
        this.ctaBeacons_ = null;
        ctaBuilder.h();
      }
      this.bitField0_ &= -17;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoBuilder = this.videoBeaconsBuilder_;
      if (videoBuilder == null) {
        this.videoBeacons_ = Collections.emptyList();
      } else {
        this.videoBeacons_ = null;
        videoBuilder.h();
      }
      this.bitField0_ &= -33;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> likeBuilder = this.likeBeaconsBuilder_;
      if (likeBuilder == null) {
        this.likeBeacons_ = Collections.emptyList();
      } else {
        this.likeBeacons_ = null;
        likeBuilder.h();
      }
      this.bitField0_ &= -65;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> shareBuilder = this.shareBeaconsBuilder_;
      if (shareBuilder == null) {
        this.shareBeacons_ = Collections.emptyList();
      } else {
        this.shareBeacons_ = null;
        shareBuilder.h();
      }
      this.bitField0_ &= -129;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> holdBuilder = this.holdBeaconsBuilder_;
      if (holdBuilder == null) {
        this.holdBeacons_ = Collections.emptyList();
      } else {
        this.holdBeacons_ = null;
        holdBuilder.h();
      }
      this.bitField0_ &= -257;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBuilder = this.videoStartedBeaconsBuilder_;
      if (videoStartedBuilder == null) {
        this.videoStartedBeacons_ = Collections.emptyList();
      } else {
        this.videoStartedBeacons_ = null;
        videoStartedBuilder.h();
      }
      this.bitField0_ &= -513;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBuilder = this.glanceStartedBeaconsBuilder_;
      if (glanceStartedBuilder == null) {
        this.glanceStartedBeacons_ = Collections.emptyList();
      } else {
        this.glanceStartedBeacons_ = null;
        glanceStartedBuilder.h();
      }
      this.bitField0_ &= -1025;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBuilder = this.previewTapBeaconsBuilder_;
      if (previewTapBuilder == null) {
        this.previewTapBeacons_ = Collections.emptyList();
      } else {
        this.previewTapBeacons_ = null;
        previewTapBuilder.h();
      }
      this.bitField0_ &= -2049;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBuilder = this.videoViewedBeaconsBuilder_;
      if (videoViewedBuilder == null) {
        this.videoViewedBeacons_ = Collections.emptyList();
      } else {
        this.videoViewedBeacons_ = null;
        videoViewedBuilder.h();
      }
      this.bitField0_ &= -4097;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBuilder = this.glanceViewedBeaconsBuilder_;
      if (glanceViewedBuilder == null) {
        this.glanceViewedBeacons_ = Collections.emptyList();
      } else {
        this.glanceViewedBeacons_ = null;
        glanceViewedBuilder.h();
      }
      this.bitField0_ &= -8193;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder = this.actionBarResponseBuilder_;
      if (actionBarResponseBuilder == null) {
        this.actionBarResponse_ = Collections.emptyList();
      } else {
        this.actionBarResponse_ = null;
        actionBarResponseBuilder.h();
      }
      this.bitField0_ &= -16385;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder = this.actionBarRenderBuilder_;
      if (actionBarRenderBuilder == null) {
        this.actionBarRender_ = Collections.emptyList();
      } else {
        this.actionBarRender_ = null;
        actionBarRenderBuilder.h();
      }
      this.bitField0_ &= -32769;
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder = this.actionBarCtaClickBuilder_;
      if (actionBarCtaClickBuilder == null) {
        this.actionBarCtaClick_ = Collections.emptyList();
      } else {
        this.actionBarCtaClick_ = null;
        actionBarCtaClickBuilder.h();
      }
      // Ends with every ownership bit clear, so any later add copies the empty list first.
      this.bitField0_ &= -65537;
      return this;
    }

    public Builder addActionBarCtaClick(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarCtaClickBuilder_;
      if (fieldBuilder == null) {
        // getClass on a null value throws NullPointerException before the list is copied, the same
        // check as the explicit test in the one-argument add.
        value.getClass();
        ensureActionBarCtaClickIsMutable();
        // Inserts at index: 0 to size is allowed, and anything else throws
        // IndexOutOfBoundsException after the copy.
        this.actionBarCtaClick_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addActionBarRender(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarRenderBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureActionBarRenderIsMutable();
        // Inserts into field 16 with the same null check and index rules.
        this.actionBarRender_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addActionBarResponse(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarResponseBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureActionBarResponseIsMutable();
        // Inserts into field 15 with the same null check and index rules.
        this.actionBarResponse_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addCtaBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.ctaBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureCtaBeaconsIsMutable();
        // Inserts into field 5 with the same null check and index rules.
        this.ctaBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addGlanceStartedBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.glanceStartedBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureGlanceStartedBeaconsIsMutable();
        // Inserts into field 11 with the same null check and index rules.
        this.glanceStartedBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addGlanceViewedBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.glanceViewedBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureGlanceViewedBeaconsIsMutable();
        // Inserts into field 14 with the same null check and index rules.
        this.glanceViewedBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addHoldBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.holdBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureHoldBeaconsIsMutable();
        // Inserts into field 9 with the same null check and index rules.
        this.holdBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addLikeBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.likeBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureLikeBeaconsIsMutable();
        // Inserts into field 7 with the same null check and index rules.
        this.likeBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addPeekBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.peekBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensurePeekBeaconsIsMutable();
        // Inserts into field 4 with the same null check and index rules.
        this.peekBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addPreviewTapBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.previewTapBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensurePreviewTapBeaconsIsMutable();
        // Inserts into field 12 with the same null check and index rules.
        this.previewTapBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addRenderBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.renderBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureRenderBeaconsIsMutable();
        // Inserts into field 3 with the same null check and index rules.
        this.renderBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addShareBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.shareBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureShareBeaconsIsMutable();
        // Inserts into field 8 with the same null check and index rules.
        this.shareBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addVideoBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.videoBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureVideoBeaconsIsMutable();
        // Inserts into field 6 with the same null check and index rules.
        this.videoBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addVideoStartedBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.videoStartedBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureVideoStartedBeaconsIsMutable();
        // Inserts into field 10 with the same null check and index rules.
        this.videoStartedBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    public Builder addVideoViewedBeacons(int index, Beacon value) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.videoViewedBeaconsBuilder_;
      if (fieldBuilder == null) {
        value.getClass();
        ensureVideoViewedBeaconsIsMutable();
        // Inserts into field 13 with the same null check and index rules.
        this.videoViewedBeacons_.add(index, value);
        onChanged();
      } else {
        fieldBuilder.e(index, value);
      }
      return this;
    }

    @Override
    public Builder clone() {
      // Copies through the superclass clone, cast back to Builder for chaining.
      return (Builder) super.clone();
    }

    @Override
    public Builder mergeFrom(Message other) {
      // A Beacons goes to the typed merge below; any other Message is merged field by field by the
      // superclass through its descriptor.
      if (other instanceof Beacons) {
        return mergeFrom((Beacons) other);
      }
      super.mergeFrom(other);
      return this;
    }

    public Builder setActionBarCtaClick(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarCtaClickBuilder_;
      if (fieldBuilder == null) {
        ensureActionBarCtaClickIsMutable();
        // build() makes a finished Beacon now, so later edits to builderForValue do not reach this
        // list; a null builderForValue throws NullPointerException at this call.
        this.actionBarCtaClick_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldBuilder.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setActionBarRender(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarRenderBuilder_;
      if (fieldBuilder == null) {
        ensureActionBarRenderIsMutable();
        // Field 16 stores a snapshot of the given builder in the same way.
        this.actionBarRender_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldBuilder.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setActionBarResponse(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarResponseBuilder_;
      if (fieldBuilder == null) {
        ensureActionBarResponseIsMutable();
        // Field 15 stores a snapshot of the given builder in the same way.
        this.actionBarResponse_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldBuilder.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setCtaBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.ctaBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureCtaBeaconsIsMutable();
        // Field 5 stores a snapshot of the given builder in the same way.
        this.ctaBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldBuilder.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setGlanceStartedBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.glanceStartedBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureGlanceStartedBeaconsIsMutable();
        // Field 11 stores a snapshot of the given builder in the same way.
        this.glanceStartedBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldBuilder.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setGlanceViewedBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.glanceViewedBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureGlanceViewedBeaconsIsMutable();
        // Field 14 stores a snapshot of the given builder in the same way.
        this.glanceViewedBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldBuilder.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setHoldBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.holdBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureHoldBeaconsIsMutable();
        // Field 9 stores a snapshot of the given builder in the same way.
        this.holdBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldBuilder.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setLikeBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.likeBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureLikeBeaconsIsMutable();
        // Field 7 stores a snapshot of the given builder in the same way.
        this.likeBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldBuilder.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setPeekBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.peekBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensurePeekBeaconsIsMutable();
        // Field 4 stores a snapshot of the given builder in the same way.
        this.peekBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        fieldBuilder.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setPreviewTapBeacons(
        int index, Beacon.Builder builderForValue) {
      if (previewTapBeaconsBuilder_ == null) {
        ensurePreviewTapBeaconsIsMutable();
        // Field 12 stores a snapshot of the given builder in the same way.
        previewTapBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        previewTapBeaconsBuilder_.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setRenderBeacons(
        int index, Beacon.Builder builderForValue) {
      if (renderBeaconsBuilder_ == null) {
        ensureRenderBeaconsIsMutable();
        // Field 3 stores a snapshot of the given builder in the same way.
        renderBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        renderBeaconsBuilder_.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setShareBeacons(
        int index, Beacon.Builder builderForValue) {
      if (shareBeaconsBuilder_ == null) {
        ensureShareBeaconsIsMutable();
        // Field 8 stores a snapshot of the given builder in the same way.
        shareBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        shareBeaconsBuilder_.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setVideoBeacons(
        int index, Beacon.Builder builderForValue) {
      if (videoBeaconsBuilder_ == null) {
        ensureVideoBeaconsIsMutable();
        // Field 6 stores a snapshot of the given builder in the same way.
        videoBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        videoBeaconsBuilder_.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setVideoStartedBeacons(
        int index, Beacon.Builder builderForValue) {
      if (videoStartedBeaconsBuilder_ == null) {
        ensureVideoStartedBeaconsIsMutable();
        // Field 10 stores a snapshot of the given builder in the same way.
        videoStartedBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        videoStartedBeaconsBuilder_.t(index, builderForValue.build());
      }
      return this;
    }

    public Builder setVideoViewedBeacons(
        int index, Beacon.Builder builderForValue) {
      if (videoViewedBeaconsBuilder_ == null) {
        ensureVideoViewedBeaconsIsMutable();
        // Field 13 stores a snapshot of the given builder in the same way.
        videoViewedBeacons_.set(index, builderForValue.build());
        onChanged();
      } else {
        videoViewedBeaconsBuilder_.t(index, builderForValue.build());
      }
      return this;
    }

    /**
     * Merges the set fields of the given message into this builder. A repeated
     * field whose list is still empty takes over the other message's list
     * directly; otherwise the other message's beacons are appended.
     */
    public Builder mergeFrom(Beacons other) {
      // Merging the shared empty default instance changes nothing, so the method returns before
      // any onChanged call.
      if (other == Beacons.getDefaultInstance()) {
        return this;
      }
      // An empty string counts as unset and leaves any value already in this builder; a non-empty
      // one replaces it and sets bit 1.
      if (!other.getGlanceStarted().isEmpty()) {
        glanceStarted_ = getGlanceStarted2(other);
        bitField0_ |= 0x00000001;
        onChanged();
      }
      if (!other.getPeekStarted().isEmpty()) {
        // peekStarted follows the same rule, with bit 2.
        peekStarted_ = getPeekStarted2(other);
        bitField0_ |= 0x00000002;
        onChanged();
      }
      // Without a field builder the other list is either taken over or appended; with one, the
      // same choice is made by testing the field builder's b.
      if (renderBeaconsBuilder_ == null) {
        if (!getRenderBeaconsList2(other).isEmpty()) {
          // Taking over avoids a copy: merging three render beacons into a builder whose render
          // list is empty stores the other message's list object itself.
          if (renderBeacons_.isEmpty()) {
            renderBeacons_ = getRenderBeaconsList2(other);
            // The bit is cleared because the adopted list belongs to the other message; the next
            // add, set or remove copies it first.
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureRenderBeaconsIsMutable();
            // Otherwise the existing beacons stay first and the other message's follow, duplicates
            // included.
            renderBeacons_.addAll(getRenderBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getRenderBeaconsList2(other).isEmpty()) {
          // When b reports empty, the field builder's a is cleared and the field builder dropped,
          // so the list can be adopted the same way as in plain-list mode.
          if (renderBeaconsBuilder_.b.isEmpty()) {
            renderBeaconsBuilder_.a = null;
            renderBeaconsBuilder_ = null;

            renderBeacons_ = getRenderBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000004);

            // The field builder is recreated at once only when access$000() returns true;
            // otherwise it stays null and the adopted list is used directly.
            renderBeaconsBuilder_ =
                access$000()
                    ? getRenderBeaconsFieldBuilder() : null;

          } else {
            // With beacons already in the field builder, the other message's beacons are appended
            // through it.
            renderBeaconsBuilder_.addAllMessages(getRenderBeaconsList2(other));
          }
        }
      }
      // Field 4 is merged by the same rules, using bit 8 and access$100().
      if (peekBeaconsBuilder_ == null) {
        if (!getPeekBeaconsList2(other).isEmpty()) {
          if (peekBeacons_.isEmpty()) {
            peekBeacons_ = getPeekBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensurePeekBeaconsIsMutable();
            peekBeacons_.addAll(getPeekBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getPeekBeaconsList2(other).isEmpty()) {
          if (peekBeaconsBuilder_.b.isEmpty()) {
            peekBeaconsBuilder_.a = null;
            peekBeaconsBuilder_ = null;

            peekBeacons_ = getPeekBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000008);

            peekBeaconsBuilder_ =
                access$100()
                    ? getPeekBeaconsFieldBuilder() : null;

          } else {
            peekBeaconsBuilder_.addAllMessages(getPeekBeaconsList2(other));
          }
        }
      }
      // Field 5 is merged by the same rules, using bit 16 and access$200().
      if (ctaBeaconsBuilder_ == null) {
        if (!getCtaBeaconsList2(other).isEmpty()) {
          if (ctaBeacons_.isEmpty()) {
            ctaBeacons_ = getCtaBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureCtaBeaconsIsMutable();
            ctaBeacons_.addAll(getCtaBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getCtaBeaconsList2(other).isEmpty()) {
          if (ctaBeaconsBuilder_.b.isEmpty()) {
            ctaBeaconsBuilder_.a = null;
            ctaBeaconsBuilder_ = null;

            ctaBeacons_ = getCtaBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000010);

            ctaBeaconsBuilder_ =
                access$200()
                    ? getCtaBeaconsFieldBuilder() : null;

          } else {
            ctaBeaconsBuilder_.addAllMessages(getCtaBeaconsList2(other));
          }
        }
      }
      // Field 6 is merged by the same rules, using bit 32 and access$300().
      if (videoBeaconsBuilder_ == null) {
        if (!getVideoBeaconsList2(other).isEmpty()) {
          if (videoBeacons_.isEmpty()) {
            videoBeacons_ = getVideoBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureVideoBeaconsIsMutable();
            videoBeacons_.addAll(getVideoBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getVideoBeaconsList2(other).isEmpty()) {
          if (videoBeaconsBuilder_.b.isEmpty()) {
            videoBeaconsBuilder_.a = null;
            videoBeaconsBuilder_ = null;

            videoBeacons_ = getVideoBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000020);

            videoBeaconsBuilder_ =
                access$300()
                    ? getVideoBeaconsFieldBuilder() : null;

          } else {
            videoBeaconsBuilder_.addAllMessages(getVideoBeaconsList2(other));
          }
        }
      }
      // Field 7 is merged by the same rules, using bit 64 and access$400().
      if (likeBeaconsBuilder_ == null) {
        if (!getLikeBeaconsList2(other).isEmpty()) {
          if (likeBeacons_.isEmpty()) {
            likeBeacons_ = getLikeBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureLikeBeaconsIsMutable();
            likeBeacons_.addAll(getLikeBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getLikeBeaconsList2(other).isEmpty()) {
          if (likeBeaconsBuilder_.b.isEmpty()) {
            likeBeaconsBuilder_.a = null;
            likeBeaconsBuilder_ = null;

            likeBeacons_ = getLikeBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000040);

            likeBeaconsBuilder_ =
                access$400()
                    ? getLikeBeaconsFieldBuilder() : null;

          } else {
            likeBeaconsBuilder_.addAllMessages(getLikeBeaconsList2(other));
          }
        }
      }
      // Field 8 is merged by the same rules, using bit 128 and access$500().
      if (shareBeaconsBuilder_ == null) {
        if (!getShareBeaconsList2(other).isEmpty()) {
          if (shareBeacons_.isEmpty()) {
            shareBeacons_ = getShareBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureShareBeaconsIsMutable();
            shareBeacons_.addAll(getShareBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getShareBeaconsList2(other).isEmpty()) {
          if (shareBeaconsBuilder_.b.isEmpty()) {
            shareBeaconsBuilder_.a = null;
            shareBeaconsBuilder_ = null;

            shareBeacons_ = getShareBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000080);

            shareBeaconsBuilder_ =
                access$500()
                    ? getShareBeaconsFieldBuilder() : null;

          } else {
            shareBeaconsBuilder_.addAllMessages(getShareBeaconsList2(other));
          }
        }
      }
      // Field 9 is merged by the same rules, using bit 256 and access$600().
      if (holdBeaconsBuilder_ == null) {
        if (!getHoldBeaconsList2(other).isEmpty()) {
          if (holdBeacons_.isEmpty()) {
            holdBeacons_ = getHoldBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureHoldBeaconsIsMutable();
            holdBeacons_.addAll(getHoldBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getHoldBeaconsList2(other).isEmpty()) {
          if (holdBeaconsBuilder_.b.isEmpty()) {
            holdBeaconsBuilder_.a = null;
            holdBeaconsBuilder_ = null;

            holdBeacons_ = getHoldBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000100);

            holdBeaconsBuilder_ =
                access$600()
                    ? getHoldBeaconsFieldBuilder() : null;

          } else {
            holdBeaconsBuilder_.addAllMessages(getHoldBeaconsList2(other));
          }
        }
      }
      // Field 10 is merged by the same rules, using bit 512 and access$700().
      if (videoStartedBeaconsBuilder_ == null) {
        if (!getVideoStartedBeaconsList2(other).isEmpty()) {
          if (videoStartedBeacons_.isEmpty()) {
            videoStartedBeacons_ = getVideoStartedBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000200);
          } else {
            ensureVideoStartedBeaconsIsMutable();
            videoStartedBeacons_.addAll(getVideoStartedBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getVideoStartedBeaconsList2(other).isEmpty()) {
          if (videoStartedBeaconsBuilder_.b.isEmpty()) {
            videoStartedBeaconsBuilder_.a = null;
            videoStartedBeaconsBuilder_ = null;

            videoStartedBeacons_ = getVideoStartedBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000200);

            videoStartedBeaconsBuilder_ =
                access$700()
                    ? getVideoStartedBeaconsFieldBuilder() : null;

          } else {
            videoStartedBeaconsBuilder_.addAllMessages(getVideoStartedBeaconsList2(other));
          }
        }
      }
      // Field 11 is merged by the same rules, using bit 1024 and access$800().
      if (glanceStartedBeaconsBuilder_ == null) {
        if (!getGlanceStartedBeaconsList2(other).isEmpty()) {
          if (glanceStartedBeacons_.isEmpty()) {
            glanceStartedBeacons_ = getGlanceStartedBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000400);
          } else {
            ensureGlanceStartedBeaconsIsMutable();
            glanceStartedBeacons_.addAll(getGlanceStartedBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getGlanceStartedBeaconsList2(other).isEmpty()) {
          if (glanceStartedBeaconsBuilder_.b.isEmpty()) {
            glanceStartedBeaconsBuilder_.a = null;
            glanceStartedBeaconsBuilder_ = null;

            glanceStartedBeacons_ = getGlanceStartedBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000400);

            glanceStartedBeaconsBuilder_ =
                access$800()
                    ? getGlanceStartedBeaconsFieldBuilder() : null;

          } else {
            glanceStartedBeaconsBuilder_.addAllMessages(getGlanceStartedBeaconsList2(other));
          }
        }
      }
      // Field 12 is merged by the same rules, using bit 2048 and access$900().
      if (previewTapBeaconsBuilder_ == null) {
        if (!getPreviewTapBeaconsList2(other).isEmpty()) {
          if (previewTapBeacons_.isEmpty()) {
            previewTapBeacons_ = getPreviewTapBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000800);
          } else {
            ensurePreviewTapBeaconsIsMutable();
            previewTapBeacons_.addAll(getPreviewTapBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getPreviewTapBeaconsList2(other).isEmpty()) {
          if (previewTapBeaconsBuilder_.b.isEmpty()) {
            previewTapBeaconsBuilder_.a = null;
            previewTapBeaconsBuilder_ = null;

            previewTapBeacons_ = getPreviewTapBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00000800);

            previewTapBeaconsBuilder_ =
                access$900()
                    ? getPreviewTapBeaconsFieldBuilder() : null;

          } else {
            previewTapBeaconsBuilder_.addAllMessages(getPreviewTapBeaconsList2(other));
          }
        }
      }
      // Field 13 is merged by the same rules, using bit 4096 and access$1000().
      if (videoViewedBeaconsBuilder_ == null) {
        if (!getVideoViewedBeaconsList2(other).isEmpty()) {
          if (videoViewedBeacons_.isEmpty()) {
            videoViewedBeacons_ = getVideoViewedBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00001000);
          } else {
            ensureVideoViewedBeaconsIsMutable();
            videoViewedBeacons_.addAll(getVideoViewedBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getVideoViewedBeaconsList2(other).isEmpty()) {
          if (videoViewedBeaconsBuilder_.b.isEmpty()) {
            videoViewedBeaconsBuilder_.a = null;
            videoViewedBeaconsBuilder_ = null;

            videoViewedBeacons_ = getVideoViewedBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00001000);

            videoViewedBeaconsBuilder_ =
                access$1000()
                    ? getVideoViewedBeaconsFieldBuilder() : null;

          } else {
            videoViewedBeaconsBuilder_.addAllMessages(getVideoViewedBeaconsList2(other));
          }
        }
      }
      // Field 14 is merged by the same rules, using bit 8192 and access$1100().
      if (glanceViewedBeaconsBuilder_ == null) {
        if (!getGlanceViewedBeaconsList2(other).isEmpty()) {
          if (glanceViewedBeacons_.isEmpty()) {
            glanceViewedBeacons_ = getGlanceViewedBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00002000);
          } else {
            ensureGlanceViewedBeaconsIsMutable();
            glanceViewedBeacons_.addAll(getGlanceViewedBeaconsList2(other));
          }
          onChanged();
        }
      } else {
        if (!getGlanceViewedBeaconsList2(other).isEmpty()) {
          if (glanceViewedBeaconsBuilder_.b.isEmpty()) {
            glanceViewedBeaconsBuilder_.a = null;
            glanceViewedBeaconsBuilder_ = null;

            glanceViewedBeacons_ = getGlanceViewedBeaconsList2(other);
            bitField0_ = (bitField0_ & ~0x00002000);

            glanceViewedBeaconsBuilder_ =
                access$1100()
                    ? getGlanceViewedBeaconsFieldBuilder() : null;

          } else {
            glanceViewedBeaconsBuilder_.addAllMessages(getGlanceViewedBeaconsList2(other));
          }
        }
      }
      // Field 15 is merged by the same rules, using bit 16384 and access$1200().
      if (actionBarResponseBuilder_ == null) {
        if (!getActionBarResponseList2(other).isEmpty()) {
          if (actionBarResponse_.isEmpty()) {
            actionBarResponse_ = getActionBarResponseList2(other);
            bitField0_ = (bitField0_ & ~0x00004000);
          } else {
            ensureActionBarResponseIsMutable();
            actionBarResponse_.addAll(getActionBarResponseList2(other));
          }
          onChanged();
        }
      } else {
        if (!getActionBarResponseList2(other).isEmpty()) {
          if (actionBarResponseBuilder_.b.isEmpty()) {
            actionBarResponseBuilder_.a = null;
            actionBarResponseBuilder_ = null;

            actionBarResponse_ = getActionBarResponseList2(other);
            bitField0_ = (bitField0_ & ~0x00004000);

            actionBarResponseBuilder_ =
                access$1200()
                    ? getActionBarResponseFieldBuilder() : null;

          } else {
            actionBarResponseBuilder_.addAllMessages(getActionBarResponseList2(other));
          }
        }
      }
      // Field 16 is merged by the same rules, using bit 32768 and access$1300().
      if (actionBarRenderBuilder_ == null) {
        if (!getActionBarRenderList2(other).isEmpty()) {
          if (actionBarRender_.isEmpty()) {
            actionBarRender_ = getActionBarRenderList2(other);
            bitField0_ = (bitField0_ & ~0x00008000);
          } else {
            ensureActionBarRenderIsMutable();
            actionBarRender_.addAll(getActionBarRenderList2(other));
          }
          onChanged();
        }
      } else {
        if (!getActionBarRenderList2(other).isEmpty()) {
          if (actionBarRenderBuilder_.b.isEmpty()) {
            actionBarRenderBuilder_.a = null;
            actionBarRenderBuilder_ = null;

            actionBarRender_ = getActionBarRenderList2(other);
            bitField0_ = (bitField0_ & ~0x00008000);

            actionBarRenderBuilder_ =
                access$1300()
                    ? getActionBarRenderFieldBuilder() : null;

          } else {
            actionBarRenderBuilder_.addAllMessages(getActionBarRenderList2(other));
          }
        }
      }
      // Field 17 is merged by the same rules, using bit 65536 and access$1400().
      if (actionBarCtaClickBuilder_ == null) {
        if (!getActionBarCtaClickList2(other).isEmpty()) {
          if (actionBarCtaClick_.isEmpty()) {
            actionBarCtaClick_ = getActionBarCtaClickList2(other);
            bitField0_ = (bitField0_ & ~0x00010000);
          } else {
            ensureActionBarCtaClickIsMutable();
            actionBarCtaClick_.addAll(getActionBarCtaClickList2(other));
          }
          onChanged();
        }
      } else {
        if (!getActionBarCtaClickList2(other).isEmpty()) {
          if (actionBarCtaClickBuilder_.b.isEmpty()) {
            actionBarCtaClickBuilder_.a = null;
            actionBarCtaClickBuilder_ = null;

            actionBarCtaClick_ = getActionBarCtaClickList2(other);
            bitField0_ = (bitField0_ & ~0x00010000);

            actionBarCtaClickBuilder_ =
                access$1400()
                    ? getActionBarCtaClickFieldBuilder() : null;

          } else {
            actionBarCtaClickBuilder_.addAllMessages(getActionBarCtaClickList2(other));
          }
        }
      }

      // Unknown fields of the other message are merged too, and one final onChanged follows even
      // when no known field changed.
      mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    public Builder addRenderBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_ = this.renderBeaconsBuilder_;
      if (renderBeaconsBuilder_ == null) {
        ensureRenderBeaconsIsMutable();
        // build() is called on the given builder, so its later edits do not change the stored
        // beacon.
        renderBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        renderBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addRenderBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_ = this.renderBeaconsBuilder_;
      if (renderBeaconsBuilder_ == null) {
        ensureRenderBeaconsIsMutable();
        // Inserts a snapshot at index; 0 to size is valid, and other values throw
        // IndexOutOfBoundsException.
        renderBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        renderBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addPeekBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> peekBeaconsBuilder_ = this.peekBeaconsBuilder_;
      if (peekBeaconsBuilder_ == null) {
        ensurePeekBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 4.
        peekBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        peekBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addPeekBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> peekBeaconsBuilder_ = this.peekBeaconsBuilder_;
      if (peekBeaconsBuilder_ == null) {
        ensurePeekBeaconsIsMutable();
        peekBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        peekBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addCtaBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> ctaBeaconsBuilder_ = this.ctaBeaconsBuilder_;
      if (ctaBeaconsBuilder_ == null) {
        ensureCtaBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 5.
        ctaBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        ctaBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addCtaBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> ctaBeaconsBuilder_ = this.ctaBeaconsBuilder_;
      if (ctaBeaconsBuilder_ == null) {
        ensureCtaBeaconsIsMutable();
        ctaBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        ctaBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addVideoBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> videoBeaconsBuilder_ = this.videoBeaconsBuilder_;
      if (videoBeaconsBuilder_ == null) {
        ensureVideoBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 6.
        videoBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        videoBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addVideoBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> videoBeaconsBuilder_ = this.videoBeaconsBuilder_;
      if (videoBeaconsBuilder_ == null) {
        ensureVideoBeaconsIsMutable();
        videoBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        videoBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addLikeBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> likeBeaconsBuilder_ = this.likeBeaconsBuilder_;
      if (likeBeaconsBuilder_ == null) {
        ensureLikeBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 7.
        likeBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        likeBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addLikeBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> likeBeaconsBuilder_ = this.likeBeaconsBuilder_;
      if (likeBeaconsBuilder_ == null) {
        ensureLikeBeaconsIsMutable();
        likeBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        likeBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addShareBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> shareBeaconsBuilder_ = this.shareBeaconsBuilder_;
      if (shareBeaconsBuilder_ == null) {
        ensureShareBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 8.
        shareBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        shareBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addShareBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> shareBeaconsBuilder_ = this.shareBeaconsBuilder_;
      if (shareBeaconsBuilder_ == null) {
        ensureShareBeaconsIsMutable();
        shareBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        shareBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addHoldBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> holdBeaconsBuilder_ = this.holdBeaconsBuilder_;
      if (holdBeaconsBuilder_ == null) {
        ensureHoldBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 9.
        holdBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        holdBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addHoldBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> holdBeaconsBuilder_ = this.holdBeaconsBuilder_;
      if (holdBeaconsBuilder_ == null) {
        ensureHoldBeaconsIsMutable();
        holdBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        holdBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addVideoStartedBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBeaconsBuilder_ = this.videoStartedBeaconsBuilder_;
      if (videoStartedBeaconsBuilder_ == null) {
        ensureVideoStartedBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 10.
        videoStartedBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        videoStartedBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addVideoStartedBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBeaconsBuilder_ = this.videoStartedBeaconsBuilder_;
      if (videoStartedBeaconsBuilder_ == null) {
        ensureVideoStartedBeaconsIsMutable();
        videoStartedBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        videoStartedBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addGlanceStartedBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBeaconsBuilder_ = this.glanceStartedBeaconsBuilder_;
      if (glanceStartedBeaconsBuilder_ == null) {
        ensureGlanceStartedBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 11.
        glanceStartedBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        glanceStartedBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addGlanceStartedBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBeaconsBuilder_ = this.glanceStartedBeaconsBuilder_;
      if (glanceStartedBeaconsBuilder_ == null) {
        ensureGlanceStartedBeaconsIsMutable();
        glanceStartedBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        glanceStartedBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addPreviewTapBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBeaconsBuilder_ = this.previewTapBeaconsBuilder_;
      if (previewTapBeaconsBuilder_ == null) {
        ensurePreviewTapBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 12.
        previewTapBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        previewTapBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addPreviewTapBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBeaconsBuilder_ = this.previewTapBeaconsBuilder_;
      if (previewTapBeaconsBuilder_ == null) {
        ensurePreviewTapBeaconsIsMutable();
        previewTapBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        previewTapBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addVideoViewedBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBeaconsBuilder_ = this.videoViewedBeaconsBuilder_;
      if (videoViewedBeaconsBuilder_ == null) {
        ensureVideoViewedBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 13.
        videoViewedBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        videoViewedBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addVideoViewedBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBeaconsBuilder_ = this.videoViewedBeaconsBuilder_;
      if (videoViewedBeaconsBuilder_ == null) {
        ensureVideoViewedBeaconsIsMutable();
        videoViewedBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        videoViewedBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addGlanceViewedBeacons(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBeaconsBuilder_ = this.glanceViewedBeaconsBuilder_;
      if (glanceViewedBeaconsBuilder_ == null) {
        ensureGlanceViewedBeaconsIsMutable();
        // Appends a snapshot of the given builder to field 14.
        glanceViewedBeacons_.add(builderForValue.build());
        onChanged();
      } else {
        glanceViewedBeaconsBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addGlanceViewedBeacons(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBeaconsBuilder_ = this.glanceViewedBeaconsBuilder_;
      if (glanceViewedBeaconsBuilder_ == null) {
        ensureGlanceViewedBeaconsIsMutable();
        glanceViewedBeacons_.add(index, builderForValue.build());
        onChanged();
      } else {
        glanceViewedBeaconsBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addActionBarResponse(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_ = this.actionBarResponseBuilder_;
      if (actionBarResponseBuilder_ == null) {
        ensureActionBarResponseIsMutable();
        // Appends a snapshot of the given builder to field 15.
        actionBarResponse_.add(builderForValue.build());
        onChanged();
      } else {
        actionBarResponseBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addActionBarResponse(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_ = this.actionBarResponseBuilder_;
      if (actionBarResponseBuilder_ == null) {
        ensureActionBarResponseIsMutable();
        actionBarResponse_.add(index, builderForValue.build());
        onChanged();
      } else {
        actionBarResponseBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addActionBarRender(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_ = this.actionBarRenderBuilder_;
      if (actionBarRenderBuilder_ == null) {
        ensureActionBarRenderIsMutable();
        // Appends a snapshot of the given builder to field 16.
        actionBarRender_.add(builderForValue.build());
        onChanged();
      } else {
        actionBarRenderBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addActionBarRender(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_ = this.actionBarRenderBuilder_;
      if (actionBarRenderBuilder_ == null) {
        ensureActionBarRenderIsMutable();
        actionBarRender_.add(index, builderForValue.build());
        onChanged();
      } else {
        actionBarRenderBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    public Builder addActionBarCtaClick(Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_ = this.actionBarCtaClickBuilder_;
      if (actionBarCtaClickBuilder_ == null) {
        ensureActionBarCtaClickIsMutable();
        // Appends a snapshot of the given builder to field 17.
        actionBarCtaClick_.add(builderForValue.build());
        onChanged();
      } else {
        actionBarCtaClickBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }

    public Builder addActionBarCtaClick(int index, Beacon.Builder builderForValue) {
      RepeatedFieldBuilderV3<
            Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_ = this.actionBarCtaClickBuilder_;
      if (actionBarCtaClickBuilder_ == null) {
        ensureActionBarCtaClickIsMutable();
        actionBarCtaClick_.add(index, builderForValue.build());
        onChanged();
      } else {
        actionBarCtaClickBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      // The parent is kept by the superclass and told of changes through onChanged.
      super(parent);
    }

    // Reads tagged fields until end of input or an unknown field that cannot be kept.
    @Override
    public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
      // getClass throws NullPointerException for a null registry before anything is read.
      extensionRegistry.getClass();
      boolean done = false;
      while (!done) {
        try {
          try {
            int tag = input.G();
            switch (tag) {
              // Tag 0 ends the loop; no real field uses it, since field numbers start at 1.
              case 0:
                done = true;
                break;
              // Tag 10 is field 1 with wire type 2 (1 shifted left three bits, plus 2); the value
              // F returns is stored as it is, and bit 1 marks the string as set.
              case 10:
                this.glanceStarted_ = input.F();
                this.bitField0_ |= 1;
                break;
              // Tag 18 is field 2; a later occurrence of the same tag overwrites an earlier one.
              case 18:
                this.peekStarted_ = input.F();
                this.bitField0_ |= 2;
                break;
              // Tag 26 is field 3: the nested Beacon is parsed with Beacon.parser and the same
              // registry, then appended, so repeated entries keep their wire order.
              case 26:
                Beacon renderBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> renderBuilder = this.renderBeaconsBuilder_;
                if (renderBuilder == null) {
                  // Goes through ensure, so the first parsed beacon copies the shared empty list
                  // into an owned ArrayList.
                  ensureRenderBeaconsIsMutable();
                  this.renderBeacons_.add(renderBeacon);
                  break;
                } else {
                  // With a field builder present, the parsed beacon goes to it instead, and the
                  // plain list stays null.
                  renderBuilder.f(renderBeacon);
                  break;
                }
              // Tag 34 is field 4, appended by the same pattern.
              case 34:
                Beacon peekBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> peekBuilder = this.peekBeaconsBuilder_;
                if (peekBuilder == null) {
                  ensurePeekBeaconsIsMutable();
                  this.peekBeacons_.add(peekBeacon);
                  break;
                } else {
                  peekBuilder.f(peekBeacon);
                  break;
                }
              // Tag 42 is field 5, appended by the same pattern.
              case 42:
                Beacon ctaBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> ctaBuilder = this.ctaBeaconsBuilder_;
                if (ctaBuilder == null) {
                  ensureCtaBeaconsIsMutable();
                  this.ctaBeacons_.add(ctaBeacon);
                  break;
                } else {
                  ctaBuilder.f(ctaBeacon);
                  break;
                }
              // Tag 50 is field 6, appended by the same pattern.
              case 50:
                Beacon videoBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoBuilder = this.videoBeaconsBuilder_;
                if (videoBuilder == null) {
                  ensureVideoBeaconsIsMutable();
                  this.videoBeacons_.add(videoBeacon);
                  break;
                } else {
                  videoBuilder.f(videoBeacon);
                  break;
                }
              // Tag 58 is field 7, appended by the same pattern.
              case 58:
                Beacon likeBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> likeBuilder = this.likeBeaconsBuilder_;
                if (likeBuilder == null) {
                  ensureLikeBeaconsIsMutable();
                  this.likeBeacons_.add(likeBeacon);
                  break;
                } else {
                  likeBuilder.f(likeBeacon);
                  break;
                }
              // Tag 66 is field 8, appended by the same pattern.
              case 66:
                Beacon shareBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> shareBuilder = this.shareBeaconsBuilder_;
                if (shareBuilder == null) {
                  ensureShareBeaconsIsMutable();
                  this.shareBeacons_.add(shareBeacon);
                  break;
                } else {
                  shareBuilder.f(shareBeacon);
                  break;
                }
              // Tag 74 is field 9, appended by the same pattern.
              case 74:
                Beacon holdBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> holdBuilder = this.holdBeaconsBuilder_;
                if (holdBuilder == null) {
                  ensureHoldBeaconsIsMutable();
                  this.holdBeacons_.add(holdBeacon);
                  break;
                } else {
                  holdBuilder.f(holdBeacon);
                  break;
                }
              // Tag 82 is field 10, appended by the same pattern.
              case 82:
                Beacon videoStartedBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBuilder = this.videoStartedBeaconsBuilder_;
                if (videoStartedBuilder == null) {
                  ensureVideoStartedBeaconsIsMutable();
                  this.videoStartedBeacons_.add(videoStartedBeacon);
                  break;
                } else {
                  videoStartedBuilder.f(videoStartedBeacon);
                  break;
                }
              // Tag 90 is field 11, appended by the same pattern.
              case 90:
                Beacon glanceStartedBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBuilder = this.glanceStartedBeaconsBuilder_;
                if (glanceStartedBuilder == null) {
                  ensureGlanceStartedBeaconsIsMutable();
                  this.glanceStartedBeacons_.add(glanceStartedBeacon);
                  break;
                } else {
                  glanceStartedBuilder.f(glanceStartedBeacon);
                  break;
                }
              // Tag 98 is field 12, appended by the same pattern.
              case 98:
                Beacon previewTapBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBuilder = this.previewTapBeaconsBuilder_;
                if (previewTapBuilder == null) {
                  ensurePreviewTapBeaconsIsMutable();
                  this.previewTapBeacons_.add(previewTapBeacon);
                  break;
                } else {
                  previewTapBuilder.f(previewTapBeacon);
                  break;
                }
              // Tag 106 is field 13, appended by the same pattern.
              case 106:
                Beacon videoViewedBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBuilder = this.videoViewedBeaconsBuilder_;
                if (videoViewedBuilder == null) {
                  ensureVideoViewedBeaconsIsMutable();
                  this.videoViewedBeacons_.add(videoViewedBeacon);
                  break;
                } else {
                  videoViewedBuilder.f(videoViewedBeacon);
                  break;
                }
              // Tag 114 is field 14, appended by the same pattern.
              case 114:
                Beacon glanceViewedBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBuilder = this.glanceViewedBeaconsBuilder_;
                if (glanceViewedBuilder == null) {
                  ensureGlanceViewedBeaconsIsMutable();
                  this.glanceViewedBeacons_.add(glanceViewedBeacon);
                  break;
                } else {
                  glanceViewedBuilder.f(glanceViewedBeacon);
                  break;
                }
              // Tag 122 is field 15, the last one-byte tag.
              case 122:
                Beacon actionBarResponseBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder = this.actionBarResponseBuilder_;
                if (actionBarResponseBuilder == null) {
                  ensureActionBarResponseIsMutable();
                  this.actionBarResponse_.add(actionBarResponseBeacon);
                  break;
                } else {
                  actionBarResponseBuilder.f(actionBarResponseBeacon);
                  break;
                }
              // Field 16 onwards has two-byte tags: 130 is 16 shifted left three bits, plus 2.
              case 130:
                Beacon actionBarRenderBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder = this.actionBarRenderBuilder_;
                if (actionBarRenderBuilder == null) {
                  ensureActionBarRenderIsMutable();
                  this.actionBarRender_.add(actionBarRenderBeacon);
                  break;
                } else {
                  actionBarRenderBuilder.f(actionBarRenderBeacon);
                  break;
                }
              // Tag 138 is field 17.
              case 138:
                Beacon actionBarCtaClickBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder = this.actionBarCtaClickBuilder_;
                if (actionBarCtaClickBuilder == null) {
                  ensureActionBarCtaClickIsMutable();
                  this.actionBarCtaClick_.add(actionBarCtaClickBeacon);
                  break;
                } else {
                  actionBarCtaClickBuilder.f(actionBarCtaClickBeacon);
                  break;
                }
              default:
                // Any other tag is offered to the unknown-field store; a false result stops
                // reading, and the rest of the input is left unread.
                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                  break;
                } else {
                  done = true;
                  break;
                }
            }
          } catch (InvalidProtocolBufferException e) {
            // Rethrows the underlying IOException when this exception wraps one, otherwise the
            // parse error itself.
            throw e.unwrapIOException();
          }
        } catch (Throwable e) {
          // onChanged still runs on failure, so a parent builder learns of the fields already
          // merged before the error; those fields stay in this builder.
          onChanged();
          throw e;
        }
      }
      // Reached when tag 0 or a stopping unknown field ends the loop.
      onChanged();
      return this;
    }

    private void buildPartial0(Beacons result) {
      int from_bitField0_ = this.bitField0_;
      // Only strings marked set are copied; an unset one leaves the message's "" initializer in
      // place, and the raw String or ByteString is passed to Beacons.setGlanceStarted2.
      if ((from_bitField0_ & 1) != 0) {
        Beacons.setGlanceStarted2(result, this.glanceStarted_);
      }
      if ((from_bitField0_ & 2) != 0) {
        // peekStarted goes to the message through Beacons.setPeekStarted2 in the same way when bit
        // 2 is set.
        Beacons.setPeekStarted2(result, this.peekStarted_);
      }
    }

    // Hands each repeated list to the message, freezing the builder's own copy first.
    private void buildPartialRepeatedFields(Beacons result) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> renderBuilder = this.renderBeaconsBuilder_;
      if (renderBuilder == null) {
        // Only an owned list needs wrapping; a list whose bit is clear is the shared empty list or
        // one adopted from another message, and is passed as is.
        if ((this.bitField0_ & 4) != 0) {
          this.renderBeacons_ = Collections.unmodifiableList(this.renderBeacons_);
          // Clearing the bit after wrapping means the next change copies the list, so the message
          // just built never sees later edits.
          this.bitField0_ &= -5;
        }
        Beacons.setRenderBeacons2(result, this.renderBeacons_);
      } else {
        // In field-builder mode the list the message receives comes from the field builder's g.
        Beacons.setRenderBeacons2(result, renderBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> peekBuilder = this.peekBeaconsBuilder_;
      if (peekBuilder == null) {
        if ((this.bitField0_ & 8) != 0) {
          this.peekBeacons_ = Collections.unmodifiableList(this.peekBeacons_);
          this.bitField0_ &= -9;
        }
        Beacons.setPeekBeacons2(result, this.peekBeacons_);
      } else {
        Beacons.setPeekBeacons2(result, peekBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> ctaBuilder = this.ctaBeaconsBuilder_;
      if (ctaBuilder == null) {
        if ((this.bitField0_ & 16) != 0) {
          this.ctaBeacons_ = Collections.unmodifiableList(this.ctaBeacons_);
          this.bitField0_ &= -17;
        }
        Beacons.setCtaBeacons2(result, this.ctaBeacons_);
      } else {
        Beacons.setCtaBeacons2(result, ctaBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoBuilder = this.videoBeaconsBuilder_;
      if (videoBuilder == null) {
        if ((this.bitField0_ & 32) != 0) {
          this.videoBeacons_ = Collections.unmodifiableList(this.videoBeacons_);
          this.bitField0_ &= -33;
        }
        Beacons.setVideoBeacons2(result, this.videoBeacons_);
      } else {
        Beacons.setVideoBeacons2(result, videoBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> likeBuilder = this.likeBeaconsBuilder_;
      if (likeBuilder == null) {
        if ((this.bitField0_ & 64) != 0) {
          this.likeBeacons_ = Collections.unmodifiableList(this.likeBeacons_);
          this.bitField0_ &= -65;
        }
        Beacons.setLikeBeacons2(result, this.likeBeacons_);
      } else {
        Beacons.setLikeBeacons2(result, likeBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> shareBuilder = this.shareBeaconsBuilder_;
      if (shareBuilder == null) {
        if ((this.bitField0_ & 128) != 0) {
          this.shareBeacons_ = Collections.unmodifiableList(this.shareBeacons_);
          this.bitField0_ &= -129;
        }
        Beacons.setShareBeacons2(result, this.shareBeacons_);
      } else {
        Beacons.setShareBeacons2(result, shareBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> holdBuilder = this.holdBeaconsBuilder_;
      if (holdBuilder == null) {
        if ((this.bitField0_ & 256) != 0) {
          this.holdBeacons_ = Collections.unmodifiableList(this.holdBeacons_);
          this.bitField0_ &= -257;
        }
        Beacons.setHoldBeacons2(result, this.holdBeacons_);
      } else {
        Beacons.setHoldBeacons2(result, holdBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBuilder = this.videoStartedBeaconsBuilder_;
      if (videoStartedBuilder == null) {
        if ((this.bitField0_ & 512) != 0) {
          this.videoStartedBeacons_ = Collections.unmodifiableList(this.videoStartedBeacons_);
          this.bitField0_ &= -513;
        }
        Beacons.setVideoStartedBeacons2(result, this.videoStartedBeacons_);
      } else {
        Beacons.setVideoStartedBeacons2(result, videoStartedBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBuilder = this.glanceStartedBeaconsBuilder_;
      if (glanceStartedBuilder == null) {
        if ((this.bitField0_ & 1024) != 0) {
          this.glanceStartedBeacons_ = Collections.unmodifiableList(this.glanceStartedBeacons_);
          this.bitField0_ &= -1025;
        }
        Beacons.setGlanceStartedBeacons2(result, this.glanceStartedBeacons_);
      } else {
        Beacons.setGlanceStartedBeacons2(result, glanceStartedBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBuilder = this.previewTapBeaconsBuilder_;
      if (previewTapBuilder == null) {
        if ((this.bitField0_ & 2048) != 0) {
          this.previewTapBeacons_ = Collections.unmodifiableList(this.previewTapBeacons_);
          this.bitField0_ &= -2049;
        }
        Beacons.setPreviewTapBeacons2(result, this.previewTapBeacons_);
      } else {
        Beacons.setPreviewTapBeacons2(result, previewTapBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBuilder = this.videoViewedBeaconsBuilder_;
      if (videoViewedBuilder == null) {
        if ((this.bitField0_ & 4096) != 0) {
          this.videoViewedBeacons_ = Collections.unmodifiableList(this.videoViewedBeacons_);
          this.bitField0_ &= -4097;
        }
        Beacons.setVideoViewedBeacons2(result, this.videoViewedBeacons_);
      } else {
        Beacons.setVideoViewedBeacons2(result, videoViewedBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBuilder = this.glanceViewedBeaconsBuilder_;
      if (glanceViewedBuilder == null) {
        if ((this.bitField0_ & 8192) != 0) {
          this.glanceViewedBeacons_ = Collections.unmodifiableList(this.glanceViewedBeacons_);
          this.bitField0_ &= -8193;
        }
        Beacons.setGlanceViewedBeacons2(result, this.glanceViewedBeacons_);
      } else {
        Beacons.setGlanceViewedBeacons2(result, glanceViewedBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder = this.actionBarResponseBuilder_;
      if (actionBarResponseBuilder == null) {
        if ((this.bitField0_ & 16384) != 0) {
          this.actionBarResponse_ = Collections.unmodifiableList(this.actionBarResponse_);
          this.bitField0_ &= -16385;
        }
        Beacons.setActionBarResponse2(result, this.actionBarResponse_);
      } else {
        Beacons.setActionBarResponse2(result, actionBarResponseBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder = this.actionBarRenderBuilder_;
      if (actionBarRenderBuilder == null) {
        if ((this.bitField0_ & 32768) != 0) {
          this.actionBarRender_ = Collections.unmodifiableList(this.actionBarRender_);
          this.bitField0_ &= -32769;
        }
        Beacons.setActionBarRender2(result, this.actionBarRender_);
      } else {
        Beacons.setActionBarRender2(result, actionBarRenderBuilder.g());
      }
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder = this.actionBarCtaClickBuilder_;
      if (actionBarCtaClickBuilder == null) {
        if ((this.bitField0_ & 65536) != 0) {
          this.actionBarCtaClick_ = Collections.unmodifiableList(this.actionBarCtaClick_);
          this.bitField0_ &= -65537;
        }
        Beacons.setActionBarCtaClick2(result, this.actionBarCtaClick_);
        // The last list ends the method early; the field-builder branch below is the alternative.
        return;
      }
      Beacons.setActionBarCtaClick2(result, actionBarCtaClickBuilder.g());
    }

    private void ensureCtaBeaconsIsMutable() {
      // Copy-on-write: a clear bit means the list may be shared, so it is copied into a new
      // ArrayList before the first change. Once the bit is set, later calls do nothing until
      // buildPartial or a clear resets it.
      if ((this.bitField0_ & 16) == 0) {
        this.ctaBeacons_ = new ArrayList(this.ctaBeacons_);
        this.bitField0_ |= 16;
      }
    }

    private void ensureGlanceStartedBeaconsIsMutable() {
      // Same copy-on-write step for field 11 with bit 1024.
      if ((this.bitField0_ & 1024) == 0) {
        this.glanceStartedBeacons_ = new ArrayList(this.glanceStartedBeacons_);
        this.bitField0_ |= 1024;
      }
    }

    private void ensureActionBarResponseIsMutable() {
      // Same copy-on-write step for field 15 with bit 16384.
      if ((this.bitField0_ & 16384) == 0) {
        this.actionBarResponse_ = new ArrayList(this.actionBarResponse_);
        this.bitField0_ |= 16384;
      }
    }

    private void ensureActionBarRenderIsMutable() {
      // Same copy-on-write step for field 16 with bit 32768.
      if ((this.bitField0_ & 32768) == 0) {
        this.actionBarRender_ = new ArrayList(this.actionBarRender_);
        this.bitField0_ |= 32768;
      }
    }

    private void ensureActionBarCtaClickIsMutable() {
      // Same copy-on-write step for field 17 with bit 65536.
      if ((this.bitField0_ & 65536) == 0) {
        this.actionBarCtaClick_ = new ArrayList(this.actionBarCtaClick_);
        this.bitField0_ |= 65536;
      }
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // The Builder's static descriptor comes from
      // BeaconsProto.internal_static_com_selrofen_common_content_v1_Beacons_descriptor, while the
      // message class reads BeaconsProto.beaconsDescriptor.
      return BeaconsProto.internal_static_com_selrofen_common_content_v1_Beacons_descriptor;
    }

    private void ensureRenderBeaconsIsMutable() {
      // Same copy-on-write step for field 3 with bit 4.
      if ((bitField0_ & 0x00000004) == 0) {
        renderBeacons_ = new java.util.ArrayList<Beacon>(renderBeacons_);
        bitField0_ |= 0x00000004;
       }
    }

    private void ensurePeekBeaconsIsMutable() {
      // Same copy-on-write step for field 4 with bit 8.
      if ((bitField0_ & 0x00000008) == 0) {
        peekBeacons_ = new java.util.ArrayList<Beacon>(peekBeacons_);
        bitField0_ |= 0x00000008;
       }
    }

    private void ensureVideoBeaconsIsMutable() {
      // Same copy-on-write step for field 6 with bit 32.
      if ((bitField0_ & 0x00000020) == 0) {
        videoBeacons_ = new java.util.ArrayList<Beacon>(videoBeacons_);
        bitField0_ |= 0x00000020;
       }
    }

    private void ensureLikeBeaconsIsMutable() {
      // Same copy-on-write step for field 7 with bit 64.
      if ((bitField0_ & 0x00000040) == 0) {
        likeBeacons_ = new java.util.ArrayList<Beacon>(likeBeacons_);
        bitField0_ |= 0x00000040;
       }
    }

    private void ensureShareBeaconsIsMutable() {
      // Same copy-on-write step for field 8 with bit 128.
      if ((bitField0_ & 0x00000080) == 0) {
        shareBeacons_ = new java.util.ArrayList<Beacon>(shareBeacons_);
        bitField0_ |= 0x00000080;
       }
    }

    private void ensureHoldBeaconsIsMutable() {
      // Same copy-on-write step for field 9 with bit 256.
      if ((bitField0_ & 0x00000100) == 0) {
        holdBeacons_ = new java.util.ArrayList<Beacon>(holdBeacons_);
        bitField0_ |= 0x00000100;
       }
    }

    private void ensureVideoStartedBeaconsIsMutable() {
      // Same copy-on-write step for field 10 with bit 512.
      if ((bitField0_ & 0x00000200) == 0) {
        videoStartedBeacons_ = new java.util.ArrayList<Beacon>(videoStartedBeacons_);
        bitField0_ |= 0x00000200;
       }
    }

    private void ensurePreviewTapBeaconsIsMutable() {
      // Same copy-on-write step for field 12 with bit 2048.
      if ((bitField0_ & 0x00000800) == 0) {
        previewTapBeacons_ = new java.util.ArrayList<Beacon>(previewTapBeacons_);
        bitField0_ |= 0x00000800;
       }
    }

    private void ensureVideoViewedBeaconsIsMutable() {
      // Same copy-on-write step for field 13 with bit 4096.
      if ((bitField0_ & 0x00001000) == 0) {
        videoViewedBeacons_ = new java.util.ArrayList<Beacon>(videoViewedBeacons_);
        bitField0_ |= 0x00001000;
       }
    }

    private void ensureGlanceViewedBeaconsIsMutable() {
      // Same copy-on-write step for field 14 with bit 8192.
      if ((bitField0_ & 0x00002000) == 0) {
        glanceViewedBeacons_ = new java.util.ArrayList<Beacon>(glanceViewedBeacons_);
        bitField0_ |= 0x00002000;
       }
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getActionBarCtaClickFieldBuilder() {
      if (actionBarCtaClickBuilder_ == null) {
        // The field builder takes over the current list, with the bit saying whether this builder
        // owns it, the parent for children and isClean. The plain field is then nulled so that
        // every access goes through the field builder.
        actionBarCtaClickBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(actionBarCtaClick_, ((bitField0_ & 0x00010000) != 0), getParentForChildren(), isClean());
        actionBarCtaClick_ = null;
      }
      return actionBarCtaClickBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getActionBarRenderFieldBuilder() {
      if (actionBarRenderBuilder_ == null) {
        // Creates the field 16 field builder on first use; every later call returns the same one.
        actionBarRenderBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(actionBarRender_, ((bitField0_ & 0x00008000) != 0), getParentForChildren(), isClean());
        actionBarRender_ = null;
      }
      return actionBarRenderBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getActionBarResponseFieldBuilder() {
      if (actionBarResponseBuilder_ == null) {
        // Creates the field 15 field builder on first use; every later call returns the same one.
        actionBarResponseBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(actionBarResponse_, ((bitField0_ & 0x00004000) != 0), getParentForChildren(), isClean());
        actionBarResponse_ = null;
      }
      return actionBarResponseBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getCtaBeaconsFieldBuilder() {
      if (ctaBeaconsBuilder_ == null) {
        // Creates the field 5 field builder on first use; every later call returns the same one.
        ctaBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(ctaBeacons_, ((bitField0_ & 0x00000010) != 0), getParentForChildren(), isClean());
        ctaBeacons_ = null;
      }
      return ctaBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getGlanceStartedBeaconsFieldBuilder() {
      if (glanceStartedBeaconsBuilder_ == null) {
        glanceStartedBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(glanceStartedBeacons_, ((bitField0_ & 0x00000400) != 0), getParentForChildren(), isClean());
        glanceStartedBeacons_ = null;
      }
      return glanceStartedBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getGlanceViewedBeaconsFieldBuilder() {
      if (glanceViewedBeaconsBuilder_ == null) {
        glanceViewedBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(glanceViewedBeacons_, ((bitField0_ & 0x00002000) != 0), getParentForChildren(), isClean());
        glanceViewedBeacons_ = null;
      }
      return glanceViewedBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getHoldBeaconsFieldBuilder() {
      if (holdBeaconsBuilder_ == null) {
        holdBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(holdBeacons_, ((bitField0_ & 0x00000100) != 0), getParentForChildren(), isClean());
        holdBeacons_ = null;
      }
      return holdBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getLikeBeaconsFieldBuilder() {
      if (likeBeaconsBuilder_ == null) {
        likeBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(likeBeacons_, ((bitField0_ & 0x00000040) != 0), getParentForChildren(), isClean());
        likeBeacons_ = null;
      }
      return likeBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getPeekBeaconsFieldBuilder() {
      if (peekBeaconsBuilder_ == null) {
        peekBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(peekBeacons_, ((bitField0_ & 0x00000008) != 0), getParentForChildren(), isClean());
        peekBeacons_ = null;
      }
      return peekBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getPreviewTapBeaconsFieldBuilder() {
      if (previewTapBeaconsBuilder_ == null) {
        previewTapBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(previewTapBeacons_, ((bitField0_ & 0x00000800) != 0), getParentForChildren(), isClean());
        previewTapBeacons_ = null;
      }
      return previewTapBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getRenderBeaconsFieldBuilder() {
      if (renderBeaconsBuilder_ == null) {
        // Creates the field 3 field builder on first use; after this, renderBeacons_ is null and
        // every render accessor takes its field-builder branch.
        renderBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(renderBeacons_, ((bitField0_ & 0x00000004) != 0), getParentForChildren(), isClean());
        renderBeacons_ = null;
      }
      return renderBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getShareBeaconsFieldBuilder() {
      if (shareBeaconsBuilder_ == null) {
        shareBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(shareBeacons_, ((bitField0_ & 0x00000080) != 0), getParentForChildren(), isClean());
        shareBeacons_ = null;
      }
      return shareBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getVideoBeaconsFieldBuilder() {
      if (videoBeaconsBuilder_ == null) {
        videoBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(videoBeacons_, ((bitField0_ & 0x00000020) != 0), getParentForChildren(), isClean());
        videoBeacons_ = null;
      }
      return videoBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getVideoStartedBeaconsFieldBuilder() {
      if (videoStartedBeaconsBuilder_ == null) {
        videoStartedBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(videoStartedBeacons_, ((bitField0_ & 0x00000200) != 0), getParentForChildren(), isClean());
        videoStartedBeacons_ = null;
      }
      return videoStartedBeaconsBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getVideoViewedBeaconsFieldBuilder() {
      if (videoViewedBeaconsBuilder_ == null) {
        videoViewedBeaconsBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(videoViewedBeacons_, ((bitField0_ & 0x00001000) != 0), getParentForChildren(), isClean());
        videoViewedBeacons_ = null;
      }
      return videoViewedBeaconsBuilder_;
    }

    public Builder addAllActionBarCtaClick(java.lang.Iterable<? extends Beacon> values) {
      if (actionBarCtaClickBuilder_ == null) {
        // Copies the list first if needed and then appends every value from the iterable through
        // AbstractMessageLite.Builder.addAll, followed by a single onChanged.
        ensureActionBarCtaClickIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, actionBarCtaClick_);
        onChanged();
      } else {
        actionBarCtaClickBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllActionBarRender(java.lang.Iterable<? extends Beacon> values) {
      if (actionBarRenderBuilder_ == null) {
        // Appends all values to field 16 the same way.
        ensureActionBarRenderIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, actionBarRender_);
        onChanged();
      } else {
        actionBarRenderBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllActionBarResponse(java.lang.Iterable<? extends Beacon> values) {
      if (actionBarResponseBuilder_ == null) {
        // Appends all values to field 15 the same way.
        ensureActionBarResponseIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, actionBarResponse_);
        onChanged();
      } else {
        actionBarResponseBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllCtaBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (ctaBeaconsBuilder_ == null) {
        // Appends all values to field 5 the same way.
        ensureCtaBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, ctaBeacons_);
        onChanged();
      } else {
        ctaBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllGlanceStartedBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (glanceStartedBeaconsBuilder_ == null) {
        // Appends all values to field 11 the same way.
        ensureGlanceStartedBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, glanceStartedBeacons_);
        onChanged();
      } else {
        glanceStartedBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllGlanceViewedBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (glanceViewedBeaconsBuilder_ == null) {
        // Appends all values to field 14 the same way.
        ensureGlanceViewedBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, glanceViewedBeacons_);
        onChanged();
      } else {
        glanceViewedBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllHoldBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (holdBeaconsBuilder_ == null) {
        // Appends all values to field 9 the same way.
        ensureHoldBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, holdBeacons_);
        onChanged();
      } else {
        holdBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllLikeBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (likeBeaconsBuilder_ == null) {
        // Appends all values to field 7 the same way.
        ensureLikeBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, likeBeacons_);
        onChanged();
      } else {
        likeBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllPeekBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (peekBeaconsBuilder_ == null) {
        // Appends all values to field 4 the same way.
        ensurePeekBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, peekBeacons_);
        onChanged();
      } else {
        peekBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllPreviewTapBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (previewTapBeaconsBuilder_ == null) {
        // Appends all values to field 12 the same way.
        ensurePreviewTapBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, previewTapBeacons_);
        onChanged();
      } else {
        previewTapBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllRenderBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (renderBeaconsBuilder_ == null) {
        // Appends all values to field 3 the same way.
        ensureRenderBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, renderBeacons_);
        onChanged();
      } else {
        renderBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllShareBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (shareBeaconsBuilder_ == null) {
        // Appends all values to field 8 the same way.
        ensureShareBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, shareBeacons_);
        onChanged();
      } else {
        shareBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllVideoBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (videoBeaconsBuilder_ == null) {
        // Appends all values to field 6 the same way.
        ensureVideoBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, videoBeacons_);
        onChanged();
      } else {
        videoBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllVideoStartedBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (videoStartedBeaconsBuilder_ == null) {
        // Appends all values to field 10 the same way.
        ensureVideoStartedBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, videoStartedBeacons_);
        onChanged();
      } else {
        videoStartedBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllVideoViewedBeacons(java.lang.Iterable<? extends Beacon> values) {
      if (videoViewedBeaconsBuilder_ == null) {
        // Appends all values to field 13 the same way.
        ensureVideoViewedBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, videoViewedBeacons_);
        onChanged();
      } else {
        videoViewedBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder clearActionBarCtaClick() {
      if (actionBarCtaClickBuilder_ == null) {
        // Goes back to the shared empty list with the bit cleared, so the next add copies it; a
        // list given to an earlier message is not touched.
        actionBarCtaClick_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00010000);
        onChanged();
      } else {
        actionBarCtaClickBuilder_.clear();
      }
      return this;
    }

    public Builder clearActionBarRender() {
      if (actionBarRenderBuilder_ == null) {
        // Clears field 16 the same way, or through the field builder when one exists.
        actionBarRender_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00008000);
        onChanged();
      } else {
        actionBarRenderBuilder_.clear();
      }
      return this;
    }

    public Builder clearActionBarResponse() {
      if (actionBarResponseBuilder_ == null) {
        // Clears field 15 the same way, or through the field builder when one exists.
        actionBarResponse_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00004000);
        onChanged();
      } else {
        actionBarResponseBuilder_.clear();
      }
      return this;
    }

    public Builder clearCtaBeacons() {
      if (ctaBeaconsBuilder_ == null) {
        // Clears field 5 the same way, or through the field builder when one exists.
        ctaBeacons_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        ctaBeaconsBuilder_.clear();
      }
      return this;
    }

    public String getGlanceStarted() {
      // Same lazy conversion as the message getter, but on the builder's non-volatile field.
      Object ref = glanceStarted_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        glanceStarted_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    public ByteString getGlanceStartedBytes() {
      Object ref = glanceStarted_;
      if (ref instanceof String) {
        // Encodes and caches the bytes in the builder field; buildPartial0 then passes the
        // ByteString on as it is.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        glanceStarted_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public Builder clearGlanceStarted() {

      // Takes "" from the default instance and clears bit 1, so buildPartial0 skips this field and
      // the message keeps its "" initializer.
      glanceStarted_ = getDefaultInstance().getGlanceStarted();
      bitField0_ = (bitField0_ & ~0x00000001);
      onChanged();
      return this;
    }

    public Builder clearPeekStarted() {

      // Same reset for peekStarted with bit 2.
      peekStarted_ = getDefaultInstance().getPeekStarted();
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    public Beacon getGlanceViewedBeacons(int index) {
      if (glanceViewedBeaconsBuilder_ == null) {
        // Plain-list mode reads the list; field-builder mode asks the field builder for the
        // finished message at index.
        return glanceViewedBeacons_.get(index);
      } else {
        return glanceViewedBeaconsBuilder_.getMessage(index, false);
      }
    }

    public Beacon.Builder getGlanceViewedBeaconsBuilder(int index) {
      // Asking for an element builder creates the field builder, switching the list permanently to
      // field-builder mode.
      return getGlanceViewedBeaconsFieldBuilder().getBuilder(index);
    }

    public List<Beacon.Builder> getGlanceViewedBeaconsBuilderList() {
      return getGlanceViewedBeaconsFieldBuilder().getBuilderList();
    }

    public int getGlanceViewedBeaconsCount() {
      if (glanceViewedBeaconsBuilder_ == null) {
        return glanceViewedBeacons_.size();
      } else {
        // In field-builder mode the count comes from the field builder's messages list.
        return glanceViewedBeaconsBuilder_.messages.size();
      }
    }

    public Builder clearGlanceViewedBeacons() {
      if (glanceViewedBeaconsBuilder_ == null) {
        // Clears field 14, resetting ownership so the next add copies the empty list.
        glanceViewedBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00002000);
        onChanged();
      } else {
        glanceViewedBeaconsBuilder_.clear();
      }
      return this;
    }

    public int getActionBarRenderCount() {
      if (actionBarRenderBuilder_ == null) {
        // Counts field 16 from the plain list or from the field builder's messages.
        return actionBarRender_.size();
      } else {
        return actionBarRenderBuilder_.messages.size();
      }
    }

    public Beacon getActionBarRender(int index) {
      if (actionBarRenderBuilder_ == null) {
        // Reads field 16 from whichever store is active.
        return actionBarRender_.get(index);
      } else {
        return actionBarRenderBuilder_.getMessage(index, false);
      }
    }

    public Beacon.Builder getActionBarRenderBuilder(int index) {
      // Switches field 16 to field-builder mode and returns the element builder at index.
      return getActionBarRenderFieldBuilder().getBuilder(index);
    }

    public List<Beacon.Builder> getActionBarRenderBuilderList() {
      return getActionBarRenderFieldBuilder().getBuilderList();
    }

    public List<Beacon> getActionBarRenderList() {
      if (actionBarRenderBuilder_ == null) {
        // Unmodifiable view over the builder's list, so edits made through this builder after the
        // call show through until a copy replaces the list.
        return Collections.unmodifiableList(actionBarRender_);
      } else {
        return actionBarRenderBuilder_.getMessageList();
      }
    }

    public BeaconOrBuilder getActionBarRenderOrBuilder(int index) {
      if (actionBarRenderBuilder_ == null) {
        // A plain Beacon serves as its own BeaconOrBuilder in plain-list mode.
        return actionBarRender_.get(index);
      } else {
        return actionBarRenderBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends BeaconOrBuilder> getActionBarRenderOrBuilderList() {
      if (actionBarRenderBuilder_ != null) {
        // In field-builder mode the view comes from the field builder and may include element
        // builders in use.
        return actionBarRenderBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(actionBarRender_);
      }
    }

    public int getActionBarCtaClickCount() {
      if (actionBarCtaClickBuilder_ == null) {
        // Counts field 17 from whichever store is active.
        return actionBarCtaClick_.size();
      } else {
        return actionBarCtaClickBuilder_.messages.size();
      }
    }

    public Beacon getActionBarCtaClick(int index) {
      if (actionBarCtaClickBuilder_ == null) {
        return actionBarCtaClick_.get(index);
      } else {
        return actionBarCtaClickBuilder_.getMessage(index, false);
      }
    }

    public Beacon.Builder getActionBarCtaClickBuilder(int index) {
      return getActionBarCtaClickFieldBuilder().getBuilder(index);
    }

    public List<Beacon.Builder> getActionBarCtaClickBuilderList() {
      return getActionBarCtaClickFieldBuilder().getBuilderList();
    }

    public List<Beacon> getActionBarCtaClickList() {
      if (actionBarCtaClickBuilder_ == null) {
        // Unmodifiable view of field 17 in plain-list mode.
        return Collections.unmodifiableList(actionBarCtaClick_);
      } else {
        return actionBarCtaClickBuilder_.getMessageList();
      }
    }

    public BeaconOrBuilder getActionBarCtaClickOrBuilder(int index) {
      if (actionBarCtaClickBuilder_ == null) {
        return actionBarCtaClick_.get(index);
      } else {
        return actionBarCtaClickBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends BeaconOrBuilder> getActionBarCtaClickOrBuilderList() {
      if (actionBarCtaClickBuilder_ != null) {
        return actionBarCtaClickBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(actionBarCtaClick_);
      }
    }

    public int getActionBarResponseCount() {
      if (actionBarResponseBuilder_ == null) {
        // Counts field 15 from whichever store is active.
        return actionBarResponse_.size();
      } else {
        return actionBarResponseBuilder_.messages.size();
      }
    }

    public Beacon getActionBarResponse(int index) {
      if (actionBarResponseBuilder_ == null) {
        return actionBarResponse_.get(index);
      } else {
        return actionBarResponseBuilder_.getMessage(index, false);
      }
    }

    public Beacon.Builder getActionBarResponseBuilder(int index) {
      return getActionBarResponseFieldBuilder().getBuilder(index);
    }

    public List<Beacon.Builder> getActionBarResponseBuilderList() {
      return getActionBarResponseFieldBuilder().getBuilderList();
    }

    public List<Beacon> getActionBarResponseList() {
      if (actionBarResponseBuilder_ == null) {
        // Unmodifiable view of field 15 in plain-list mode.
        return Collections.unmodifiableList(actionBarResponse_);
      } else {
        return actionBarResponseBuilder_.getMessageList();
      }
    }

    public BeaconOrBuilder getActionBarResponseOrBuilder(int index) {
      if (actionBarResponseBuilder_ == null) {
        return actionBarResponse_.get(index);
      } else {
        return actionBarResponseBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends BeaconOrBuilder> getActionBarResponseOrBuilderList() {
      if (actionBarResponseBuilder_ != null) {
        return actionBarResponseBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(actionBarResponse_);
      }
    }

    public Builder clearPreviewTapBeacons() {
      if (previewTapBeaconsBuilder_ == null) {
        // Clears field 12 and its ownership bit, or asks the field builder to clear.
        previewTapBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000800);
        onChanged();
      } else {
        previewTapBeaconsBuilder_.clear();
      }
      return this;
    }

    public Builder clearRenderBeacons() {
      if (renderBeaconsBuilder_ == null) {
        // Clears field 3 and its ownership bit, or asks the field builder to clear.
        renderBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        renderBeaconsBuilder_.clear();
      }
      return this;
    }

    public Builder clearPeekBeacons() {
      if (peekBeaconsBuilder_ == null) {
        // Clears field 4 and its ownership bit, or asks the field builder to clear.
        peekBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        peekBeaconsBuilder_.clear();
      }
      return this;
    }

    public Beacon getCtaBeacons(int index) {
      if (ctaBeaconsBuilder_ == null) {
        // Reads field 5 from whichever store is active.
        return ctaBeacons_.get(index);
      } else {
        return ctaBeaconsBuilder_.getMessage(index, false);
      }
    }

    public Beacon.Builder getCtaBeaconsBuilder(int index) {
      return getCtaBeaconsFieldBuilder().getBuilder(index);
    }

    public List<Beacon.Builder> getCtaBeaconsBuilderList() {
      return getCtaBeaconsFieldBuilder().getBuilderList();
    }

    public int getCtaBeaconsCount() {
      if (ctaBeaconsBuilder_ == null) {
        // Counts field 5 from the plain list or the field builder's messages.
        return ctaBeacons_.size();
      } else {
        return ctaBeaconsBuilder_.messages.size();
      }
    }

    public List<Beacon> getCtaBeaconsList() {
      if (ctaBeaconsBuilder_ == null) {
        // Unmodifiable view of field 5 in plain-list mode.
        return Collections.unmodifiableList(ctaBeacons_);
      } else {
        return ctaBeaconsBuilder_.getMessageList();
      }
    }

    public BeaconOrBuilder getCtaBeaconsOrBuilder(int index) {
      if (ctaBeaconsBuilder_ == null) {
        return ctaBeacons_.get(index);
      } else {
        return ctaBeaconsBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends BeaconOrBuilder> getCtaBeaconsOrBuilderList() {
      if (ctaBeaconsBuilder_ != null) {
        return ctaBeaconsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(ctaBeacons_);
      }
    }

    public Builder clearShareBeacons() {
      if (shareBeaconsBuilder_ == null) {
        // Clears field 8 and its ownership bit, or asks the field builder to clear.
        shareBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
      } else {
        shareBeaconsBuilder_.clear();
      }
      return this;
    }

    public Builder clearHoldBeacons() {
      if (holdBeaconsBuilder_ == null) {
        // Clears field 9 and its ownership bit, or asks the field builder to clear.
        holdBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
      } else {
        holdBeaconsBuilder_.clear();
      }
      return this;
    }

    public Builder clearVideoStartedBeacons() {
      if (videoStartedBeaconsBuilder_ == null) {
        // Clears field 10 and its ownership bit, or asks the field builder to clear.
        videoStartedBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
      } else {
        videoStartedBeaconsBuilder_.clear();
      }
      return this;
    }

    public Builder clearGlanceStartedBeacons() {
      if (glanceStartedBeaconsBuilder_ == null) {
        // Clears field 11 and its ownership bit, or asks the field builder to clear.
        glanceStartedBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
      } else {
        glanceStartedBeaconsBuilder_.clear();
      }
      return this;
    }

    public Beacon getGlanceStartedBeacons(int index) {
      if (glanceStartedBeaconsBuilder_ == null) {
        // Reads field 11 from whichever store is active.
        return glanceStartedBeacons_.get(index);
      } else {
        return glanceStartedBeaconsBuilder_.getMessage(index, false);
      }
    }

    public Beacon.Builder getGlanceStartedBeaconsBuilder(int index) {
      return getGlanceStartedBeaconsFieldBuilder().getBuilder(index);
    }

    public List<Beacon.Builder> getGlanceStartedBeaconsBuilderList() {
      return getGlanceStartedBeaconsFieldBuilder().getBuilderList();
    }

    public int getGlanceStartedBeaconsCount() {
      if (glanceStartedBeaconsBuilder_ == null) {
        // Counts field 11 from the plain list or the field builder's messages.
        return glanceStartedBeacons_.size();
      } else {
        return glanceStartedBeaconsBuilder_.messages.size();
      }
    }

    public List<Beacon> getGlanceStartedBeaconsList() {
      if (glanceStartedBeaconsBuilder_ == null) {
        // Unmodifiable view of field 11 in plain-list mode.
        return Collections.unmodifiableList(glanceStartedBeacons_);
      } else {
        return glanceStartedBeaconsBuilder_.getMessageList();
      }
    }

    public BeaconOrBuilder getGlanceStartedBeaconsOrBuilder(int index) {
      if (glanceStartedBeaconsBuilder_ == null) {
        return glanceStartedBeacons_.get(index);
      } else {
        return glanceStartedBeaconsBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends BeaconOrBuilder> getGlanceStartedBeaconsOrBuilderList() {
      if (glanceStartedBeaconsBuilder_ != null) {
        return glanceStartedBeaconsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(glanceStartedBeacons_);
      }
    }

    public Builder clearVideoBeacons() {
      if (videoBeaconsBuilder_ == null) {
        // Clears field 6 and its ownership bit, or asks the field builder to clear.
        videoBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        videoBeaconsBuilder_.clear();
      }
      return this;
    }

    public Builder clearLikeBeacons() {
      if (likeBeaconsBuilder_ == null) {
        // Clears field 7 and its ownership bit, or asks the field builder to clear.
        likeBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
      } else {
        likeBeaconsBuilder_.clear();
      }
      return this;
    }

    public Builder clearVideoViewedBeacons() {
      if (videoViewedBeaconsBuilder_ == null) {
        // Clears field 13 and its ownership bit, or asks the field builder to clear.
        videoViewedBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00001000);
        onChanged();
      } else {
        videoViewedBeaconsBuilder_.clear();
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      // Same descriptor object the message class returns from getDescriptor.
      return BeaconsProto.beaconsDescriptor;
    }

    @Override
    public List<Beacon> getGlanceViewedBeaconsList() {
      if (glanceViewedBeaconsBuilder_ == null) {
        // Unmodifiable view of field 14 in plain-list mode; in field-builder mode the list comes
        // from the field builder's n.
        return Collections.unmodifiableList(glanceViewedBeacons_);
      } else {
        return glanceViewedBeaconsBuilder_.n();
      }
    }

    @Override
    public BeaconOrBuilder getGlanceViewedBeaconsOrBuilder(final int index) {
      if (glanceViewedBeaconsBuilder_ == null) {
        // In field-builder mode the element comes from the field builder's o.
        return glanceViewedBeacons_.get(index);
      } else {
        return glanceViewedBeaconsBuilder_.o(index);
      }
    }

    @Override
    public List<? extends BeaconOrBuilder> getGlanceViewedBeaconsOrBuilderList() {
      if (glanceViewedBeaconsBuilder_ != null) {
        return glanceViewedBeaconsBuilder_.p();
      } else {
        return Collections.unmodifiableList(glanceViewedBeacons_);
      }
    }

    @Override
    public Beacon getHoldBeacons(final int index) {
      if (holdBeaconsBuilder_ == null) {
        // In field-builder mode the element comes from the field builder's m with false as the
        // second argument.
        return holdBeacons_.get(index);
      } else {
        return holdBeaconsBuilder_.m(index, false);
      }
    }

    public Beacon.Builder getHoldBeaconsBuilder(final int index) {
      // Switches field 9 to field-builder mode before returning the element builder, so the plain
      // list is null afterwards.
      return (Beacon.Builder) getHoldBeaconsFieldBuilder().k(index);
    }

    public List<Beacon.Builder> getHoldBeaconsBuilderList() {
      return getHoldBeaconsFieldBuilder().l();
    }

    @Override
    public int getHoldBeaconsCount() {
      if (holdBeaconsBuilder_ == null) {
        return holdBeacons_.size();
      } else {
        // In field-builder mode the count is the size of the field builder's b.
        return holdBeaconsBuilder_.b.size();
      }
    }

    @Override
    public List<Beacon> getHoldBeaconsList() {
      if (holdBeaconsBuilder_ == null) {
        // Unmodifiable view of field 9 in plain-list mode.
        return Collections.unmodifiableList(holdBeacons_);
      } else {
        return holdBeaconsBuilder_.n();
      }
    }

    @Override
    public BeaconOrBuilder getHoldBeaconsOrBuilder(final int index) {
      if (holdBeaconsBuilder_ == null) {
        return holdBeacons_.get(index);
      } else {
        return holdBeaconsBuilder_.o(index);
      }
    }

    @Override
    public List<? extends BeaconOrBuilder> getHoldBeaconsOrBuilderList() {
      if (holdBeaconsBuilder_ != null) {
        return holdBeaconsBuilder_.p();
      } else {
        return Collections.unmodifiableList(holdBeacons_);
      }
    }

    @Override
    public Beacon getLikeBeacons(final int index) {
      if (likeBeaconsBuilder_ == null) {
        // Reads field 7 from whichever store is active.
        return likeBeacons_.get(index);
      } else {
        return likeBeaconsBuilder_.m(index, false);
      }
    }

    public Beacon.Builder getLikeBeaconsBuilder(final int index) {
      return (Beacon.Builder) getLikeBeaconsFieldBuilder().k(index);
    }

    public List<Beacon.Builder> getLikeBeaconsBuilderList() {
      return getLikeBeaconsFieldBuilder().l();
    }

    @Override
    public int getLikeBeaconsCount() {
      if (likeBeaconsBuilder_ == null) {
        return likeBeacons_.size();
      } else {
        // Counts field 7 from the plain list or the field builder's b.
        return likeBeaconsBuilder_.b.size();
      }
    }

    @Override
    public List<Beacon> getLikeBeaconsList() {
      if (likeBeaconsBuilder_ == null) {
        // Unmodifiable view of field 7 in plain-list mode.
        return Collections.unmodifiableList(likeBeacons_);
      } else {
        return likeBeaconsBuilder_.n();
      }
    }

    @Override
    public BeaconOrBuilder getLikeBeaconsOrBuilder(final int index) {
      if (likeBeaconsBuilder_ == null) {
        return likeBeacons_.get(index);
      } else {
        return likeBeaconsBuilder_.o(index);
      }
    }

    @Override
    public List<? extends BeaconOrBuilder> getLikeBeaconsOrBuilderList() {
      if (likeBeaconsBuilder_ != null) {
        return likeBeaconsBuilder_.p();
      } else {
        return Collections.unmodifiableList(likeBeacons_);
      }
    }

    @Override
    public Beacon getPeekBeacons(final int index) {
      if (peekBeaconsBuilder_ == null) {
        // Reads field 4 from whichever store is active.
        return peekBeacons_.get(index);
      } else {
        return peekBeaconsBuilder_.m(index, false);
      }
    }

    public Beacon.Builder getPeekBeaconsBuilder(final int index) {
      return (Beacon.Builder) getPeekBeaconsFieldBuilder().k(index);
    }

    public List<Beacon.Builder> getPeekBeaconsBuilderList() {
      return getPeekBeaconsFieldBuilder().l();
    }

    @Override
    public int getPeekBeaconsCount() {
      if (peekBeaconsBuilder_ == null) {
        return peekBeacons_.size();
      } else {
        // Counts field 4 from the plain list or the field builder's b.
        return peekBeaconsBuilder_.b.size();
      }
    }

    @Override
    public List<Beacon> getPeekBeaconsList() {
      if (peekBeaconsBuilder_ == null) {
        // Unmodifiable view of field 4 in plain-list mode.
        return Collections.unmodifiableList(peekBeacons_);
      } else {
        return peekBeaconsBuilder_.n();
      }
    }

    @Override
    public BeaconOrBuilder getPeekBeaconsOrBuilder(final int index) {
      if (peekBeaconsBuilder_ == null) {
        return peekBeacons_.get(index);
      } else {
        return peekBeaconsBuilder_.o(index);
      }
    }

    @Override
    public List<? extends BeaconOrBuilder> getPeekBeaconsOrBuilderList() {
      if (peekBeaconsBuilder_ != null) {
        return peekBeaconsBuilder_.p();
      } else {
        return Collections.unmodifiableList(peekBeacons_);
      }
    }

    /**
     * @return The peekStarted.
     */
    @Override
    public String getPeekStarted() {
      // Same lazy conversion as on the message: a ByteString is decoded once and the String
      // cached.
      final Object ref = peekStarted_;
      if (ref instanceof String) {
        return (String)ref;
      } else {
        final ByteString bs = (ByteString)ref;
        final String s = bs.toStringUtf8();

        peekStarted_ = s;

        return s;
      }
    }

    /**
     * @return The bytes for peekStarted.
     */
    @Override
    public ByteString getPeekStartedBytes() {
      final Object ref = peekStarted_;
      if (ref instanceof String) {
        // Encodes to UTF-8 and caches the bytes in the builder field.
        final ByteString b = ByteString.copyFromUtf8((String)ref);

        peekStarted_ = b;

        return b;
      } else {
        return (ByteString)ref;
      }
    }

    @Override
    public Beacon getPreviewTapBeacons(final int index) {
      if (previewTapBeaconsBuilder_ == null) {
        // Reads field 12 from whichever store is active.
        return previewTapBeacons_.get(index);
      } else {
        return previewTapBeaconsBuilder_.m(index, false);
      }
    }

    public Beacon.Builder getPreviewTapBeaconsBuilder(final int index) {
      return (Beacon.Builder) getPreviewTapBeaconsFieldBuilder().k(index);
    }

    public List<Beacon.Builder> getPreviewTapBeaconsBuilderList() {
      return getPreviewTapBeaconsFieldBuilder().l();
    }

    @Override
    public int getPreviewTapBeaconsCount() {
      if (previewTapBeaconsBuilder_ == null) {
        return previewTapBeacons_.size();
      } else {
        // Counts field 12 from the plain list or the field builder's b.
        return previewTapBeaconsBuilder_.b.size();
      }
    }

    @Override
    public List<Beacon> getPreviewTapBeaconsList() {
      if (previewTapBeaconsBuilder_ == null) {
        return Collections.unmodifiableList(previewTapBeacons_);
      } else {
        return previewTapBeaconsBuilder_.n();
      }
    }

    @Override
    public BeaconOrBuilder getPreviewTapBeaconsOrBuilder(final int index) {
      if (previewTapBeaconsBuilder_ == null) {
        return previewTapBeacons_.get(index);
      } else {
        return previewTapBeaconsBuilder_.o(index);
      }
    }

    @Override
    public List<? extends BeaconOrBuilder> getPreviewTapBeaconsOrBuilderList() {
      if (previewTapBeaconsBuilder_ != null) {
        return previewTapBeaconsBuilder_.p();
      } else {
        return Collections.unmodifiableList(previewTapBeacons_);
      }
    }

    @Override
    public Beacon getRenderBeacons(final int index) {
      if (renderBeaconsBuilder_ == null) {
        // Reads field 3 from whichever store is active.
        return renderBeacons_.get(index);
      } else {
        return renderBeaconsBuilder_.m(index, false);
      }
    }

    public Beacon.Builder getRenderBeaconsBuilder(final int index) {
      return (Beacon.Builder) getRenderBeaconsFieldBuilder().k(index);
    }

    public List<Beacon.Builder> getRenderBeaconsBuilderList() {
      return getRenderBeaconsFieldBuilder().l();
    }

    @Override
    public int getRenderBeaconsCount() {
      if (renderBeaconsBuilder_ == null) {
        return renderBeacons_.size();
      } else {
        // Counts field 3 from the plain list or the field builder's b.
        return renderBeaconsBuilder_.b.size();
      }
    }

    @Override
    public List<Beacon> getRenderBeaconsList() {
      if (renderBeaconsBuilder_ == null) {
        // Unmodifiable view of field 3 in plain-list mode.
        return Collections.unmodifiableList(renderBeacons_);
      } else {
        return renderBeaconsBuilder_.n();
      }
    }

    @Override
    public BeaconOrBuilder getRenderBeaconsOrBuilder(final int index) {
      if (renderBeaconsBuilder_ == null) {
        return renderBeacons_.get(index);
      } else {
        return renderBeaconsBuilder_.o(index);
      }
    }

    @Override
    public List<? extends BeaconOrBuilder> getRenderBeaconsOrBuilderList() {
      if (renderBeaconsBuilder_ != null) {
        return renderBeaconsBuilder_.p();
      } else {
        return Collections.unmodifiableList(renderBeacons_);
      }
    }

    @Override
    public Beacon getShareBeacons(final int index) {
      if (shareBeaconsBuilder_ == null) {
        // Reads field 8 from whichever store is active.
        return shareBeacons_.get(index);
      } else {
        return shareBeaconsBuilder_.m(index, false);
      }
    }

    public Beacon.Builder getShareBeaconsBuilder(final int index) {
      return (Beacon.Builder) getShareBeaconsFieldBuilder().k(index);
    }

    public List<Beacon.Builder> getShareBeaconsBuilderList() {
      return getShareBeaconsFieldBuilder().l();
    }

    @Override
    public int getShareBeaconsCount() {
      if (shareBeaconsBuilder_ == null) {
        return shareBeacons_.size();
      } else {
        // Counts field 8 from the plain list or the field builder's b.
        return shareBeaconsBuilder_.b.size();
      }
    }

    @Override
    public List<Beacon> getShareBeaconsList() {
      if (shareBeaconsBuilder_ == null) {
        return Collections.unmodifiableList(shareBeacons_);
      } else {
        return shareBeaconsBuilder_.n();
      }
    }

    @Override
    public BeaconOrBuilder getShareBeaconsOrBuilder(final int index) {
      if (shareBeaconsBuilder_ == null) {
        return shareBeacons_.get(index);
      } else {
        return shareBeaconsBuilder_.o(index);
      }
    }

    @Override
    public List<? extends BeaconOrBuilder> getShareBeaconsOrBuilderList() {
      if (shareBeaconsBuilder_ != null) {
        return shareBeaconsBuilder_.p();
      } else {
        return Collections.unmodifiableList(shareBeacons_);
      }
    }

    @Override
    public Beacon getVideoBeacons(final int index) {
      if (videoBeaconsBuilder_ == null) {
        // Reads field 6 from whichever store is active.
        return videoBeacons_.get(index);
      } else {
        return videoBeaconsBuilder_.m(index, false);
      }
    }

    public Beacon.Builder getVideoBeaconsBuilder(final int index) {
      return (Beacon.Builder) getVideoBeaconsFieldBuilder().k(index);
    }

    public List<Beacon.Builder> getVideoBeaconsBuilderList() {
      return getVideoBeaconsFieldBuilder().l();
    }

    @Override
    public int getVideoBeaconsCount() {
      if (videoBeaconsBuilder_ == null) {
        return videoBeacons_.size();
      } else {
        // Counts field 6 from the plain list or the field builder's b.
        return videoBeaconsBuilder_.b.size();
      }
    }

    @Override
    public List<Beacon> getVideoBeaconsList() {
      if (videoBeaconsBuilder_ == null) {
        return Collections.unmodifiableList(videoBeacons_);
      } else {
        return videoBeaconsBuilder_.n();
      }
    }

    @Override
    public BeaconOrBuilder getVideoBeaconsOrBuilder(final int index) {
      if (videoBeaconsBuilder_ == null) {
        return videoBeacons_.get(index);
      } else {
        return videoBeaconsBuilder_.o(index);
      }
    }

    @Override
    public List<? extends BeaconOrBuilder> getVideoBeaconsOrBuilderList() {
      if (videoBeaconsBuilder_ != null) {
        return videoBeaconsBuilder_.p();
      } else {
        return Collections.unmodifiableList(videoBeacons_);
      }
    }

    @Override
    public Beacon getVideoStartedBeacons(final int index) {
      if (videoStartedBeaconsBuilder_ == null) {
        // Reads field 10 from whichever store is active.
        return videoStartedBeacons_.get(index);
      } else {
        return videoStartedBeaconsBuilder_.m(index, false);
      }
    }

    public Beacon.Builder getVideoStartedBeaconsBuilder(final int index) {
      return (Beacon.Builder) getVideoStartedBeaconsFieldBuilder().k(index);
    }

    public List<Beacon.Builder> getVideoStartedBeaconsBuilderList() {
      return getVideoStartedBeaconsFieldBuilder().l();
    }

    @Override
    public int getVideoStartedBeaconsCount() {
      if (videoStartedBeaconsBuilder_ == null) {
        return videoStartedBeacons_.size();
      } else {
        // Counts field 10 from the plain list or the field builder's b.
        return videoStartedBeaconsBuilder_.b.size();
      }
    }

    @Override
    public List<Beacon> getVideoStartedBeaconsList() {
      if (videoStartedBeaconsBuilder_ == null) {
        return Collections.unmodifiableList(videoStartedBeacons_);
      } else {
        return videoStartedBeaconsBuilder_.n();
      }
    }

    @Override
    public BeaconOrBuilder getVideoStartedBeaconsOrBuilder(final int index) {
      if (videoStartedBeaconsBuilder_ == null) {
        return videoStartedBeacons_.get(index);
      } else {
        return videoStartedBeaconsBuilder_.o(index);
      }
    }

    @Override
    public List<? extends BeaconOrBuilder> getVideoStartedBeaconsOrBuilderList() {
      if (videoStartedBeaconsBuilder_ != null) {
        return videoStartedBeaconsBuilder_.p();
      } else {
        return Collections.unmodifiableList(videoStartedBeacons_);
      }
    }

    public Beacon getVideoViewedBeacons(int index) {
      if (this.videoViewedBeaconsBuilder_ == null) {
        // Reads field 13 from whichever store is active.
        return this.videoViewedBeacons_.get(index);
      } else {
        return this.videoViewedBeaconsBuilder_.getMessage(index, false);
      }
    }

    public Beacon.Builder getVideoViewedBeaconsBuilder(int index) {
      return (Beacon.Builder) this.getVideoViewedBeaconsFieldBuilder().getBuilder(index);
    }

    public java.util.List<Beacon.Builder> getVideoViewedBeaconsBuilderList() {
      return this.getVideoViewedBeaconsFieldBuilder().getBuilderList();
    }

    public int getVideoViewedBeaconsCount() {
      // Counts field 13 from the plain list or the field builder's messages.
      return this.videoViewedBeaconsBuilder_ == null ? this.videoViewedBeacons_.size() : this.videoViewedBeaconsBuilder_.messages.size();
    }

    public java.util.List<Beacon> getVideoViewedBeaconsList() {
      if (this.videoViewedBeaconsBuilder_ == null) {
        // Unmodifiable view of field 13 in plain-list mode.
        return Collections.unmodifiableList(this.videoViewedBeacons_);
      } else {
        return this.videoViewedBeaconsBuilder_.getMessageList();
      }
    }

    public BeaconOrBuilder getVideoViewedBeaconsOrBuilder(int index) {
      if (this.videoViewedBeaconsBuilder_ == null) {
        return this.videoViewedBeacons_.get(index);
      } else {
        return this.videoViewedBeaconsBuilder_.getMessageOrBuilder(index);
      }
    }

    public java.util.List<? extends BeaconOrBuilder> getVideoViewedBeaconsOrBuilderList() {
      if (this.videoViewedBeaconsBuilder_ != null) {
        return this.videoViewedBeaconsBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(this.videoViewedBeacons_);
      }
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      // Reads BeaconsProto.beaconsFieldAccessorTable, while the message class reads
      // BeaconsProto.internal_static_com_selrofen_common_content_v1_Beacons_fieldAccessorTable;
      // each binds its accessors to Beacons and Builder before use.
      GeneratedMessageV3.FieldAccessorTable table = BeaconsProto.beaconsFieldAccessorTable;
      table.ensureFieldAccessorsInitialized(Beacons.class, Builder.class);
      return table;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist to check, so a builder is always ready to build.
      return true;
    }

    public Builder removeActionBarCtaClick(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarCtaClickBuilder_;
      if (fieldBuilder == null) {
        ensureActionBarCtaClickIsMutable();
        // Copies the list if it is shared, then removes by position; an index outside 0 to size
        // minus one throws IndexOutOfBoundsException after the copy.
        this.actionBarCtaClick_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeActionBarRender(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarRenderBuilder_;
      if (fieldBuilder == null) {
        ensureActionBarRenderIsMutable();
        // Removes from field 16 under the same rules.
        this.actionBarRender_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeActionBarResponse(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarResponseBuilder_;
      if (fieldBuilder == null) {
        ensureActionBarResponseIsMutable();
        // Removes from field 15 under the same rules.
        this.actionBarResponse_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeCtaBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.ctaBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureCtaBeaconsIsMutable();
        // Removes from field 5 under the same rules.
        this.ctaBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeGlanceStartedBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.glanceStartedBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureGlanceStartedBeaconsIsMutable();
        // Removes from field 11 under the same rules.
        this.glanceStartedBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeGlanceViewedBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.glanceViewedBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureGlanceViewedBeaconsIsMutable();
        // Removes from field 14 under the same rules.
        this.glanceViewedBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeHoldBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.holdBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureHoldBeaconsIsMutable();
        // Removes from field 9 under the same rules.
        this.holdBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeLikeBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.likeBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureLikeBeaconsIsMutable();
        // Removes from field 7 under the same rules.
        this.likeBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removePeekBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.peekBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensurePeekBeaconsIsMutable();
        // Removes from field 4 under the same rules.
        this.peekBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removePreviewTapBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.previewTapBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensurePreviewTapBeaconsIsMutable();
        // Removes from field 12 under the same rules.
        this.previewTapBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeRenderBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.renderBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureRenderBeaconsIsMutable();
        // Removes from field 3 under the same rules.
        this.renderBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeShareBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.shareBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureShareBeaconsIsMutable();
        // Removes from field 8 under the same rules.
        this.shareBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeVideoBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.videoBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureVideoBeaconsIsMutable();
        // Removes from field 6 under the same rules.
        this.videoBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeVideoStartedBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.videoStartedBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureVideoStartedBeaconsIsMutable();
        // Removes from field 10 under the same rules.
        this.videoStartedBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder removeVideoViewedBeacons(int i) {
      RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.videoViewedBeaconsBuilder_;
      if (fieldBuilder == null) {
        ensureVideoViewedBeaconsIsMutable();
        // Removes from field 13 under the same rules.
        this.videoViewedBeacons_.remove(i);
        this.onChanged();
      } else {
        fieldBuilder.remove(i);
      }

      return this;
    }

    public Builder setGlanceStarted(String value) {
      // getClass rejects null with NullPointerException before anything is stored. An empty string
      // still sets bit 1, yet writeTo later writes nothing for it.
      value.getClass();
      this.glanceStarted_ = value;
      this.bitField0_ = 1 | this.bitField0_;
      this.onChanged();
      return this;
    }

    public Builder setGlanceStartedBytes(ByteString value) {
      value.getClass();
      // Calls Beacons.validateGlanceStartedBytes before storing; the ByteString is kept as it is
      // and decoded only when getGlanceStarted runs.
      Beacons.validateGlanceStartedBytes(value);
      this.glanceStarted_ = value;
      this.bitField0_ = 1 | this.bitField0_;
      this.onChanged();
      return this;
    }

    public Builder setPeekStarted(String value) {
      // Same null check and set bit for peekStarted, using bit 2.
      value.getClass();
      this.peekStarted_ = value;
      this.bitField0_ = 2 | this.bitField0_;
      this.onChanged();
      return this;
    }

    public Builder setPeekStartedBytes(ByteString value) {
      value.getClass();
      // Calls Beacons.validatePeekStartedBytes before storing the bytes and setting bit 2.
      Beacons.validatePeekStartedBytes(value);
      this.peekStarted_ = value;
      this.bitField0_ = 2 | this.bitField0_;
      this.onChanged();
      return this;
    }
  }
}
