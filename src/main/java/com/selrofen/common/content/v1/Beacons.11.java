package com.selrofen.common.content.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Message carrying fifteen repeated Beacon lists, one per tracked event such as render, peek, CTA,
 * video and action bar, plus the glanceStarted and peekStarted strings.
 */
public final class Beacons extends GeneratedMessageV3 implements BeaconsOrBuilder {

    /**
     * Holds either a String or a ByteString, depending on which setter stored it; both forms are
     * assigned to the same field.
     */
    private volatile Object glanceStarted_ = "";
    private volatile Object peekStarted_ = "";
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
     * Mutable builder for Beacons. Every mutator returns this so calls can be chained.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements BeaconsOrBuilder {

        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;
        /**
         * Presence bits for the scalar fields: 1 marks glanceStarted as set, 2 marks peekStarted.
         * The repeated fields use no bits in the shown code.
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
         * Starts as the empty string; the bits in bitField0_ track whether a setter was called.
         */
        private Object glanceStarted_ = "";
        private Object peekStarted_ = "";
        /**
         * Starts as the shared immutable empty list, so mutators must make it mutable before
         * changing it.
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

        /**
         * Each repeated field lives in one of two places: the plain list while its field builder
         * is null, or the field builder once created. Reads must check which one is active,
         * because the list is not consulted after the switch.
         */
        public Beacon getVideoViewedBeacons(int index) {
            if (this.videoViewedBeaconsBuilder_ == null) {
                return this.videoViewedBeacons_.get(index);
            } else {
                return this.videoViewedBeaconsBuilder_.getMessage(index, false);
            }
        }

        public Beacon.Builder getVideoViewedBeaconsBuilder(int index) {
            // Asking for a nested builder creates the field builder if needed, moving this field
            // into field-builder mode for the rest of this builder's life.
            return (Beacon.Builder) this.getVideoViewedBeaconsFieldBuilder().getBuilder(index);
        }

        public java.util.List<Beacon.Builder> getVideoViewedBeaconsBuilderList() {
            return this.getVideoViewedBeaconsFieldBuilder().getBuilderList();
        }

        public int getVideoViewedBeaconsCount() {
            // Reads the field builder's messages list directly rather than building anything, so
            // counting is cheap in both modes.
            return this.videoViewedBeaconsBuilder_ == null ? this.videoViewedBeacons_.size() : this.videoViewedBeaconsBuilder_.messages.size();
        }

        public java.util.List<Beacon> getVideoViewedBeaconsList() {
            if (this.videoViewedBeaconsBuilder_ == null) {
                // A read-only view, not a copy, so callers cannot add or remove through it.
                return Collections.unmodifiableList(this.videoViewedBeacons_);
            } else {
                return this.videoViewedBeaconsBuilder_.getMessageList();
            }
        }

        /**
         * Returns the stored message in list mode, or a live builder view once the field builder
         * exists, which may reflect later edits.
         */
        public BeaconOrBuilder getVideoViewedBeaconsOrBuilder(int index) {
            if (this.videoViewedBeaconsBuilder_ == null) {
                return this.videoViewedBeacons_.get(index);
            } else {
                return this.videoViewedBeaconsBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * Same two-mode rule as the single-index getter; the list-mode result is read-only.
         */
        public java.util.List<? extends BeaconOrBuilder> getVideoViewedBeaconsOrBuilderList() {
            if (this.videoViewedBeaconsBuilder_ != null) {
                return this.videoViewedBeaconsBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(this.videoViewedBeacons_);
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = BeaconsProto.beaconsFieldAccessorTable;
            // Called on every lookup; the accessors are wired up against Beacons and Builder
            // lazily on first use.
            table.ensureFieldAccessorsInitialized(Beacons.class, Builder.class);
            return table;
        }

        @Override
        public final boolean isInitialized() {
            // No field is checked, so this always reports the builder as initialized.
            return true;
        }

        /**
         * Removal shifts later elements down by one, so index 2 of [a, b, c, d] leaves [a, b, d].
         * An index outside 0..count-1 throws IndexOutOfBoundsException.
         */
        public Builder removeActionBarCtaClick(int i) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarCtaClickBuilder_;
            if (fieldBuilder == null) {
                // The list may still be the shared Collections.emptyList() from the field
                // initialiser, which rejects removal, so it must be swapped for a mutable copy
                // first.
                ensureActionBarCtaClickIsMutable();
                this.actionBarCtaClick_.remove(i);
                // Only the plain-list path notifies here; the other branch hands the removal to
                // the field builder instead.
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
                this.videoViewedBeacons_.remove(i);
                this.onChanged();
            } else {
                fieldBuilder.remove(i);
            }

            return this;
        }

        public Builder setGlanceStarted(String value) {
            // Throws NullPointerException on a null value before any field or presence bit
            // changes, so a rejected call leaves the builder as it was.
            value.getClass();
            this.glanceStarted_ = value;
            // Bit 1 records that glanceStarted was set explicitly. OR-ing keeps the other bits, so
            // setting this field never clears peekStarted's bit 2.
            this.bitField0_ = 1 | this.bitField0_;
            this.onChanged();
            return this;
        }

        /**
         * Stores the raw bytes, so later reads may see the ByteString form until it is converted.
         */
        public Builder setGlanceStartedBytes(ByteString value) {
            value.getClass();
            // Runs before the assignment, so if it throws, the previous value and the presence bit
            // stay untouched.
            Beacons.validateGlanceStartedBytes(value);
            this.glanceStarted_ = value;
            this.bitField0_ = 1 | this.bitField0_;
            this.onChanged();
            return this;
        }

        public Builder setPeekStarted(String value) {
            value.getClass();
            this.peekStarted_ = value;
            // Bit 2 belongs to peekStarted; reusing bit 1 here would make the two fields' presence
            // indistinguishable.
            this.bitField0_ = 2 | this.bitField0_;
            this.onChanged();
            return this;
        }

        public Builder setPeekStartedBytes(ByteString value) {
            value.getClass();
            Beacons.validatePeekStartedBytes(value);
            this.peekStarted_ = value;
            this.bitField0_ = 2 | this.bitField0_;
            this.onChanged();
            return this;
        }
    }
}
