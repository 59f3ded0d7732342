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

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message holding two string fields, glanceStarted (1) and peekStarted (2), plus fifteen
 * repeated Beacon lists under field numbers 3 to 17. Instances come from the builder, the parser
 * or the default instance. The static field accessors further down can still swap a field after
 * construction.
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
    // The cast makes this call the private GeneratedMessageV3.Builder<?> constructor. Without it,
    // this(builder) would bind to this same overload and recurse forever.
    this((GeneratedMessageV3.Builder) builder);
  }
  /**
   * Used only for DEFAULT_INSTANCE. Every field starts as an empty string or an empty immutable
   * list, so no getter on the default instance returns null.
   */
  private Beacons() {
    glanceStarted_ = "";
    peekStarted_ = "";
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
    return com.selrofen.common.content.v1.BeaconsProto.beaconsDescriptor;
  }

  /**
   * Compares field by field through the getters. A String-form and a ByteString-form value of the
   * same text are therefore equal, though the check may convert and re-cache either side's string.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // For any other type, AbstractMessage equality decides, comparing descriptors and field
    // values.
    if (!(obj instanceof Beacons)) {
      return super.equals(obj);
    }
    Beacons other = (Beacons) obj;

    if (!getGlanceStarted()
        .equals(other.getGlanceStarted())) return false;
    if (!getPeekStarted()
        .equals(other.getPeekStarted())) return false;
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
    // Unknown fields are compared too. Two messages that differ only in unrecognised wire data are
    // not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  /**
   * These numbers are the wire tags. Changing one makes bytes written before the change parse into
   * a different field or into unknown fields.
   */
  public static final int CTA_BEACONS_FIELD_NUMBER = 5;
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public List<Beacon> getCtaBeaconsList() {
    // Returns the stored list itself; no copy is made here. The OrBuilder variant returns the same
    // object under a wider type.
    return ctaBeacons_;
  }
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public List<? extends com.selrofen.common.content.v1.BeaconOrBuilder>
      getCtaBeaconsOrBuilderList() {
    return ctaBeacons_;
  }
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public int getCtaBeaconsCount() {
    return ctaBeacons_.size();
  }
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public Beacon getCtaBeacons(int index) {
    // An index outside 0 to count minus one throws IndexOutOfBoundsException from List.get.
    return ctaBeacons_.get(index);
  }
  /**
   * <code>repeated Beacon ctaBeacons = 5;</code>
   */
  public com.selrofen.common.content.v1.BeaconOrBuilder getCtaBeaconsOrBuilder(
      int index) {
    return ctaBeacons_.get(index);
  }

  public static final int VIDEO_BEACONS_FIELD_NUMBER = 6;
  private List<Beacon> videoBeacons_;

  public static final int LIKE_BEACONS_FIELD_NUMBER = 7;
  private List<Beacon> likeBeacons_;
  /**
   * <code>repeated Beacon likeBeacons = 7;</code>
   */
  public List<Beacon> getLikeBeaconsList() {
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

  public static final int SHARE_BEACONS_FIELD_NUMBER = 8;
  private List<Beacon> shareBeacons_;

  public static final int HOLD_BEACONS_FIELD_NUMBER = 9;
  private List<Beacon> holdBeacons_;
  /**
   * <code>repeated Beacon holdBeacons = 9;</code>
   */
  public List<Beacon> getHoldBeaconsList() {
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

  public static final int VIDEO_STARTED_BEACONS_FIELD_NUMBER = 10;
  private List<Beacon> videoStartedBeacons_;

  public static final int GLANCE_STARTED_BEACONS_FIELD_NUMBER = 11;
  private List<Beacon> glanceStartedBeacons_;
  /**
   * <code>repeated Beacon glanceStartedBeacons = 11;</code>
   */
  public List<Beacon> getGlanceStartedBeaconsList() {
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

  public static final int PREVIEW_TAP_BEACONS_FIELD_NUMBER = 12;
  private List<Beacon> previewTapBeacons_;
  /**
   * <code>repeated Beacon previewTapBeacons = 12;</code>
   */
  public List<Beacon> getPreviewTapBeaconsList() {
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

  public static final int VIDEO_VIEWED_BEACONS_FIELD_NUMBER = 13;
  private List<Beacon> videoViewedBeacons_;

  public static final int GLANCE_VIEWED_BEACONS_FIELD_NUMBER = 14;
  private List<Beacon> glanceViewedBeacons_;
  /**
   * <code>repeated Beacon glanceViewedBeacons = 14;</code>
   */
  public List<Beacon> getGlanceViewedBeaconsList() {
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

  public static final int ACTION_BAR_RESPONSE_FIELD_NUMBER = 15;
  private List<Beacon> actionBarResponse_;
  /**
   * <code>repeated Beacon actionBarResponse = 15;</code>
   */
  public List<Beacon> getActionBarResponseList() {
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

  public static final int ACTION_BAR_RENDER_FIELD_NUMBER = 16;
  private List<Beacon> actionBarRender_;
  /**
   * <code>repeated Beacon actionBarRender = 16;</code>
   */
  public List<Beacon> getActionBarRenderList() {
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

  public static final int ACTION_BAR_CTA_CLICK_FIELD_NUMBER = 17;
  private List<Beacon> actionBarCtaClick_;
  /**
   * <code>repeated Beacon actionBarCtaClick = 17;</code>
   */
  public List<Beacon> getActionBarCtaClickList() {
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

  private byte memoizedIsInitialized = -1;

  public Beacon getRenderBeacons(int index) {
    return renderBeacons_.get(index);
  }

  public int getRenderBeaconsCount() {
    return renderBeacons_.size();
  }

  /**
   * <code>repeated Beacon renderBeacons = 3;</code>
   */
  public List<Beacon> getRenderBeaconsList() {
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

  public static final int PEEK_BEACONS_FIELD_NUMBER = 4;
  private List<Beacon> peekBeacons_;
  /**
   * <code>repeated Beacon peekBeacons = 4;</code>
   */
  public List<Beacon> getPeekBeaconsList() {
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

  public static final int GLANCE_STARTED_FIELD_NUMBER = 1;

  /**
   * <code>string glanceStarted = 1;</code>
   * @return The glanceStarted.
   */
  public String getGlanceStarted() {
    // The field holds either a String or a ByteString. A ByteString is decoded as UTF-8 on first
    // read, and the String is cached back so later reads skip decoding.
    Object ref = glanceStarted_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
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
    // The mirror of getGlanceStarted: a String is encoded once and the ByteString cached.
    // Alternating calls keep re-converting, since only one form is stored at a time.
    Object ref = glanceStarted_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      glanceStarted_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PEEK_STARTED_FIELD_NUMBER = 2;

  /**
   * <code>string peekStarted = 2;</code>
   * @return The peekStarted.
   */
  public String getPeekStarted() {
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
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      peekStarted_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int RENDER_BEACONS_FIELD_NUMBER = 3;

  /**
   * Volatile so a cached conversion written by one thread is seen whole by others. Any value other
   * than a String or ByteString makes the getters throw ClassCastException.
   */
  private volatile Object glanceStarted_ = "";

  private volatile Object peekStarted_ = "";

  private List<Beacon> renderBeacons_;

  private List<Beacon> ctaBeacons_;

  // Static accessors to the message's fields.

  public static void setPeekBeaconsField(Beacons beacons, List peekBeacons_) {
    // Assigns directly on an existing message, bypassing the builder. Passing null makes later
    // getCount and equals calls throw NullPointerException.
    beacons.peekBeacons_ = peekBeacons_;
  }

  public static void setPeekStartedField(Beacons beacons, Object peekStarted_) {
    // Must be a String or a ByteString, because both getters cast to one of these two types.
    beacons.peekStarted_ = peekStarted_;
  }

  public static void setPreviewTapBeaconsField(Beacons beacons, List previewTapBeacons_) {
    beacons.previewTapBeacons_ = previewTapBeacons_;
  }

  public static void setRenderBeaconsField(Beacons beacons, List renderBeacons_) {
    beacons.renderBeacons_ = renderBeacons_;
  }

  public static void setShareBeaconsField(Beacons beacons, List shareBeacons_) {
    beacons.shareBeacons_ = shareBeacons_;
  }

  public static void setVideoBeaconsField(Beacons beacons, List videoBeacons_) {
    beacons.videoBeacons_ = videoBeacons_;
  }

  public static void setVideoStartedBeaconsField(Beacons beacons, List videoStartedBeacons_) {
    beacons.videoStartedBeacons_ = videoStartedBeacons_;
  }

  public static void setVideoViewedBeaconsField(Beacons beacons, List videoViewedBeacons_) {
    beacons.videoViewedBeacons_ = videoViewedBeacons_;
  }

  public static List actionBarCtaClickField(Beacons beacons) {
    // Returns the stored list, not a copy.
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
    return beacons.peekBeacons_;
  }

  public static Object peekStartedField(Beacons beacons) {
    return beacons.peekStarted_;
  }

  public static List previewTapBeaconsField(Beacons beacons) {
    return beacons.previewTapBeacons_;
  }

  public static List renderBeaconsField(Beacons beacons) {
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
    // Must be a String or a ByteString, or getGlanceStarted fails on its cast.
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
    // Parsing into a complete message fails with InvalidProtocolBufferException on malformed
    // input. The partial result is attached to the exception.
    return PARSER.parseFrom(data);
  }
  public static Beacons parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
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
    // This helper rethrows the parser's wrapped IOException as the original IOException, so stream
    // failures are not reported as malformed data.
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
    // Reads a varint length prefix and then exactly that many bytes, so several messages can share
    // one stream. Returns null if the stream is already at its end.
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
    // Starts from the default instance, so every field begins empty.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Beacons prototype) {
    // Fields of the prototype are merged in: set strings overwrite, and repeated lists are
    // appended.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Copying the default instance would add nothing, so a fresh builder is returned directly.
    return this == DEFAULT_INSTANCE
        ? new Builder(0) : new Builder(0).mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // A builder tied to a parent builder, so edits to this nested message reach the enclosing
    // builder.
    return new Builder(parent, 0);
  }

  public static Beacons getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<Beacons> parser() {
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
    // Created in a static block so it exists before PARSER or any newBuilder call uses it.
    DEFAULT_INSTANCE = new Beacons();
  }

  private static final Parser<Beacons>
      PARSER = new AbstractParser<Beacons>() {
    @Override
    public Beacons parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse uses a new builder, so one PARSER can serve concurrent calls.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The fields read before the failure travel with the exception through
        // getUnfinishedMessage.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // A missing required field is reported as a protocol error, carrying the partial message
        // like the other cases.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Other I/O failures are wrapped so this method only throws
        // InvalidProtocolBufferException. The static parseFrom(InputStream) overloads unwrap them
        // again.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check. The public parseFrom entry points on the
      // parser apply that check afterwards.
      return builder.buildPartial();
    }
  };

}
