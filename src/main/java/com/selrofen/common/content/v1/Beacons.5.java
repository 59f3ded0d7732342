package com.selrofen.common.content.v1;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Message with two string fields, glanceStarted_ and peekStarted_, and fifteen repeated Beacon
 * lists, one list per kind of beacon.
 */
public final class Beacons extends GeneratedMessageV3 implements BeaconsOrBuilder {
    /**
     * Held as Object and volatile, starting as the empty string. mergeFrom treats an empty value
     * in the other message as not set.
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
     * Each repeated field is kept in one of two forms: a plain list while its
     * RepeatedFieldBuilderV3 is null, or that field builder once one exists. Every writing method
     * checks which form is active before touching anything.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements BeaconsOrBuilder {
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;
        /**
         * Bit layout: 0x00000001 is glanceStarted_ and 0x00000002 is peekStarted_. Then there is
         * one bit per list in declaration order, from renderBeacons_ (0x00000004) to
         * actionBarCtaClick_ (0x00010000), 17 bits in all. String bits are set when a value is
         * merged in, and list bits are cleared when a list is taken over from another message.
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
        private Object glanceStarted_ = "";
        private Object peekStarted_ = "";
        /**
         * Lists start as the shared Collections.emptyList(), which rejects writes. For that reason
         * each mutating path calls its ensure...IsMutable method before writing.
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
         * Replaces the beacon at index with a message built from builderForValue at call time, so
         * later edits to builderForValue are not seen. The index must already exist, because
         * List.set does not grow the list. A null builderForValue throws NullPointerException.
         */
        public Builder setPreviewTapBeacons(
                int index, Beacon.Builder builderForValue) {
            if (previewTapBeaconsBuilder_ == null) {
                // Must come before set. The list may still be the immutable empty list, or a list
                // taken over from another message by mergeFrom.
                ensurePreviewTapBeaconsIsMutable();
                previewTapBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                // With a field builder active, the plain list is bypassed entirely, and onChanged
                // is not called from here.
                previewTapBeaconsBuilder_.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same pattern as setPreviewTapBeacons, for renderBeacons_ and renderBeaconsBuilder_.
         */
        public Builder setRenderBeacons(
                int index, Beacon.Builder builderForValue) {
            if (renderBeaconsBuilder_ == null) {
                ensureRenderBeaconsIsMutable();
                renderBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                renderBeaconsBuilder_.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same pattern as setPreviewTapBeacons, for shareBeacons_.
         */
        public Builder setShareBeacons(
                int index, Beacon.Builder builderForValue) {
            if (shareBeaconsBuilder_ == null) {
                ensureShareBeaconsIsMutable();
                shareBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                shareBeaconsBuilder_.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same pattern as setPreviewTapBeacons, for videoBeacons_.
         */
        public Builder setVideoBeacons(
                int index, Beacon.Builder builderForValue) {
            if (videoBeaconsBuilder_ == null) {
                ensureVideoBeaconsIsMutable();
                videoBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                videoBeaconsBuilder_.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same pattern as setPreviewTapBeacons, for videoStartedBeacons_.
         */
        public Builder setVideoStartedBeacons(
                int index, Beacon.Builder builderForValue) {
            if (videoStartedBeaconsBuilder_ == null) {
                ensureVideoStartedBeaconsIsMutable();
                videoStartedBeacons_.set(index, builderForValue.build());
                onChanged();
            } else {
                videoStartedBeaconsBuilder_.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Same pattern as setPreviewTapBeacons, for videoViewedBeacons_.
         */
        public Builder setVideoViewedBeacons(
                int index, Beacon.Builder builderForValue) {
            if (videoViewedBeaconsBuilder_ == null) {
                ensureVideoViewedBeaconsIsMutable();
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
            // This compares identity, not equality. A different message with every field empty
            // still runs through all the steps below, changes nothing, and still ends in
            // onChanged.
            if (other == Beacons.getDefaultInstance()) {
                return this;
            }
            // A non-empty string replaces glanceStarted_ outright rather than being joined to it.
            if (!other.getGlanceStarted().isEmpty()) {
                glanceStarted_ = getGlanceStarted2(other);
                // The string bits are set, unlike the list bits below, which are cleared.
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (!other.getPeekStarted().isEmpty()) {
                peekStarted_ = getPeekStarted2(other);
                bitField0_ |= 0x00000002;
                onChanged();
            }
            // Plain-list form. Merging appends in order: this [x] merged with other [y, z] gives
            // [x, y, z]. Duplicates are kept, so merging the same message twice gives each beacon
            // twice.
            if (renderBeaconsBuilder_ == null) {
                if (!getRenderBeaconsList2(other).isEmpty()) {
                    if (renderBeacons_.isEmpty()) {
                        // An empty list takes over other's list itself instead of copying it.
                        renderBeacons_ = getRenderBeaconsList2(other);
                        // The bit is cleared together with the takeover. The list now belongs to
                        // other, and writes reach it only after ensureRenderBeaconsIsMutable, as
                        // in the else branch below and in setRenderBeacons.
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureRenderBeaconsIsMutable();
                        renderBeacons_.addAll(getRenderBeaconsList2(other));
                    }
                    // Reached only when other had beacons. An empty list in other leaves this
                    // field and its bit untouched.
                    onChanged();
                }
            } else {
                // Field-builder form. The rules are the same, but an empty field builder is torn
                // down so the takeover can apply.
                if (!getRenderBeaconsList2(other).isEmpty()) {
                    if (renderBeaconsBuilder_.b.isEmpty()) {
                        // The old field builder is detached and discarded. This loses nothing only
                        // because renderBeaconsBuilder_.b was just found empty.
                        renderBeaconsBuilder_.a = null;
                        renderBeaconsBuilder_ = null;

                        renderBeacons_ = getRenderBeaconsList2(other);
                        bitField0_ = (bitField0_ & ~0x00000004);

                        // Rebuilt only when access$000() returns true; otherwise the field is left
                        // in plain-list form. This runs after renderBeacons_ and its bit are
                        // updated, so anything getRenderBeaconsFieldBuilder() reads from them is
                        // already merged.
                        renderBeaconsBuilder_ =
                                access$000()
                                        ? getRenderBeaconsFieldBuilder() : null;

                    } else {
                        // Appends after the existing beacons, in the same order as the plain-list
                        // path. This form does not call onChanged here.
                        renderBeaconsBuilder_.addAllMessages(getRenderBeaconsList2(other));
                    }
                }
            }
            // Same merge as renderBeacons_, for peekBeacons_ with bit 0x00000008 and access$100().
            // Every block pairs its own bit with its own access$ call, so a copied block must
            // change both.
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
            // Same merge for ctaBeacons_, with bit 0x00000010 and access$200().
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
            // Same merge for videoBeacons_, with bit 0x00000020 and access$300().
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
            // Same merge for likeBeacons_, with bit 0x00000040 and access$400().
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
            // Same merge for shareBeacons_, with bit 0x00000080 and access$500().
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
            // Same merge for holdBeacons_, with bit 0x00000100 and access$600().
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
            // Same merge for videoStartedBeacons_, with bit 0x00000200 and access$700().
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
            // Same merge for glanceStartedBeacons_, with bit 0x00000400 and access$800(). This bit
            // is separate from 0x00000001, which belongs to the glanceStarted_ string.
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
            // Same merge for previewTapBeacons_, with bit 0x00000800 and access$900().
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
            // Same merge for videoViewedBeacons_, with bit 0x00001000 and access$1000().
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
            // Same merge for glanceViewedBeacons_, with bit 0x00002000 and access$1100().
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
            // Same merge for actionBarResponse_, with bit 0x00004000 and access$1200().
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
            // Same merge for actionBarRender_, with bit 0x00008000 and access$1300().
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
            // Same merge for actionBarCtaClick_, with bit 0x00010000 (bit 16, the highest in use)
            // and access$1400(). A new field would take 0x00020000.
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

            // Unknown fields are merged last, after every known field.
            mergeUnknownFields(other.getUnknownFields());
            // Called unconditionally, even when every check above found nothing to merge.
            onChanged();
            return this;
        }
    }
}
