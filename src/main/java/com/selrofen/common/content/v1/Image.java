/*
 * Image is a protocol buffer message with four fields: a string id (field 1), a string blur (field
 * 2), an Alignment enum kept as its raw int (field 3) and a repeated list of SupportedImageSize
 * messages (field 4). Values are collected in the nested Builder, which records in bitField0_
 * which fields were set and copies them into a new Image in buildPartial through the static xxxOf
 * and setXxxOf accessors. Parsing goes through PARSER, which fills a fresh Builder from a
 * CodedInputStream and then builds it. writeTo and getSerializedSize emit and size only fields
 * that differ from their defaults, followed by any unknown fields kept from parsing. Each string
 * field holds either a String or a ByteString, and its getters convert to the other form on demand
 * and cache the result.
 */
package com.selrofen.common.content.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Both constructors are private, so instances come only from the Builder, PARSER, newInstance or
 * DEFAULT_INSTANCE.
 */
public final class Image extends GeneratedMessageV3 implements ImageOrBuilder {
    /**
     * These numbers match the wire tags used in writeTo and Builder.mergeFrom, where tag = number
     * << 3 | wire type: id (1) is read as tag 10, blur (2) as 18, alignment (3) as 24 and each
     * supported image (4) as 34.
     */
    public static final int ALIGNMENT_FIELD_NUMBER = 3;
    public static final int BLUR_FIELD_NUMBER = 2;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int SUPPORTED_IMAGES_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0;
    /**
     * Raw enum number, stored as an int so that a number with no Alignment constant still survives
     * a parse and serialize round trip.
     */
    private int alignment_;
    /**
     * Holds a String or a ByteString. The getters replace it with the converted form, and volatile
     * makes that cached reference visible to other threads.
     */
    private volatile Object blur_ = "";
    private volatile Object id_ = "";
    /**
     * -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    private List<SupportedImageSize> supportedImages_;
    /**
     * Shared empty message returned by getDefaultInstance. toBuilder and Builder.mergeFrom compare
     * against it by identity to skip work.
     */
    private static final Image DEFAULT_INSTANCE = new Image();
    /**
     * On any failure the partly filled builder is still built and attached through
     * setUnfinishedMessage, so callers can see what was read before the error.
     */
    private static final Parser<Image> PARSER = new AbstractParser<Image>() {
        @Override
        public Image m(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = Image.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
                return builder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                // buildPartial skips the initialization check, so a partial message can be
                // attached even after a failed read.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Converted so that every failure from this parser reaches callers as
                // InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Plain I/O errors are wrapped as well, so the same exception type and partial
                // message come back in every case.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
        }
    };

