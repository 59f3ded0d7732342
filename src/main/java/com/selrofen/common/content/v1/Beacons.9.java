package com.selrofen.common.content.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Message holding lists of Beacon entries, one list per event kind, plus two string fields,
 * glanceStarted and peekStarted.
 */
public final class Beacons extends GeneratedMessageV3 implements BeaconsOrBuilder {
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
  /**
   * Holds either a String or a ByteString, whichever form was last read or set. It is volatile so
   * that a converted value cached by one thread is visible to other threads.
   */
  private volatile Object glanceStarted_ = "";
  private volatile Object peekStarted_ = "";
  private List<Beacon> videoViewedBeacons_;
  private List<Beacon> glanceViewedBeacons_;
  private List<Beacon> actionBarResponse_;
  private List<Beacon> actionBarRender_;
  private List<Beacon> actionBarCtaClick_;

  /**
   * Builder for Beacons. Each repeated field is read from a plain list until its
   * RepeatedFieldBuilderV3 is created. After that, the field builder owns the entries.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      BeaconsOrBuilder {
    /**
     * One bit per field, fixed by position. 0x1 is glanceStarted, 0x2 peekStarted, 0x4 render, 0x8
     * peek, 0x20 video, 0x40 like, 0x80 share, 0x100 hold, 0x200 videoStarted, 0x400
     * glanceStartedBeacons, 0x800 previewTap, 0x1000 videoViewed and 0x2000 glanceViewed. Each
     * clear method drops only its own bit.
     */
    private int bitField0_;

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;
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

