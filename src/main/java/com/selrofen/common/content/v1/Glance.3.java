package com.selrofen.common.content.v1;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.M;
import com.google.protobuf.Q;

import java.io.IOException;
import java.util.List;

public final class Glance extends GeneratedMessageV3 implements GlanceOrBuilder {
    /**
     * Presence bits: 1 image, 2 peekData, 4 peek, 8 attribution, 16 overlayImage, 32 peekImage, 64
     * adCoefficientBinge, 128 adCoefficientLs, 256 autoNext, 512 glanceTimer, 1024 beacons, 2048
     * frequencyCaps, 4096 interactionDetails, 8192 targeting, 16384 omsdkDetails, 32768
     * ociNotificationConfig, 65536 ctaViewConfig, 131072 appOpenNudgeConfig, 262144
     * weeklySchedule, 524288 dislikeProperty, 1048576 bundleConfig. The has methods and writeTo
     * both read these, so a bit must never be shared or moved.
     */
    private int bitField0_;
    /**
     * Declared Object and volatile. writeTo passes the raw field to isStringEmpty and writeString,
     * while hashCode reads it through getId(). The other Object string fields follow the same
     * pattern.
     */
    private volatile Object id_ = "";
    private int type_ = 0;
    private long createdAtInSecs_ = 0L;
    private long updatedAtInSecs_ = 0L;
    private long startsAtInSecs_ = 0L;
    private long endsAtInSecs_ = 0L;
    private int priority_ = 0;
    private float scoreLockScreen_ = 0F;
    private float scoreBinge_ = 0F;
    private float ecpm_ = 0F;
    private int stickinessCount_ = 0;
    private volatile Object source_ = "";
    private Q cats_;
    private int renderProperty_;
    private boolean isShareable_;
    private boolean isFeedbackEnabled_;
    private volatile Object shareUrl_;
    private volatile Object languageId_;
    private boolean homescreenWorthy_;
    private boolean allowKeyboard_;
    private int userNetworkType_;
    private volatile Object bubbleId_;
    private boolean featureBankWorthy_;
    private boolean dynamicOverlay_;
    private boolean isChildSafe_;
    private int rankInBubble_;
    private int adCoefficientBinge_;
    private int adCoefficientLs_;
    private boolean appOwnershipV1Enabled_;
    private volatile Object gamPgAdUnitId_;
    private boolean isTimeTargetingEnabled_;
    private boolean skipSlumberCheck_;
    private boolean isPlaystoreCampaign_;
    private int backPressDestination_;
    private boolean showSummary_;
    private boolean isCreativeClickable_;
    private volatile Object servingId_;
    private boolean glanceTapEnabled_;
    private volatile Object publisherIconUrl_;
    private boolean autoNext_;
    private long glanceTimer_;
    /**
     * Cache read by isInitialized: 1 returns true, 0 returns false, and any other value falls
     * through to the check.
     */
    private byte memoizedIsInitialized;
    private List<GlanceCategory> categories_;
    private List<Image> images_;

    /**
     * Each has method tests one bit of bitField0_. writeTo tests the same bit before writing the
     * field; here, bit 1024 controls field 50.
     */
    public boolean hasBeacons() {
        return ((this.bitField0_ & 1024) != 0);
    }

    public boolean hasBundleConfig() {
        return ((this.bitField0_ & 1048576) != 0);
    }

    public boolean hasCtaViewConfig() {
        return ((this.bitField0_ & 65536) != 0);
    }

    public boolean hasDislikeProperty() {
        return ((this.bitField0_ & 524288) != 0);
    }

    public boolean hasFrequencyCaps() {
        return ((this.bitField0_ & 2048) != 0);
    }

    public boolean hasGlanceTimer() {
        return ((this.bitField0_ & 512) != 0);
    }

    public boolean hasImage() {
        return ((this.bitField0_ & 1) != 0);
    }

    public boolean hasInteractionDetails() {
        return ((this.bitField0_ & 4096) != 0);
    }

    public boolean hasOciNotificationConfig() {
        return ((this.bitField0_ & 32768) != 0);
    }

