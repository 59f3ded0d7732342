package com.selrofen.common.content.v1;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.util.Collections;
import java.util.List;

/**
 * Message with fifteen repeated Beacon fields. Each is an ordered list that may be empty and may
 * hold duplicates.
 */
public final class Beacons extends GeneratedMessageV3 implements BeaconsOrBuilder {

  /**
   * Ordered as added; empty when none were set.
   */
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
   * Mutable counterpart of Beacons. Each repeated field is held as a list plus a field builder
   * that is created on first use; the null check on the builder picks which one is current.
   */
  public static final class Builder extends GeneratedMessageV3.Builder
      implements BeaconsOrBuilder {

    /**
     * Zero means buildPartial0 is skipped when building.
     */
    private int bitField0_;

    /**
     * Shared immutable empty list; replaced by a mutable copy on first write.
     */
    private List<Beacon> renderBeacons_ =
        Collections.emptyList();

    /**
     * Stays null until nested builders are requested for this field. While it is null,
     * renderBeacons_ holds the field's contents.
     */
    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_;

    private List<Beacon> peekBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> peekBeaconsBuilder_;

    private List<Beacon> ctaBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> ctaBeaconsBuilder_;

    private List<Beacon> videoBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoBeaconsBuilder_;

    private List<Beacon> likeBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> likeBeaconsBuilder_;

    private List<Beacon> shareBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> shareBeaconsBuilder_;

    private List<Beacon> holdBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> holdBeaconsBuilder_;

    private List<Beacon> videoStartedBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBeaconsBuilder_;

    private List<Beacon> glanceStartedBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBeaconsBuilder_;

    private List<Beacon> previewTapBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBeaconsBuilder_;

    private List<Beacon> videoViewedBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBeaconsBuilder_;

    private List<Beacon> glanceViewedBeacons_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBeaconsBuilder_;

    private List<Beacon> actionBarResponse_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;

    private List<Beacon> actionBarRender_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;

    private List<Beacon> actionBarCtaClick_ =
        Collections.emptyList();

    private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;

    private Builder() {
      // Internal constructor
    }

    // Delegates to the parent-aware constructor; the int argument is not used.
    public Builder(GeneratedMessageV3.BuilderParent parent, int ignored) {
      this(parent);
    }

    @java.lang.Override
    public Beacons getDefaultInstanceForType() {
      // Shared instance with every field set to an empty list; used as the type's prototype.
      return Beacons.getDefaultInstance();
    }

    @java.lang.Override
    public Beacons build() {
      // buildPartial already ran onBuilt, so a failed check here still leaves the builder in its
      // built state.
      Beacons result = buildPartial();
      // A missing required field anywhere in the tree fails here with
      // UninitializedMessageException. buildPartial skips this check and returns the message as
      // is.
      if (!result.isInitialized()) {
        throw com.google.protobuf.AbstractMessage.Builder
            .newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public Beacons buildPartial() {
      // The new message takes its state from this builder. The repeated lists are copied first.
      // buildPartial0 runs only when at least one bit of bitField0_ is set, so a builder that
      // never set one skips it entirely. onBuilt comes last, after the result is fully populated.
      Beacons result_ = new Beacons(this);
      buildPartialRepeatedFields(result_);
      if (bitField0_ != 0) { buildPartial0(result_); }
      onBuilt();
      return result_;
    }

    @java.lang.Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      // Same behaviour as the superclass; only narrows the return type so calls can be chained.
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
    /**
     * Replaces all unknown fields. mergeUnknownFields below combines them with the existing ones
     * instead.
     */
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
      // Appends a default Beacon and returns its live builder. Calling this creates the field
      // builder for previewTapBeacons, so from then on every write to that field goes through the
      // builder.
      return getPreviewTapBeaconsFieldBuilder().addBuilder(
          Beacon.getDefaultInstance());
    }

    public Builder addRenderBeacons(Beacon value) {
      // Each repeated field lives either in the plain list or, once its field builder has been
      // created, in that builder. After the builder exists, every add and set must go through it;
      // writing to the plain list then would be lost from the built message.
      if (renderBeaconsBuilder_ == null) {
        // List.add would accept null and only fail later on serialization, so null is rejected up
        // front. The field builder path rejects null in the protobuf library as well.
        if (value == null) {
          throw new NullPointerException();
        }
        // The list starts as Collections.emptyList(), which rejects add and set with
        // UnsupportedOperationException, so it must be made mutable before the first write.
        ensureRenderBeaconsIsMutable();
        renderBeacons_.add(value);
        // Tells a parent builder, if any, that this nested message changed so its own cached state
        // is rebuilt.
        onChanged();
      } else {
        // The field builder keeps its own copy of the list, so renderBeacons_ is not updated on
        // this path.
        renderBeaconsBuilder_.addMessage(value);
      }

      // Returns this builder so calls can be chained.
      return this;
    }

    public Beacon.Builder addRenderBeaconsBuilder() {
      // Appends at the end, unlike the indexed variant, which can insert anywhere in 0 to size.
      return getRenderBeaconsFieldBuilder().addBuilder(
          Beacon.getDefaultInstance());
    }

    public Builder addShareBeacons(Beacon value) {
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

    /**
     * Replaces one existing element; it cannot grow the list.
     */
    public Builder setActionBarCtaClick(
        int index, Beacon value) {
      if (actionBarCtaClickBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureActionBarCtaClickIsMutable();
        // index must lie in 0 to size minus 1. Replacing in an empty list, or at index == size,
        // throws IndexOutOfBoundsException instead of appending.
        actionBarCtaClick_.set(index, value);
        onChanged();
      } else {
        // Replaces the element at index in the field builder; the same index bounds as the
        // plain-list path apply.
        actionBarCtaClickBuilder_.setMessage(index, value);
      }

      return this;
    }

    public Builder setActionBarRender(
        int index, Beacon value) {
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
      // Inserts a default Beacon at index and shifts later elements up. With 3 elements, index 1
      // puts the new one at 1 and moves the old 1 and 2 to 2 and 3. index may equal the size to
      // append; anything outside 0 to size throws. The returned builder edits the element in
      // place, so its changes appear in the next build.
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
  }
}