    /**
     * Used by Builder.buildPartial. buildPartialRepeatedFields and buildPartial0 then fill the
     * fields, and any scalar field left untouched keeps its "" or 0 initial value.
     */
    private Image(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Used only for DEFAULT_INSTANCE and newInstance. It sets every field to its proto3 default,
     * including a shared empty immutable list.
     */
    private Image() {
        this.memoizedIsInitialized = -1;
        this.id_ = "";
        this.blur_ = "";
        this.alignment_ = 0;
        this.supportedImages_ = Collections.emptyList();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new Image();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return FeedOciUseCaseImpl.internal_static_com_selrofen_common_content_v1_Image_descriptor;
    }

    /**
     * The accessor table is a static field of FeedOciUseCaseImpl. Its reflective accessors are
     * bound to Image and Builder on first use.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = FeedOciUseCaseImpl.internal_static_com_selrofen_common_content_v1_Image_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(Image.class, Builder.class);
        return table;
    }

    /**
     * If id_ still holds a ByteString, as after parsing, it is decoded as UTF-8 once and the
     * String is cached back into id_, so later calls skip the decode.
     */
    @Override
    public String getId() {
        Object obj = this.id_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.id_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Reverse of getId: a cached String is encoded to UTF-8 once and the ByteString is stored
     * back, so writeTo and later calls reuse the bytes.
     */
    @Override
    public ByteString getIdBytes() {
        Object obj = this.id_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.id_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    /**
     * Same decode-and-cache scheme as getId, applied to blur_.
     */
    @Override
    public String getBlur() {
        Object obj = this.blur_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.blur_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Same encode-and-cache scheme as getIdBytes, applied to blur_.
     */
    @Override
    public ByteString getBlurBytes() {
        Object obj = this.blur_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.blur_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public int getAlignmentValue() {
        return this.alignment_;
    }

    /**
     * A stored number with no matching constant yields UNRECOGNIZED, while getAlignmentValue still
     * returns the raw int unchanged.
     */
    @Override
    public Alignment getAlignment() {
        Alignment valueOf = Alignment.forNumber(this.alignment_);
        return valueOf == null ? Alignment.UNRECOGNIZED : valueOf;
    }

    /**
     * Returns the stored list itself without making a copy.
     */
    @Override
    public List<SupportedImageSize> getSupportedImagesList() {
        return this.supportedImages_;
    }

    @Override
    public List<? extends SupportedImageSizeOrBuilder> getSupportedImagesOrBuilderList() {
        return this.supportedImages_;
    }

    @Override
    public int getSupportedImagesCount() {
        return this.supportedImages_.size();
    }

    @Override
    public SupportedImageSize getSupportedImages(int index) {
        return this.supportedImages_.get(index);
    }

    @Override
    public SupportedImageSizeOrBuilder getSupportedImagesOrBuilder(int index) {
        return this.supportedImages_.get(index);
    }

    /**
     * The message declares no required fields, so the first call caches 1 and returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte memoized = this.memoizedIsInitialized;
        if (memoized == 1) {
            return true;
        }
        if (memoized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Fields are written in ascending field-number order. An empty string and the
     * ALIGNMENT_UNSPECIFIED number are skipped, so a message with no values set writes only its
     * unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(this.id_)) {
            GeneratedMessageV3.writeString(output, 1, this.id_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.blur_)) {
            GeneratedMessageV3.writeString(output, 2, this.blur_);
        }
        if (this.alignment_ != Alignment.ALIGNMENT_UNSPECIFIED.getNumber()) {
            output.M(3, this.alignment_);
        }
        // Each element is written as its own field-4 entry, so an empty list writes nothing at
        // all.
        for (int i = 0; i < this.supportedImages_.size(); i++) {
            output.O(4, this.supportedImages_.get(i));
        }
        // Unknown fields kept from parsing are written last, so data from fields this class does
        // not declare is passed through.
        getUnknownFields().writeTo(output);
    }

    /**
     * The result is cached in memoizedSize, where -1 means not yet computed. It must count exactly
     * the fields writeTo emits under the same conditions, because length prefixes and buffers are
     * sized from it before writing.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // An empty id contributes 0, so the sum starts at 0 for a default message.
        int computeStringSize = !GeneratedMessageV3.isStringEmpty(this.id_) ? GeneratedMessageV3.computeStringSize(1, this.id_) + 0 : 0;
        if (!GeneratedMessageV3.isStringEmpty(this.blur_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(2, this.blur_);
        }
        if (this.alignment_ != Alignment.ALIGNMENT_UNSPECIFIED.getNumber()) {
            computeStringSize += CodedOutputStream.g(3, this.alignment_);
        }
        for (int i = 0; i < this.supportedImages_.size(); i++) {
            computeStringSize += CodedOutputStream.p(4, this.supportedImages_.get(i));
        }
        // Unknown fields are added last, mirroring the write order in writeTo.
        int serializedSize = getUnknownFields().getSerializedSize() + computeStringSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Strings are compared through getId and getBlur, so a String in one message still equals a
     * ByteString in the other. Alignment is compared as raw ints, so two different unrecognized
     * numbers are unequal. Objects that are not an Image fall back to the superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Image)) {
            return super.equals(obj);
        }
        Image image = (Image) obj;
        return getId().equals(image.getId()) && getBlur().equals(image.getBlur()) && this.alignment_ == image.alignment_ && getSupportedImagesList().equals(image.getSupportedImagesList()) && getUnknownFields().equals(image.getUnknownFields());
    }

    /**
     * The hash is cached in memoizedHashCode, where 0 means not computed, so a hash that works out
     * to 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int memoized = this.memoizedHashCode;
        if (memoized != 0) {
            return memoized;
        }
        // Starts from 779 plus the descriptor hash. Each field is then folded in as (h * 37 +
        // fieldNumber) * 53 plus the field's hash, so equal messages hash alike.
        int hashCode = (((779 + getDescriptor().hashCode()) * 37) + 1) * 53;
        hashCode = (((getId().hashCode() + hashCode) * 37) + 2) * 53;
        hashCode = ((((getBlur().hashCode() + hashCode) * 37) + 3) * 53) + this.alignment_;
        // An empty list contributes nothing, which keeps the hash consistent with equals for
        // messages that differ only by an empty list.
        if (getSupportedImagesCount() > 0) {
            hashCode = androidx.activity.i.j(hashCode, 37, 4, 53) + getSupportedImagesList().hashCode();
        }
        // Unknown fields are mixed in last, because equals compares them too.
        hashCode = getUnknownFields().hashCode() + (hashCode * 29);
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    /**
     * Every parseFrom overload delegates to PARSER. The ByteBuffer, ByteString and byte[] forms
     * throw only InvalidProtocolBufferException, while the stream forms surface read errors as
     * IOException.
     */
    public static Image parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static Image parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static Image parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.c(byteString);
    }

    public static Image parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.g(byteString, extensionRegistry);
    }

    public static Image parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    public static Image parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.j(data, extensionRegistry);
    }

    public static Image parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static Image parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes as one message, so several
     * messages can be read back to back from one stream.
     */
    public static Image parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static Image parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static Image parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Image parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from an empty builder and merges the prototype, so only the prototype's non-default
     * fields and its unknown fields are copied.
     */
    public static Builder newBuilder(Image prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance has nothing to merge, so a plain new Builder is enough.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * The returned builder reports its changes to parent. It is used when an Image is edited as a
     * nested field inside another builder.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * These static accessors read and write the private fields directly, including the unconverted
     * String or ByteString objects. The Builder uses them to copy values without triggering the
     * getters' conversions.
     */
    public static int alignmentOf(Image image) {
        return image.alignment_;
    }

    public static Object blurOf(Image image) {
        return image.blur_;
    }

    public static Object idOf(Image image) {
        return image.id_;
    }

    public static List<SupportedImageSize> supportedImagesOf(Image image) {
        return image.supportedImages_;
    }

    public static void setAlignmentOf(int alignment, Image image) {
        image.alignment_ = alignment;
    }

    public static void setBlurOf(Image image, Object blur) {
        image.blur_ = blur;
    }

    public static void setIdOf(Image image, Object id) {
        image.id_ = id;
    }

    public static void setSupportedImagesOf(Image image, List<SupportedImageSize> supportedImages) {
        image.supportedImages_ = supportedImages;
    }

    /**
     * bitField0_ bits: 1 means id is set, 2 blur, 4 alignment, and 8 means supportedImages_ is an
     * ArrayList this builder owns and may change in place. The repeated field lives either in
     * supportedImages_ (list mode) or in supportedImagesBuilder_ (field-builder mode), and every
     * list method first checks which of the two is in use.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements ImageOrBuilder {
        private int alignment_;
        private int bitField0_;
        private Object blur_;
        private Object id_;
        private RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> supportedImagesBuilder_;
        private List<SupportedImageSize> supportedImages_;

        public static final Descriptors.Descriptor getDescriptor() {
            return FeedOciUseCaseImpl.internal_static_com_selrofen_common_content_v1_Image_descriptor;
        }

        /**
         * Starts in list mode with every field at its default and no bits set.
         */
        private Builder() {
            this.id_ = "";
            this.blur_ = "";
            this.alignment_ = 0;
            this.supportedImages_ = Collections.emptyList();
        }

        /**
         * Same defaults as the no-argument constructor, but changes are reported to the given
         * parent builder.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.id_ = "";
            this.blur_ = "";
            this.alignment_ = 0;
            this.supportedImages_ = Collections.emptyList();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = FeedOciUseCaseImpl.internal_static_com_selrofen_common_content_v1_Image_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(Image.class, Builder.class);
            return table;
        }

        /**
         * Resets every field and clears every bit. In list mode the list becomes the shared empty
         * list, so the next add copies it. In field-builder mode the field builder is kept and
         * supportedImages_ is dropped.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.id_ = "";
            this.blur_ = "";
            this.alignment_ = 0;
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                this.supportedImages_ = Collections.emptyList();
            } else {
                this.supportedImages_ = null;
                singleFieldBuilder.h();
            }
            this.bitField0_ &= -9;
            return this;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return FeedOciUseCaseImpl.internal_static_com_selrofen_common_content_v1_Image_descriptor;
        }

        @Override
        public Image getDefaultInstanceForType() {
            return Image.getDefaultInstance();
        }

        /**
         * build differs from buildPartial only by the isInitialized check. That check passes for
         * every Image, since the message declares no required fields.
         */
        @Override
        public Image build() {
            Image buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * Repeated fields are copied first, then scalar fields only if any set bit remains. For
         * example, after setId("a") alone, bitField0_ is 1, so only id is copied and blur stays
         * "".
         */
        @Override
        public Image buildPartial() {
            Image result = new Image(this);
            buildPartialRepeatedFields(result);
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * In list mode an owned list is wrapped unmodifiable and bit 8 is cleared, so the built
         * Image and this builder share it read-only. The next builder edit copies it through
         * ensureSupportedImagesIsMutable, leaving the built message unchanged.
         */
        private void buildPartialRepeatedFields(Image result) {
            List<SupportedImageSize> messages;
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                if ((this.bitField0_ & 8) != 0) {
                    this.supportedImages_ = Collections.unmodifiableList(this.supportedImages_);
                    this.bitField0_ &= -9;
                }
                messages = this.supportedImages_;
            } else {
                messages = singleFieldBuilder.g();
            }
            Image.setSupportedImagesOf(result, messages);
        }

        /**
         * Copies only fields whose bit is on. For example, bitField0_ = 5 (1 | 4) copies id and
         * alignment but not blur.
         */
        private void buildPartial0(Image result) {
            int to_bitField0_ = this.bitField0_;
            if ((to_bitField0_ & 1) != 0) {
                Image.setIdOf(result, this.id_);
            }
            if ((to_bitField0_ & 2) != 0) {
                Image.setBlurOf(result, this.blur_);
            }
            if ((to_bitField0_ & 4) != 0) {
                Image.setAlignmentOf(this.alignment_, result);
            }
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        /**
         * Image takes the typed fast path below. Any other message type goes through the
         * reflective merge in the superclass.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof Image) {
                return mergeFrom((Image) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Scalars from other overwrite this builder only when they are non-empty or non-zero, so a
         * merge can never reset a field to its default. Supported images are appended and unknown
         * fields are merged.
         */
        public Builder mergeFrom(Image other) {
            if (other == Image.getDefaultInstance()) {
                return this;
            }
            if (!other.getId().isEmpty()) {
                // Copies the raw String or ByteString, avoiding a conversion.
                this.id_ = Image.idOf(other);
                this.bitField0_ |= 1;
                onChanged();
            }
            if (!other.getBlur().isEmpty()) {
                this.blur_ = Image.blurOf(other);
                this.bitField0_ |= 2;
                onChanged();
            }
            // Compared raw against 0, so a non-zero unrecognized number is still copied.
            if (Image.alignmentOf(other) != 0) {
                setAlignmentValue(other.getAlignmentValue());
            }
            if (this.supportedImagesBuilder_ == null) {
                // If this builder's list is empty, it adopts other's list without copying and
                // clears bit 8, so a later edit copies it first and other is left unchanged. For
                // example, [] merged with [A, B] shares [A, B], while [C] merged with [A, B] gives
                // [C, A, B].
                if (!Image.supportedImagesOf(other).isEmpty()) {
                    if (this.supportedImages_.isEmpty()) {
                        this.supportedImages_ = Image.supportedImagesOf(other);
                        this.bitField0_ &= -9;
                    } else {
                        ensureSupportedImagesIsMutable();
                        this.supportedImages_.addAll(Image.supportedImagesOf(other));
                    }
                    onChanged();
                }
            } else if (!Image.supportedImagesOf(other).isEmpty()) {
                if (!this.supportedImagesBuilder_.b.isEmpty()) {
                    this.supportedImagesBuilder_.addAllMessages(Image.supportedImagesOf(other));
                } else {
                    this.supportedImagesBuilder_.a = null;
                    this.supportedImagesBuilder_ = null;
                    this.supportedImages_ = Image.supportedImagesOf(other);
                    this.bitField0_ &= -9;
                    this.supportedImagesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getSupportedImagesFieldBuilder() : null;
                }
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads tag by tag until tag 0 (end of input) or a tag that parseUnknownField refuses. A
         * repeated id, blur or alignment overwrites the earlier value, while each tag-34 message
         * is appended. Unrecognized tags are kept as unknown fields so that writeTo emits them
         * again.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Throws NullPointerException for a null registry before anything is read.
            extensionRegistry.getClass();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.G();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.id_ = input.F();
                        this.bitField0_ |= 1;
                    } else if (tag == 18) {
                        this.blur_ = input.F();
                        this.bitField0_ |= 2;
                    } else if (tag == 24) {
                        this.alignment_ = input.p();
                        this.bitField0_ |= 4;
                    } else if (tag == 34) {
                        SupportedImageSize message = (SupportedImageSize) input.readMessage(SupportedImageSize.parser(), extensionRegistry);
                        RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
                        if (singleFieldBuilder == null) {
                            ensureSupportedImagesIsMutable();
                            this.supportedImages_.add(message);
                        } else {
                            singleFieldBuilder.f(message);
                        }
                    } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the protobuf exception wraps an underlying IOException, that IOException is
                // rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so change listeners still see the fields read so
                // far.
                onChanged();
            }
            return this;
        }

        @Override
        public String getId() {
            Object ref = this.id_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.id_ = s;
            return s;
        }

        @Override
        public ByteString getIdBytes() {
            Object ref = this.id_;
            if (ref instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) ref;
        }

        public Builder setId(String value) {
            // getClass() throws NullPointerException on null, so the value is rejected before any
            // state changes.
            value.getClass();
            this.id_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Restores the default instance's id, which is "", and clears bit 1 (-2 is ~1) so that
         * buildPartial0 skips the field.
         */
        public Builder clearId() {
            this.id_ = Image.getDefaultInstance().getId();
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }

        public Builder setIdBytes(ByteString value) {
            value.getClass();
            // Rejects bytes that are not valid UTF-8, so that getId can always decode the stored
            // value later.
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.id_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        @Override
        public String getBlur() {
            Object ref = this.blur_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.blur_ = s;
            return s;
        }

        @Override
        public ByteString getBlurBytes() {
            Object ref = this.blur_;
            if (ref instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) ref);
                this.blur_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) ref;
        }

        public Builder setBlur(String value) {
            value.getClass();
            this.blur_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        /**
         * Same as clearId, but for bit 2 (-3 is ~2).
         */
        public Builder clearBlur() {
            this.blur_ = Image.getDefaultInstance().getBlur();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        public Builder setBlurBytes(ByteString value) {
            value.getClass();
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.blur_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        @Override
        public int getAlignmentValue() {
            return this.alignment_;
        }

        /**
         * Accepts any int, including numbers with no Alignment constant, for which getAlignment
         * then returns UNRECOGNIZED.
         */
        public Builder setAlignmentValue(int value) {
            this.alignment_ = value;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        @Override
        public Alignment getAlignment() {
            Alignment result = Alignment.forNumber(this.alignment_);
            return result == null ? Alignment.UNRECOGNIZED : result;
        }

        /**
         * Rejects null, then stores the constant's number and sets bit 4.
         */
        public Builder setAlignment(Alignment value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.alignment_ = value.getNumber();
            onChanged();
            return this;
        }

        public Builder clearAlignment() {
            // -5 is ~4, so only the alignment bit is cleared.
            this.bitField0_ &= -5;
            this.alignment_ = 0;
            onChanged();
            return this;
        }

        /**
         * Copy-on-write guard. While bit 8 is clear, the list may be the shared empty list, a list
         * handed to a built Image, or another message's list, so it is copied into a new ArrayList
         * before the first in-place change.
         */
        private void ensureSupportedImagesIsMutable() {
            if ((this.bitField0_ & 8) == 0) {
                this.supportedImages_ = new ArrayList(this.supportedImages_);
                this.bitField0_ |= 8;
            }
        }

        @Override
        public List<SupportedImageSize> getSupportedImagesList() {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                // Returns a read-only view, so callers cannot change the list and bypass the
                // copy-on-write guard.
                return Collections.unmodifiableList(this.supportedImages_);
            }
            return singleFieldBuilder.n();
        }

        @Override
        public int getSupportedImagesCount() {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                return this.supportedImages_.size();
            }
            return singleFieldBuilder.b.size();
        }

        @Override
        public SupportedImageSize getSupportedImages(int index) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                return this.supportedImages_.get(index);
            }
            return singleFieldBuilder.getMessage(index, false);
        }

        /**
         * Replaces the element at index, which must lie inside the current list, since List.set
         * throws otherwise.
         */
        public Builder setSupportedImages(int index, SupportedImageSize value) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                value.getClass();
                ensureSupportedImagesIsMutable();
                this.supportedImages_.set(index, value);
                onChanged();
            } else {
                singleFieldBuilder.t(index, value);
            }
            return this;
        }

        public Builder setSupportedImages(int index, SupportedImageSize.Builder builderForValue) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                ensureSupportedImagesIsMutable();
                // build() is called now, so later changes to builderForValue do not reach this
                // list.
                this.supportedImages_.set(index, builderForValue.build());
                onChanged();
            } else {
                singleFieldBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Null is rejected before the list is copied or changed.
         */
        public Builder addSupportedImages(SupportedImageSize value) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                value.getClass();
                ensureSupportedImagesIsMutable();
                this.supportedImages_.add(value);
                onChanged();
            } else {
                singleFieldBuilder.f(value);
            }
            return this;
        }

