/*
 * Holds one protobuf message made of an optional Image, three UTF-8 strings and an optional Cta,
 * and converts it to and from the protobuf wire format. Data enters either through the nested
 * Builder, whose setters and stream reader collect fields and presence bits, or through PARSER,
 * which runs that same Builder over a CodedInputStream. Builder.buildPartial then copies the
 * collected fields into a new instance through the static read and write accessors. The instance
 * writes fields in field-number order, caches its serialized size and hash code, and lazily swaps
 * each string between String and ByteString forms. The Builder tracks five presence bits while the
 * built message keeps only two, so buildPartial0 has to translate between them.
 */
package com.selrofen.continuous_feed.v1;

import com.selrofen.common.content.v1.Cta;
import com.selrofen.common.content.v1.CtaOrBuilder;
import com.selrofen.common.content.v1.Image;
import com.selrofen.common.content.v1.ImageOrBuilder;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Presence of image and cta is tracked in bitField0_, with bit 1 for image and bit 2 for cta; the
 * three strings carry no presence bit and count as unset when empty.
 */
public final class ArticleCarouselItem extends GeneratedMessageV3 implements ArticleCarouselItemOrBuilder {
    /**
     * Shared empty instance. newBuilder starts from it, toBuilder compares against it by identity,
     * and Builder.mergeFrom treats it as a no-op.
     */
    private static final ArticleCarouselItem DEFAULT_INSTANCE = new ArticleCarouselItem();
    private static final Parser<ArticleCarouselItem> PARSER;
    public static final int CTA_FIELD_NUMBER = 5;
    public static final int IMAGE_FIELD_NUMBER = 1;
    public static final int PUBLISHER_ICON_URL_FIELD_NUMBER = 4;
    public static final int PUBLISHER_NAME_FIELD_NUMBER = 3;
    public static final int TITLE_FIELD_NUMBER = 2;
    private static final long serialVersionUID = 0;
    private Cta cta_;
    /**
     * Bit 1 marks image as set and bit 2 marks cta as set; buildPartial0 fills it in through
     * writeBitField0.
     */
    private int bitField0_;
    private Image image_;
    /**
     * Each string field holds either a String or a ByteString, and the getters replace one form
     * with the other on first use so that later calls in the same form skip the conversion;
     * volatile makes the replaced reference visible to other threads.
     */
    private volatile Object title_;
    private volatile Object publisherName_;
    private volatile Object publisherIconUrl_;
    /**
     * -1 means not yet checked, 1 means initialized and 0 means not initialized; isInitialized
     * fills it in.
     */
    private byte memoizedIsInitialized;

    /**
     * Called by Builder.buildPartial; the cast selects the private constructor below instead of
     * recursing into this one.
     */
    public ArticleCarouselItem(Builder builder) {
        this((GeneratedMessageV3.Builder<?>) builder);
    }

