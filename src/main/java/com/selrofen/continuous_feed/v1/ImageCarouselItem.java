/*
 * Holds a protobuf message with two optional embedded messages, an Image as field 1 and a Cta as
 * field 2, together with its mutable Builder and its parser. Parsing runs through PARSER, which
 * fills a fresh Builder with mergeFrom(CodedInputStream) and then calls buildPartial. Code that
 * builds items starts from newBuilder or toBuilder, applies set, merge and clear calls, and then
 * calls build, which copies only the fields marked present. Both the message and the Builder track
 * presence in bitField0_, with bit 1 for image and bit 2 for cta. Inside the Builder, each field
 * is held as a plain value until a nested field builder is created, after which the plain value is
 * nulled and reads go through the nested builder. The message caches its serialized size, its hash
 * and its initialization result.
 */
package com.selrofen.continuous_feed.v1;

import com.selrofen.common.content.v1.Cta;
import com.selrofen.common.content.v1.CtaOrBuilder;
import com.selrofen.common.content.v1.Image;
import com.selrofen.common.content.v1.ImageOrBuilder;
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
import com.google.protobuf.g0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

/**
 * Instances come from the Builder, the parser or the private constructor, and reading an unset
 * field returns that type's default instance rather than null.
 */
public final class ImageCarouselItem extends GeneratedMessageV3 implements ImageCarouselItemOrBuilder {
    /**
     * These are the wire field numbers, and writeTo, getSerializedSize and hashCode use the
     * literals 1 and 2 directly, so the constants must stay in step with them.
     */
    public static final int CTA_FIELD_NUMBER = 2;
    public static final int IMAGE_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Holds the presence bits: 1 means image is set and 2 means cta is set. For example, a value
     * of 3 means both fields are present and a value of 2 means only cta is.
     */
    private int bitField0_;
    /**
     * Null when the field was never copied in, and the getters then substitute the default
     * instance.
     */
    private Cta cta_;
    private Image image_;
    /**
     * -1 means not yet checked and 1 means checked, and isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * A shared empty message with no presence bits, which getDefaultInstance returns and
     * newBuilder starts from.
     */
    private static final ImageCarouselItem DEFAULT_INSTANCE = new ImageCarouselItem();
    private static final Parser<ImageCarouselItem> PARSER = new AbstractParser<ImageCarouselItem>() {
        // Merges the stream into a fresh Builder and returns buildPartial. On failure, the thrown
        // exception carries whatever had been read so far as the unfinished message, and a plain
        // IOException is wrapped as InvalidProtocolBufferException so that callers see a single
        // exception type.
        @Override
        public final ImageCarouselItem m(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder newBuilder = ImageCarouselItem.newBuilder();
            try {
                newBuilder.mergeFrom(input, extensionRegistry);
                return newBuilder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(newBuilder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
            }
        }
    };

    /**
     * Every set, merge and clear call updates bitField0_ and then calls onChanged, and
     * buildPartial copies into a new ImageCarouselItem only the fields whose bits are set.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements ImageCarouselItemOrBuilder {
        /**
         * Uses the same bit layout as the message's bitField0_, with 1 for image and 2 for cta.
         */
        private int bitField0_;
        /**
         * Created on demand by getCtaFieldBuilder. Once it exists it holds the cta value and cta_
         * is set to null, which is why every cta accessor checks this field first.
         */
        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder_;
        private Cta cta_;
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder_;
        private Image image_;

        public Builder(int i) {
            this();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
            this(parent);
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ContinuousFeedProto.imageCarouselItemDescriptor;
        }

        /**
         * Seeds the nested builder with the current cta, or Cta's default instance, and then drops
         * cta_ so the value lives in one place only. The parent link and isClean() let the nested
         * builder notify this builder of changes.
         */
        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> getCtaFieldBuilder() {
            if (this.ctaBuilder_ == null) {
                this.ctaBuilder_ = new SingleFieldBuilderV3<>(getCta(), getParentForChildren(), isClean());
                this.cta_ = null;
            }
            return this.ctaBuilder_;
        }

        /**
         * Follows the same pattern as getCtaFieldBuilder: it seeds the nested builder from
         * getImage() and then nulls image_.
         */
        private SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> getImageFieldBuilder() {
            if (this.imageBuilder_ == null) {
                this.imageBuilder_ = new SingleFieldBuilderV3<>(getImage(), getParentForChildren(), isClean());
                this.image_ = null;
            }
            return this.imageBuilder_;
        }

        /**
         * Creates both nested builders up front only when the library's alwaysUseFieldBuilders
         * flag is on; otherwise each one appears on first need.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getImageFieldBuilder();
                getCtaFieldBuilder();
            }
        }

        public Builder clearCta() {
            // -3 is the complement of 2, so only the cta bit is cleared; for example, 3 & -3 gives
            // 1, which keeps image present.
            this.bitField0_ &= -3;
            this.cta_ = null;
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder = this.ctaBuilder_;
            // Dropping the nested builder makes later reads fall back to cta_, which is now null,
            // and so to Cta's default instance.
            if (ctaBuilder != null) {
                ctaBuilder.a = null;
                this.ctaBuilder_ = null;
            }
            onChanged();
            return this;
        }

        public Builder clearImage() {
            // -2 is the complement of 1, so only the image bit is cleared; for example, 3 becomes
            // 2.
            this.bitField0_ &= -2;
            this.image_ = null;
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder = this.imageBuilder_;
            if (imageBuilder != null) {
                imageBuilder.a = null;
                this.imageBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * Delegates to the base class and narrows the return type to Builder so calls can be
         * chained.
         */
        @Override
        public Builder clearOneof_2(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof_2(oneof);
        }

        /**
         * The untyped form required by Message.Builder, which routes to the typed override.
         */
        @Override
        public Message.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return clearOneof_2(oneof);
        }

