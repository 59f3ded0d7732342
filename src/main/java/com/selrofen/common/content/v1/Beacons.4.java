package com.selrofen.common.content.v1;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message holding fifteen lists of Beacon, one per kind of event, plus the two strings
 * glanceStarted and peekStarted.
 */
public final class Beacons extends GeneratedMessageV3 implements BeaconsOrBuilder {
    private List<Beacon> actionBarCtaClick_;
    private List<Beacon> actionBarRender_;
    private List<Beacon> actionBarResponse_;
    private List<Beacon> ctaBeacons_;
    private List<Beacon> glanceStartedBeacons_;
    private volatile Object glanceStarted_ = "";
    private List<Beacon> glanceViewedBeacons_;
    private List<Beacon> holdBeacons_;
    private List<Beacon> likeBeacons_;
    private List<Beacon> peekBeacons_;
    private volatile Object peekStarted_ = "";
    private List<Beacon> previewTapBeacons_;
    private List<Beacon> renderBeacons_;
    private List<Beacon> shareBeacons_;
    private List<Beacon> videoBeacons_;
    private List<Beacon> videoStartedBeacons_;
    private List<Beacon> videoViewedBeacons_;

    /**
     * Mutable builder for Beacons. Each repeated field keeps either a plain list or a field
     * builder, and once the field builder exists, it holds the field's contents.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements BeaconsOrBuilder {
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;
        /**
         * Every list starts as the shared immutable empty list. It must be swapped for a
         * modifiable copy before the first add or set.
         */
        private List<Beacon> actionBarCtaClick_ = Collections.emptyList();
        private List<Beacon> actionBarRender_ = Collections.emptyList();
        private List<Beacon> actionBarResponse_ = Collections.emptyList();
        /**
         * Bit flags for the fifteen repeated fields, one bit each. In clear() they take the values
         * 4 (renderBeacons) through 65536 (actionBarCtaClick), doubling each time in the order
         * clear() visits them. Reusing a bit for a new field would make two fields share one flag.
         */
        private int bitField0_;
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> ctaBeaconsBuilder_;
        private List<Beacon> ctaBeacons_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBeaconsBuilder_;
        private List<Beacon> glanceStartedBeacons_ = Collections.emptyList();
        private Object glanceStarted_ = "";
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBeaconsBuilder_;
        private List<Beacon> glanceViewedBeacons_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> holdBeaconsBuilder_;
        private List<Beacon> holdBeacons_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> likeBeaconsBuilder_;
        private List<Beacon> likeBeacons_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> peekBeaconsBuilder_;
        private List<Beacon> peekBeacons_ = Collections.emptyList();
        private Object peekStarted_ = "";
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBeaconsBuilder_;
        private List<Beacon> previewTapBeacons_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_;
        private List<Beacon> renderBeacons_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> shareBeaconsBuilder_;
        private List<Beacon> shareBeacons_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoBeaconsBuilder_;
        private List<Beacon> videoBeacons_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBeaconsBuilder_;
        private List<Beacon> videoStartedBeacons_ = Collections.emptyList();
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBeaconsBuilder_;
        private List<Beacon> videoViewedBeacons_ = Collections.emptyList();

        /**
         * Resets every field to its default. The two string fields go back to "" and every
         * repeated field is emptied, so a cleared builder can be reused as if new.
         */
        @Override
        public Builder clear() {
            super.clear();
            // Zeroing here drops all flags at once. The per-field masks below then clear the same
            // bits again, one field at a time.
            this.bitField0_ = 0;
            this.glanceStarted_ = "";
            this.peekStarted_ = "";
            // Each repeated field is reset one of two ways, depending on whether a field builder
            // was ever created for it. Without one, the list goes back to the shared immutable
            // empty list.
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> renderBuilder = this.renderBeaconsBuilder_;
            if (renderBuilder == null) {
                this.renderBeacons_ = Collections.emptyList();
            } else {
                // With a field builder present, the builder holds the elements and the plain list
                // is set to null. That is why every add and set method checks the field builder
                // before it touches the list.
                this.renderBeacons_ = null;
                renderBuilder.h();
            }
            // -5 is ~4, so this AND clears only the renderBeacons bit and keeps the others. Each
            // later mask follows the same rule: -9 is ~8, -17 is ~16, up to -65537, which is
            // ~65536. A new field needs the next power of two and its complement here.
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
            this.bitField0_ &= -65537;
            return this;
        }