    public boolean hasOmsdkDetails() {
        return ((this.bitField0_ & 16384) != 0);
    }

    public boolean hasOverlayImage() {
        return ((this.bitField0_ & 16) != 0);
    }

    public boolean hasPeek() {
        return ((this.bitField0_ & 4) != 0);
    }

    public boolean hasPeekData() {
        return ((this.bitField0_ & 2) != 0);
    }

    public boolean hasPeekImage() {
        return ((this.bitField0_ & 32) != 0);
    }

    public boolean hasTargeting() {
        return ((this.bitField0_ & 8192) != 0);
    }

    public boolean hasWeeklySchedule() {
        return ((this.bitField0_ & 262144) != 0);
    }

    @Override
    public int hashCode() {
        // A stored 0 means not yet computed. If the mix below happens to produce 0, it is
        // recomputed on every call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // Each field mixes in its tag number before its value, using the same numbers as writeTo.
        // Int overflow wraps silently, which is harmless here. For example, hash starts at 41,
        // then becomes 19 * 41 = 779 plus the descriptor hash, then 37 times that plus 1.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + getId().hashCode();
        hash = (37 * hash) + 2;
        hash = (53 * hash) + this.type_;
        hash = (37 * hash) + 3;
        hash = (53 * hash) + M.d(
                getCreatedAtInSecs());
        hash = (37 * hash) + 4;
        hash = (53 * hash) + M.d(
                getUpdatedAtInSecs());
        hash = (37 * hash) + 5;
        hash = (53 * hash) + M.d(
                getStartsAtInSecs());
        hash = (37 * hash) + 6;
        hash = (53 * hash) + M.d(
                getEndsAtInSecs());
        hash = (37 * hash) + 7;
        hash = (53 * hash) + getPriority();
        hash = (37 * hash) + 8;
        hash = (53 * hash) + Float.floatToIntBits(
                getScoreLockScreen());
        hash = (37 * hash) + 9;
        hash = (53 * hash) + Float.floatToIntBits(
                getScoreBinge());
        hash = (37 * hash) + 10;
        hash = (53 * hash) + Float.floatToIntBits(
                getEcpm());
        hash = (37 * hash) + 11;
        hash = (53 * hash) + getStickinessCount();
        // Message fields count only when their presence bit is set, so an absent image and a set
        // but empty one hash differently.
        if (hasImage()) {
            hash = (37 * hash) + 12;
            hash = (53 * hash) + getImage().hashCode();
        }
        if (hasPeekData()) {
            hash = (37 * hash) + 13;
            hash = (53 * hash) + getPeekData().hashCode();
        }
        if (hasPeek()) {
            hash = (37 * hash) + 14;
            hash = (53 * hash) + getPeek().hashCode();
        }
        if (hasAttribution()) {
            hash = (37 * hash) + 15;
            hash = (53 * hash) + getAttribution().hashCode();
        }
        // Repeated fields are skipped when empty, so an empty list adds nothing, not even its tag.
        if (getCategoriesCount() > 0) {
            hash = (37 * hash) + 16;
            hash = (53 * hash) + getCategoriesList().hashCode();
        }
        hash = (37 * hash) + 17;
        hash = (53 * hash) + getSource().hashCode();
        if (getCatsCount() > 0) {
            hash = (37 * hash) + 18;
            hash = (53 * hash) + getCatsList().hashCode();
        }
        hash = (37 * hash) + 19;
        hash = (53 * hash) + getRenderProperty();
        hash = (37 * hash) + 20;
        hash = (53 * hash) + M.c(
                getIsShareable());
        hash = (37 * hash) + 21;
        hash = (53 * hash) + M.c(
                getIsFeedbackEnabled());
        hash = (37 * hash) + 22;
        hash = (53 * hash) + getShareUrl().hashCode();
        if (hasOverlayImage()) {
            hash = (37 * hash) + 23;
            hash = (53 * hash) + getOverlayImage().hashCode();
        }
        if (hasPeekImage()) {
            hash = (37 * hash) + 24;
            hash = (53 * hash) + getPeekImage().hashCode();
        }
        hash = (37 * hash) + 25;
        hash = (53 * hash) + getLanguageId().hashCode();
        hash = (37 * hash) + 26;
        hash = (53 * hash) + M.c(
                getHomescreenWorthy());
        hash = (37 * hash) + 27;
        hash = (53 * hash) + M.c(
                getAllowKeyboard());
        hash = (37 * hash) + 28;
        hash = (53 * hash) + getUserNetworkType();
        hash = (37 * hash) + 29;
        hash = (53 * hash) + getBubbleId().hashCode();
        hash = (37 * hash) + 30;
        hash = (53 * hash) + M.c(
                getFeatureBankWorthy());
        hash = (37 * hash) + 31;
        hash = (53 * hash) + M.c(
                getDynamicOverlay());
        hash = (37 * hash) + 32;
        hash = (53 * hash) + M.c(
                getIsChildSafe());
        hash = (37 * hash) + 33;
        hash = (53 * hash) + getRankInBubble();
        if (hasAdCoefficientBinge()) {
            hash = (37 * hash) + 34;
            hash = (53 * hash) + getAdCoefficientBinge();
        }
        if (hasAdCoefficientLs()) {
            hash = (37 * hash) + 35;
            hash = (53 * hash) + getAdCoefficientLs();
        }
        hash = (37 * hash) + 36;
        hash = (53 * hash) + M.c(
                getAppOwnershipV1Enabled());
        hash = (37 * hash) + 37;
        hash = (53 * hash) + getGamPgAdUnitId().hashCode();
        hash = (37 * hash) + 38;
        hash = (53 * hash) + M.c(
                getIsTimeTargetingEnabled());
        hash = (37 * hash) + 39;
        hash = (53 * hash) + M.c(
                getSkipSlumberCheck());
        if (getImagesCount() > 0) {
            hash = (37 * hash) + 40;
            hash = (53 * hash) + getImagesList().hashCode();
        }
        hash = (37 * hash) + 41;
        hash = (53 * hash) + M.c(
                getIsPlaystoreCampaign());
        hash = (37 * hash) + 42;
        hash = (53 * hash) + getBackPressDestination();
        hash = (37 * hash) + 43;
        hash = (53 * hash) + M.c(
                getShowSummary());
        hash = (37 * hash) + 44;
        hash = (53 * hash) + M.c(
                getIsCreativeClickable());
        hash = (37 * hash) + 45;
        hash = (53 * hash) + getServingId().hashCode();
        hash = (37 * hash) + 46;
        hash = (53 * hash) + M.c(
                getGlanceTapEnabled());
        hash = (37 * hash) + 47;
        hash = (53 * hash) + getPublisherIconUrl().hashCode();
        if (hasAutoNext()) {
            hash = (37 * hash) + 48;
            hash = (53 * hash) + M.c(
                    getAutoNext());
        }
        if (hasGlanceTimer()) {
            hash = (37 * hash) + 49;
            hash = (53 * hash) + M.d(
                    getGlanceTimer());
        }
        if (hasBeacons()) {
            hash = (37 * hash) + 50;
            hash = (53 * hash) + getBeacons().hashCode();
        }
        if (hasFrequencyCaps()) {
            hash = (37 * hash) + 51;
            hash = (53 * hash) + getFrequencyCaps().hashCode();
        }
        if (hasInteractionDetails()) {
            hash = (37 * hash) + 52;
            hash = (53 * hash) + getInteractionDetails().hashCode();
        }
        if (hasTargeting()) {
            hash = (37 * hash) + 53;
            hash = (53 * hash) + getTargeting().hashCode();
        }
        if (hasOmsdkDetails()) {
            hash = (37 * hash) + 54;
            hash = (53 * hash) + getOmsdkDetails().hashCode();
        }
        if (hasOciNotificationConfig()) {
            hash = (37 * hash) + 55;
            hash = (53 * hash) + getOciNotificationConfig().hashCode();
        }
        if (hasCtaViewConfig()) {
            hash = (37 * hash) + 56;
            hash = (53 * hash) + getCtaViewConfig().hashCode();
        }
        if (hasAppOpenNudgeConfig()) {
            hash = (37 * hash) + 57;
            hash = (53 * hash) + getAppOpenNudgeConfig().hashCode();
        }
        if (hasWeeklySchedule()) {
            hash = (37 * hash) + 58;
            hash = (53 * hash) + getWeeklySchedule().hashCode();
        }
        if (hasDislikeProperty()) {
            hash = (37 * hash) + 59;
            hash = (53 * hash) + getDislikeProperty().hashCode();
        }
        if (hasBundleConfig()) {
            hash = (37 * hash) + 60;
            hash = (53 * hash) + getBundleConfig().hashCode();
        }
        // Unknown fields take part, so messages with equal known fields but different unknown data
        // hash differently.
        hash = (29 * hash) + getUnknownFields().hashCode();
        this.memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.f internalGetFieldAccessorTable() {
        // Returns the shared table from GlanceContentProto, the same object on every call.
        GeneratedMessageV3.f table = GlanceContentProto.fieldAccessorTable;
        table.c(Glance.class, Builder.class);
        return table;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No fields are checked here, so every state that reaches this point is recorded as 1.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.g unused) {
        return new Glance();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(this.id_)) {
            GeneratedMessageV3.writeString(output, 1, this.id_);
        }
        // Skipped only when equal to GLANCE_TYPE_UNSPECIFIED's number, so any other stored number
        // is written, whether or not it names a known type.
        if (this.type_ != GlanceType.GLANCE_TYPE_UNSPECIFIED.getNumber()) {
            output.M(2, this.type_);
        }
        if (this.createdAtInSecs_ != 0L) {
            output.Y(3, this.createdAtInSecs_);
        }
        if (this.updatedAtInSecs_ != 0L) {
            output.Y(4, this.updatedAtInSecs_);
        }
        if (this.startsAtInSecs_ != 0L) {
            output.Y(5, this.startsAtInSecs_);
        }
        if (this.endsAtInSecs_ != 0L) {
            output.Y(6, this.endsAtInSecs_);
        }
        if (this.priority_ != 0) {
            output.M(7, this.priority_);
        }
        // Compared by raw bits, so only +0.0f is skipped; -0.0f and any NaN are written. hashCode
        // uses floatToIntBits instead, which folds every NaN into one value.
        if (Float.floatToRawIntBits(this.scoreLockScreen_) != 0) {
            output.L(this.scoreLockScreen_, 8);
        }
        if (Float.floatToRawIntBits(this.scoreBinge_) != 0) {
            output.L(this.scoreBinge_, 9);
        }
        if (Float.floatToRawIntBits(this.ecpm_) != 0) {
            output.L(this.ecpm_, 10);
        }
        if (this.stickinessCount_ != 0) {
            output.M(11, this.stickinessCount_);
        }
        if ((this.bitField0_ & 1) != 0) {
            output.O(12, getImage());
        }
        if ((this.bitField0_ & 2) != 0) {
            output.O(13, getPeekData());
        }
        if ((this.bitField0_ & 4) != 0) {
            output.O(14, getPeek());
        }
        if ((this.bitField0_ & 8) != 0) {
            output.O(15, getAttribution());
        }
        // One entry per element, all under tag 16, in list order. An empty list writes nothing.
        for (int i = 0; i < this.categories_.size(); i++) {
            output.O(16, this.categories_.get(i));
        }
        if (!GeneratedMessageV3.isStringEmpty(this.source_)) {
            GeneratedMessageV3.writeString(output, 17, this.source_);
        }
        // Elements are read through cats_.b, and each one is written as its own tag 18 entry.
        for (int i = 0; i < this.cats_.b.size(); i++) {
            GeneratedMessageV3.writeString(output, 18, this.cats_.b.get(i));
        }
        if (this.renderProperty_ != 0) {
            output.M(19, this.renderProperty_);
        }
        if (this.isShareable_) {
            output.D(20, this.isShareable_);
        }
        if (this.isFeedbackEnabled_) {
            output.D(21, this.isFeedbackEnabled_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.shareUrl_)) {
            GeneratedMessageV3.writeString(output, 22, this.shareUrl_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.O(23, getOverlayImage());
        }
        if ((this.bitField0_ & 32) != 0) {
            output.O(24, getPeekImage());
        }
        if (!GeneratedMessageV3.isStringEmpty(this.languageId_)) {
            GeneratedMessageV3.writeString(output, 25, this.languageId_);
        }
        if (this.homescreenWorthy_) {
            output.D(26, this.homescreenWorthy_);
        }
        if (this.allowKeyboard_) {
            output.D(27, this.allowKeyboard_);
        }
        if (this.userNetworkType_ != 0) {
            output.M(28, this.userNetworkType_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.bubbleId_)) {
            GeneratedMessageV3.writeString(output, 29, this.bubbleId_);
        }
        if (this.featureBankWorthy_) {
            output.D(30, this.featureBankWorthy_);
        }
        if (this.dynamicOverlay_) {
            output.D(31, this.dynamicOverlay_);
        }
        if (this.isChildSafe_) {
            output.D(32, this.isChildSafe_);
        }
        if (this.rankInBubble_ != 0) {
            output.M(33, this.rankInBubble_);
        }
        // This field has a presence bit, so it is written whenever bit 64 is set, even at 0. The
        // plain ints above are dropped at 0.
        if ((this.bitField0_ & 64) != 0) {
            output.M(34, this.adCoefficientBinge_);
        }
        if ((this.bitField0_ & 128) != 0) {
            output.M(35, this.adCoefficientLs_);
        }
        if (this.appOwnershipV1Enabled_) {
            output.D(36, this.appOwnershipV1Enabled_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.gamPgAdUnitId_)) {
            GeneratedMessageV3.writeString(output, 37, this.gamPgAdUnitId_);
        }
        if (this.isTimeTargetingEnabled_) {
            output.D(38, this.isTimeTargetingEnabled_);
        }
        if (this.skipSlumberCheck_) {
            output.D(39, this.skipSlumberCheck_);
        }
        for (int i = 0; i < this.images_.size(); i++) {
            output.O(40, this.images_.get(i));
        }
        if (this.isPlaystoreCampaign_) {
            output.D(41, this.isPlaystoreCampaign_);
        }
        if (this.backPressDestination_ != 0) {
            output.M(42, this.backPressDestination_);
        }
        if (this.showSummary_) {
            output.D(43, this.showSummary_);
        }
        if (this.isCreativeClickable_) {
            output.D(44, this.isCreativeClickable_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.servingId_)) {
            GeneratedMessageV3.writeString(output, 45, this.servingId_);
        }
        if (this.glanceTapEnabled_) {
            output.D(46, this.glanceTapEnabled_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.publisherIconUrl_)) {
            GeneratedMessageV3.writeString(output, 47, this.publisherIconUrl_);
        }
        // autoNext and glanceTimer use presence bits, so false and 0 are still written when their
        // bit is set.
        if ((this.bitField0_ & 256) != 0) {
            output.D(48, this.autoNext_);
        }
        if ((this.bitField0_ & 512) != 0) {
            output.Y(49, this.glanceTimer_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            output.O(50, getBeacons());
        }
        if ((this.bitField0_ & 2048) != 0) {
            output.O(51, getFrequencyCaps());
        }
        if ((this.bitField0_ & 4096) != 0) {
            output.O(52, getInteractionDetails());
        }
        if ((this.bitField0_ & 8192) != 0) {
            output.O(53, getTargeting());
        }
        if ((this.bitField0_ & 16384) != 0) {
            output.O(54, getOmsdkDetails());
        }
        if ((this.bitField0_ & 32768) != 0) {
            output.O(55, getOciNotificationConfig());
        }
        if ((this.bitField0_ & 65536) != 0) {
            output.O(56, getCtaViewConfig());
        }
        if ((this.bitField0_ & 131072) != 0) {
            output.O(57, getAppOpenNudgeConfig());
        }
        if ((this.bitField0_ & 262144) != 0) {
            output.O(58, getWeeklySchedule());
        }
        if ((this.bitField0_ & 524288) != 0) {
            output.O(59, getDislikeProperty());
        }
        if ((this.bitField0_ & 1048576) != 0) {
            output.O(60, getBundleConfig());
        }
        getUnknownFields().writeTo(output);
    }
}