        public Builder addSupportedImages(int index, SupportedImageSize value) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                value.getClass();
                ensureSupportedImagesIsMutable();
                this.supportedImages_.add(index, value);
                onChanged();
            } else {
                singleFieldBuilder.e(index, value);
            }
            return this;
        }

        public Builder addSupportedImages(SupportedImageSize.Builder builderForValue) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                ensureSupportedImagesIsMutable();
                this.supportedImages_.add(builderForValue.build());
                onChanged();
            } else {
                singleFieldBuilder.f(builderForValue.build());
            }
            return this;
        }

        public Builder addSupportedImages(int index, SupportedImageSize.Builder builderForValue) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                ensureSupportedImagesIsMutable();
                this.supportedImages_.add(index, builderForValue.build());
                onChanged();
            } else {
                singleFieldBuilder.e(index, builderForValue.build());
            }
            return this;
        }

        /**
         * In list mode the list is made owned once, then every element of values is appended to
         * it.
         */
        public Builder addAllSupportedImages(Iterable<? extends SupportedImageSize> values) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                ensureSupportedImagesIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.supportedImages_);
                onChanged();
            } else {
                singleFieldBuilder.addAllMessages(values);
            }
            return this;
        }

        /**
         * Returns to the shared empty list and clears bit 8, so the next add allocates a fresh
         * ArrayList.
         */
        public Builder clearSupportedImages() {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                this.supportedImages_ = Collections.emptyList();
                this.bitField0_ &= -9;
                onChanged();
            } else {
                singleFieldBuilder.h();
            }
            return this;
        }

        public Builder removeSupportedImages(int index) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                ensureSupportedImagesIsMutable();
                this.supportedImages_.remove(index);
                onChanged();
            } else {
                singleFieldBuilder.s(index);
            }
            return this;
        }

        /**
         * Returning a nested builder moves the repeated field into field-builder mode, so that
         * edits made through the returned builder are reflected here.
         */
        public SupportedImageSize.Builder getSupportedImagesBuilder(int index) {
            return (SupportedImageSize.Builder) getSupportedImagesFieldBuilder().k(index);
        }

        @Override
        public SupportedImageSizeOrBuilder getSupportedImagesOrBuilder(int index) {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder == null) {
                return this.supportedImages_.get(index);
            }
            return singleFieldBuilder.o(index);
        }

        @Override
        public List<? extends SupportedImageSizeOrBuilder> getSupportedImagesOrBuilderList() {
            RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> singleFieldBuilder = this.supportedImagesBuilder_;
            if (singleFieldBuilder != null) {
                return singleFieldBuilder.p();
            }
            return Collections.unmodifiableList(this.supportedImages_);
        }

        /**
         * Also moves the field into field-builder mode before adding, and the new element starts
         * as the default SupportedImageSize.
         */
        public SupportedImageSize.Builder addSupportedImagesBuilder() {
            return (SupportedImageSize.Builder) getSupportedImagesFieldBuilder().d(SupportedImageSize.getDefaultInstance());
        }

        public SupportedImageSize.Builder addSupportedImagesBuilder(int index) {
            return (SupportedImageSize.Builder) getSupportedImagesFieldBuilder().c(index, SupportedImageSize.getDefaultInstance());
        }

        public List<SupportedImageSize.Builder> getSupportedImagesBuilderList() {
            return getSupportedImagesFieldBuilder().l();
        }

        /**
         * Creates the field builder lazily from the current list. It passes whether the list is
         * owned (bit 8), so the field builder knows whether it may change the list in place.
         * supportedImages_ is then nulled so that no method reads a stale list.
         */
        private RepeatedFieldBuilderV3<SupportedImageSize, SupportedImageSize.Builder, SupportedImageSizeOrBuilder> getSupportedImagesFieldBuilder() {
            if (this.supportedImagesBuilder_ == null) {
                this.supportedImagesBuilder_ = new RepeatedFieldBuilderV3<>(this.supportedImages_, (this.bitField0_ & 8) != 0, getParentForChildren(), isClean());
                this.supportedImages_ = null;
            }
            return this.supportedImagesBuilder_;
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared instance with every field at its default. It is equal to any Image with no fields set
     * and no unknown fields.
     */
    public static Image getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The same PARSER instance is used by every parseFrom overload.
     */
    public static Parser<Image> parser() {
        return PARSER;
    }

    @Override
    public Parser<Image> getParserForType() {
        return PARSER;
    }

    @Override
    public Image getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