        /**
         * Never returns null. It reads from the nested builder when one exists, then from cta_,
         * and otherwise returns Cta's default instance. Only hasCta tells whether cta was actually
         * set.
         */
        public Cta getCta() {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder = this.ctaBuilder_;
            if (ctaBuilder == null) {
                Cta cta = this.cta_;
                return cta == null ? Cta.getDefaultInstance() : cta;
            }
            return ctaBuilder.e();
        }

        /**
         * Marks cta present before handing out the nested builder, so edits made through the
         * returned builder are picked up by buildPartial even if no setter is ever called.
         */
        public Cta.Builder getCtaBuilder() {
            this.bitField0_ |= 2;
            onChanged();
            return (Cta.Builder) getCtaFieldBuilder().d();
        }

        /**
         * Unlike getCta, this returns the nested builder's view when a nested builder exists,
         * instead of a built value.
         */
        public CtaOrBuilder getCtaOrBuilder() {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder = this.ctaBuilder_;
            if (ctaBuilder != null) {
                return ctaBuilder.f();
            }
            Cta cta = this.cta_;
            return cta == null ? Cta.getDefaultInstance() : cta;
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ContinuousFeedProto.imageCarouselItemDescriptor;
        }

        /**
         * Follows the same lookup order as getCta: the nested builder, then image_, then Image's
         * default instance.
         */
        public Image getImage() {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder = this.imageBuilder_;
            if (imageBuilder == null) {
                Image image = this.image_;
                return image == null ? Image.getDefaultInstance() : image;
            }
            return imageBuilder.e();
        }

        /**
         * Sets bit 1 first so that edits made through the returned builder reach the built
         * message.
         */
        public Image.Builder getImageBuilder() {
            this.bitField0_ |= 1;
            onChanged();
            return (Image.Builder) getImageFieldBuilder().d();
        }

        public ImageOrBuilder getImageOrBuilder() {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder = this.imageBuilder_;
            if (imageBuilder != null) {
                return imageBuilder.f();
            }
            Image image = this.image_;
            return image == null ? Image.getDefaultInstance() : image;
        }

        /**
         * Becomes true after setCta, getCtaBuilder or a parsed cta tag, and false after clearCta
         * or clear.
         */
        public boolean hasCta() {
            return (this.bitField0_ & 2) != 0;
        }

        public boolean hasImage() {
            return (this.bitField0_ & 1) != 0;
        }

