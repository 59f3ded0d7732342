package com.selrofen.common.content.v1;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.selrofen.common.content.v1.Beacons}
 */
public final class Beacons extends GeneratedMessageV3 implements BeaconsOrBuilder {

  private volatile Object glanceStarted_ = "";
  private volatile Object peekStarted_ = "";
  private byte memoizedIsInitialized = -1;
  private List<Beacon> renderBeacons_;
  private List<Beacon> peekBeacons_;
  private List<Beacon> ctaBeacons_;
  private List<Beacon> videoBeacons_;
  private List<Beacon> likeBeacons_;
  private List<Beacon> shareBeacons_;
  private List<Beacon> holdBeacons_;
  private List<Beacon> videoStartedBeacons_;
  private List<Beacon> glanceStartedBeacons_;
  private List<Beacon> previewTapBeacons_;
  private List<Beacon> videoViewedBeacons_;
  private List<Beacon> glanceViewedBeacons_;
  private List<Beacon> actionBarResponse_;
  private List<Beacon> actionBarRender_;
  private List<Beacon> actionBarCtaClick_;

  /**
   * Size in bytes that writeTo produces for this message. It must cover exactly the same fields,
   * with the same skip rules, as writeTo, or callers that allocate from this size will get a
   * buffer that is too small or too large.
   */
  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet. Once it is stored, it is returned unchanged, so
    // the fields must not change after the first call.
    int memoizedSize = this.memoizedSize;
    if (memoizedSize != -1) {
      return memoizedSize;
    }
    // A string field that is empty is left off the wire entirely, so it adds 0 bytes. The field
    // may hold either a String or a ByteString, and isStringEmpty accepts both.
    boolean stringEmpty = GeneratedMessageV3.isStringEmpty(glanceStarted_);
    int index = 0;
    int computeStringSize;
    if (!stringEmpty) {
      computeStringSize = GeneratedMessageV3.computeStringSize(1, glanceStarted_);
    } else {
      computeStringSize = 0;
    }
    if (!GeneratedMessageV3.isStringEmpty(peekStarted_)) {
      computeStringSize += GeneratedMessageV3.computeStringSize(2, peekStarted_);
    }
    // Each element of a repeated field is written as its own tagged, length-prefixed record. A
    // 10-byte Beacon in field 3 costs 1 tag byte, 1 length byte and 10 body bytes, which is 12
    // bytes. An empty list adds nothing.
    for (int i = 0; i < renderBeacons_.size(); i++) {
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
    for (int i = 0; i < actionBarResponse_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(15, actionBarResponse_.get(i));
    }
    // The tags for field numbers 16 and 17 are 130 and 138. Both are at least 128, so each takes
    // two varint bytes, where fields 1 to 15 take one. Renumbering a field can therefore change
    // the size.
    for (int i = 0; i < actionBarRender_.size(); i++) {
      computeStringSize += CodedOutputStream.computeMessageSize(16, actionBarRender_.get(i));
    }
    for (; index < actionBarCtaClick_.size(); index++) {
      computeStringSize += CodedOutputStream.computeMessageSize(17, actionBarCtaClick_.get(index));
    }
    // Unknown fields that were kept from parsing are counted last, to match writeTo, which also
    // writes them last.
    return this.memoizedSize = getUnknownFields().getSerializedSize() + computeStringSize;
  }

  /**
   * Throws IndexOutOfBoundsException when index is outside 0 to count-1, following List.get.
   */
  public Beacon getShareBeacons(int index) {
    return shareBeacons_.get(index);
  }

  public int getShareBeaconsCount() {
    return shareBeacons_.size();
  }

  /**
   * Returns the message's own list object. Callers must not modify it, because the size and hash
   * are cached from its contents.
   */
  public List<Beacon> getShareBeaconsList() {
    return shareBeacons_;
  }

  public BeaconOrBuilder getShareBeaconsOrBuilder(int index) {
    return shareBeacons_.get(index);
  }

  /**
   * This is the same list as getShareBeaconsList, typed through the read-only interface. A Beacon
   * is itself a BeaconOrBuilder.
   */
  public List<? extends BeaconOrBuilder> getShareBeaconsOrBuilderList() {
    return shareBeacons_;
  }