        /**
         * Inserts value at index in actionBarCtaClick. The other add methods below follow the same
         * steps on their own field: null check, make mutable, insert, notify.
         */
        public Builder addActionBarCtaClick(int index, Beacon value) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarCtaClickBuilder_;
            if (fieldBuilder == null) {
                // Fails with NullPointerException on a null value before the list is changed. This
                // way a null element never enters the list.
                value.getClass();
                // The list may still be the Collections.emptyList() it starts as. That list throws
                // UnsupportedOperationException on add and set, so it has to be replaced by a
                // modifiable one first.
                ensureActionBarCtaClickIsMutable();
                // Index must be in 0..size. Any other index makes List.add throw
                // IndexOutOfBoundsException, and the later elements shift up by one.
                this.actionBarCtaClick_.add(index, value);
                // onChanged tells the base builder the content changed, so a parent builder
                // holding this one sees the edit. Leaving it out could let a message built earlier
                // go stale.
                onChanged();
            } else {
                // While a field builder exists, the element is handed to it and the plain list is
                // left alone.
                fieldBuilder.e(index, value);
            }
            return this;
        }

        /**
         * Same rules as addActionBarCtaClick, applied to actionBarRender.
         */
        public Builder addActionBarRender(int index, Beacon value) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarRenderBuilder_;
            if (fieldBuilder == null) {
                value.getClass();
                ensureActionBarRenderIsMutable();
                this.actionBarRender_.add(index, value);
                onChanged();
            } else {
                fieldBuilder.e(index, value);
            }
            return this;
        }

        /**
         * Same rules as addActionBarCtaClick, applied to actionBarResponse.
         */
        public Builder addActionBarResponse(int index, Beacon value) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarResponseBuilder_;
            if (fieldBuilder == null) {
                value.getClass();
                ensureActionBarResponseIsMutable();
                this.actionBarResponse_.add(index, value);
                onChanged();
            } else {
                fieldBuilder.e(index, value);
            }
            return this;
        }

        /**
         * Same rules as addActionBarCtaClick, applied to ctaBeacons.
         */
        public Builder addCtaBeacons(int index, Beacon value) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.ctaBeaconsBuilder_;
            if (fieldBuilder == null) {
                value.getClass();
                ensureCtaBeaconsIsMutable();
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
                this.videoViewedBeacons_.add(index, value);
                onChanged();
            } else {
                fieldBuilder.e(index, value);
            }
            return this;
        }

        /**
         * Narrows the return type of the base clone so callers can keep chaining Builder methods.
         */
        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * Merges another message into this builder. A Beacons argument goes to the typed overload,
         * and any other message type goes through the base class merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Beacons) {
                // The cast picks the Beacons overload at compile time. Without it, this call would
                // pick this same method again and recurse until the stack overflows.
                return mergeFrom((Beacons) other);
            }
            // Any other message type falls through to the generic merge in
            // GeneratedMessageV3.Builder.
            super.mergeFrom(other);
            return this;
        }

        /**
         * Replaces the element at index with a message built from builderForValue. The index must
         * be in 0..size-1, or List.set throws IndexOutOfBoundsException.
         */
        public Builder setActionBarCtaClick(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarCtaClickBuilder_;
            if (fieldBuilder == null) {
                ensureActionBarCtaClickIsMutable();
                // build() runs before the element is replaced. If it throws, the list keeps its
                // old element, though the list may already have been made mutable.
                this.actionBarCtaClick_.set(index, builderForValue.build());
                onChanged();
            } else {
                // With a field builder present, the replacement goes to it and the plain list is
                // not touched.
                fieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same rules as setActionBarCtaClick, applied to actionBarRender.
         */
        public Builder setActionBarRender(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarRenderBuilder_;
            if (fieldBuilder == null) {
                ensureActionBarRenderIsMutable();
                this.actionBarRender_.set(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same rules as setActionBarCtaClick, applied to actionBarResponse.
         */
        public Builder setActionBarResponse(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.actionBarResponseBuilder_;
            if (fieldBuilder == null) {
                ensureActionBarResponseIsMutable();
                this.actionBarResponse_.set(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same rules as setActionBarCtaClick, applied to ctaBeacons.
         */
        public Builder setCtaBeacons(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.ctaBeaconsBuilder_;
            if (fieldBuilder == null) {
                ensureCtaBeaconsIsMutable();
                this.ctaBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same rules as setActionBarCtaClick, applied to glanceStartedBeacons.
         */
        public Builder setGlanceStartedBeacons(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.glanceStartedBeaconsBuilder_;
            if (fieldBuilder == null) {
                ensureGlanceStartedBeaconsIsMutable();
                this.glanceStartedBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same rules as setActionBarCtaClick, applied to glanceViewedBeacons.
         */
        public Builder setGlanceViewedBeacons(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.glanceViewedBeaconsBuilder_;
            if (fieldBuilder == null) {
                ensureGlanceViewedBeaconsIsMutable();
                this.glanceViewedBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same rules as setActionBarCtaClick, applied to holdBeacons.
         */
        public Builder setHoldBeacons(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.holdBeaconsBuilder_;
            if (fieldBuilder == null) {
                ensureHoldBeaconsIsMutable();
                this.holdBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same rules as setActionBarCtaClick, applied to likeBeacons.
         */
        public Builder setLikeBeacons(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.likeBeaconsBuilder_;
            if (fieldBuilder == null) {
                ensureLikeBeaconsIsMutable();
                this.likeBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same rules as setActionBarCtaClick, applied to peekBeacons.
         */
        public Builder setPeekBeacons(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> fieldBuilder = this.peekBeaconsBuilder_;
            if (fieldBuilder == null) {
                ensurePeekBeaconsIsMutable();
                this.peekBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                fieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }
    }
}
