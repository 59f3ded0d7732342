package com.selrofen.common.content.v1;

import com.google.protobuf.RepeatedFieldBuilderV3;

/**
 * Message holding fifteen repeated lists of Beacon, one per kind of event. Any of them may be
 * empty.
 */
public  final class Beacons extends
    com.google.protobuf.GeneratedMessageV3 implements
    BeaconsOrBuilder {
  private java.util.List<Beacon> renderBeacons_;
  private java.util.List<Beacon> peekBeacons_;
  private java.util.List<Beacon> ctaBeacons_;
  private java.util.List<Beacon> videoBeacons_;
  private java.util.List<Beacon> likeBeacons_;
  private java.util.List<Beacon> shareBeacons_;
  private java.util.List<Beacon> holdBeacons_;
  private java.util.List<Beacon> videoStartedBeacons_;
  private java.util.List<Beacon> glanceStartedBeacons_;
  private java.util.List<Beacon> previewTapBeacons_;
  private java.util.List<Beacon> videoViewedBeacons_;
  private java.util.List<Beacon> glanceViewedBeacons_;
  private java.util.List<Beacon> actionBarResponse_;
  private java.util.List<Beacon> actionBarRender_;
  private java.util.List<Beacon> actionBarCtaClick_;

  /**
   * Each repeated field lives in one of two modes. It is a plain list while its matching
   * ...Builder_ field is null, and a RepeatedFieldBuilderV3 once one has been requested. Every
   * method checks the builder field first, so a field is never read from both places.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      BeaconsOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return BeaconsProto.internal_static_com_selrofen_common_content_v1_Beacons_descriptor;
    }

    /**
     * Ownership bits, one per list: 0x4 render, 0x8 peek, 0x10 cta, 0x20 video, 0x40 like, 0x80
     * share, 0x100 hold, 0x200 videoStarted, 0x400 glanceStarted, 0x800 previewTap, 0x1000
     * videoViewed, 0x2000 glanceViewed, 0x4000 actionBarResponse, 0x8000 actionBarRender, 0x10000
     * actionBarCtaClick. A set bit means the list is a private ArrayList this builder may mutate.
     * A clear bit means the list may be shared or immutable and must be copied before any write.
     */
    private int bitField0_;

    /**
     * Starts as the shared immutable empty list with bit 0x4 clear. Writing to it before the copy
     * would throw UnsupportedOperationException.
     */
    private java.util.List<Beacon> renderBeacons_ =
      java.util.Collections.emptyList();
    /**
     * Copy on write. The first mutation copies the current contents into a fresh ArrayList and
     * sets 0x4. Later calls see the bit and reuse that copy, so a run of adds costs a single copy.
     */
    private void ensureRenderBeaconsIsMutable() {
      if ((bitField0_ & 0x00000004) == 0) {
        renderBeacons_ = new java.util.ArrayList<Beacon>(renderBeacons_);
        bitField0_ |= 0x00000004;
       }
    }

    /**
     * Once non-null, this holds the render beacons and renderBeacons_ is null, so the plain list
     * is no longer consulted.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_;

    private java.util.List<Beacon> peekBeacons_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule as the render beacons, keyed on bit 0x8.
     */
    private void ensurePeekBeaconsIsMutable() {
      if ((bitField0_ & 0x00000008) == 0) {
        peekBeacons_ = new java.util.ArrayList<Beacon>(peekBeacons_);
        bitField0_ |= 0x00000008;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> peekBeaconsBuilder_;

    private java.util.List<Beacon> ctaBeacons_ =
      java.util.Collections.emptyList();

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> ctaBeaconsBuilder_;

    private java.util.List<Beacon> videoBeacons_ =
      java.util.Collections.emptyList();
    private void ensureVideoBeaconsIsMutable() {
      if ((bitField0_ & 0x00000020) == 0) {
        videoBeacons_ = new java.util.ArrayList<Beacon>(videoBeacons_);
        bitField0_ |= 0x00000020;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> videoBeaconsBuilder_;

    private java.util.List<Beacon> likeBeacons_ =
      java.util.Collections.emptyList();
    private void ensureLikeBeaconsIsMutable() {
      if ((bitField0_ & 0x00000040) == 0) {
        likeBeacons_ = new java.util.ArrayList<Beacon>(likeBeacons_);
        bitField0_ |= 0x00000040;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> likeBeaconsBuilder_;

    private java.util.List<Beacon> shareBeacons_ =
      java.util.Collections.emptyList();
    private void ensureShareBeaconsIsMutable() {
      if ((bitField0_ & 0x00000080) == 0) {
        shareBeacons_ = new java.util.ArrayList<Beacon>(shareBeacons_);
        bitField0_ |= 0x00000080;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> shareBeaconsBuilder_;

    private java.util.List<Beacon> holdBeacons_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule, keyed on bit 0x100. The hold field builder reads this bit to learn
     * whether the list is already private.
     */
    private void ensureHoldBeaconsIsMutable() {
      if ((bitField0_ & 0x00000100) == 0) {
        holdBeacons_ = new java.util.ArrayList<Beacon>(holdBeacons_);
        bitField0_ |= 0x00000100;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> holdBeaconsBuilder_;

    private java.util.List<Beacon> videoStartedBeacons_ =
      java.util.Collections.emptyList();
    private void ensureVideoStartedBeaconsIsMutable() {
      if ((bitField0_ & 0x00000200) == 0) {
        videoStartedBeacons_ = new java.util.ArrayList<Beacon>(videoStartedBeacons_);
        bitField0_ |= 0x00000200;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBeaconsBuilder_;

    private java.util.List<Beacon> glanceStartedBeacons_ =
      java.util.Collections.emptyList();

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBeaconsBuilder_;

    private java.util.List<Beacon> previewTapBeacons_ =
      java.util.Collections.emptyList();
    private void ensurePreviewTapBeaconsIsMutable() {
      if ((bitField0_ & 0x00000800) == 0) {
        previewTapBeacons_ = new java.util.ArrayList<Beacon>(previewTapBeacons_);
        bitField0_ |= 0x00000800;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBeaconsBuilder_;

    private java.util.List<Beacon> videoViewedBeacons_ =
      java.util.Collections.emptyList();
    private void ensureVideoViewedBeaconsIsMutable() {
      if ((bitField0_ & 0x00001000) == 0) {
        videoViewedBeacons_ = new java.util.ArrayList<Beacon>(videoViewedBeacons_);
        bitField0_ |= 0x00001000;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBeaconsBuilder_;

    private java.util.List<Beacon> glanceViewedBeacons_ =
      java.util.Collections.emptyList();
    /**
     * Same copy-on-write rule, keyed on bit 0x2000, which getGlanceViewedBeaconsFieldBuilder also
     * reads.
     */
    private void ensureGlanceViewedBeaconsIsMutable() {
      if ((bitField0_ & 0x00002000) == 0) {
        glanceViewedBeacons_ = new java.util.ArrayList<Beacon>(glanceViewedBeacons_);
        bitField0_ |= 0x00002000;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBeaconsBuilder_;

    private java.util.List<Beacon> actionBarResponse_ =
      java.util.Collections.emptyList();

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;

    private java.util.List<Beacon> actionBarRender_ =
      java.util.Collections.emptyList();

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;

    private java.util.List<Beacon> actionBarCtaClick_ =
      java.util.Collections.emptyList();

    private com.google.protobuf.RepeatedFieldBuilderV3<
        Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;

    /**
     * Lazily moves this field into builder mode on first request. The flag tells
     * RepeatedFieldBuilderV3 whether the list handed over is already a private mutable copy (bit
     * 0x10000 set) or must be copied before any change. The parent and clean state let edits made
     * through it mark this builder as changed.
     */
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getActionBarCtaClickFieldBuilder() {
      if (actionBarCtaClickBuilder_ == null) {
        actionBarCtaClickBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(actionBarCtaClick_, ((bitField0_ & 0x00010000) != 0), getParentForChildren(), isClean());
        // Nulling the list leaves the field builder as the only holder of the elements. From here
        // on every accessor for this field must take the builder branch, and nothing here switches
        // the field back to list mode.
        actionBarCtaClick_ = null;
      }
      return actionBarCtaClickBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getActionBarRenderFieldBuilder() {
      if (actionBarRenderBuilder_ == null) {
        actionBarRenderBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(actionBarRender_, ((bitField0_ & 0x00008000) != 0), getParentForChildren(), isClean());
        actionBarRender_ = null;
      }
      return actionBarRenderBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getActionBarResponseFieldBuilder() {
      if (actionBarResponseBuilder_ == null) {
        actionBarResponseBuilder_ = new RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder>(actionBarResponse_, ((bitField0_ & 0x00004000) != 0), getParentForChildren(), isClean());
        actionBarResponse_ = null;
      }
      return actionBarResponseBuilder_;
    }

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> getCtaBeaconsFieldBuilder() {
      if (ctaBeaconsBuilder_ == null) {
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

    /**
     * Appends the values in iteration order, in whichever mode the field is currently in. A null
     * element makes the library helper throw NullPointerException.
     */
    public Builder addAllActionBarCtaClick(java.lang.Iterable<? extends Beacon> values) {
      if (actionBarCtaClickBuilder_ == null) {
        // Must run before the add. Without the copy, the first add on a fresh or cleared builder
        // would hit the shared empty list.
        ensureActionBarCtaClickIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, actionBarCtaClick_);
        // Only the list branch notifies here. In builder mode the field builder reports the change
        // to this builder itself.
        onChanged();
      } else {
        actionBarCtaClickBuilder_.addAllMessages(values);
      }
      return this;
    }

    public Builder addAllActionBarRender(java.lang.Iterable<? extends Beacon> values) {
      if (actionBarRenderBuilder_ == null) {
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
        ensureVideoViewedBeaconsIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, videoViewedBeacons_);
        onChanged();
      } else {
        videoViewedBeaconsBuilder_.addAllMessages(values);
      }
      return this;
    }

    /**
     * Resets to the shared empty list instead of clearing in place. No allocation happens until
     * the next add copies it.
     */
    public Builder clearActionBarCtaClick() {
      if (actionBarCtaClickBuilder_ == null) {
        actionBarCtaClick_ = java.util.Collections.emptyList();
        // Clearing bit 0x10000 is required. The empty list is immutable, so if the bit stayed set
        // the next add would skip the copy and throw UnsupportedOperationException. Example:
        // 0x00010004 & ~0x00010000 = 0x00000004, so only this field's bit drops and the render
        // beacons bit survives.
        bitField0_ = (bitField0_ & ~0x00010000);
        onChanged();
      } else {
        // In builder mode the field builder empties itself and stays attached, so the field does
        // not return to list mode.
        actionBarCtaClickBuilder_.clear();
      }
      return this;
    }

    public Builder clearActionBarRender() {
      if (actionBarRenderBuilder_ == null) {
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
        ctaBeacons_ = java.util.Collections.emptyList();
        // Drops only the cta ownership bit. For example, 0x30 becomes 0x20, which keeps the video
        // beacons bit.
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        ctaBeaconsBuilder_.clear();
      }
      return this;
    }

  }

}