    private ArticleCarouselItem(GeneratedMessageV3.Builder<?> builder) {
        // The superclass constructor takes the builder's unknown fields.
        super(builder);
        // Only string defaults and the initialization memo are set here; image, cta, assigned
        // strings and presence bits are copied in afterwards by Builder.buildPartial0.
        this.title_ = "";
        this.publisherName_ = "";
        this.publisherIconUrl_ = "";
        this.memoizedIsInitialized = -1;
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance; image_ and cta_ stay null, which the getters map
     * to the sub-messages' default instances.
     */
    private ArticleCarouselItem() {
        this.title_ = "";
        this.publisherName_ = "";
        this.publisherIconUrl_ = "";
        this.memoizedIsInitialized = -1;
    }

    /**
     * Reflective factory hook for the protobuf runtime; it returns a fresh empty instance, not
     * DEFAULT_INSTANCE.
     */
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ArticleCarouselItem();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ContinuousFeedProto.descriptor;
    }

    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // The accessor table is bound lazily on first call, linking reflective field access to
        // this class and its Builder.
        return ContinuousFeedProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ArticleCarouselItem.class, Builder.class);
    }

    // Field accessors used by the builder.
    public static int readBitField0(ArticleCarouselItem item) {
        return item.bitField0_;
    }

    public static Object readPublisherIconUrl(ArticleCarouselItem item) {
        return item.publisherIconUrl_;
    }

    public static Object readPublisherName(ArticleCarouselItem item) {
        return item.publisherName_;
    }

    public static Object readTitle(ArticleCarouselItem item) {
        return item.title_;
    }

    public static void writeBitField0(ArticleCarouselItem item, int bitField0) {
        // buildPartial0 calls this with the value read back from the same instance ORed with the
        // translated builder bits, so any bits already present are kept.
        item.bitField0_ = bitField0;
    }

    public static void writeCta(ArticleCarouselItem item, Cta cta) {
        item.cta_ = cta;
    }

    public static void writeImage(ArticleCarouselItem item, Image image) {
        item.image_ = image;
    }

    public static void writePublisherIconUrl(ArticleCarouselItem item, Object publisherIconUrl) {
        item.publisherIconUrl_ = publisherIconUrl;
    }

    public static void writePublisherName(ArticleCarouselItem item, Object publisherName) {
        item.publisherName_ = publisherName;
    }

    public static void writeTitle(ArticleCarouselItem item, Object title) {
        item.title_ = title;
    }

    /**
     * Reads bit 1 of the message's own bitField0_; the Builder uses the same bit for image but a
     * different one for cta.
     */
    public boolean hasImage() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Never returns null: an unset image yields Image's default instance, so callers must use
     * hasImage to tell unset from set-but-empty.
     */
    public Image getImage() {
        return this.image_ == null ? Image.getDefaultInstance() : this.image_;
    }

    public ImageOrBuilder getImageOrBuilder() {
        return this.image_ == null ? Image.getDefaultInstance() : this.image_;
    }

    public String getTitle() {
        // If the field still holds the ByteString read from the wire, it is decoded as UTF-8 once
        // and the String is cached back into title_; later calls then take the String branch.
        Object ref = this.title_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bytes = (ByteString) ref;
            String value = bytes.toStringUtf8();
            this.title_ = value;
            return value;
        }
    }

    public ByteString getTitleBytes() {
        // Inverse of getTitle: a String is encoded to UTF-8 bytes and the ByteString replaces it
        // in title_, so repeated serialization does not re-encode the text.
        Object ref = this.title_;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.title_ = bytes;
            return bytes;
        } else {
            return (ByteString) ref;
        }
    }

    public String getPublisherName() {
        // Same lazy decode-and-cache step as getTitle, applied to publisherName_.
        Object ref = this.publisherName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bytes = (ByteString) ref;
            String value = bytes.toStringUtf8();
            this.publisherName_ = value;
            return value;
        }
    }

    public ByteString getPublisherNameBytes() {
        // Same encode-and-cache step as getTitleBytes, applied to publisherName_.
        Object ref = this.publisherName_;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.publisherName_ = bytes;
            return bytes;
        } else {
            return (ByteString) ref;
        }
    }

    public String getPublisherIconUrl() {
        // Same lazy decode-and-cache step as getTitle, applied to publisherIconUrl_.
        Object ref = this.publisherIconUrl_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bytes = (ByteString) ref;
            String value = bytes.toStringUtf8();
            this.publisherIconUrl_ = value;
            return value;
        }
    }

    public ByteString getPublisherIconUrlBytes() {
        // Same encode-and-cache step as getTitleBytes, applied to publisherIconUrl_.
        Object ref = this.publisherIconUrl_;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            this.publisherIconUrl_ = bytes;
            return bytes;
        } else {
            return (ByteString) ref;
        }
    }

    public boolean hasCta() {
        // Presence of cta is bit 2 here; the Builder tracks the same field with bit 16, and
        // buildPartial0 maps one to the other.
        return (this.bitField0_ & 2) != 0;
    }

    public Cta getCta() {
        return this.cta_ == null ? Cta.getDefaultInstance() : this.cta_;
    }

    public CtaOrBuilder getCtaOrBuilder() {
        return this.cta_ == null ? Cta.getDefaultInstance() : this.cta_;
    }

    public final boolean isInitialized() {
        // With no required fields the check reduces to caching 1 on the first call and returning
        // true.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order, 1 through 5, followed by any unknown fields kept
        // from parsing. Image and cta are written whenever their presence bit is set, even if they
        // hold an empty message, while strings are skipped when empty, so an empty title produces
        // no bytes at all.
        if ((this.bitField0_ & 1) != 0) {
            output.writeMessage(1, this.getImage());
        }

        if (!isStringEmpty(this.title_)) {
            writeString(output, 2, this.title_);
        }

        if (!isStringEmpty(this.publisherName_)) {
            writeString(output, 3, this.publisherName_);
        }

        if (!isStringEmpty(this.publisherIconUrl_)) {
            writeString(output, 4, this.publisherIconUrl_);
        }

        if ((this.bitField0_ & 2) != 0) {
            output.writeMessage(5, this.getCta());
        }

        this.getUnknownFields().writeTo(output);
    }

    public int getSerializedSize() {
        // memoizedSize starts at -1 in the protobuf base class; the first call sums each field's
        // tag-plus-payload size under the same conditions writeTo uses and caches the total. Both
        // methods must stay in step, because writers size nested messages from this value before
        // writing them. Example: a title of "abc" alone costs 1 tag byte, 1 length byte and 3 data
        // bytes, 5 in total.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            if ((this.bitField0_ & 1) != 0) {
                // A plain assignment is enough here because size was just reset to 0 and this is
                // the first term.
                size = CodedOutputStream.computeMessageSize(1, this.getImage());
            }

            if (!isStringEmpty(this.title_)) {
                size += computeStringSize(2, this.title_);
            }

            if (!isStringEmpty(this.publisherName_)) {
                size += computeStringSize(3, this.publisherName_);
            }

            if (!isStringEmpty(this.publisherIconUrl_)) {
                size += computeStringSize(4, this.publisherIconUrl_);
            }

            if ((this.bitField0_ & 2) != 0) {
                size += CodedOutputStream.computeMessageSize(5, this.getCta());
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    public boolean equals(Object obj) {
        // Objects of another type go to the base class's reflective comparison. For two
        // ArticleCarouselItem values, presence of image and cta must match before their contents
        // are compared, so an unset image differs from an explicitly set default Image; strings
        // are compared after decoding, so a String and a ByteString holding the same text are
        // equal.
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ArticleCarouselItem)) {
            return super.equals(obj);
        } else {
            ArticleCarouselItem other = (ArticleCarouselItem) obj;
            if (this.hasImage() != other.hasImage()) {
                return false;
            } else if (this.hasImage() && !this.getImage().equals(other.getImage())) {
                return false;
            } else if (!this.getTitle().equals(other.getTitle())) {
                return false;
            } else if (!this.getPublisherName().equals(other.getPublisherName())) {
                return false;
            } else if (!this.getPublisherIconUrl().equals(other.getPublisherIconUrl())) {
                return false;
            } else if (this.hasCta() != other.hasCta()) {
                return false;
            } else if (this.hasCta() && !this.getCta().equals(other.getCta())) {
                return false;
            } else {
                return this.getUnknownFields().equals(other.getUnknownFields());
            }
        }
    }

    public int hashCode() {
        // A stored 0 means not yet computed. The hash starts from 779 plus the descriptor hash,
        // then for each contributing field multiplies by 37 and adds the field number, and
        // multiplies by 53 and adds the value's hash; unknown fields are mixed in with 29. Image
        // and cta contribute only when present, matching equals. Example: with no image set, the
        // first step is 37 * (779 + descriptor hash) + 2 for the title's field number.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            hash = 779 + getDescriptor().hashCode();
            if (this.hasImage()) {
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getImage().hashCode();
            }

            hash = 37 * hash + 2;
            hash = 53 * hash + this.getTitle().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getPublisherName().hashCode();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getPublisherIconUrl().hashCode();
            if (this.hasCta()) {
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getCta().hashCode();
            }

            hash = 29 * hash + this.getUnknownFields().hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    public static ArticleCarouselItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        // The ByteBuffer, ByteString and byte[] overloads report malformed input as
        // InvalidProtocolBufferException, while the stream overloads below go through
        // parseWithIOException so that plain I/O errors surface as IOException.
        return (ArticleCarouselItem) PARSER.parseFrom(data);
    }

    public static ArticleCarouselItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ArticleCarouselItem) PARSER.parseFrom(data, extensionRegistry);
    }

    public static ArticleCarouselItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (ArticleCarouselItem) PARSER.parseFrom(data);
    }

    public static ArticleCarouselItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ArticleCarouselItem) PARSER.parseFrom(data, extensionRegistry);
    }

    public static ArticleCarouselItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ArticleCarouselItem) PARSER.parseFrom(data);
    }

    public static ArticleCarouselItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (ArticleCarouselItem) PARSER.parseFrom(data, extensionRegistry);
    }

    public static ArticleCarouselItem parseFrom(InputStream input) throws IOException {
        return (ArticleCarouselItem) parseWithIOException(PARSER, input);
    }

    public static ArticleCarouselItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ArticleCarouselItem) parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ArticleCarouselItem parseDelimitedFrom(InputStream input) throws IOException {
        // Delimited forms first read a varint length prefix and then parse exactly that many
        // bytes, so several messages can follow one another in one stream.
        return (ArticleCarouselItem) parseDelimitedWithIOException(PARSER, input);
    }

    public static ArticleCarouselItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ArticleCarouselItem) parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ArticleCarouselItem parseFrom(CodedInputStream input) throws IOException {
        return (ArticleCarouselItem) parseWithIOException(PARSER, input);
    }

    public static ArticleCarouselItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (ArticleCarouselItem) parseWithIOException(PARSER, input, extensionRegistry);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // Starting from the default instance means toBuilder returns a fresh empty Builder without
        // a merge step.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ArticleCarouselItem prototype) {
        // The returned builder already holds the prototype's fields, merged under
        // Builder.mergeFrom's rules, so empty strings in the prototype stay at their empty
        // defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public Builder toBuilder() {
        // The identity check against DEFAULT_INSTANCE skips merging when there is nothing to copy.
        return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
    }

    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // A builder created with a parent reports its changes to that parent; this is used when
        // this message is edited as a nested field of another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    public ArticleCarouselItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static ArticleCarouselItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ArticleCarouselItem> parser() {
        return PARSER;
    }

    public Parser<ArticleCarouselItem> getParserForType() {
        return PARSER;
    }

    static {
        // Runs a fresh Builder over the input and returns buildPartial, skipping the
        // initialization check. On failure it still builds whatever was read so far and attaches
        // it to the thrown InvalidProtocolBufferException as the unfinished message;
        // UninitializedMessageException and plain IOException are converted to that type first.
        PARSER = new AbstractParser<ArticleCarouselItem>() {
            public ArticleCarouselItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                Builder builder = ArticleCarouselItem.newBuilder();

                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
                }

                return builder.buildPartial();
            }
        };
    }

    /**
     * Mutable counterpart of the message. Its bitField0_ uses one bit per field, 1 for image, 2
     * for title, 4 for publisherName, 8 for publisherIconUrl and 16 for cta; a string bit records
     * that the field was assigned, not that it is non-empty.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements ArticleCarouselItemOrBuilder {
        private int bitField0_;
        private Image image_;
        /**
         * Once created, imageBuilder_ owns the image and image_ is set to null, so every image
         * access checks the field builder first; cta_ and ctaBuilder_ follow the same pairing.
         */
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder_;
        /**
         * Like the message fields, each string here holds either a String or a ByteString and is
         * swapped lazily by its getters.
         */
        private Object title_;
        private Object publisherName_;
        private Object publisherIconUrl_;
        private Cta cta_;
        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder_;

        public static final Descriptors.Descriptor getDescriptor() {
            return ContinuousFeedProto.descriptor;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ContinuousFeedProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ArticleCarouselItem.class, Builder.class);
        }

        private Builder() {
            title_ = "";
            publisherName_ = "";
            publisherIconUrl_ = "";
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            title_ = "";
            publisherName_ = "";
            publisherIconUrl_ = "";
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a protobuf runtime flag; when it is set, the nested field
            // builders are created up front instead of on the first nested edit.
            if (alwaysUseFieldBuilders) {
                this.getImageFieldBuilder();
                this.getCtaFieldBuilder();
            }

        }

        public Builder clear() {
            // Resets every field to its default and drops all presence bits. Existing field
            // builders are disposed, which detaches them from this builder, so a nested builder
            // obtained earlier no longer feeds changes into this one.
            super.clear();
            this.bitField0_ = 0;
            this.image_ = null;
            if (this.imageBuilder_ != null) {
                this.imageBuilder_.dispose();
                this.imageBuilder_ = null;
            }

            this.title_ = "";
            this.publisherName_ = "";
            this.publisherIconUrl_ = "";
            this.cta_ = (Cta) null;
            if (this.ctaBuilder_ != null) {
                this.ctaBuilder_.dispose();
                this.ctaBuilder_ = null;
            }

            return this;
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ContinuousFeedProto.descriptor;
        }

        public ArticleCarouselItem getDefaultInstanceForType() {
            return ArticleCarouselItem.getDefaultInstance();
        }

        public ArticleCarouselItem build() {
            // Because isInitialized always returns true here, build behaves like buildPartial; the
            // check keeps the usual contract that build never returns an uninitialized message.
            ArticleCarouselItem result = this.buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public ArticleCarouselItem buildPartial() {
            ArticleCarouselItem result = new ArticleCarouselItem(this);
            // With no bits set, the new instance keeps the constructor defaults, so buildPartial0
            // can be skipped.
            if (this.bitField0_ != 0) {
                this.buildPartial0(result);
            }

            // Marks the builder clean for parent change tracking.
            this.onBuilt();
            return result;
        }

        private void buildPartial0(ArticleCarouselItem result) {
            // Copies only the fields whose builder bit is set and translates presence: builder bit
            // 1 maps to message bit 1, builder bit 16 maps to message bit 2, and the string bits
            // 2, 4 and 8 have no message counterpart. Example: builder bits 17 (image and cta)
            // yield message bits 3; builder bits 6 (title and publisher name) yield 0 while still
            // copying both strings.
            int fromBitField0 = this.bitField0_;
            int toBitField0 = 0;
            if ((fromBitField0 & 1) != 0) {
                // When a field builder exists its build result is used, since image_ is null in
                // that state.
                ArticleCarouselItem.writeImage(result, this.imageBuilder_ == null ? this.image_ : (Image) this.imageBuilder_.build());
                toBitField0 |= 1;
            }

            if ((fromBitField0 & 2) != 0) {
                ArticleCarouselItem.writeTitle(result, this.title_);
            }

            if ((fromBitField0 & 4) != 0) {
                ArticleCarouselItem.writePublisherName(result, this.publisherName_);
            }

            if ((fromBitField0 & 8) != 0) {
                ArticleCarouselItem.writePublisherIconUrl(result, this.publisherIconUrl_);
            }

            if ((fromBitField0 & 16) != 0) {
                ArticleCarouselItem.writeCta(result, this.ctaBuilder_ == null ? this.cta_ : this.ctaBuilder_.build());
                toBitField0 |= 2;
            }

            ArticleCarouselItem.writeBitField0(result, ArticleCarouselItem.readBitField0(result) | toBitField0);
        }

        public Builder clone() {
            return (Builder) super.clone();
        }

        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }

        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }

        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        public Builder mergeFrom(Message other) {
            // Messages of other types fall back to the base class's reflective field-by-field
            // merge.
            if (other instanceof ArticleCarouselItem) {
                return this.mergeFrom((ArticleCarouselItem) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ArticleCarouselItem other) {
            // Merging the default instance changes nothing, so it returns at once. Strings are
            // overwritten only when the other side is non-empty, so a merge never clears a string;
            // image and cta merge recursively through mergeImage and mergeCta instead of being
            // replaced. Unknown fields are merged in as well.
            if (other == ArticleCarouselItem.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasImage()) {
                    this.mergeImage(other.getImage());
                }

                if (!other.getTitle().isEmpty()) {
                    // Copies the stored reference, which the getTitle call above has already
                    // turned into a String if it was a ByteString.
                    this.title_ = ArticleCarouselItem.readTitle(other);
                    this.bitField0_ |= 2;
                    this.onChanged();
                }

                if (!other.getPublisherName().isEmpty()) {
                    this.publisherName_ = ArticleCarouselItem.readPublisherName(other);
                    this.bitField0_ |= 4;
                    this.onChanged();
                }

                if (!other.getPublisherIconUrl().isEmpty()) {
                    this.publisherIconUrl_ = ArticleCarouselItem.readPublisherIconUrl(other);
                    this.bitField0_ |= 8;
                    this.onChanged();
                }

                if (other.hasCta()) {
                    this.mergeCta(other.getCta());
                }

                this.mergeUnknownFields(other.getUnknownFields());
                this.onChanged();
                return this;
            }
        }

        public final boolean isInitialized() {
            // With no required fields, a builder is always complete.
            return true;
        }

        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Forces a NullPointerException on a null registry before any input is consumed.
            extensionRegistry.getClass();

            try {
                boolean done = false;

                while (true) {
                    while (!done) {
                        // Each tag is the field number shifted left 3 plus the wire type, so 10 =
                        // (1 << 3) | 2 is field 1 as a length-delimited value, and 18, 26, 34 and
                        // 42 are fields 2 to 5. Tag 0 means end of input. A field seen twice keeps
                        // the last string, while nested messages are read into the existing field
                        // builder and therefore merge.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Reads into the image field builder, creating it if needed, so
                                // repeated occurrences of field 1 merge instead of replacing each
                                // other.
                                input.readMessage(this.getImageFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 1;
                                break;
                            case 18:
                                // readStringRequireUtf8 throws on invalid UTF-8 instead of
                                // substituting characters.
                                this.title_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 2;
                                break;
                            case 26:
                                this.publisherName_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 4;
                                break;
                            case 34:
                                this.publisherIconUrl_ = input.readStringRequireUtf8();
                                this.bitField0_ |= 8;
                                break;
                            case 42:
                                input.readMessage(this.getCtaFieldBuilder().getBuilder(), extensionRegistry);
                                this.bitField0_ |= 16;
                                break;
                            default:
                                // Unrecognized tags are kept in the unknown-field set;
                                // parseUnknownField returns false when the tag ends a group, which
                                // ends this message.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }

                    return this;
                }
            } catch (InvalidProtocolBufferException e) {
                // Restores a wrapped IOException to its own type, so stream errors reach the
                // caller as I/O errors.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so a parent builder is told about fields already merged
                // before the error.
                this.onChanged();
            }
        }

        public boolean hasImage() {
            return (this.bitField0_ & 1) != 0;
        }

        public Image getImage() {
            // Never returns null: an unset image yields Image's default instance.
            if (this.imageBuilder_ == null) {
                return this.image_ == null ? Image.getDefaultInstance() : this.image_;
            } else {
                return (Image) this.imageBuilder_.getMessage();
            }
        }

        public Builder setImage(Image value) {
            // Null is rejected on the plain-field path; once a field builder exists, the value
            // goes to setMessage instead. In either case the presence bit is set, even for an
            // empty Image.
            if (this.imageBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.image_ = value;
            } else {
                this.imageBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
        }

        public Builder setImage(com.selrofen.common.content.v1.Image.Builder builderForValue) {
            // The given builder is built right away, so later edits to builderForValue do not
            // reach this builder.
            if (this.imageBuilder_ == null) {
                this.image_ = builderForValue.build();
            } else {
                this.imageBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1;
            this.onChanged();
            return this;
        }

        public Builder mergeImage(Image value) {
            // Merges field by field only when a non-default image is already present; otherwise
            // the value simply replaces image_. Example: with no image set, mergeImage(x) stores x
            // as is, while after setImage(a), mergeImage(b) moves a into a nested builder and
            // merges b's set fields over it.
            if (this.imageBuilder_ == null) {
                if ((this.bitField0_ & 1) != 0 && this.image_ != null && this.image_ != Image.getDefaultInstance()) {
                    this.getImageBuilder().mergeFrom(value);
                } else {
                    this.image_ = value;
                }
            } else {
                this.imageBuilder_.mergeFrom(value);
            }

            if (this.image_ != null) {
                this.bitField0_ |= 1;
                this.onChanged();
            }

            return this;
        }

        public Builder clearImage() {
            // -2 is ~1 in two's complement, so this clears only the image bit and keeps the other
            // four.
            this.bitField0_ &= -2;
            this.image_ = null;
            if (this.imageBuilder_ != null) {
                this.imageBuilder_.dispose();
                this.imageBuilder_ = null;
            }

            this.onChanged();
            return this;
        }

        public com.selrofen.common.content.v1.Image.Builder getImageBuilder() {
            // The presence bit is set as soon as the nested builder is handed out, so the image
            // counts as set even if the caller never changes it.
            this.bitField0_ |= 1;
            this.onChanged();
            return (com.selrofen.common.content.v1.Image.Builder) this.getImageFieldBuilder().getBuilder();
        }

        public ImageOrBuilder getImageOrBuilder() {
            if (this.imageBuilder_ != null) {
                return (ImageOrBuilder) this.imageBuilder_.getMessageOrBuilder();
            } else {
                return this.image_ == null ? Image.getDefaultInstance() : this.image_;
            }
        }

        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> getImageFieldBuilder() {
            // Creates the field builder on first use, seeded with the current image, wired to this
            // builder's parent for change notices and given this builder's clean state; image_ is
            // then nulled because the field builder now owns the value.
            if (this.imageBuilder_ == null) {
                this.imageBuilder_ = new SingleFieldBuilderV3<>(this.getImage(), this.getParentForChildren(), this.isClean());
                this.image_ = null;
            }

            return this.imageBuilder_;
        }

        public String getTitle() {
            Object ref = this.title_;
            if (!(ref instanceof String)) {
                ByteString bytes = (ByteString) ref;
                String value = bytes.toStringUtf8();
                this.title_ = value;
                return value;
            } else {
                return (String) ref;
            }
        }

        public ByteString getTitleBytes() {
            Object ref = this.title_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.title_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setTitle(String value) {
            // Any non-null string is accepted, including the empty one; bit 2 records the
            // assignment, but an empty title is still left out when the message is serialized.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.title_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }
        }

        public Builder clearTitle() {
            // Resets to the default instance's title, an empty string, and clears bit 2, since -3
            // is ~2.
            this.title_ = ArticleCarouselItem.getDefaultInstance().getTitle();
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
        }

        public Builder setTitleBytes(ByteString value) {
            // The bytes are checked as UTF-8 up front and rejected with an exception if invalid,
            // so serialization can later write them unchanged.
            if (value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.title_ = value;
                this.bitField0_ |= 2;
                this.onChanged();
                return this;
            }
        }

        public String getPublisherName() {
            Object ref = this.publisherName_;
            if (!(ref instanceof String)) {
                ByteString bytes = (ByteString) ref;
                String value = bytes.toStringUtf8();
                this.publisherName_ = value;
                return value;
            } else {
                return (String) ref;
            }
        }

        public ByteString getPublisherNameBytes() {
            Object ref = this.publisherName_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.publisherName_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setPublisherName(String value) {
            // Rejects null; an empty name is stored and marked with bit 4 but still omitted on the
            // wire.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.publisherName_ = value;
                this.bitField0_ |= 4;
                this.onChanged();
                return this;
            }
        }

        public Builder clearPublisherName() {
            // Clears bit 4, since -5 is ~4, and resets the name to the default instance's value.
            this.publisherName_ = ArticleCarouselItem.getDefaultInstance().getPublisherName();
            this.bitField0_ &= -5;
            this.onChanged();
            return this;
        }

        public Builder setPublisherNameBytes(ByteString value) {
            // Validates UTF-8 before storing the raw bytes, as setTitleBytes does.
            if (value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.publisherName_ = value;
                this.bitField0_ |= 4;
                this.onChanged();
                return this;
            }
        }

        public String getPublisherIconUrl() {
            Object ref = this.publisherIconUrl_;
            if (!(ref instanceof String)) {
                ByteString bytes = (ByteString) ref;
                String value = bytes.toStringUtf8();
                this.publisherIconUrl_ = value;
                return value;
            } else {
                return (String) ref;
            }
        }

        public ByteString getPublisherIconUrlBytes() {
            Object ref = this.publisherIconUrl_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.publisherIconUrl_ = bytes;
                return bytes;
            } else {
                return (ByteString) ref;
            }
        }

        public Builder setPublisherIconUrl(String value) {
            // Rejects null; an empty URL is stored and marked with bit 8 but still omitted on the
            // wire.
            if (value == null) {
                throw new NullPointerException();
            } else {
                this.publisherIconUrl_ = value;
                this.bitField0_ |= 8;
                this.onChanged();
                return this;
            }
        }

        public Builder clearPublisherIconUrl() {
            // Clears bit 8, since -9 is ~8, and resets the URL to the default instance's value.
            this.publisherIconUrl_ = ArticleCarouselItem.getDefaultInstance().getPublisherIconUrl();
            this.bitField0_ &= -9;
            this.onChanged();
            return this;
        }

        public Builder setPublisherIconUrlBytes(ByteString value) {
            // Validates UTF-8 before storing the raw bytes, as setTitleBytes does.
            if (value == null) {
                throw new NullPointerException();
            } else {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.publisherIconUrl_ = value;
                this.bitField0_ |= 8;
                this.onChanged();
                return this;
            }
        }

        public boolean hasCta() {
            // The Builder tracks cta with bit 16; buildPartial0 maps it to bit 2 on the message.
            return (this.bitField0_ & 16) != 0;
        }

        public Cta getCta() {
            if (this.ctaBuilder_ == null) {
                return this.cta_ == null ? Cta.getDefaultInstance() : this.cta_;
            } else {
                return (Cta) this.ctaBuilder_.getMessage();
            }
        }

        public Builder setCta(Cta value) {
            // Same routing as setImage: null is rejected on the plain-field path, otherwise the
            // value goes to the existing field builder, and bit 16 is set in both cases.
            if (this.ctaBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.cta_ = value;
            } else {
                this.ctaBuilder_.setMessage(value);
            }

            this.bitField0_ |= 16;
            this.onChanged();
            return this;
        }

        public Builder setCta(com.selrofen.common.content.v1.Cta.Builder builderForValue) {
            if (this.ctaBuilder_ == null) {
                this.cta_ = builderForValue.build();
            } else {
                this.ctaBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 16;
            this.onChanged();
            return this;
        }

        public Builder mergeCta(Cta value) {
            // Same policy as mergeImage: a merge into a builder happens only when a non-default
            // cta is already present, otherwise value replaces cta_.
            if (this.ctaBuilder_ == null) {
                if ((this.bitField0_ & 16) != 0 && this.cta_ != null && this.cta_ != Cta.getDefaultInstance()) {
                    this.getCtaBuilder().mergeFrom(value);
                } else {
                    this.cta_ = value;
                }
            } else {
                this.ctaBuilder_.mergeFrom(value);
            }

            if (this.cta_ != null) {
                this.bitField0_ |= 16;
                this.onChanged();
            }

            return this;
        }

        public Builder clearCta() {
            // -17 is ~16, so only the cta bit is cleared; an existing field builder is disposed so
            // it stops reporting to this builder.
            this.bitField0_ &= -17;
            this.cta_ = null;
            if (this.ctaBuilder_ != null) {
                this.ctaBuilder_.dispose();
                this.ctaBuilder_ = null;
            }

            this.onChanged();
            return this;
        }

        public com.selrofen.common.content.v1.Cta.Builder getCtaBuilder() {
            // As with getImageBuilder, handing out the nested builder marks cta as present right
            // away.
            this.bitField0_ |= 16;
            this.onChanged();
            return (com.selrofen.common.content.v1.Cta.Builder) this.getCtaFieldBuilder().getBuilder();
        }

        public CtaOrBuilder getCtaOrBuilder() {
            if (this.ctaBuilder_ != null) {
                return (CtaOrBuilder) this.ctaBuilder_.getMessageOrBuilder();
            } else {
                return this.cta_ == null ? Cta.getDefaultInstance() : this.cta_;
            }
        }

        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> getCtaFieldBuilder() {
            // Seeds the field builder with the current cta and then nulls cta_, because from then
            // on the field builder owns the value.
            if (this.ctaBuilder_ == null) {
                this.ctaBuilder_ = new SingleFieldBuilderV3<>(this.getCta(), this.getParentForChildren(), this.isClean());
                this.cta_ = null;
            }

            return this.ctaBuilder_;
        }

        public Builder(GeneratedMessageV3.BuilderParent parent, int unused) {
            // Both public constructors ignore the int argument and delegate to the private ones,
            // which set the string defaults.
            this(parent);
        }

        public Builder(int unused) {
            this();
        }
    }
}
