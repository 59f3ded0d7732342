package com.selrofen.common.content.v1;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf message with two string fields (field numbers 1 and 2) and fifteen repeated Beacon
 * fields (field numbers 3 to 17). Instances are filled only through Builder, which hands over each
 * list in buildPartialRepeatedFields.
 */
public final class Beacons extends GeneratedMessageV3 implements BeaconsOrBuilder {
    /**
     * Typed Object rather than String, so code reading this field must check the runtime type of
     * whatever the builder stored.
     */
    private volatile Object glanceStarted_ = "";
    private volatile Object peekStarted_ = "";
    /**
     * These lists are assigned from the builder at build time and may be the very list the builder
     * held, wrapped unmodifiable, so they must not be changed here.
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
     * Collects field values before a Beacons is built. Each repeated field lives either in its
     * plain list or, once the matching RepeatedFieldBuilderV3 is non-null, in that nested builder;
     * every read and write below checks which one is active.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BeaconsOrBuilder {
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarCtaClickBuilder_;
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarRenderBuilder_;
        private RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> actionBarResponseBuilder_;
        /**
         * Bit 1 marks glanceStarted_ as set and bit 2 marks peekStarted_. Bits 4 through 65536
         * mark that a repeated list is a private ArrayList this builder may add to: render 4, peek
         * 8, cta 16, video 32, like 64, share 128, hold 256, videoStarted 512, glanceStarted
         * beacons 1024, previewTap 2048, videoViewed 4096, glanceViewed 8192, actionBarResponse
         * 16384, actionBarRender 32768, actionBarCtaClick 65536.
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
         * Shared immutable empty list; any add must first go through the matching
         * ensure...IsMutable method, or it throws UnsupportedOperationException.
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

        // Reads tagged fields until end of input or an unknown field that cannot be kept.
        @Override
        public Builder mergeFrom(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
            // Throws NullPointerException at once on a null registry, before any input is
            // consumed.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        // Each tag is field number times 8 plus wire type 2 (length-delimited);
                        // for example 10 = 1*8+2 is field 1 and 138 = 17*8+2 is field 17.
                        int tag = input.G();
                        switch (tag) {
                            // Field numbers start at 1, so a tag of 0 cannot name a field and ends
                            // the merge.
                            case 0:
                                done = true;
                                break;
                            // A repeated occurrence of field 1 overwrites the earlier value, so
                            // the last one in the input wins.
                            case 10:
                                this.glanceStarted_ = input.F();
                                // Without this bit, buildPartial0 skips the value and the built
                                // message keeps its own default.
                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                this.peekStarted_ = input.F();
                                this.bitField0_ |= 2;
                                break;
                            case 26:
                                // Repeated fields append, so duplicates are kept in input order
                                // and values already in the builder stay ahead of the parsed ones.
                                Beacon renderBeacon = input.readMessage(Beacon.parser(), extensionRegistry);
                                RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> renderBuilder = this.renderBeaconsBuilder_;
                                // With no nested builder active, the plain list is used; it must
                                // be made a private copy first because it may still be the empty
                                // list or a list shared with an earlier build.
                                if (renderBuilder == null) {
                                    ensureRenderBeaconsIsMutable();
                                    this.renderBeacons_.add(renderBeacon);
                                    break;
                                } else {
                                    renderBuilder.f(renderBeacon);
                                    break;
                                }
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
                            // Any tag not listed above, including a known field number with an
                            // unexpected wire type, is handed to parseUnknownField.
                            default:
                                // A false return stops the loop without an error; everything
                                // merged so far stays in the builder.
                                if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Rethrows the underlying IOException if the protobuf exception wraps one,
                        // so callers see the original I/O failure.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e) {
                    onChanged();
                    throw e;
                }
            }
            // Called once after the whole stream instead of once per field.
            onChanged();
            return this;
        }

        /**
         * Copies only the string fields marked set in bits 1 and 2; an unset field leaves the
         * result at its own initial value.
         */
        private void buildPartial0(Beacons result) {
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) != 0) {
                Beacons.setGlanceStarted2(result, this.glanceStarted_);
            }
            if ((from_bitField0_ & 2) != 0) {
                Beacons.setPeekStarted2(result, this.peekStarted_);
            }
        }

        // Hands each repeated list to the message, freezing the builder's own copy first.
        private void buildPartialRepeatedFields(Beacons result) {
            // Freezing must happen before the list is handed over. Clearing the bit makes the next
            // add in this builder copy into a new ArrayList, so a message that is already built
            // never sees later changes.
            RepeatedFieldBuilderV3<Beacon, Beacon.Builder, BeaconOrBuilder> renderBuilder = this.renderBeaconsBuilder_;
            if (renderBuilder == null) {
                // A clear bit means the list is either the initial empty list or was already
                // frozen by an earlier build, so it can be passed on as is.
                if ((this.bitField0_ & 4) != 0) {
                    this.renderBeacons_ = Collections.unmodifiableList(this.renderBeacons_);
                    // -5 is ~4 in two's complement, so this clears bit 4 alone and leaves every
                    // other bit as it was. Each later block uses the same pattern, for example
                    // -65537 = ~65536.
                    this.bitField0_ &= -5;
                }
                Beacons.setRenderBeacons2(result, this.renderBeacons_);
            } else {
                // With a nested builder active, the elements come from it and renderBeacons_ is
                // not read.
                Beacons.setRenderBeacons2(result, renderBuilder.g());
            }
            // Each of the following blocks repeats the same steps for one field with its own bit.
            // The blocks do not depend on each other, so their order does not matter.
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
            // The early return takes the place of an else branch, so only one of the two setters
            // runs for this field.
            if (actionBarCtaClickBuilder == null) {
                if ((this.bitField0_ & 65536) != 0) {
                    this.actionBarCtaClick_ = Collections.unmodifiableList(this.actionBarCtaClick_);
                    this.bitField0_ &= -65537;
                }
                Beacons.setActionBarCtaClick2(result, this.actionBarCtaClick_);
                return;
            }
            Beacons.setActionBarCtaClick2(result, actionBarCtaClickBuilder.g());
        }

        /**
         * Copy-on-write: the list is copied into a new ArrayList only when bit 16 is clear,
         * meaning this builder does not yet own a private copy. After that, adds go straight to
         * the copy until the next build clears the bit again.
         */
        private void ensureCtaBeaconsIsMutable() {
            if ((this.bitField0_ & 16) == 0) {
                this.ctaBeacons_ = new ArrayList(this.ctaBeacons_);
                this.bitField0_ |= 16;
            }
        }

        /**
         * Same copy-on-write rule as ensureCtaBeaconsIsMutable, using bit 1024.
         */
        private void ensureGlanceStartedBeaconsIsMutable() {
            if ((this.bitField0_ & 1024) == 0) {
                this.glanceStartedBeacons_ = new ArrayList(this.glanceStartedBeacons_);
                this.bitField0_ |= 1024;
            }
        }

        /**
         * Same copy-on-write rule, using bit 16384.
         */
        private void ensureActionBarResponseIsMutable() {
            if ((this.bitField0_ & 16384) == 0) {
                this.actionBarResponse_ = new ArrayList(this.actionBarResponse_);
                this.bitField0_ |= 16384;
            }
        }

        /**
         * Same copy-on-write rule, using bit 32768.
         */
        private void ensureActionBarRenderIsMutable() {
            if ((this.bitField0_ & 32768) == 0) {
                this.actionBarRender_ = new ArrayList(this.actionBarRender_);
                this.bitField0_ |= 32768;
            }
        }

        /**
         * Same copy-on-write rule, using bit 65536, the highest bit in use.
         */
        private void ensureActionBarCtaClickIsMutable() {
            if ((this.bitField0_ & 65536) == 0) {
                this.actionBarCtaClick_ = new ArrayList(this.actionBarCtaClick_);
                this.bitField0_ |= 65536;
            }
        }
    }
}