    /**
     * The field holds either a String or a ByteString. Each getter converts on demand and caches
     * its own form back into the field, so alternating calls to getGlanceStarted and
     * getGlanceStartedBytes convert every time. Decoding is UTF-8; for example, the 2 bytes of "é"
     * become a 1-char String.
     */
    public String getGlanceStarted() {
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

    /**
     * Mirror of getGlanceStarted. A String is encoded to UTF-8 once, and the ByteString replaces
     * it, so later byte reads reuse that copy.
     */
    public ByteString getGlanceStartedBytes() {
      Object ref = glanceStarted_;
      if (ref instanceof String) {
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
      
      // Resets to the default instance's value rather than to a literal. A cleared builder then
      // reads the same as one where the field was never set.
      glanceStarted_ = getDefaultInstance().getGlanceStarted();
      // Drops bit 0x1 only. peekStarted is tracked separately under 0x2.
      bitField0_ = (bitField0_ & ~0x00000001);
      // Notifies any parent builder that this builder changed.
      onChanged();
      return this;
    }

    private Object peekStarted_ = "";

    public Builder clearPeekStarted() {
      
      peekStarted_ = getDefaultInstance().getPeekStarted();
      // Drops bit 0x2 only, leaving glanceStarted's bit untouched.
      bitField0_ = (bitField0_ & ~0x00000002);
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list, so a field with no entries allocates nothing.
     */
    private List<Beacon> glanceViewedBeacons_ =
      Collections.emptyList();

    public Beacon getGlanceViewedBeacons(int index) {
      // Every repeated-field accessor must make this same check. While the field builder is null,
      // the plain list is the source. Once the field builder exists, the list is no longer read.
      if (glanceViewedBeaconsBuilder_ == null) {
        // List.get throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
        return glanceViewedBeacons_.get(index);
      } else {
        return glanceViewedBeaconsBuilder_.getMessage(index, false);
      }
    }

    /**
     * Goes through the field builder, so after this call the field stays in builder mode. Later
     * reads then go to glanceViewedBeaconsBuilder_.
     */
    public Beacon.Builder getGlanceViewedBeaconsBuilder(int index) {
      return getGlanceViewedBeaconsFieldBuilder().getBuilder(index);
    }

    public List<Beacon.Builder> getGlanceViewedBeaconsBuilderList() {
      return getGlanceViewedBeaconsFieldBuilder().getBuilderList();
    }

    public int getGlanceViewedBeaconsCount() {
      if (glanceViewedBeaconsBuilder_ == null) {
        return glanceViewedBeacons_.size();
      } else {
        // Counts the field builder's entries directly, without building any message.
        return glanceViewedBeaconsBuilder_.messages.size();
      }
    }

    /**
     * In list mode, the list is swapped for the shared empty list and bit 0x2000 is cleared with
     * it; the two must stay in step. In builder mode, the field builder clears its own entries and
     * the bit is left as it is.
     */
    public Builder clearGlanceViewedBeacons() {
      if (glanceViewedBeaconsBuilder_ == null) {
        glanceViewedBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00002000);
        onChanged();
      } else {
        glanceViewedBeaconsBuilder_.clear();
      }
      return this;
    }

    private List<Beacon> actionBarRender_ =
      Collections.emptyList();

    public int getActionBarRenderCount() {
      if (actionBarRenderBuilder_ == null) {
        return actionBarRender_.size();
      } else {
        return actionBarRenderBuilder_.messages.size();
      }
    }

    public Beacon getActionBarRender(int index) {
      if (actionBarRenderBuilder_ == null) {
        return actionBarRender_.get(index);
      } else {
        return actionBarRenderBuilder_.getMessage(index, false);
      }
    }

    public Beacon.Builder getActionBarRenderBuilder(int index) {
      return getActionBarRenderFieldBuilder().getBuilder(index);
    }

    public List<Beacon.Builder> getActionBarRenderBuilderList() {
      return getActionBarRenderFieldBuilder().getBuilderList();
    }

    /**
     * Returns a read-only view in list mode, so callers cannot add entries through it. In builder
     * mode, the field builder's message list is returned instead.
     */
    public List<Beacon> getActionBarRenderList() {
      if (actionBarRenderBuilder_ == null) {
        return Collections.unmodifiableList(actionBarRender_);
      } else {
        return actionBarRenderBuilder_.getMessageList();
      }
    }

    public BeaconOrBuilder getActionBarRenderOrBuilder(int index) {
      if (actionBarRenderBuilder_ == null) {
        return actionBarRender_.get(index);
      } else {
        return actionBarRenderBuilder_.getMessageOrBuilder(index);
      }
    }

    public List<? extends BeaconOrBuilder> getActionBarRenderOrBuilderList() {
      // Tests the mode in the opposite order from the other accessors. The result is the same
      // either way.
      if (actionBarRenderBuilder_ != null) {
        return actionBarRenderBuilder_.getMessageOrBuilderList();
      } else {
        return Collections.unmodifiableList(actionBarRender_);
      }
    }

    private List<Beacon> actionBarCtaClick_ =
      Collections.emptyList();

    public int getActionBarCtaClickCount() {
      if (actionBarCtaClickBuilder_ == null) {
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

    private List<Beacon> actionBarResponse_ =
      Collections.emptyList();

    public int getActionBarResponseCount() {
      if (actionBarResponseBuilder_ == null) {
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

    private List<Beacon> previewTapBeacons_ =
      Collections.emptyList();

    /**
     * Same pattern as clearGlanceViewedBeacons, using bit 0x800.
     */
    public Builder clearPreviewTapBeacons() {
      if (previewTapBeaconsBuilder_ == null) {
        previewTapBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000800);
        onChanged();
      } else {
        previewTapBeaconsBuilder_.clear();
      }
      return this;
    }

    private List<Beacon> renderBeacons_ =
      Collections.emptyList();

    /**
     * Same pattern as clearGlanceViewedBeacons, using bit 0x4.
     */
    public Builder clearRenderBeacons() {
      if (renderBeaconsBuilder_ == null) {
        renderBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        renderBeaconsBuilder_.clear();
      }
      return this;
    }

    private List<Beacon> peekBeacons_ =
      Collections.emptyList();

    /**
     * Same pattern as clearGlanceViewedBeacons, using bit 0x8.
     */
    public Builder clearPeekBeacons() {
      if (peekBeaconsBuilder_ == null) {
        peekBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
      } else {
        peekBeaconsBuilder_.clear();
      }
      return this;
    }

    private List<Beacon> ctaBeacons_ =
      Collections.emptyList();

    public Beacon getCtaBeacons(int index) {
      if (ctaBeaconsBuilder_ == null) {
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
        return ctaBeacons_.size();
      } else {
        return ctaBeaconsBuilder_.messages.size();
      }
    }

    public List<Beacon> getCtaBeaconsList() {
      if (ctaBeaconsBuilder_ == null) {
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
     
    private List<Beacon> shareBeacons_ =
      Collections.emptyList();

    /**
     * Same pattern as clearGlanceViewedBeacons, using bit 0x80.
     */
    public Builder clearShareBeacons() {
      if (shareBeaconsBuilder_ == null) {
        shareBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
      } else {
        shareBeaconsBuilder_.clear();
      }
      return this;
    }
  
    private List<Beacon> holdBeacons_ =
      Collections.emptyList();

    /**
     * Same pattern as clearGlanceViewedBeacons, using bit 0x100.
     */
    public Builder clearHoldBeacons() {
      if (holdBeaconsBuilder_ == null) {
        holdBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
      } else {
        holdBeaconsBuilder_.clear();
      }
      return this;
    }

    private List<Beacon> videoStartedBeacons_ =
      Collections.emptyList();

    /**
     * Same pattern as clearGlanceViewedBeacons, using bit 0x200.
     */
    public Builder clearVideoStartedBeacons() {
      if (videoStartedBeaconsBuilder_ == null) {
        videoStartedBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
      } else {
        videoStartedBeaconsBuilder_.clear();
      }
      return this;
    }

    private List<Beacon> glanceStartedBeacons_ =
      Collections.emptyList();

    /**
     * Clears the repeated glanceStartedBeacons list under bit 0x400. The glanceStarted string
     * field is separate and uses bit 0x1.
     */
    public Builder clearGlanceStartedBeacons() {
      if (glanceStartedBeaconsBuilder_ == null) {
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
        return glanceStartedBeacons_.size();
      } else {
        return glanceStartedBeaconsBuilder_.messages.size();
      }
    }

    public List<Beacon> getGlanceStartedBeaconsList() {
      if (glanceStartedBeaconsBuilder_ == null) {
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

    private List<Beacon> videoBeacons_ =
      Collections.emptyList();

    /**
     * Same pattern as clearGlanceViewedBeacons, using bit 0x20.
     */
    public Builder clearVideoBeacons() {
      if (videoBeaconsBuilder_ == null) {
        videoBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
      } else {
        videoBeaconsBuilder_.clear();
      }
      return this;
    }

    private List<Beacon> likeBeacons_ =
      Collections.emptyList();

    /**
     * Same pattern as clearGlanceViewedBeacons, using bit 0x40.
     */
    public Builder clearLikeBeacons() {
      if (likeBeaconsBuilder_ == null) {
        likeBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
      } else {
        likeBeaconsBuilder_.clear();
      }
      return this;
    }

    private List<Beacon> videoViewedBeacons_ =
      Collections.emptyList();

    /**
     * Same pattern as clearGlanceViewedBeacons, using bit 0x1000.
     */
    public Builder clearVideoViewedBeacons() {
      if (videoViewedBeaconsBuilder_ == null) {
        videoViewedBeacons_ = Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00001000);
        onChanged();
      } else {
        videoViewedBeaconsBuilder_.clear();
      }
      return this;
    }

    /**
     * Ties this builder to the Beacons descriptor in BeaconsProto, which protobuf uses for
     * reflective field access.
     */
    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return BeaconsProto.beaconsDescriptor;
    }
  }
}
