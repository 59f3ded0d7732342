package com.selrofen.common.content.v1;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.List;

/**
 * Message holding fifteen repeated Beacon fields. Each list field is read-only state of a built
 * message; all changes go through Builder.
 */
public  final class Beacons extends
                        com.google.protobuf.GeneratedMessageV3 implements
                        BeaconsOrBuilder {
    /**
     * Builder keeps every repeated field in one of two forms: a plain list, or a
     * RepeatedFieldBuilderV3 once one exists. Each add method writes to exactly one of them,
     * chosen by whether the field builder is null at the time of the call.
     */
    public static final class Builder extends
                                com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
                                com.selrofen.common.content.v1.BeaconsOrBuilder {
        /**
         * Starts as the shared immutable Collections.emptyList(), so calling add on it directly
         * would throw UnsupportedOperationException. Every write must go through
         * ensureRenderBeaconsIsMutable first.
         */
        private java.util.List<Beacon> renderBeacons_ = java.util.Collections.emptyList();
        /**
         * Null until created. While it is non-null the add methods bypass renderBeacons_ entirely,
         * so the list must not be treated as the current contents.
         */
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> ctaBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> holdBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> likeBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> peekBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> shareBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> videoBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBeaconsBuilder_;
        private RepeatedFieldBuilderV3<
                    Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBeaconsBuilder_;
        /**
         * Same rule as renderBeacons_ for each of these: each starts as the immutable empty list
         * and is written only after its ensure...IsMutable call, and only while the matching
         * ...Builder_ field is null.
         */
        private java.util.List<Beacon> peekBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> ctaBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> videoBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> likeBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> shareBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> holdBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> videoStartedBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> glanceStartedBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> previewTapBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> videoViewedBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> glanceViewedBeacons_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> actionBarResponse_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> actionBarRender_ = java.util.Collections.emptyList();
        private java.util.List<Beacon> actionBarCtaClick_ = java.util.Collections.emptyList();
        /**
         * Appends one beacon built from builderForValue. build() runs at call time, so later
         * changes to builderForValue do not alter the stored beacon. A null builderForValue throws
         * NullPointerException and no beacon is added.
         */
        public Builder addRenderBeacons(Beacon.Builder builderForValue) {
            // Local copy shadows the field, so the null check and the write below use the same
            // reference.
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_ = this.renderBeaconsBuilder_;
            if (renderBeaconsBuilder_ == null) {
                // Must come before the add. Without it, the first add would hit the immutable
                // empty list and throw.
                ensureRenderBeaconsIsMutable();
                renderBeacons_.add(builderForValue.build());
                // Runs only after the element is in the list, so anything notified sees the new
                // beacon. The field-builder branch does not call it here.
                onChanged();
            } else {
                // Once the field builder exists it owns the contents. Adding to renderBeacons_
                // here instead would leave the beacon out of what the builder holds.
                renderBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts at index, shifting later beacons right. On the list path, index may range from 0
         * to the current size. For example, with 2 beacons, index 2 appends and index 3 throws
         * IndexOutOfBoundsException.
         */
        public Builder addRenderBeacons(int index, Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> renderBeaconsBuilder_ = this.renderBeaconsBuilder_;
            if (renderBeaconsBuilder_ == null) {
                ensureRenderBeaconsIsMutable();
                // List.add rejects index < 0 or index > size with IndexOutOfBoundsException.
                // Because the ensure call already ran, the list may be a fresh mutable copy, but
                // its contents are unchanged.
                renderBeacons_.add(index, builderForValue.build());
                onChanged();
            } else {
                renderBeaconsBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * Appends to peekBeacons. This follows the same two-path rule and null behaviour as
         * addRenderBeacons.
         */
        public Builder addPeekBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> peekBeaconsBuilder_ = this.peekBeaconsBuilder_;
            if (peekBeaconsBuilder_ == null) {
                ensurePeekBeaconsIsMutable();
                peekBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                peekBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into peekBeacons at index. On the list path the valid range is 0 to size
         * inclusive.
         */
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
        /**
         * Appends to ctaBeacons. The beacon is built at call time, so later edits to
         * builderForValue are not seen.
         */
        public Builder addCtaBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> ctaBeaconsBuilder_ = this.ctaBeaconsBuilder_;
            if (ctaBeaconsBuilder_ == null) {
                ensureCtaBeaconsIsMutable();
                ctaBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                ctaBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into ctaBeacons at index, shifting later entries right.
         */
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
        /**
         * Appends to videoBeacons, writing to the list or the field builder, never both.
         */
        public Builder addVideoBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> videoBeaconsBuilder_ = this.videoBeaconsBuilder_;
            if (videoBeaconsBuilder_ == null) {
                ensureVideoBeaconsIsMutable();
                videoBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                videoBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into videoBeacons at index. On the list path the valid range is 0 to size
         * inclusive.
         */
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
        /**
         * Appends to likeBeacons. A null builderForValue throws before anything is added.
         */
        public Builder addLikeBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> likeBeaconsBuilder_ = this.likeBeaconsBuilder_;
            if (likeBeaconsBuilder_ == null) {
                ensureLikeBeaconsIsMutable();
                likeBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                likeBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into likeBeacons at index, shifting later entries right.
         */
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
        /**
         * Appends to shareBeacons, following the same two-path rule.
         */
        public Builder addShareBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> shareBeaconsBuilder_ = this.shareBeaconsBuilder_;
            if (shareBeaconsBuilder_ == null) {
                ensureShareBeaconsIsMutable();
                shareBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                shareBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into shareBeacons at index. On the list path the valid range is 0 to size
         * inclusive.
         */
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
        /**
         * Appends to holdBeacons. The beacon is built at call time.
         */
        public Builder addHoldBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> holdBeaconsBuilder_ = this.holdBeaconsBuilder_;
            if (holdBeaconsBuilder_ == null) {
                ensureHoldBeaconsIsMutable();
                holdBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                holdBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into holdBeacons at index, shifting later entries right.
         */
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
        /**
         * Appends to videoStartedBeacons, writing to the list or the field builder, never both.
         */
        public Builder addVideoStartedBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> videoStartedBeaconsBuilder_ = this.videoStartedBeaconsBuilder_;
            if (videoStartedBeaconsBuilder_ == null) {
                ensureVideoStartedBeaconsIsMutable();
                videoStartedBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                videoStartedBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into videoStartedBeacons at index. On the list path the valid range is 0 to size
         * inclusive.
         */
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
        /**
         * Appends to glanceStartedBeacons. A null builderForValue throws before anything is added.
         */
        public Builder addGlanceStartedBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> glanceStartedBeaconsBuilder_ = this.glanceStartedBeaconsBuilder_;
            if (glanceStartedBeaconsBuilder_ == null) {
                ensureGlanceStartedBeaconsIsMutable();
                glanceStartedBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                glanceStartedBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into glanceStartedBeacons at index, shifting later entries right.
         */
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
        /**
         * Appends to previewTapBeacons, following the same two-path rule.
         */
        public Builder addPreviewTapBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> previewTapBeaconsBuilder_ = this.previewTapBeaconsBuilder_;
            if (previewTapBeaconsBuilder_ == null) {
                ensurePreviewTapBeaconsIsMutable();
                previewTapBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                previewTapBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into previewTapBeacons at index. On the list path the valid range is 0 to size
         * inclusive.
         */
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
        /**
         * Appends to videoViewedBeacons. The beacon is built at call time.
         */
        public Builder addVideoViewedBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> videoViewedBeaconsBuilder_ = this.videoViewedBeaconsBuilder_;
            if (videoViewedBeaconsBuilder_ == null) {
                ensureVideoViewedBeaconsIsMutable();
                videoViewedBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                videoViewedBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into videoViewedBeacons at index, shifting later entries right.
         */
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
        /**
         * Appends to glanceViewedBeacons, writing to the list or the field builder, never both.
         */
        public Builder addGlanceViewedBeacons(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> glanceViewedBeaconsBuilder_ = this.glanceViewedBeaconsBuilder_;
            if (glanceViewedBeaconsBuilder_ == null) {
                ensureGlanceViewedBeaconsIsMutable();
                glanceViewedBeacons_.add(builderForValue.build());
                onChanged();
            } else {
                glanceViewedBeaconsBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into glanceViewedBeacons at index. On the list path the valid range is 0 to size
         * inclusive.
         */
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
        /**
         * Appends to actionBarResponse. This field name has no Beacons suffix, but it follows the
         * same rules as the others.
         */
        public Builder addActionBarResponse(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_ = this.actionBarResponseBuilder_;
            if (actionBarResponseBuilder_ == null) {
                ensureActionBarResponseIsMutable();
                actionBarResponse_.add(builderForValue.build());
                onChanged();
            } else {
                actionBarResponseBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into actionBarResponse at index, shifting later entries right.
         */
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
        /**
         * Appends to actionBarRender, following the same two-path rule.
         */
        public Builder addActionBarRender(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_ = this.actionBarRenderBuilder_;
            if (actionBarRenderBuilder_ == null) {
                ensureActionBarRenderIsMutable();
                actionBarRender_.add(builderForValue.build());
                onChanged();
            } else {
                actionBarRenderBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into actionBarRender at index. On the list path the valid range is 0 to size
         * inclusive.
         */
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
        /**
         * Appends to actionBarCtaClick. A null builderForValue throws before anything is added.
         */
        public Builder addActionBarCtaClick(Beacon.Builder builderForValue) {
            RepeatedFieldBuilderV3<
                        Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_ = this.actionBarCtaClickBuilder_;
            if (actionBarCtaClickBuilder_ == null) {
                ensureActionBarCtaClickIsMutable();
                actionBarCtaClick_.add(builderForValue.build());
                onChanged();
            } else {
                actionBarCtaClickBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * Inserts into actionBarCtaClick at index, shifting later entries right.
         */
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
        /**
         * Builder attached to a parent builder. It can only be created from inside this class, and
         * changes here are reported to that parent.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }
    }
    /**
     * The built message's copy of each repeated field. It is declared here but never written by
     * the code shown.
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
}