        /**
         * Reflective calls such as setField, clearField and addRepeatedField rely on this shared
         * table from ContinuousFeedProto.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = ContinuousFeedProto.imageCarouselItemFieldAccessorTable;
            table.c(ImageCarouselItem.class, Builder.class);
            return table;
        }

        /**
         * Returns true unconditionally, so a Builder is never rejected on initialization grounds.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Merges field by field into an existing non-default cta; otherwise the given cta replaces
         * the current one. For example, with no cta set, mergeCta(x) stores x as it is; with a
         * populated cta, the fields set in x overwrite through the nested builder.
         */
        public Builder mergeCta(Cta cta) {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder = this.ctaBuilder_;
            if (ctaBuilder == null) {
                if ((this.bitField0_ & 2) != 0) {
                    Cta current = this.cta_;
                    // A missing or default cta holds nothing worth keeping, so plain replacement
                    // gives the same result without creating a nested builder.
                    if (current != null && current != Cta.getDefaultInstance()) {
                        getCtaBuilder().mergeFrom(cta);
                    } else {
                        this.cta_ = cta;
                    }
                } else {
                    this.cta_ = cta;
                }
            } else {
                ctaBuilder.g(cta);
            }
            // When the merge went through getCtaBuilder, cta_ has already been nulled, but that
            // call already set the bit and sent the notification.
            if (this.cta_ != null) {
                this.bitField0_ |= 2;
                onChanged();
            }
            return this;
        }

