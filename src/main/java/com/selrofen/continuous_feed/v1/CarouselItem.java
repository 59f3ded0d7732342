/*
 * Holds one carousel entry as a protobuf message: a glanceId string (field 1) and a oneof,
 * itemData, that carries at most one of an article, video or image item (fields 2, 3 and 4). The
 * message stores the oneof as a case number plus an untyped Object, and every typed getter checks
 * that number first, falling back to the type's default instance. Instances are made through the
 * nested Builder, which keeps the chosen item either as a plain value or, once a nested builder is
 * asked for, inside a per-type field builder; buildPartial copies the set glanceId and the oneof
 * into a new message. PARSER reads wire data into a fresh Builder, and the serialized size and
 * hash code are cached on first computation.
 */
package com.selrofen.continuous_feed.v1;

import com.google.protobuf.A;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.F0;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.U0;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.d0;
import com.google.protobuf.u0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Both this class and its Builder implement CarouselItemOrBuilder, so read-only code can take
 * either one.
 */
public final class CarouselItem extends GeneratedMessageV3 implements
        CarouselItemOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use CarouselItem.newBuilder() to construct.
    private CarouselItem(GeneratedMessageV3.b<?> builder) {
        // Fields keep their declared defaults here; Builder.buildPartial fills them in afterwards
        // through buildPartial0 and buildPartialOneofs.
        super(builder);
    }
    private CarouselItem() {
        // Used for DEFAULT_INSTANCE and newInstance: an empty glanceId and itemDataCase_ left at
        // 0, meaning no item is set.
        glanceId_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
            GeneratedMessageV3.g unused) {
        // The argument is ignored; each call yields a new empty message.
        return new CarouselItem();
    }

    public static final Descriptors.b getDescriptor() {
        return ContinuousFeedProto.carouselItemDescriptor;
    }

    @Override
    public GeneratedMessageV3.f internalGetFieldAccessorTable() {
        GeneratedMessageV3.f table = ContinuousFeedProto.carouselItemFieldAccessorTable;
        // The shared accessor table from ContinuousFeedProto is handed this class and its Builder
        // before being returned, and Builder does the same.
        table.c(CarouselItem.class, Builder.class);
        return table;
    }

    /**
     * 0 means no item; 2, 3 and 4 equal the field numbers of article, video and image and decide
     * which type itemData_ is cast to. Every assignment to this field in the file uses one of
     * those four values.
     */
    private int itemDataCase_ = 0;
    // Holds the message of whichever item type itemDataCase_ names.
    @SuppressWarnings("serial")
    private Object itemData_;
    /**
     * Maps the oneof's case numbers to names, with ITEMDATA_NOT_SET standing for 0.
     */
    public enum ItemDataCase
            implements com.google.protobuf.M.c {
        ARTICLE(2),
        VIDEO(3),
        IMAGE(4),
        ITEMDATA_NOT_SET(0);
        private final int value;
        private ItemDataCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ItemDataCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Any number outside 0, 2, 3 and 4 gives null; for example forNumber(1) returns null
         * because field 1 is glanceId, which is not part of the oneof.
         */
        public static ItemDataCase forNumber(int value) {
            switch (value) {
                case 2: return ARTICLE;
                case 3: return VIDEO;
                case 4: return IMAGE;
                case 0: return ITEMDATA_NOT_SET;
                default: return null;
            }
        }
        @Override
        public int getNumber() {
            return this.value;
        }
    };

    public ItemDataCase
    getItemDataCase() {
        // Translates the raw case number through forNumber, so the result follows whatever was
        // last stored in itemDataCase_.
        return ItemDataCase.forNumber(
                itemDataCase_);
    }

    public static final int GLANCE_ID_FIELD_NUMBER = 1;
    @SuppressWarnings("serial")
    private volatile Object glanceId_ = "";

    public String getGlanceId() {
        Object ref = glanceId_;
        // When the field holds a ByteString, for example after parsing, it is decoded as UTF-8
        // once and the String is written back, so later calls return the cached String without
        // decoding again.
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            glanceId_ = s;
            return s;
        }
    }

    public ByteString
    getGlanceIdBytes() {
        // This mirrors getGlanceId: a String is encoded to UTF-8 bytes and cached in place.
        // Calling both getters in turn makes the field change form on each call, and every
        // conversion is stored.
        Object ref = glanceId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            glanceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int ARTICLE_FIELD_NUMBER = 2;

    public boolean hasArticle() {
        // Checks the case number only; getArticle still returns a non-null default instance when
        // this is false.
        return itemDataCase_ == 2;
    }

    public ArticleCarouselItem getArticle() {
        // The cast holds because itemData_ is an ArticleCarouselItem whenever the case is 2; in
        // any other case the shared default is returned instead of null.
        if (itemDataCase_ == 2) {
            return (ArticleCarouselItem) itemData_;
        }
        return ArticleCarouselItem.getDefaultInstance();
    }

    public ArticleCarouselItemOrBuilder getArticleOrBuilder() {
        // The message has no nested builder, so this returns the same object that getArticle
        // returns.
        if (itemDataCase_ == 2) {
            return (ArticleCarouselItem) itemData_;
        }
        return ArticleCarouselItem.getDefaultInstance();
    }

    public static final int VIDEO_FIELD_NUMBER = 3;

    public boolean hasVideo() {
        // True only while the oneof case is 3.
        return itemDataCase_ == 3;
    }

    public VideoCarouselItem getVideo() {
        // Same pattern as getArticle, keyed on case 3, with the default VideoCarouselItem as the
        // fallback.
        if (itemDataCase_ == 3) {
            return (VideoCarouselItem) itemData_;
        }
        return VideoCarouselItem.getDefaultInstance();
    }

    public VideoCarouselItemOrBuilder getVideoOrBuilder() {
        if (itemDataCase_ == 3) {
            return (VideoCarouselItem) itemData_;
        }
        return VideoCarouselItem.getDefaultInstance();
    }

    public static final int IMAGE_FIELD_NUMBER = 4;

    public boolean hasImage() {
        // True only while the oneof case is 4.
        return itemDataCase_ == 4;
    }

    public ImageCarouselItem getImage() {
        // Same pattern as getArticle, keyed on case 4, with the default ImageCarouselItem as the
        // fallback.
        if (itemDataCase_ == 4) {
            return (ImageCarouselItem) itemData_;
        }
        return ImageCarouselItem.getDefaultInstance();
    }

    public ImageCarouselItemOrBuilder getImageOrBuilder() {
        if (itemDataCase_ == 4) {
            return (ImageCarouselItem) itemData_;
        }
        return ImageCarouselItem.getDefaultInstance();
    }

    /**
     * -1 means not yet computed, 1 means true and 0 means false. The only value this file ever
     * stores is 1, because the message has no checks that can fail.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An empty glanceId is not written, so a message holding only defaults serializes to
        // nothing but its unknown fields.
        if (!GeneratedMessageV3.isStringEmpty(glanceId_)) {
            GeneratedMessageV3.writeString(output, 1, glanceId_);
        }
        // Only the branch that matches itemDataCase_ runs, so at most one of fields 2, 3 and 4 is
        // written. Output follows field-number order, and unknown fields saved during parsing come
        // last.
        if (itemDataCase_ == 2) {
            output.O(2, (ArticleCarouselItem) itemData_);
        }
        if (itemDataCase_ == 3) {
            output.O(3, (VideoCarouselItem) itemData_);
        }
        if (itemDataCase_ == 4) {
            output.O(4, (ImageCarouselItem) itemData_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call stores the total. Each condition here must match
        // writeTo, or the computed length would differ from the bytes written.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!GeneratedMessageV3.isStringEmpty(glanceId_)) {
            // Example: glanceId "ab" costs 4 bytes, made of 1 tag byte (field 1,
            // length-delimited), 1 length byte and 2 data bytes.
            size += GeneratedMessageV3.computeStringSize(1, glanceId_);
        }
        if (itemDataCase_ == 2) {
            size += CodedOutputStream.p(2, (ArticleCarouselItem) itemData_);
        }
        if (itemDataCase_ == 3) {
            size += CodedOutputStream.p(3, (VideoCarouselItem) itemData_);
        }
        if (itemDataCase_ == 4) {
            size += CodedOutputStream.p(4, (ImageCarouselItem) itemData_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CarouselItem)) {
            // Objects of any other class are passed to the superclass comparison and are never
            // compared field by field here.
            return super.equals(obj);
        }
        CarouselItem other = (CarouselItem) obj;

        // The comparison uses the decoded Strings, so a message holding glanceId as a ByteString
        // still equals one holding the same text as a String.
        if (!getGlanceId()
                .equals(other.getGlanceId())) return false;
        // The cases must match before any item is compared. Only the active item is compared after
        // that, so a value left in an inactive case cannot make two messages unequal.
        if (!getItemDataCase().equals(other.getItemDataCase())) return false;
        switch (itemDataCase_) {
            case 2:
                if (!getArticle()
                        .equals(other.getArticle())) return false;
                break;
            case 3:
                if (!getVideo()
                        .equals(other.getVideo())) return false;
                break;
            case 4:
                if (!getImage()
                        .equals(other.getImage())) return false;
                break;
            case 0:
            default:
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 doubles as "not computed", so a message whose hash happens to work out to 0 is
        // rehashed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Each field adds its field number and then its value, and only the active oneof member is
        // included. This mirrors equals, so equal messages give equal hashes.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + GLANCE_ID_FIELD_NUMBER;
        hash = (53 * hash) + getGlanceId().hashCode();
        switch (itemDataCase_) {
            case 2:
                hash = (37 * hash) + ARTICLE_FIELD_NUMBER;
                hash = (53 * hash) + getArticle().hashCode();
                break;
            case 3:
                hash = (37 * hash) + VIDEO_FIELD_NUMBER;
                hash = (53 * hash) + getVideo().hashCode();
                break;
            case 4:
                hash = (37 * hash) + IMAGE_FIELD_NUMBER;
                hash = (53 * hash) + getImage().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static CarouselItem parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The ByteBuffer, ByteString and byte[] overloads pass straight to PARSER, with or without
        // an extension registry.
        return PARSER.k(data);
    }
    public static CarouselItem parseFrom(
            ByteBuffer data,
            A extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.i(data, extensionRegistry);
    }
    public static CarouselItem parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.c(data);
    }
    public static CarouselItem parseFrom(
            ByteString data,
            A extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.g(data, extensionRegistry);
    }
    public static CarouselItem parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }
    public static CarouselItem parseFrom(
            byte[] data,
            A extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.j(data, extensionRegistry);
    }
    public static CarouselItem parseFrom(InputStream input)
            throws IOException {
        // The InputStream overloads go through GeneratedMessageV3 helpers, which report parse
        // failures as IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CarouselItem parseFrom(
            InputStream input,
            A extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static CarouselItem parseDelimitedFrom(InputStream input)
            throws IOException {
        // Delimited parsing reads a varint length prefix first, then reads exactly that many bytes
        // as one message, which lets several messages share one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static CarouselItem parseDelimitedFrom(
            InputStream input,
            A extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static CarouselItem parseFrom(
            com.google.protobuf.m input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CarouselItem parseFrom(
            com.google.protobuf.m input,
            A extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // Starting from the default instance makes toBuilder return a plain new Builder with
        // nothing to merge.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CarouselItem prototype) {
        // The prototype's values are merged into an empty builder, so a default prototype leaves
        // it empty.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging from the default instance would change nothing, so that case skips mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.c parent) {
        // The parent is passed to the builder's superclass, which ties this builder to its
        // enclosing builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of CarouselItem. It keeps its own oneof state and a bit mask that
     * records whether glanceId was set, and it creates the three per-type field builders lazily.
     */
    public static final class Builder extends
            GeneratedMessageV3.b<Builder> implements
            CarouselItemOrBuilder {
        public static final Descriptors.b getDescriptor() {
            return ContinuousFeedProto.carouselItemDescriptor;
        }

        @Override
        public GeneratedMessageV3.f internalGetFieldAccessorTable() {
            GeneratedMessageV3.f table = ContinuousFeedProto.carouselItemFieldAccessorTable;
            table.c(CarouselItem.class, Builder.class);
            return table;
        }

        // Construct using com.selrofen.continuous_feed.v1.CarouselItem.newBuilder()
        private Builder() {

        }

        private Builder(
                GeneratedMessageV3.c parent) {
            super(parent);

        }

        @Override
        public Builder clear() {
            // Existing field builders are emptied but kept, so a later getXFieldBuilder call
            // reuses them instead of creating new ones.
            super.clear();
            bitField0_ = 0;
            glanceId_ = "";
            if (articleBuilder_ != null) {
                articleBuilder_.c();
            }
            if (videoBuilder_ != null) {
                videoBuilder_.c();
            }
            if (imageBuilder_ != null) {
                imageBuilder_.c();
            }
            // Resetting the case to 0 after clearing the field builders makes every hasX method
            // return false.
            itemDataCase_ = 0;
            itemData_ = null;
            return this;
        }

        @Override
        public Descriptors.b
        getDescriptorForType() {
            return ContinuousFeedProto.carouselItemDescriptor;
        }

        @Override
        public CarouselItem getDefaultInstanceForType() {
            return CarouselItem.getDefaultInstance();
        }

        @Override
        public CarouselItem build() {
            CarouselItem result = buildPartial();
            // This message's isInitialized returns true on every path shown, so in practice build
            // gives the same result as buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public CarouselItem buildPartial() {
            CarouselItem result = new CarouselItem(this);
            // When no bit is set, copying glanceId is skipped and the result keeps its empty
            // default.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            // The oneof is copied whatever the bit mask holds, because its presence is tracked by
            // itemDataCase_ rather than by a bit.
            buildPartialOneofs(result);
            onBuilt();
            return result;
        }

        private void buildPartial0(CarouselItem result) {
            int from_bitField0_ = bitField0_;
            // Bit 0x1 is set by setGlanceId, setGlanceIdBytes, parsing and a merge with a
            // non-empty glanceId, and it is cleared by clearGlanceId and clear.
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.glanceId_ = glanceId_;
            }
        }

        private void buildPartialOneofs(CarouselItem result) {
            result.itemDataCase_ = itemDataCase_;
            // First copies the directly held value, which is null once a field builder has taken
            // over.
            result.itemData_ = this.itemData_;
            // When the matching field builder exists, the value it produces overwrites the null
            // copied above. Field builders for inactive cases are ignored, so only the current
            // case reaches the result.
            if (itemDataCase_ == 2 &&
                    articleBuilder_ != null) {
                result.itemData_ = articleBuilder_.b();
            }
            if (itemDataCase_ == 3 &&
                    videoBuilder_ != null) {
                result.itemData_ = videoBuilder_.b();
            }
            if (itemDataCase_ == 4 &&
                    imageBuilder_ != null) {
                result.itemData_ = imageBuilder_.b();
            }
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.h oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(d0 other) {
            // Another CarouselItem takes the typed merge below; any other message goes through the
            // superclass's generic merge.
            if (other instanceof CarouselItem) {
                return mergeFrom((CarouselItem) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(CarouselItem other) {
            // Comparing by identity with the default instance skips a merge that could change
            // nothing.
            if (other == CarouselItem.getDefaultInstance()) return this;
            // An empty glanceId cannot overwrite a set one. Example: this builder has "a" and the
            // other message has "", so "a" is kept.
            if (!other.getGlanceId().isEmpty()) {
                glanceId_ = other.glanceId_;
                bitField0_ |= 0x00000001;
                onChanged();
            }
            // The other message's item is merged through mergeArticle, mergeVideo or mergeImage.
            // If this builder held a different kind, that kind is replaced. Example: this builder
            // holds a video and other holds an article, so the result holds only that article.
            switch (other.getItemDataCase()) {
                case ARTICLE: {
                    mergeArticle(other.getArticle());
                    break;
                }
                case VIDEO: {
                    mergeVideo(other.getVideo());
                    break;
                }
                case IMAGE: {
                    mergeImage(other.getImage());
                    break;
                }
                case ITEMDATA_NOT_SET: {
                    break;
                }
            }
            // Unknown fields are merged too, so data from fields this class does not know is kept.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so the builder reports itself as initialized at every stage.
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.m input,
                A extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.G();
                    // By protobuf wire rules a tag is field number times 8 plus wire type, so 10,
                    // 18, 26 and 34 are fields 1 to 4 as length-delimited records. A tag of 0
                    // means the input has ended.
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // The value is stored as read and only gets converted to a String when
                            // a getter asks for it.
                            glanceId_ = input.F();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        case 18: {
                            // getArticleFieldBuilder switches the case to 2 before reading, so any
                            // video or image held before is left out of the built result. A later
                            // field-3 or field-4 record switches the case again, and the last one
                            // read is the one kept.
                            input.x(
                                    getArticleFieldBuilder().d(),
                                    extensionRegistry);
                            itemDataCase_ = 2;
                            break;
                        } // case 18
                        case 26: {
                            input.x(
                                    getVideoFieldBuilder().d(),
                                    extensionRegistry);
                            itemDataCase_ = 3;
                            break;
                        } // case 26
                        case 34: {
                            input.x(
                                    getImageFieldBuilder().d(),
                                    extensionRegistry);
                            itemDataCase_ = 4;
                            break;
                        } // case 34
                        default: {
                            // An unknown tag is kept among the unknown fields; when
                            // parseUnknownField returns false, reading stops.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // When the parse error wraps an IOException, that underlying exception is rethrown
                // instead.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure alike, so parent builders are told about fields
                // merged before an error.
                onChanged();
            } // finally
            return this;
        }
        /**
         * The builder's own copy of the oneof state, kept apart from the message fields of the
         * same names and moved into a message by buildPartialOneofs.
         */
        private int itemDataCase_ = 0;
        private Object itemData_;
        public ItemDataCase
        getItemDataCase() {
            return ItemDataCase.forNumber(
                    itemDataCase_);
        }

        public Builder clearItemData() {
            // Only the case and the stored value are reset here; the three field builders are left
            // as they are.
            itemDataCase_ = 0;
            itemData_ = null;
            onChanged();
            return this;
        }

        /**
         * Only bit 0x1 is used, and it marks glanceId as set for buildPartial0.
         */
        private int bitField0_;

        private Object glanceId_ = "";

        public String getGlanceId() {
            Object ref = glanceId_;
            // Same caching as the message's getter: bytes are decoded once, and the String
            // replaces them.
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                glanceId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString
        getGlanceIdBytes() {
            Object ref = glanceId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                glanceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * @param value The glanceId to set.
         * @return This builder for chaining.
         */
        public Builder setGlanceId(
                String value) {
            // An empty string still sets bit 0x1, but writeTo leaves an empty glanceId out of the
            // serialized message anyway.
            if (value == null) { throw new NullPointerException(); }
            glanceId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * @return This builder for chaining.
         */
        public Builder clearGlanceId() {
            // Goes back to the default instance's value, an empty string, and clears bit 0x1 so
            // buildPartial0 skips the field.
            glanceId_ = getDefaultInstance().getGlanceId();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }
        /**
         * @param value The bytes for glanceId to set.
         * @return This builder for chaining.
         */
        public Builder setGlanceIdBytes(
                ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            com.google.protobuf.b.checkByteStringIsUtf8(value);
            // The ByteString is stored as given and decoded only when getGlanceId is called.
            glanceId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * Null until getArticleFieldBuilder first runs. From then on, the article for case 2 lives
         * here rather than in itemData_.
         */
        private F0<
                ArticleCarouselItem, ArticleCarouselItem.Builder, ArticleCarouselItemOrBuilder> articleBuilder_;

        public boolean hasArticle() {
            return itemDataCase_ == 2;
        }

        public ArticleCarouselItem getArticle() {
            // There are two storage modes: with no field builder the value sits in itemData_, and
            // with one it comes from articleBuilder_. Either way, any case other than 2 yields the
            // default instance.
            if (articleBuilder_ == null) {
                if (itemDataCase_ == 2) {
                    return (ArticleCarouselItem) itemData_;
                }
                return ArticleCarouselItem.getDefaultInstance();
            } else {
                if (itemDataCase_ == 2) {
                    return articleBuilder_.e();
                }
                return ArticleCarouselItem.getDefaultInstance();
            }
        }

        public Builder setArticle(ArticleCarouselItem value) {
            // Null is rejected only in the direct mode; when a field builder exists the value goes
            // to it. Either way the case becomes 2, which drops any video or image held before.
            if (articleBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                itemData_ = value;
                onChanged();
            } else {
                articleBuilder_.i(value);
            }
            itemDataCase_ = 2;
            return this;
        }

        public Builder setArticle(
                ArticleCarouselItem.Builder builderForValue) {
            if (articleBuilder_ == null) {
                // The given builder is built right away, so later edits to builderForValue do not
                // reach this builder.
                itemData_ = builderForValue.build();
                onChanged();
            } else {
                articleBuilder_.i(builderForValue.build());
            }
            itemDataCase_ = 2;
            return this;
        }

        public Builder mergeArticle(ArticleCarouselItem value) {
            if (articleBuilder_ == null) {
                // A held non-default article is merged field by field with value through a fresh
                // ArticleCarouselItem builder. When no article is held, or the held one is the
                // default, value replaces it. Example: holding a video and merging an article
                // gives just that article.
                if (itemDataCase_ == 2 &&
                        itemData_ != ArticleCarouselItem.getDefaultInstance()) {
                    itemData_ = ArticleCarouselItem.newBuilder((ArticleCarouselItem) itemData_)
                            .mergeFrom(value).buildPartial();
                } else {
                    itemData_ = value;
                }
                onChanged();
            } else {
                // With a field builder present, an active article is merged into it, and otherwise
                // the field builder's content is replaced.
                if (itemDataCase_ == 2) {
                    articleBuilder_.g(value);
                } else {
                    articleBuilder_.i(value);
                }
            }
            itemDataCase_ = 2;
            return this;
        }

        public Builder clearArticle() {
            // Does nothing to itemData_ unless the case is 2, so clearing the article while a
            // video is set keeps the video.
            if (articleBuilder_ == null) {
                if (itemDataCase_ == 2) {
                    itemDataCase_ = 0;
                    itemData_ = null;
                    onChanged();
                }
            } else {
                if (itemDataCase_ == 2) {
                    itemDataCase_ = 0;
                    itemData_ = null;
                }
                // The field builder is cleared even when another case is active.
                articleBuilder_.c();
            }
            return this;
        }

        public ArticleCarouselItem.Builder getArticleBuilder() {
            // Asking for the nested builder switches the case to 2, so hasArticle returns true
            // afterwards even if nothing is edited.
            return getArticleFieldBuilder().d();
        }

        public ArticleCarouselItemOrBuilder getArticleOrBuilder() {
            // Reads without creating a field builder, so unlike getArticleBuilder it leaves the
            // case unchanged.
            if ((itemDataCase_ == 2) && (articleBuilder_ != null)) {
                return articleBuilder_.f();
            } else {
                if (itemDataCase_ == 2) {
                    return (ArticleCarouselItem) itemData_;
                }
                return ArticleCarouselItem.getDefaultInstance();
            }
        }

        private F0<
                ArticleCarouselItem, ArticleCarouselItem.Builder, ArticleCarouselItemOrBuilder>
        getArticleFieldBuilder() {
            if (articleBuilder_ == null) {
                // When another case is active, the new field builder starts from the default
                // article instead of casting a video or image.
                if (!(itemDataCase_ == 2)) {
                    itemData_ = ArticleCarouselItem.getDefaultInstance();
                }
                articleBuilder_ = new F0<>(
                        (ArticleCarouselItem) itemData_,
                        getParentForChildren(),
                        isClean());
                // itemData_ is nulled because the field builder now owns the value;
                // buildPartialOneofs gets the article back from it.
                itemData_ = null;
            }
            // This runs on every call, even when the field builder already exists, so calling this
            // method makes article the active case.
            itemDataCase_ = 2;
            onChanged();
            return articleBuilder_;
        }

        /**
         * Null until getVideoFieldBuilder first runs; from then on, the video for case 3 lives
         * here.
         */
        private F0<
                VideoCarouselItem, VideoCarouselItem.Builder, VideoCarouselItemOrBuilder> videoBuilder_;

        public boolean hasVideo() {
            return itemDataCase_ == 3;
        }

        public VideoCarouselItem getVideo() {
            // Same two storage modes as getArticle, keyed on case 3.
            if (videoBuilder_ == null) {
                if (itemDataCase_ == 3) {
                    return (VideoCarouselItem) itemData_;
                }
                return VideoCarouselItem.getDefaultInstance();
            } else {
                if (itemDataCase_ == 3) {
                    return videoBuilder_.e();
                }
                return VideoCarouselItem.getDefaultInstance();
            }
        }

        public Builder setVideo(VideoCarouselItem value) {
            // Same as setArticle, keyed on case 3; any article or image held before is dropped.
            if (videoBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                itemData_ = value;
                onChanged();
            } else {
                videoBuilder_.i(value);
            }
            itemDataCase_ = 3;
            return this;
        }

        public Builder setVideo(
                VideoCarouselItem.Builder builderForValue) {
            if (videoBuilder_ == null) {
                // The given builder is built right away, so later edits to it do not reach this
                // builder.
                itemData_ = builderForValue.build();
                onChanged();
            } else {
                videoBuilder_.i(builderForValue.build());
            }
            itemDataCase_ = 3;
            return this;
        }

        public Builder mergeVideo(VideoCarouselItem value) {
            if (videoBuilder_ == null) {
                // Same merge rule as mergeArticle: a held non-default video is merged field by
                // field, and anything else is replaced by value.
                if (itemDataCase_ == 3 &&
                        itemData_ != VideoCarouselItem.getDefaultInstance()) {
                    itemData_ = VideoCarouselItem.newBuilder((VideoCarouselItem) itemData_)
                            .mergeFrom(value).buildPartial();
                } else {
                    itemData_ = value;
                }
                onChanged();
            } else {
                if (itemDataCase_ == 3) {
                    videoBuilder_.g(value);
                } else {
                    videoBuilder_.i(value);
                }
            }
            itemDataCase_ = 3;
            return this;
        }

        public Builder clearVideo() {
            // Clears itemData_ only when the case is 3, but clears any existing field builder in
            // every case.
            if (videoBuilder_ == null) {
                if (itemDataCase_ == 3) {
                    itemDataCase_ = 0;
                    itemData_ = null;
                    onChanged();
                }
            } else {
                if (itemDataCase_ == 3) {
                    itemDataCase_ = 0;
                    itemData_ = null;
                }
                videoBuilder_.c();
            }
            return this;
        }

        public VideoCarouselItem.Builder getVideoBuilder() {
            // Switches the case to 3 as a side effect, even when the caller only reads.
            return getVideoFieldBuilder().d();
        }

        public VideoCarouselItemOrBuilder getVideoOrBuilder() {
            // Avoids creating a field builder and leaves the case as it is.
            if ((itemDataCase_ == 3) && (videoBuilder_ != null)) {
                return videoBuilder_.f();
            } else {
                if (itemDataCase_ == 3) {
                    return (VideoCarouselItem) itemData_;
                }
                return VideoCarouselItem.getDefaultInstance();
            }
        }

        private F0<
                VideoCarouselItem, VideoCarouselItem.Builder, VideoCarouselItemOrBuilder>
        getVideoFieldBuilder() {
            if (videoBuilder_ == null) {
                // Starts from the default video when another case is active, then moves the value
                // into the new field builder and nulls itemData_.
                if (!(itemDataCase_ == 3)) {
                    itemData_ = VideoCarouselItem.getDefaultInstance();
                }
                videoBuilder_ = new F0<>(
                        (VideoCarouselItem) itemData_,
                        getParentForChildren(),
                        isClean());
                itemData_ = null;
            }
            itemDataCase_ = 3;
            onChanged();
            return videoBuilder_;
        }

        /**
         * Null until getImageFieldBuilder first runs; from then on, the image for case 4 lives
         * here.
         */
        private F0<
                ImageCarouselItem, ImageCarouselItem.Builder, ImageCarouselItemOrBuilder> imageBuilder_;

        public boolean hasImage() {
            return itemDataCase_ == 4;
        }

        public ImageCarouselItem getImage() {
            // Same two storage modes as getArticle, keyed on case 4.
            if (imageBuilder_ == null) {
                if (itemDataCase_ == 4) {
                    return (ImageCarouselItem) itemData_;
                }
                return ImageCarouselItem.getDefaultInstance();
            } else {
                if (itemDataCase_ == 4) {
                    return imageBuilder_.e();
                }
                return ImageCarouselItem.getDefaultInstance();
            }
        }

        public Builder setImage(ImageCarouselItem value) {
            // Same as setArticle, keyed on case 4; any article or video held before is dropped.
            if (imageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                itemData_ = value;
                onChanged();
            } else {
                imageBuilder_.i(value);
            }
            itemDataCase_ = 4;
            return this;
        }

        public Builder setImage(
                ImageCarouselItem.Builder builderForValue) {
            if (imageBuilder_ == null) {
                // The given builder is built right away, so later edits to it do not reach this
                // builder.
                itemData_ = builderForValue.build();
                onChanged();
            } else {
                imageBuilder_.i(builderForValue.build());
            }
            itemDataCase_ = 4;
            return this;
        }

        public Builder mergeImage(ImageCarouselItem value) {
            if (imageBuilder_ == null) {
                // Same merge rule as mergeArticle: a held non-default image is merged field by
                // field, and anything else is replaced by value.
                if (itemDataCase_ == 4 &&
                        itemData_ != ImageCarouselItem.getDefaultInstance()) {
                    itemData_ = ImageCarouselItem.newBuilder((ImageCarouselItem) itemData_)
                            .mergeFrom(value).buildPartial();
                } else {
                    itemData_ = value;
                }
                onChanged();
            } else {
                if (itemDataCase_ == 4) {
                    imageBuilder_.g(value);
                } else {
                    imageBuilder_.i(value);
                }
            }
            itemDataCase_ = 4;
            return this;
        }

        public Builder clearImage() {
            // Clears itemData_ only when the case is 4, but clears any existing field builder in
            // every case.
            if (imageBuilder_ == null) {
                if (itemDataCase_ == 4) {
                    itemDataCase_ = 0;
                    itemData_ = null;
                    onChanged();
                }
            } else {
                if (itemDataCase_ == 4) {
                    itemDataCase_ = 0;
                    itemData_ = null;
                }
                imageBuilder_.c();
            }
            return this;
        }

        public ImageCarouselItem.Builder getImageBuilder() {
            // Switches the case to 4 as a side effect, even when the caller only reads.
            return getImageFieldBuilder().d();
        }

        public ImageCarouselItemOrBuilder getImageOrBuilder() {
            // Avoids creating a field builder and leaves the case as it is.
            if ((itemDataCase_ == 4) && (imageBuilder_ != null)) {
                return imageBuilder_.f();
            } else {
                if (itemDataCase_ == 4) {
                    return (ImageCarouselItem) itemData_;
                }
                return ImageCarouselItem.getDefaultInstance();
            }
        }

        private F0<
                ImageCarouselItem, ImageCarouselItem.Builder, ImageCarouselItemOrBuilder>
        getImageFieldBuilder() {
            if (imageBuilder_ == null) {
                // Starts from the default image when another case is active, then moves the value
                // into the new field builder and nulls itemData_.
                if (!(itemDataCase_ == 4)) {
                    itemData_ = ImageCarouselItem.getDefaultInstance();
                }
                imageBuilder_ = new F0<>(
                        (ImageCarouselItem) itemData_,
                        getParentForChildren(),
                        isClean());
                itemData_ = null;
            }
            itemDataCase_ = 4;
            onChanged();
            return imageBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final U0 unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final U0 unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    private static final CarouselItem DEFAULT_INSTANCE;
    static {
        // One shared empty message, set up when the class loads. It is used for identity checks in
        // mergeFrom and toBuilder and as the start of every newBuilder.
        DEFAULT_INSTANCE = new CarouselItem();
    }

    public static CarouselItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload, as well as parser() and getParserForType, hands back this single
     * parser.
     */
    private static final u0<CarouselItem>
            PARSER = new com.google.protobuf.c<CarouselItem>() {
        @Override
        public CarouselItem m(
                com.google.protobuf.m input,
                A extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse starts from an empty builder and returns buildPartial, so no
            // initialization check is run on the result.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On failure, whatever was read so far is attached to the exception, which lets
                // callers inspect a partly read message.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Any other I/O failure is wrapped as an InvalidProtocolBufferException and also
                // carries the partial message.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    public static u0<CarouselItem> parser() {
        return PARSER;
    }

    @Override
    public u0<CarouselItem> getParserForType() {
        return PARSER;
    }

    @Override
    public CarouselItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
