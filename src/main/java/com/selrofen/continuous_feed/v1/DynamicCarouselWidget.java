/*
 * Holds one carousel widget of a continuous feed as a protocol buffer message: three strings, an
 * enum kept as its raw number, a repeated list of CarouselItem messages, an optional Cta, and any
 * unknown fields met while parsing. The nested Builder collects values and records in a bit mask
 * which ones were set. buildPartial copies only the set ones into a new message, and PARSER fills
 * a Builder from a CodedInputStream and builds it. Each nested-message field of the builder starts
 * as a plain value or list and switches to a field builder the first time a nested builder is
 * requested; from then on, until it is cleared or replaced, its accessors go through that field
 * builder. Strings are stored as either String or ByteString, and the getters convert them lazily
 * and cache the converted form.
 */
package com.selrofen.continuous_feed.v1;

import com.selrofen.common.content.v1.Cta;
import com.selrofen.common.content.v1.CtaOrBuilder;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Field values are not changed after construction, except that the string getters swap in a cached
 * String or ByteString form. Instances come from the Builder or from PARSER. DEFAULT_INSTANCE,
 * which has every field at its default, is shared by getDefaultInstance, the builders' default
 * lookups and mergeFrom's identity check.
 */
public final class DynamicCarouselWidget extends GeneratedMessageV3 implements DynamicCarouselWidgetOrBuilder {
    private static final long serialVersionUID = 0;
    /**
     * Created when the class loads, through the private no-argument constructor, so it starts with
     * empty strings, type 0 and an empty item list.
     */
    private static final DynamicCarouselWidget DEFAULT_INSTANCE = new DynamicCarouselWidget();
    private static final Parser<DynamicCarouselWidget> PARSER = new AbstractParser() {
        // Returns the result of buildPartial rather than build, so success skips the
        // initialization check. On failure, the partly filled message is attached to the thrown
        // InvalidProtocolBufferException. An UninitializedMessageException or a plain IOException
        // is first wrapped into that type.
        @Override
        public final Object m(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = DynamicCarouselWidget.newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
                return builder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
        }
    };
    /**
     * These are the wire field numbers. They are declared alphabetically, so heading is 2 and
     * carousel type is 3, while writeTo emits the fields in number order from 1 to 6.
     */
    public static final int CAROUSEL_ID_FIELD_NUMBER = 1;
    public static final int CAROUSEL_TYPE_FIELD_NUMBER = 3;
    public static final int HEADING_FIELD_NUMBER = 2;
    public static final int ITEMS_FIELD_NUMBER = 4;
    public static final int SERVING_ID_FIELD_NUMBER = 6;
    public static final int VIEW_CTA_FIELD_NUMBER = 5;
    /**
     * Only bit 1 is used here, and it means viewCta was set. buildPartial0 fills it from the
     * builder's bit 16. hasViewCta, writeTo, getSerializedSize, equals and hashCode read it.
     */
    private int bitField0_;
    /**
     * Holds either a String or a ByteString. getCarouselId and getCarouselIdBytes convert on
     * demand and store the converted form back, so the stored type follows whichever getter ran
     * last.
     */
    private volatile Object carouselId_;
    /**
     * The raw enum number, kept even when no CarouselType constant matches it. 0 is the
     * unspecified value, and writeTo omits it.
     */
    private int carouselType_;
    private volatile Object heading_;
    /**
     * Set through setItemsField by the builder, or to an empty list by the no-argument
     * constructor. The builder hands over either an unmodifiable wrapper or a list whose own-copy
     * bit it has cleared, so later builder writes copy the list first.
     */
    private List<CarouselItem> items_;
    /**
     * -1 means not yet checked and 1 means initialized. Apart from the constructors, isInitialized
     * is the only writer, and it never stores 0.
     */
    private byte memoizedIsInitialized;
    private volatile Object servingId_;
    /**
     * Null when unset; the getters substitute Cta.getDefaultInstance() so callers never see null.
     */
    private Cta viewCta_;

    /**
     * Mutable counterpart of the message. The bits of bitField0_ mean: 1 carouselId set, 2 heading
     * set, 4 carouselType set, 8 items_ is a private ArrayList this builder may mutate, 16 viewCta
     * set, 32 servingId set. Each setter sets its bit and calls onChanged, so a parent builder, if
     * there is one, is told of the change.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements DynamicCarouselWidgetOrBuilder {
        private int bitField0_;
        private Object carouselId_;
        private int carouselType_;
        private Object heading_;
        /**
         * Null until getItemsFieldBuilder first runs. While it exists, items_ is null and every
         * items accessor checks this field first and uses it.
         */
        private RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder_;
        private List<CarouselItem> items_;
        private Object servingId_;
        /**
         * Null until getViewCtaFieldBuilder first runs. While it exists, viewCta_ is null and the
         * Cta lives inside it.
         */
        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> viewCtaBuilder_;
        private Cta viewCta_;

        /**
         * The int argument is ignored. toBuilder uses this constructor to reach the private
         * no-argument one.
         */
        public Builder(int i) {
            this();
        }

        /**
         * The int argument is ignored. newBuilderForType(parent) uses this constructor to create a
         * builder attached to a parent.
         */
        public Builder(GeneratedMessageV3.BuilderParent parent, int i) {
            this(parent);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet UnknownFields) {
            return (Builder) super.mergeUnknownFields(UnknownFields);
        }