        /**
         * Merging the default instance does nothing. Only fields present in the source are merged,
         * so a field unset in the source never clears a value already held here, and the source's
         * unknown fields are merged in as well.
         */
        public Builder mergeFrom(ImageCarouselItem imageCarouselItem) {
            if (imageCarouselItem == ImageCarouselItem.getDefaultInstance()) {
                return this;
            }
            if (imageCarouselItem.hasImage()) {
                mergeImage(imageCarouselItem.getImage());
            }
            if (imageCarouselItem.hasCta()) {
                mergeCta(imageCarouselItem.getCta());
            }
            mergeUnknownFields_2(imageCarouselItem.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Follows the same rules as mergeCta, applied to the image field and bit 1.
         */
        public Builder mergeImage(Image image) {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder = this.imageBuilder_;
            if (imageBuilder == null) {
                if ((this.bitField0_ & 1) != 0) {
                    Image current = this.image_;
                    if (current != null && current != Image.getDefaultInstance()) {
                        getImageBuilder().mergeFrom(image);
                    } else {
                        this.image_ = image;
                    }
                } else {
                    this.image_ = image;
                }
            } else {
                imageBuilder.g(image);
            }
            if (this.image_ != null) {
                this.bitField0_ |= 1;
                onChanged();
            }
            return this;
        }

        @Override
        public final Builder mergeUnknownFields_2(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields_2(unknownFields);
        }

        @Override
        public Message.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return mergeUnknownFields_2(unknownFields);
        }

        /**
         * Stores the result of builder.build() rather than the builder itself, and replaces any
         * existing cta without merging.
         */
        public Builder setCta(Cta.Builder builder) {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder = this.ctaBuilder_;
            if (ctaBuilder == null) {
                this.cta_ = builder.build();
            } else {
                ctaBuilder.i(builder.build());
            }
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder setImage(Image.Builder builder) {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder = this.imageBuilder_;
            if (imageBuilder == null) {
                this.image_ = builder.build();
            } else {
                imageBuilder.i(builder.build());
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Replaces cta outright. When no nested builder exists, a null argument is rejected with
         * NullPointerException before any state changes.
         */
        public Builder setCta(Cta cta) {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder = this.ctaBuilder_;
            if (ctaBuilder == null) {
                Objects.requireNonNull(cta);
                this.cta_ = cta;
            } else {
                ctaBuilder.i(cta);
            }
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        /**
         * Private, so callers obtain builders through newBuilder, toBuilder or newBuilderForType.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * The image counterpart of setCta(Cta), using bit 1.
         */
        public Builder setImage(Image image) {
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder = this.imageBuilder_;
            if (imageBuilder == null) {
                Objects.requireNonNull(image);
                this.image_ = image;
            } else {
                imageBuilder.i(image);
            }
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Used when this message is edited as a nested field of a parent builder, which then
         * receives the change notifications.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        @Override
        public Builder setRepeatedField_2(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            return (Builder) super.setRepeatedField_2(fieldDescriptor, index, obj);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        /**
         * Differs from buildPartial only by this initialization check.
         */
        @Override
        public ImageCarouselItem build() {
            ImageCarouselItem buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw com.google.protobuf.a.a_2.newUninitializedMessageException(buildPartial);
        }

        @Override
        public ImageCarouselItem buildPartial() {
            ImageCarouselItem imageCarouselItem = new ImageCarouselItem(this);
            // A value of 0 means neither field was set, so copying is skipped and the result
            // reports both fields as absent.
            if (this.bitField0_ != 0) {
                buildPartial0(imageCarouselItem);
            }
            onBuilt();
            return imageCarouselItem;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public Message.Builder clone() {
            return clone_3();
        }

        @Override
        public Builder clone_3() {
            return (Builder) super.clone_3();
        }

        @Override
        public com.google.protobuf.b.a clone_2() {
            return clone_3();
        }

        @Override
        public ImageCarouselItem getDefaultInstanceForType() {
            return ImageCarouselItem.getDefaultInstance();
        }

        /**
         * Resets the presence bits and drops both plain values and both nested builders after the
         * base reset. clear, clear_2 and clear_4 all route here.
         */
        @Override
        public Builder clear_3() {
            super.clear_4();
            this.bitField0_ = 0;
            this.image_ = null;
            SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder = this.imageBuilder_;
            if (imageBuilder != null) {
                imageBuilder.a = null;
                this.imageBuilder_ = null;
            }
            this.cta_ = null;
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder = this.ctaBuilder_;
            if (ctaBuilder != null) {
                ctaBuilder.a = null;
                this.ctaBuilder_ = null;
            }
            return this;
        }

        @Override
        public Message.Builder clear() {
            return clear_3();
        }

        @Override
        public g0.a clear_2() {
            return clear_3();
        }

        @Override
        public GeneratedMessageV3.Builder clear_4() {
            return clear_3();
        }

        /**
         * Copies each present field, taking the nested builder's result when a nested builder
         * exists and the plain value otherwise. For example, bits of 2 copy only cta, so the
         * result reports hasImage false and hasCta true. toBits is ORed into the new message's
         * bits, so bits it already holds are kept.
         */
        private void buildPartial0(ImageCarouselItem imageCarouselItem) {
            int fromBits = this.bitField0_;
            int toBits = 0;
            if ((fromBits & 1) != 0) {
                SingleFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> imageBuilder = this.imageBuilder_;
                imageCarouselItem.image_ = imageBuilder == null ? this.image_ : imageBuilder.b();
                toBits = 1;
            }
            if ((fromBits & 2) != 0) {
                SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder = this.ctaBuilder_;
                imageCarouselItem.cta_ = ctaBuilder == null ? this.cta_ : ctaBuilder.b();
                toBits |= 2;
            }
            imageCarouselItem.bitField0_ |= toBits;
        }

        @Override
        public Message.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object obj) {
            return setRepeatedField_2(fieldDescriptor, index, obj);
        }

        /**
         * A message of the same concrete type goes through the typed merge; any other message
         * falls back to the base class's descriptor-driven merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof ImageCarouselItem) {
                return mergeFrom((ImageCarouselItem) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Reads tags until a zero tag appears or until the base class declines a tag. Other tags
         * that the base class accepts are kept as unknown fields, so they are written back out by
         * writeTo.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Rejects a null registry before any bytes are consumed.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            try {
                while (!done) {
                    // Each pass handles one tag. The presence bit is set only after the field has
                    // been read, so a read that throws leaves that bit as it was.
                    int tag = input.G();
                    // Tag 10 is field 1 (image), tag 18 is field 2 (cta).
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        input.x(getImageFieldBuilder().d(), extensionRegistry);
                        this.bitField0_ |= 1;
                    } else if (tag == 18) {
                        input.x(getCtaFieldBuilder().d(), extensionRegistry);
                        this.bitField0_ |= 2;
                    } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the parse error wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so a parent builder still learns about the fields merged
                // before the error.
                onChanged();
            }
            return this;
        }
    }

    /**
     * Hands the builder to the base class through the private constructor, and the fields are then
     * filled by buildPartial0.
     */
    public ImageCarouselItem(Builder builder) {
        this((GeneratedMessageV3.Builder) builder);
    }

    private ImageCarouselItem(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Called for DEFAULT_INSTANCE and by newInstance, and leaves both fields unset.
     */
    private ImageCarouselItem() {
    }

    public static ImageCarouselItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ContinuousFeedProto.imageCarouselItemDescriptor;
    }

    /**
     * Starts from the default instance, which toBuilder turns into a blank Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads one length-prefixed message, so several items written back to back can be read in
     * turn.
     */
    public static ImageCarouselItem parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static Parser<ImageCarouselItem> parser() {
        return PARSER;
    }

    /**
     * Compares presence first, then field values, then unknown fields. An item whose image was set
     * to the empty Image is therefore not equal to one with no image, even though getImage returns
     * equal values for both. Objects of any other type are passed to the base equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImageCarouselItem)) {
            return super.equals(obj);
        }
        ImageCarouselItem imageCarouselItem = (ImageCarouselItem) obj;
        if (hasImage() != imageCarouselItem.hasImage()) {
            return false;
        }
        if ((!hasImage() || getImage().equals(imageCarouselItem.getImage())) && hasCta() == imageCarouselItem.hasCta()) {
            return (!hasCta() || getCta().equals(imageCarouselItem.getCta())) && getUnknownFields().equals(imageCarouselItem.getUnknownFields());
        }
        return false;
    }

    /**
     * Never returns null; use hasCta to tell an unset cta from one set to the default.
     */
    public Cta getCta() {
        Cta cta = this.cta_;
        return cta == null ? Cta.getDefaultInstance() : cta;
    }

    public CtaOrBuilder getCtaOrBuilder() {
        Cta cta = this.cta_;
        return cta == null ? Cta.getDefaultInstance() : cta;
    }

    @Override
    public ImageCarouselItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null; use hasImage to tell an unset image from one set to the default.
     */
    public Image getImage() {
        Image image = this.image_;
        return image == null ? Image.getDefaultInstance() : image;
    }

    public ImageOrBuilder getImageOrBuilder() {
        Image image = this.image_;
        return image == null ? Image.getDefaultInstance() : image;
    }

    @Override
    public Parser<ImageCarouselItem> getParserForType() {
        return PARSER;
    }

    /**
     * Cached in memoizedSize, where -1 means not yet computed. Only present fields count, plus the
     * unknown fields, and the fields counted here must match the ones writeTo emits.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int p = ((this.bitField0_ & 1) != 0 ? 0 + CodedOutputStream.p(1, getImage()) : 0);
        if ((this.bitField0_ & 2) != 0) {
            p += CodedOutputStream.p(2, getCta());
        }
        int serializedSize = getUnknownFields().getSerializedSize() + p;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    public boolean hasCta() {
        return (this.bitField0_ & 2) != 0;
    }

    public boolean hasImage() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Cached in memoizedHashCode, where 0 means not cached, so a hash that works out to exactly 0
     * is recomputed on every call. The hash starts from the descriptor's hash plus 779. For each
     * present field it passes the running hash and the field number, 1 or 2, to the shown helper
     * and adds that field's hash. It then multiplies by 29 and adds the unknown fields' hash.
     */
    @Override
    public int hashCode() {
        int cached = this.memoizedHashCode;
        if (cached != 0) {
            return cached;
        }
        int hash = getDescriptor().hashCode() + 779;
        if (hasImage()) {
            hash = androidx.activity.i.j(hash, 37, 1, 53) + getImage().hashCode();
        }
        if (hasCta()) {
            hash = androidx.activity.i.j(hash, 37, 2, 53) + getCta().hashCode();
        }
        int hashCode = getUnknownFields().hashCode() + (hash * 29);
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = ContinuousFeedProto.imageCarouselItemFieldAccessorTable;
        table.c(ImageCarouselItem.class, Builder.class);
        return table;
    }

    /**
     * Caches its result in memoizedIsInitialized. Since nothing is checked, it stores 1 on the
     * first call and returns true every time.
     */
    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * The base class's instantiation hook, which returns a fresh empty message rather than
     * DEFAULT_INSTANCE.
     */
    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ImageCarouselItem();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns a blank builder with the given item merged in, so passing the default instance
     * yields a blank builder.
     */
    public static Builder newBuilder(ImageCarouselItem imageCarouselItem) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(imageCarouselItem);
    }

    public static ImageCarouselItem parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    /**
     * The default instance skips the merge because it has nothing to copy.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Writes image, then cta, then unknown fields, each field only when its presence bit is set.
     * An item with no fields set and no unknown fields writes no bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.O(1, getImage());
        }
        if ((this.bitField0_ & 2) != 0) {
            output.O(2, getCta());
        }
        getUnknownFields().writeTo(output);
    }

    public static ImageCarouselItem parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.k(byteBuffer);
    }

    /**
     * The stream-based overloads go through parseWithIOException, so I/O failures surface as
     * IOException; the byte, ByteString and ByteBuffer overloads call PARSER directly.
     */
    public static ImageCarouselItem parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static ImageCarouselItem parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.c(byteString);
    }

    public static ImageCarouselItem parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.a(bytes);
    }

    public static ImageCarouselItem parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static ImageCarouselItem parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.i(byteBuffer, extensionRegistry);
    }

    public static ImageCarouselItem parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.g(byteString, extensionRegistry);
    }

    public static ImageCarouselItem parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.j(bytes, extensionRegistry);
    }

    public static ImageCarouselItem parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ImageCarouselItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
}