  public Beacon getVideoBeacons(int index) {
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

  /**
   * Mixes the descriptor, both string fields, every non-empty repeated field and the unknown
   * fields. A message and the same message with an empty list added give the same hash.
   */
  @Override
  public int hashCode() {
    // 0 is the "not yet computed" marker. A message whose hash really comes out as 0 is recomputed
    // on every call, which is slower but still correct.
    int memoizedHashCode = this.memoizedHashCode;
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Field numbers 1 and 2 are folded in here by hand, the same way the repeated fields below
    // fold in theirs.
    int descriptorHash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
    int glanceStartedHash = ((getGlanceStarted().hashCode() + descriptorHash) * 37 + 2) * 53;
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
    // Field 17 is folded in like the others. The combined value is then multiplied by 29 before
    // the unknown fields are added, so the unknown fields cannot cancel a field's contribution.
    int fieldsHash = (getActionBarCtaClickCount() > 0
        ? androidx.activity.i.j(hash, 37, 17, 53) + getActionBarCtaClickList().hashCode() : hash) * 29;
    return this.memoizedHashCode = getUnknownFields().hashCode() + fieldsHash;
  }

  /**
   * The accessor table is set up lazily on first use, and reflection-based access needs it before
   * it can work. Later calls find it already set up.
   */
  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    GeneratedMessageV3.FieldAccessorTable table =
        BeaconsProto.internal_static_com_selrofen_common_content_v1_Beacons_fieldAccessorTable;
    table.ensureFieldAccessorsInitialized(Beacons.class, Builder.class);
    return table;
  }

  /**
   * Checks the byte marker: -1 is unknown, 0 is false and 1 is true. This message has no required
   * fields, so the first check stores 1, and the shown code never produces false.
   */
  @Override
  public final boolean isInitialized() {
    byte memoizedIsInitialized = this.memoizedIsInitialized;
    if (memoizedIsInitialized == 1) {
      return true;
    }
    if (memoizedIsInitialized == 0) {
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Called by the protobuf runtime to create an empty instance of this type.
   */
  @Override
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new Beacons();
  }

  /**
   * Writes fields in ascending field-number order, each string only when non-empty. This must stay
   * in step with getSerializedSize.
   */
  @Override
  public void writeTo(CodedOutputStream stream) throws IOException {
    if (!GeneratedMessageV3.isStringEmpty(glanceStarted_)) {
      GeneratedMessageV3.writeString(stream, 1, glanceStarted_);
    }
    if (!GeneratedMessageV3.isStringEmpty(peekStarted_)) {
      GeneratedMessageV3.writeString(stream, 2, peekStarted_);
    }
    int index = 0;
    for (int i = 0; i < renderBeacons_.size(); i++) {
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
    // Unknown fields go after all known fields, so they survive a parse and write round trip.
    getUnknownFields().writeTo(stream);
  }

  /**
   * Mutable counterpart of Beacons. Each repeated field lives either in its plain list or, once
   * its field builder has been created, in that field builder. The add methods check which of the
   * two currently owns the data.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements BeaconsOrBuilder {

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;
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
    private Object glanceStarted_ = "";
    private Object peekStarted_ = "";
    /**
     * Starts as the shared immutable empty list, so nothing is allocated until the first element
     * is added.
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
      this();
    }

    /**
     * As long as no field builder exists, the plain list owns the data and null is rejected here.
     * After getActionBarCtaClickFieldBuilder has been called, every add goes through the field
     * builder instead.
     */
    public Builder addActionBarCtaClick(Beacon beacon) {
      if (actionBarCtaClickBuilder_ == null) {
        if (beacon == null) {
          throw new NullPointerException();
        }
        // Collections.emptyList() rejects add with UnsupportedOperationException, so the list must
        // be made mutable before the add.
        ensureActionBarCtaClickIsMutable();
        actionBarCtaClick_.add(beacon);
        // Lets a parent builder, if there is one, know that this builder's contents have changed.
        onChanged();
      } else {
        actionBarCtaClickBuilder_.addMessage(beacon);
      }
      return this;
    }

    /**
     * Appends a default Beacon and returns its builder. Edits made to that builder show up in the
     * list when this builder is built. Calling this also moves ownership of the field to its field
     * builder.
     */
    public Beacon.Builder addActionBarCtaClickBuilder() {
      return getActionBarCtaClickFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addActionBarRender(Beacon beacon) {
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
      return getActionBarRenderFieldBuilder().addBuilder(Beacon.getDefaultInstance());
    }

    public Builder addActionBarResponse(Beacon beacon) {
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
  }
}