        /**
         * When bit 8 is clear, items_ may be Collections.emptyList, the unmodifiable wrapper given
         * to a built message, or another message's list adopted by mergeFrom. So it is copied into
         * a fresh ArrayList before the first write. Without this copy, add or set would throw on a
         * read-only list or alter a message that was already built.
         */
        private void ensureItemsIsMutable() {
            if ((this.bitField0_ & 8) == 0) {
                this.items_ = new ArrayList(this.items_);
                this.bitField0_ |= 8;
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ContinuousFeedProto.dynamicCarouselWidgetDescriptor;
        }

        /**
         * When the runtime flag alwaysUseFieldBuilders is set, both nested-message field builders
         * are created up front, and the plain-value paths are never taken.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getItemsFieldBuilder();
                getViewCtaFieldBuilder();
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ContinuousFeedProto.dynamicCarouselWidgetDescriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            // ensureFieldAccessorsInitialized binds the reflective accessors to the message and
            // builder classes before the table is returned.
            GeneratedMessageV3.FieldAccessorTable table = ContinuousFeedProto.dynamicCarouselWidgetFieldAccessorTable;
            table.ensureFieldAccessorsInitialized(DynamicCarouselWidget.class, Builder.class);
            return table;
        }

        public DynamicCarouselWidget getDefaultInstanceForType() {
            return DynamicCarouselWidget.getDefaultInstance();
        }

        /**
         * Restores the empty default and clears bit 1. -2 has every bit set except bit 1, so no
         * other flag changes, and buildPartial0 then leaves the field at the message default.
         */
        public Builder clearCarouselId() {
            this.carouselId_ = DynamicCarouselWidget.getDefaultInstance().getCarouselId();
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }

        public Builder setCarouselId(String value) {
            // Calling getClass on null throws NullPointerException before any state changes; the
            // same check guards the other setters that take a value.
            value.getClass();
            this.carouselId_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Bytes that aren't valid UTF-8 are rejected before anything is stored. The ByteString is
         * kept as given and decoded only when getCarouselId is called.
         */
        public Builder setCarouselIdBytes(ByteString value) {
            value.getClass();
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.carouselId_ = value;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * -3 clears bit 2 only, so a built message keeps its default empty heading.
         */
        public Builder clearHeading() {
            this.heading_ = DynamicCarouselWidget.getDefaultInstance().getHeading();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        public Builder setHeading(String value) {
            value.getClass();
            this.heading_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as setCarouselIdBytes; the bytes are stored as given until getHeading
         * decodes them.
         */
        public Builder setHeadingBytes(ByteString value) {
            value.getClass();
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.heading_ = value;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        /**
         * Stores any int, including numbers with no CarouselType constant. getCarouselType then
         * reports UNRECOGNIZED, while the raw number is still kept and serialized.
         */
        public Builder setCarouselTypeValue(int value) {
            this.carouselType_ = value;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        /**
         * Stores the constant's number, not the constant itself, so setCarouselType and
         * setCarouselTypeValue leave the same state behind.
         */
        public Builder setCarouselType(CarouselType value) {
            value.getClass();
            this.bitField0_ |= 4;
            this.carouselType_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * -5 clears bit 4. 0 is the number that writeTo treats as unspecified and omits.
         */
        public Builder clearCarouselType() {
            this.bitField0_ &= -5;
            this.carouselType_ = 0;
            onChanged();
            return this;
        }

        /**
         * In list mode this returns a read-only view of the current items_, so callers cannot
         * bypass ensureItemsIsMutable. In builder mode the field builder supplies the list.
         */
        public List<CarouselItem> getItemsList() {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                return Collections.unmodifiableList(this.items_);
            }
            return itemsBuilder.n();
        }

        /**
         * Counts items_ directly in list mode; otherwise the count comes from the field builder.
         */
        public int getItemsCount() {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                return this.items_.size();
            }
            return itemsBuilder.b.size();
        }

        public CarouselItem getItems(int index) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                return (CarouselItem) this.items_.get(index);
            }
            return (CarouselItem) itemsBuilder.m(index, false);
        }

        /**
         * In list mode the value is null-checked, the list is made private if needed, and then the
         * element is replaced. An index out of range throws from List.set.
         */
        public Builder setItems(int index, CarouselItem value) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                value.getClass();
                ensureItemsIsMutable();
                this.items_.set(index, value);
                onChanged();
            } else {
                itemsBuilder.t(index, value);
            }
            return this;
        }

        /**
         * builderForValue is built at the time of this call, so later edits to that builder do not
         * reach this item.
         */
        public Builder setItems(int index, CarouselItem.Builder builderForValue) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                ensureItemsIsMutable();
                this.items_.set(index, builderForValue.build());
                onChanged();
            } else {
                itemsBuilder.t(index, builderForValue.build());
            }
            return this;
        }

        /**
         * Appends at the end, so items stay in insertion order, which is also the order writeTo
         * emits them.
         */
        public Builder addItems(CarouselItem value) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                value.getClass();
                ensureItemsIsMutable();
                this.items_.add(value);
                onChanged();
            } else {
                itemsBuilder.f(value);
            }
            return this;
        }

        /**
         * Inserts at index and shifts later items along. index may equal the current size, which
         * appends.
         */
        public Builder addItems(int index, CarouselItem value) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                value.getClass();
                ensureItemsIsMutable();
                this.items_.add(index, value);
                onChanged();
            } else {
                itemsBuilder.e(index, value);
            }
            return this;
        }

        /**
         * Builds the given builder now and appends the snapshot.
         */
        public Builder addItems(CarouselItem.Builder builderForValue) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                ensureItemsIsMutable();
                this.items_.add(builderForValue.build());
                onChanged();
            } else {
                itemsBuilder.f(builderForValue.build());
            }
            return this;
        }

        public Builder addItems(int index, CarouselItem.Builder builderForValue) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                ensureItemsIsMutable();
                this.items_.add(index, builderForValue.build());
                onChanged();
            } else {
                itemsBuilder.e(index, builderForValue.build());
            }
            return this;
        }

        /**
         * In list mode, AbstractMessageLite.Builder.addAll copies the values into the private list
         * after ensureItemsIsMutable has run. In builder mode, addAllMessages takes them instead.
         */
        public Builder addAllItems(Iterable<? extends CarouselItem> values) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                ensureItemsIsMutable();
                com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.items_);
                onChanged();
            } else {
                itemsBuilder.addAllMessages(values);
            }
            return this;
        }

        /**
         * In list mode, the shared empty list replaces items_ and bit 8 is cleared, because that
         * list must never be written to. In builder mode the field builder is emptied but kept.
         */
        public Builder clearItems() {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                this.items_ = Collections.emptyList();
                this.bitField0_ &= -9;
                onChanged();
            } else {
                itemsBuilder.h();
            }
            return this;
        }

        /**
         * Removes the item at index and shifts later items down; an out-of-range index throws.
         */
        public Builder removeItems(int index) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                ensureItemsIsMutable();
                this.items_.remove(index);
                onChanged();
            } else {
                itemsBuilder.s(index);
            }
            return this;
        }

        /**
         * Goes through getItemsFieldBuilder, so this permanently switches items to builder mode:
         * items_ becomes null and the list-mode branches stop running.
         */
        public CarouselItem.Builder getItemsBuilder(int index) {
            return (CarouselItem.Builder)
            getItemsFieldBuilder().k(index);
        }

        /**
         * Does not force builder mode. In list mode it returns the stored message itself.
         */
        public CarouselItemOrBuilder getItemsOrBuilder(int index) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                return (CarouselItemOrBuilder) this.items_.get(index);
            }
            return (CarouselItemOrBuilder) itemsBuilder.o(index);
        }

        public List<? extends CarouselItemOrBuilder> getItemsOrBuilderList() {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder != null) {
                return itemsBuilder.p();
            }
            return Collections.unmodifiableList(this.items_);
        }

        /**
         * Appends a new item starting from the default CarouselItem and returns its builder. Like
         * every items builder accessor, it switches to builder mode.
         */
        public CarouselItem.Builder addItemsBuilder() {
            return (CarouselItem.Builder)
            getItemsFieldBuilder().d(CarouselItem.getDefaultInstance());
        }

        public CarouselItem.Builder addItemsBuilder(int index) {
            return (CarouselItem.Builder)
            getItemsFieldBuilder().c(index, CarouselItem.getDefaultInstance());
        }

        /**
         * Switches to builder mode and returns one builder for each item, in order.
         */
        public List<CarouselItem.Builder> getItemsBuilderList() {
            return getItemsFieldBuilder().l();
        }

        /**
         * Sets bit 16 in either mode, so hasViewCta is true even when the Cta given equals the
         * default.
         */
        public Builder setViewCta(Cta value) {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> viewCtaBuilder = this.viewCtaBuilder_;
            if (viewCtaBuilder == null) {
                value.getClass();
                this.viewCta_ = value;
            } else {
                viewCtaBuilder.i(value);
            }
            this.bitField0_ |= 16;
            onChanged();
            return this;
        }

        /**
         * The Cta is built at call time; later edits to builderForValue are not seen.
         */
        public Builder setViewCta(Cta.Builder builderForValue) {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> viewCtaBuilder = this.viewCtaBuilder_;
            if (viewCtaBuilder == null) {
                this.viewCta_ = builderForValue.build();
            } else {
                viewCtaBuilder.i(builderForValue.build());
            }
            this.bitField0_ |= 16;
            onChanged();
            return this;
        }

        /**
         * The value replaces the stored one outright when no Cta is set, the stored one is null,
         * or it is the shared default instance. Otherwise getViewCtaBuilder switches to builder
         * mode and merges field by field. Afterwards bit 16 is set only when viewCta_ is non-null.
         */
        public Builder mergeViewCta(Cta value) {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> viewCtaBuilder = this.viewCtaBuilder_;
            if (viewCtaBuilder == null) {
                if ((this.bitField0_ & 16) == 0 || this.viewCta_ == null || this.viewCta_ == Cta.getDefaultInstance()) {
                    this.viewCta_ = value;
                } else {
                    getViewCtaBuilder().mergeFrom(value);
                }
            } else {
                viewCtaBuilder.g(value);
            }
            if (this.viewCta_ != null) {
                this.bitField0_ |= 16;
                onChanged();
            }
            return this;
        }

        /**
         * -17 clears bit 16. Any field builder is dropped, so the next access starts again from
         * the default Cta in plain-value mode.
         */
        public Builder clearViewCta() {
            this.bitField0_ &= -17;
            this.viewCta_ = null;
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> viewCtaBuilder = this.viewCtaBuilder_;
            if (viewCtaBuilder != null) {
                viewCtaBuilder.a = null;
                this.viewCtaBuilder_ = null;
            }
            onChanged();
            return this;
        }

        /**
         * Never returns null: when nothing is set, the shared default Cta comes back.
         */
        public Cta getViewCta() {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> viewCtaBuilder = this.viewCtaBuilder_;
            if (viewCtaBuilder == null) {
                Cta cta = this.viewCta_;
                return cta == null ? Cta.getDefaultInstance() : cta;
            }
            return viewCtaBuilder.e();
        }

        /**
         * Sets bit 16 before handing out the builder. So just asking for it makes hasViewCta true,
         * and buildPartial copies the Cta, default or not.
         */
        public Cta.Builder getViewCtaBuilder() {
            this.bitField0_ |= 16;
            onChanged();
            return (Cta.Builder)
            getViewCtaFieldBuilder().d();
        }

        /**
         * Reads without forcing builder mode; when nothing is set it falls back to the default
         * Cta.
         */
        public CtaOrBuilder getViewCtaOrBuilder() {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> viewCtaBuilder = this.viewCtaBuilder_;
            if (viewCtaBuilder != null) {
                return (CtaOrBuilder) viewCtaBuilder.f();
            }
            Cta cta = this.viewCta_;
            if (cta == null) {
                return Cta.getDefaultInstance();
            }
            return cta;
        }

        /**
         * -33 clears bit 32 only.
         */
        public Builder clearServingId() {
            this.servingId_ = DynamicCarouselWidget.getDefaultInstance().getServingId();
            this.bitField0_ &= -33;
            onChanged();
            return this;
        }

        public Builder setServingId(String value) {
            value.getClass();
            this.servingId_ = value;
            this.bitField0_ |= 32;
            onChanged();
            return this;
        }

        /**
         * Same UTF-8 check as the other byte setters; the bytes are kept until getServingId
         * decodes them.
         */
        public Builder setServingIdBytes(ByteString value) {
            value.getClass();
            com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
            this.servingId_ = value;
            this.bitField0_ |= 32;
            onChanged();
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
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
         * Strings start as empty Strings and the type as 0. items_ is the shared empty list with
         * bit 8 clear, so the first items write copies it.
         */
        private Builder() {
            this.carouselId_ = "";
            this.heading_ = "";
            this.carouselType_ = 0;
            this.items_ = Collections.emptyList();
            this.servingId_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Same defaults as the no-argument constructor, but attached to parent so onChanged
         * reaches it.
         */
        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.carouselId_ = "";
            this.heading_ = "";
            this.carouselType_ = 0;
            this.items_ = Collections.emptyList();
            this.servingId_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Resets every field and clears all bits. super.clear() runs first and also drops unknown
         * fields. The items field builder is kept but emptied, with items_ nulled so only one of
         * the two holds items. The viewCta field builder is discarded.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.carouselId_ = "";
            this.heading_ = "";
            this.carouselType_ = 0;
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                this.items_ = Collections.emptyList();
            } else {
                this.items_ = null;
                itemsBuilder.h();
            }
            this.bitField0_ &= -9;
            this.viewCta_ = null;
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> viewCtaBuilder = this.viewCtaBuilder_;
            if (viewCtaBuilder != null) {
                viewCtaBuilder.a = null;
                this.viewCtaBuilder_ = null;
            }
            this.servingId_ = "";
            return this;
        }

        /**
         * The message's isInitialized always ends up true here, so build returns the buildPartial
         * result and the exception branch is never reached.
         */
        public DynamicCarouselWidget build() {
            DynamicCarouselWidget result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw com.google.protobuf.AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        /**
         * Items are always handed over, because the constructor used here leaves items_ unset. The
         * other fields are copied only when some bit is set; otherwise they keep the constructor
         * defaults.
         */
        public DynamicCarouselWidget buildPartial() {
            DynamicCarouselWidget result = new DynamicCarouselWidget(this);
            buildPartialRepeatedFields(result);
            if (this.bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * A private list is wrapped as unmodifiable and bit 8 is cleared. The message and the
         * builder then share a read-only list, and the builder's next write copies it, so the
         * built message does not change afterwards. In builder mode the field builder supplies the
         * list.
         */
        private void buildPartialRepeatedFields(DynamicCarouselWidget result) {
            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
            if (itemsBuilder == null) {
                if ((this.bitField0_ & 8) != 0) {
                    this.items_ = Collections.unmodifiableList(this.items_);
                    this.bitField0_ &= -9;
                }
                DynamicCarouselWidget.setItemsField(result, this.items_);
            } else {
                DynamicCarouselWidget.setItemsField(result, itemsBuilder.g());
            }
        }

        /**
         * Copies each set field in raw form, so a ByteString stays a ByteString. Builder bit 16
         * maps to message bit 1. For example, builder bits 1 and 16 (mask 17) copy carouselId and
         * viewCta and set message mask 1. Fields left unset keep the message constructor defaults,
         * so viewCta_ stays null.
         */
        private void buildPartial0(DynamicCarouselWidget result) {
            int to_bitField0_ = 0;
            int from_bitField0_ = this.bitField0_;
            if ((from_bitField0_ & 1) != 0) {
                DynamicCarouselWidget.setRawCarouselId(result, this.carouselId_);
            }
            if ((from_bitField0_ & 2) != 0) {
                DynamicCarouselWidget.setRawHeading(result, this.heading_);
            }
            if ((from_bitField0_ & 4) != 0) {
                DynamicCarouselWidget.setRawCarouselType(result, this.carouselType_);
            }
            if ((from_bitField0_ & 16) != 0) {
                // When a field builder exists, the Cta comes from it; otherwise the plain value is
                // used.
                DynamicCarouselWidget.setViewCtaField(result, this.viewCtaBuilder_ == null ? this.viewCta_ : this.viewCtaBuilder_.b());
                to_bitField0_ = 0 | 1;
            }
            if ((from_bitField0_ & 32) != 0) {
                DynamicCarouselWidget.setRawServingId(result, this.servingId_);
            }
            // ORs into the result's current mask instead of overwriting it.
            DynamicCarouselWidget.setBitField0(result, DynamicCarouselWidget.getBitField0(result) | to_bitField0_);
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        /**
         * A message of the same type takes the typed merge below. Anything else goes through the
         * superclass's descriptor-based merge.
         */
        public Builder mergeFrom(Message other) {
            if (other instanceof DynamicCarouselWidget) {
                return mergeFrom((DynamicCarouselWidget) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Merges in proto3 style: strings and the type are copied only when non-empty or non-zero,
         * so a field that is unset in other never clears a value here. Items are appended, viewCta
         * is merged field by field when other has one, and unknown fields are merged last. Merging
         * the default instance returns at once by identity.
         */
        public Builder mergeFrom(DynamicCarouselWidget other) {
            if (other == DynamicCarouselWidget.getDefaultInstance()) {
                return this;
            }
            if (!other.getCarouselId().isEmpty()) {
                // Copies the raw String or ByteString without converting it.
                this.carouselId_ = DynamicCarouselWidget.getRawCarouselId(other);
                this.bitField0_ |= 1;
                onChanged();
            }
            if (!other.getHeading().isEmpty()) {
                this.heading_ = DynamicCarouselWidget.getRawHeading(other);
                this.bitField0_ |= 2;
                onChanged();
            }
            if (DynamicCarouselWidget.getRawCarouselType(other) != 0) {
                setCarouselTypeValue(other.getCarouselTypeValue());
            }
            // When this builder has no items, other's list is adopted without copying and bit 8 is
            // cleared, so the first later write copies it. Otherwise the items are appended to a
            // private list. For example, an empty builder merging a 3-item message shares that
            // list, while a builder with 2 items ends with a private list of 5.
            if (this.itemsBuilder_ == null) {
                if (!DynamicCarouselWidget.getItemsField(other).isEmpty()) {
                    if (this.items_.isEmpty()) {
                        this.items_ = DynamicCarouselWidget.getItemsField(other);
                        this.bitField0_ &= -9;
                    } else {
                        ensureItemsIsMutable();
                        this.items_.addAll(DynamicCarouselWidget.getItemsField(other));
                    }
                    onChanged();
                }
            } else if (!DynamicCarouselWidget.getItemsField(other).isEmpty()) {
                // An empty field builder is dropped and replaced by other's list. It is recreated
                // only when alwaysUseFieldBuilders requires it; a non-empty one simply appends.
                if (this.itemsBuilder_.b.isEmpty()) {
                    this.itemsBuilder_.a = null;
                    this.itemsBuilder_ = null;
                    this.items_ = DynamicCarouselWidget.getItemsField(other);
                    this.bitField0_ &= -9;
                    this.itemsBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getItemsFieldBuilder() : null;
                } else {
                    this.itemsBuilder_.addAllMessages(DynamicCarouselWidget.getItemsField(other));
                }
            }
            if (other.hasViewCta()) {
                mergeViewCta(other.getViewCta());
            }
            if (!other.getServingId().isEmpty()) {
                this.servingId_ = DynamicCarouselWidget.getRawServingId(other);
                this.bitField0_ |= 32;
                onChanged();
            }
            // Unknown fields are merged after the known ones, and onChanged then fires once more
            // even if nothing changed.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Nothing here is required, so the builder always reports itself initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads field after field until the input ends or an unknown tag stops it. Each tag is
         * (field number << 3) | wire type. So 10 is field 1 length-delimited, 18 is field 2, 24 is
         * field 3 as a varint, 34 is field 4, 42 is field 5 and 50 is field 6. Scalars read later
         * overwrite earlier ones; items append.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry throws NullPointerException here, before any input is read.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.G();
                        // A tag of 0 ends the loop normally.
                        if (tag == 0) {
                            break;
                        } else if (tag == 10) {
                            this.carouselId_ = input.F();
                            this.bitField0_ |= 1;
                        } else if (tag == 18) {
                            this.heading_ = input.F();
                            this.bitField0_ |= 2;
                        } else if (tag == 24) {
                            this.carouselType_ = input.p();
                            this.bitField0_ |= 4;
                        } else if (tag == 34) {
                            // Each occurrence of field 4 adds one item, kept in wire order.
                            CarouselItem m = input.readMessage(CarouselItem.parser(), extensionRegistry);
                            RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> itemsBuilder = this.itemsBuilder_;
                            if (itemsBuilder == null) {
                                ensureItemsIsMutable();
                                this.items_.add(m);
                            } else {
                                itemsBuilder.f(m);
                            }
                        } else if (tag == 42) {
                            // Field 5 is read into the field builder, so a repeated occurrence
                            // merges into the earlier Cta instead of replacing it. This also
                            // switches viewCta to builder mode.
                            input.readMessage(getViewCtaFieldBuilder().d(), extensionRegistry);
                            this.bitField0_ |= 16;
                        } else if (tag == 50) {
                            this.servingId_ = input.F();
                            this.bitField0_ |= 32;
                        } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // When an IOException caused this exception, that IOException is rethrown
                        // instead.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // onChanged still runs when parsing fails, so a parent sees the fields already
                    // read, and then the error propagates.
                    onChanged();
                    throw t;
                }
            }
            onChanged();
            return this;
        }

        /**
         * Created lazily from the current items_. Bit 8 tells it whether that list is already
         * private to this builder. items_ is then nulled so the field builder alone holds the
         * items.
         */
        private RepeatedFieldBuilderV3<CarouselItem, CarouselItem.Builder, CarouselItemOrBuilder> getItemsFieldBuilder() {
            if (this.itemsBuilder_ == null) {
                this.itemsBuilder_ = new RepeatedFieldBuilderV3<>(this.items_, (this.bitField0_ & 8) != 0, getParentForChildren(), isClean());
                this.items_ = null;
            }
            return this.itemsBuilder_;
        }

        /**
         * Seeded from getViewCta(), which is the default Cta when nothing is set. viewCta_ is then
         * nulled.
         */
        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> getViewCtaFieldBuilder() {
            if (this.viewCtaBuilder_ == null) {
                this.viewCtaBuilder_ = new SingleFieldBuilderV3<>(getViewCta(), getParentForChildren(), isClean());
                this.viewCta_ = null;
            }
            return this.viewCtaBuilder_;
        }

        /**
         * Decodes a ByteString once and caches the String, so repeated calls are cheap until
         * getCarouselIdBytes converts it back.
         */
        public String getCarouselId() {
            Object ref = this.carouselId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.carouselId_ = s;
            return s;
        }

        /**
         * Encodes the String as UTF-8 and caches the ByteString in its place.
         */
        public ByteString getCarouselIdBytes() {
            Object ref = this.carouselId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.carouselId_ = b;
            return b;
        }

        public String getHeading() {
            Object ref = this.heading_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.heading_ = s;
            return s;
        }

        public ByteString getHeadingBytes() {
            Object ref = this.heading_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.heading_ = b;
            return b;
        }

        public int getCarouselTypeValue() {
            return this.carouselType_;
        }

        /**
         * A number with no constant comes back as UNRECOGNIZED instead of null.
         */
        public CarouselType getCarouselType() {
            CarouselType result = CarouselType.forNumber(this.carouselType_);
            if (result == null) {
                return CarouselType.UNRECOGNIZED;
            }
            return result;
        }

        /**
         * Reads builder bit 16, which buildPartial0 turns into the message's bit 1.
         */
        public boolean hasViewCta() {
            return (this.bitField0_ & 16) != 0;
        }

        public String getServingId() {
            Object ref = this.servingId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.servingId_ = s;
            return s;
        }

        public ByteString getServingIdBytes() {
            Object ref = this.servingId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.servingId_ = b;
            return b;
        }
    }

    /**
     * Forwards to the private constructor; buildPartial then fills in the fields.
     */
    public DynamicCarouselWidget(Builder builder) {
        this((GeneratedMessageV3.Builder<?>) builder);
    }

    /**
     * Leaves items_ and viewCta_ unset. buildPartial fills items_ right after, and viewCta_ only
     * when it was set.
     */
    private DynamicCarouselWidget(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.carouselId_ = "";
        this.heading_ = "";
        this.carouselType_ = 0;
        this.memoizedIsInitialized = (byte) -1;
        this.servingId_ = "";
    }

    /**
     * Used by DEFAULT_INSTANCE and newInstance: every field is at its default and the item list is
     * empty.
     */
    private DynamicCarouselWidget() {
        this.carouselId_ = "";
        this.heading_ = "";
        this.carouselType_ = 0;
        this.items_ = Collections.emptyList();
        this.memoizedIsInitialized = (byte) -1;
        this.servingId_ = "";
    }

    /**
     * Returns a new empty message with the same defaults as DEFAULT_INSTANCE.
     */
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DynamicCarouselWidget();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ContinuousFeedProto.dynamicCarouselWidgetDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = ContinuousFeedProto.dynamicCarouselWidgetFieldAccessorTable;
        table.ensureFieldAccessorsInitialized(DynamicCarouselWidget.class, Builder.class);
        return table;
    }

    public static Parser<DynamicCarouselWidget> parser() {
        return PARSER;
    }

    public Parser<DynamicCarouselWidget> getParserForType() {
        return PARSER;
    }

    @Override
    public DynamicCarouselWidget getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes a stored ByteString once and caches the String, so messages parsed from bytes pay
     * the conversion only on first access.
     */
    public String getCarouselId() {
        Object ref = this.carouselId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.carouselId_ = s;
        return s;
    }

    /**
     * Encodes and caches the UTF-8 bytes, so writeTo can reuse them.
     */
    public ByteString getCarouselIdBytes() {
        Object ref = this.carouselId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.carouselId_ = b;
        return b;
    }

    public String getHeading() {
        Object ref = this.heading_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.heading_ = s;
        return s;
    }

    public ByteString getHeadingBytes() {
        Object ref = this.heading_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.heading_ = b;
        return b;
    }

    public int getCarouselTypeValue() {
        return this.carouselType_;
    }

    /**
     * A raw number with no constant, for example one set through setCarouselTypeValue, yields
     * UNRECOGNIZED.
     */
    public CarouselType getCarouselType() {
        CarouselType result = CarouselType.forNumber(this.carouselType_);
        if (result == null) {
            return CarouselType.UNRECOGNIZED;
        }
        return result;
    }

    /**
     * Returns the stored list itself, which the builder gave this message either as an
     * unmodifiable wrapper or as a list it no longer writes to.
     */
    public List<CarouselItem> getItemsList() {
        return this.items_;
    }

    public List<? extends CarouselItemOrBuilder> getItemsOrBuilderList() {
        return this.items_;
    }

    public int getItemsCount() {
        return this.items_.size();
    }

    public CarouselItem getItems(int index) {
        return (CarouselItem) this.items_.get(index);
    }

    public CarouselItemOrBuilder getItemsOrBuilder(int index) {
        return (CarouselItemOrBuilder) this.items_.get(index);
    }

    /**
     * Presence is message bit 1, set by buildPartial0 when the builder had bit 16.
     */
    public boolean hasViewCta() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Never returns null; when nothing is set, the shared default Cta is returned.
     */
    public Cta getViewCta() {
        Cta cta = this.viewCta_;
        return cta == null ? Cta.getDefaultInstance() : cta;
    }

    public CtaOrBuilder getViewCtaOrBuilder() {
        Cta cta = this.viewCta_;
        return cta == null ? Cta.getDefaultInstance() : cta;
    }

    public String getServingId() {
        Object ref = this.servingId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.servingId_ = s;
        return s;
    }

    public ByteString getServingIdBytes() {
        Object ref = this.servingId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.servingId_ = b;
        return b;
    }

    /**
     * There is nothing to check, so the first call stores 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    /**
     * Writes fields in number order and skips proto3 defaults: empty strings and type 0 are
     * omitted. Items are written one by one, viewCta only when bit 1 is set, and unknown fields go
     * last. getSerializedSize must count exactly the same fields.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(this.carouselId_)) {
            GeneratedMessageV3.writeString(output, 1, this.carouselId_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.heading_)) {
            GeneratedMessageV3.writeString(output, 2, this.heading_);
        }
        if (this.carouselType_ != CarouselType.CAROUSEL_TYPE_UNSPECIFIED.getNumber()) {
            output.M(3, this.carouselType_);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            output.O(4, this.items_.get(i));
        }
        if ((this.bitField0_ & 1) != 0) {
            output.O(5, getViewCta());
        }
        if (!GeneratedMessageV3.isStringEmpty(this.servingId_)) {
            GeneratedMessageV3.writeString(output, 6, this.servingId_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 in memoizedSize means not yet computed. After the first call the size is cached, which
     * holds because field values never change. The sum covers the same fields writeTo writes. For
     * example, a message with only carouselId "ab" gives 1 tag byte + 1 length byte + 2 data bytes
     * = 4.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!GeneratedMessageV3.isStringEmpty(this.carouselId_)) {
            size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.carouselId_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.heading_)) {
            size2 += GeneratedMessageV3.computeStringSize(2, this.heading_);
        }
        if (this.carouselType_ != CarouselType.CAROUSEL_TYPE_UNSPECIFIED.getNumber()) {
            size2 += CodedOutputStream.g(3, this.carouselType_);
        }
        for (int i = 0; i < this.items_.size(); i++) {
            size2 += CodedOutputStream.p(4, this.items_.get(i));
        }
        if ((this.bitField0_ & 1) != 0) {
            size2 += CodedOutputStream.p(5, getViewCta());
        }
        if (!GeneratedMessageV3.isStringEmpty(this.servingId_)) {
            size2 += GeneratedMessageV3.computeStringSize(6, this.servingId_);
        }
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size3;
        return size3;
    }

    /**
     * Compares through the getters, so a String and a ByteString holding the same text count as
     * equal. Presence of viewCta must match, and the Cta itself is compared only when both have
     * one. Objects of another type go to super.equals.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DynamicCarouselWidget)) {
            return super.equals(obj);
        }
        DynamicCarouselWidget other = (DynamicCarouselWidget) obj;
        if (!getCarouselId().equals(other.getCarouselId()) || !getHeading().equals(other.getHeading()) || this.carouselType_ != other.carouselType_ || !getItemsList().equals(other.getItemsList()) || hasViewCta() != other.hasViewCta()) {
            return false;
        }
        // Reached only when ids, headings, types, item lists and viewCta presence all match.
        if ((!hasViewCta() || getViewCta().equals(other.getViewCta())) && getServingId().equals(other.getServingId()) && getUnknownFields().equals(other.getUnknownFields())) {
            return true;
        }
        return false;
    }

    /**
     * 0 in memoizedHashCode means not yet computed, so a hash that really is 0 is recomputed on
     * every call. The hash starts from 779 plus the descriptor hash. Each field mixes in 37 times
     * its number and 53 times its value hash. Items and viewCta are mixed in only when non-empty
     * or present, matching equals, and unknown fields are folded in last with 29.
     */
    @Override
    public int hashCode() {
        int memoizedHash = this.memoizedHashCode;
        if (memoizedHash != 0) {
            return memoizedHash;
        }
        int hash = ((((((getCarouselId().hashCode() + ((((getDescriptor().hashCode() + 779) * 37) + 1) * 53)) * 37) + 2) * 53)
                + getHeading().hashCode()) * 37) + 3;
        int hash2 = (hash * 53) + this.carouselType_;
        if (getItemsCount() > 0) {
            hash2 = (((hash2 * 37) + 4) * 53) + getItemsList().hashCode();
        }
        if (hasViewCta()) {
            hash2 = (((hash2 * 37) + 5) * 53) + getViewCta().hashCode();
        }
        int hash3 = (((hash2 * 37) + 6) * 53);
        int hash4 = (((getServingId().hashCode() + hash3) * 29) + getUnknownFields().hashCode());
        this.memoizedHashCode = hash4;
        return hash4;
    }

    /**
     * Every parseFrom variant delegates to PARSER. The buffer and byte-array forms report
     * malformed input as InvalidProtocolBufferException.
     */
    public static DynamicCarouselWidget parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (DynamicCarouselWidget) PARSER.parseFrom(data);
    }

    public static DynamicCarouselWidget parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DynamicCarouselWidget) PARSER.parseFrom(data, extensionRegistry);
    }

    public static DynamicCarouselWidget parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (DynamicCarouselWidget) PARSER.c(data);
    }

    public static DynamicCarouselWidget parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DynamicCarouselWidget) PARSER.g(data, extensionRegistry);
    }

    public static DynamicCarouselWidget parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (DynamicCarouselWidget) PARSER.a(data);
    }

    public static DynamicCarouselWidget parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (DynamicCarouselWidget) PARSER.j(data, extensionRegistry);
    }

    /**
     * The stream forms go through parseWithIOException, so read failures surface as a plain
     * IOException.
     */
    public static DynamicCarouselWidget parseFrom(InputStream input) throws IOException {
        return (DynamicCarouselWidget) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DynamicCarouselWidget parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DynamicCarouselWidget) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages written one after another can be
     * read from the same stream in turn.
     */
    public static DynamicCarouselWidget parseDelimitedFrom(InputStream input) throws IOException {
        return (DynamicCarouselWidget) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static DynamicCarouselWidget parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DynamicCarouselWidget) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DynamicCarouselWidget parseFrom(CodedInputStream input) throws IOException {
        return (DynamicCarouselWidget) GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DynamicCarouselWidget parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (DynamicCarouselWidget) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    // Static accessors the builder uses to read and write this message's private state.
    public static int getBitField0(DynamicCarouselWidget widget) {
        return widget.bitField0_;
    }

    /**
     * Returns the raw String or ByteString without converting it, so mergeFrom keeps whatever form
     * is stored.
     */
    public static Object getRawCarouselId(DynamicCarouselWidget widget) {
        return widget.carouselId_;
    }

    public static int getRawCarouselType(DynamicCarouselWidget widget) {
        return widget.carouselType_;
    }

    public static Object getRawHeading(DynamicCarouselWidget widget) {
        return widget.heading_;
    }

    public static List<CarouselItem> getItemsField(DynamicCarouselWidget widget) {
        return widget.items_;
    }

    public static Object getRawServingId(DynamicCarouselWidget widget) {
        return widget.servingId_;
    }

    /**
     * Replaces the whole mask; buildPartial0 reads the current mask and ORs its own bits in.
     */
    public static void setBitField0(DynamicCarouselWidget widget, int bitField0) {
        widget.bitField0_ = bitField0;
    }

    public static void setRawCarouselId(DynamicCarouselWidget widget, Object carouselId) {
        widget.carouselId_ = carouselId;
    }

    public static void setRawCarouselType(DynamicCarouselWidget widget, int carouselType) {
        widget.carouselType_ = carouselType;
    }

    public static void setRawHeading(DynamicCarouselWidget widget, Object heading) {
        widget.heading_ = heading;
    }

    /**
     * Stores the given list as is, without copying; the builder has made sure it will not write to
     * it afterwards.
     */
    public static void setItemsField(DynamicCarouselWidget widget, List<CarouselItem> items) {
        widget.items_ = items;
    }

    public static void setRawServingId(DynamicCarouselWidget widget, Object servingId) {
        widget.servingId_ = servingId;
    }

    public static void setViewCtaField(DynamicCarouselWidget widget, Cta viewCta) {
        widget.viewCta_ = viewCta;
    }

    /**
     * The default instance needs no merge, since mergeFrom would return at once for it anyway.
     */
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder(0);
        }
        return new Builder(0).mergeFrom(this);
    }

    /**
     * Returns a fresh builder with the prototype merged in under the proto3 rules of mergeFrom, so
     * the prototype's empty or zero fields stay at their defaults.
     */
    public static Builder newBuilder(DynamicCarouselWidget prototype) {
        return DEFAULT_INSTANCE.newBuilderForType().mergeFrom(prototype);
    }

    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The builder is tied to parent, so its onChanged calls reach that parent.
     */
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent, 0);
    }

    /**
     * The shared all-defaults singleton; mergeFrom recognizes it by identity and skips it.
     */
    public static DynamicCarouselWidget getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
