/*
 * Holds one batch response as a protobuf message: an id string, a list of glance ids to remove,
 * Glance and BubbleDetails entries, an optional ApiError, a served-at number and any unknown
 * fields. Messages are made through the nested Builder. The Builder either reads wire bytes in
 * mergeFromCodedInput, which PARSER and every parseFrom method use, or merges another message.
 * buildPartial then hands the builder's lists and values to a new message through the public
 * static set*Value accessors. Repeated fields live in the builder either as plain lists or, once
 * requested, inside field builders, and buildPartial, mergeFrom, clearFields and the parser branch
 * on which form is live. The message caches its serialized size and hash code, so it must not
 * change after it is built.
 */
package com.selrofen.feed.v1;

import com.selrofen.common.content.v1.Glance;
import com.selrofen.common.content.v1.GlanceOrBuilder;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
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
 * In the message, only bit 1 of bitField0_ is used; it records that an error was set. The other
 * fields count as present when they differ from their default: an empty string, an empty list or
 * 0.
 */
public final class GlanceBatchResponse extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * These are the field numbers on the wire. A parsed tag is the field number shifted left by
     * three, plus the wire type, so id (field 1, length-delimited type 2) arrives as tag 10 and
     * servedAt (field 6, varint type 0) arrives as tag 48.
     */
    public static final int BUBBLES_FIELD_NUMBER = 4;
    public static final int ERROR_FIELD_NUMBER = 5;
    public static final int GLANCES_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int REMOVE_GLANCES_FIELD_NUMBER = 2;
    public static final int SERVED_AT_FIELD_NUMBER = 6;
    private static final long serialVersionUID = 0;
    private static final GlanceBatchResponse DEFAULT_INSTANCE;
    private static final Parser<GlanceBatchResponse> PARSER;
    /**
     * Bit 1 is set by buildPartial when the builder had an error. hasError, equals,
     * getSerializedSize and writeTo all test this bit rather than whether error_ is non-null.
     */
    private int bitField0_;
    private List<BubbleDetails> bubbles_;
    private ApiError error_;
    private List<Glance> glances_;
    /**
     * Holds either a String or a ByteString for the same text. getId and getIdBytes each store
     * back the form they compute, which is why the field is typed Object and is volatile.
     */
    private volatile Object id_ = "";
    /**
     * Starts at -1 and is set to 1 by the first call to isInitialized; a value of 0 makes
     * isInitialized return false.
     */
    private byte memoizedIsInitialized;
    private LazyStringArrayList removeGlances_;
    private long servedAt_;

    /**
     * Mutable staging area for one message. Its fields are public so that GlanceBatchResponse can
     * preset them in newBuilderForType.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
        /**
         * Builder bits: 1 id set, 2 removeGlances set, 4 glances_ is a privately owned ArrayList,
         * 8 the same for bubbles_, 16 error set, 32 servedAt set. Bits 4 and 8 mark ownership, not
         * presence: when clear, the list may be shared or immutable and is copied before any add.
         */
        public int bitField0;
        /**
         * Once getBubblesFieldBuilder creates bubblesBuilder_, it holds the entries and bubbles_
         * is null. Any code reading bubbles_ must check bubblesBuilder_ first.
         */
        public RepeatedFieldBuilderV3<BubbleDetails, BubbleDetails.Builder, BubbleDetailsOrBuilder> bubblesBuilder_;
        public List<BubbleDetails> bubbles_;
        /**
         * The error is held by errorValue_ or by errorBuilder_, never both: getErrorFieldBuilder
         * moves the value into the field builder and nulls errorValue_.
         */
        public SingleFieldBuilderV3<ApiError, ApiError.Builder, ApiErrorOrBuilder> errorBuilder_;
        public ApiError errorValue_;
        /**
         * Same rule as for bubbles: while glancesBuilder_ exists, glances_ is null.
         */
        public RepeatedFieldBuilderV3<Glance, Glance.Builder, GlanceOrBuilder> glancesBuilder_;
        public List<Glance> glances_;
        public Object id_;
        public LazyStringArrayList removeGlances_;
        public long servedAt_;

        /**
         * The int argument is ignored; it only gives toBuilder a way to reach the private no-arg
         * constructor.
         */
        public Builder(int unused) {
            this();
        }

        @Override
        public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return (Builder) super.addRepeatedField(fieldDescriptor, value);
        }

        @Override
        public final Message build() {
            // Builds through buildPartial, then checks isInitialized. If the check fails, it
            // throws the exception made from the unfinished result.
            GlanceBatchResponse result = buildPartial();
            if (result.isInitialized()) {
                return result;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public final AbstractMessage.Builder clear_3() {
            clearFields();
            return this;
        }

        @Override
        public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        @Override
        public final Message getDefaultInstanceForType() {
            return GlanceBatchResponse.getDefaultInstance();
        }

        @Override
        public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            mergeFromCodedInput(input, extensionRegistry);
            return this;
        }

        @Override
        public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return (Builder) super.setField(fieldDescriptor, value);
        }

        @Override
        public final GeneratedMessageV3.Builder setRepeatedField_2(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
            return (Builder) super.setRepeatedField_2(fieldDescriptor, index, value);
        }

        @Override
        public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final GeneratedMessageV3.Builder clearOneof_2(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof_2(oneof);
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public final AbstractMessage.Builder mergeFrom(Message other) {
            if (other instanceof GlanceBatchResponse) {
                mergeFrom((GlanceBatchResponse) other);
            } else {
                super.mergeFrom(other);
            }
            return this;
        }

        @Override
        public final Descriptors.Descriptor getDescriptorForType() {
            return FeedProto.glanceBatchResponseDescriptor;
        }

        @Override
        public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = FeedProto.glanceBatchResponseFieldAccessorTable;
            table.c(GlanceBatchResponse.class, Builder.class);
            return table;
        }

        /**
         * No required fields are checked here, so build never rejects a builder on this ground.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public final Message.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return (Builder) super.setRepeatedField_2(field, index, value);
        }

        @Override
        public final GlanceBatchResponse buildPartial() {
            // The builder's plain lists are handed to the message as they are, not copied element
            // by element.
            GlanceBatchResponse result = new GlanceBatchResponse(this);
            RepeatedFieldBuilderV3<Glance, Glance.Builder, GlanceOrBuilder> glancesBuilder = this.glancesBuilder_;
            // Without a field builder, an owned list (bit 4) is wrapped as unmodifiable and bit 4
            // is cleared. Message and builder then share a read-only list, and the builder's next
            // add copies it into a new ArrayList instead of changing the built message.
            if (glancesBuilder == null) {
                if ((this.bitField0 & 4) != 0) {
                    this.glances_ = Collections.unmodifiableList(this.glances_);
                    this.bitField0 &= -5;
                }
                GlanceBatchResponse.setGlancesValue(result, this.glances_);
            } else {
                GlanceBatchResponse.setGlancesValue(result, glancesBuilder.g());
            }
            RepeatedFieldBuilderV3<BubbleDetails, BubbleDetails.Builder, BubbleDetailsOrBuilder> bubblesBuilder = this.bubblesBuilder_;
            if (bubblesBuilder == null) {
                if ((this.bitField0 & 8) != 0) {
                    this.bubbles_ = Collections.unmodifiableList(this.bubbles_);
                    this.bitField0 &= -9;
                }
                GlanceBatchResponse.setBubblesValue(result, this.bubbles_);
            } else {
                GlanceBatchResponse.setBubblesValue(result, bubblesBuilder.g());
            }
            // Scalar and error fields are copied only when their builder bit is set. If bitField0
            // is zero, nothing beyond the lists is copied and the message keeps the defaults set
            // by its constructor.
            int fromBitField0 = this.bitField0;
            if (fromBitField0 != 0) {
                if ((fromBitField0 & 1) != 0) {
                    GlanceBatchResponse.setIdValue(result, this.id_);
                }
                if ((fromBitField0 & 2) != 0) {
                    this.removeGlances_.b();
                    GlanceBatchResponse.setRemoveGlancesValue(result, this.removeGlances_);
                }
                // Builder bit 16 (error) becomes message bit 1 and is ORed into the message's
                // bitField0_. Example: builder bitField0 of 49 (32 + 16 + 1) copies id, error and
                // servedAt and leaves the message's bitField0_ at 1.
                int toBitField0;
                if ((fromBitField0 & 16) != 0) {
                    SingleFieldBuilderV3<ApiError, ApiError.Builder, ApiErrorOrBuilder> errorBuilder = this.errorBuilder_;
                    GlanceBatchResponse.setErrorValue(result, errorBuilder == null ? this.errorValue_ : errorBuilder.b());
                    toBitField0 = 1;
                } else {
                    toBitField0 = 0;
                }
                if ((fromBitField0 & 32) != 0) {
                    GlanceBatchResponse.setServedAtValue(result, this.servedAt_);
                }
                GlanceBatchResponse.setBitField0(result, GlanceBatchResponse.getBitField0(result) | toBitField0);
            }
            onBuilt();
            return result;
        }

        /**
         * Merges field by field: id and servedAt overwrite only when the other's value is
         * non-default, lists append, and the error combines with any error already held. Merging
         * the default instance returns at once without calling onChanged.
         */
        public final void mergeFrom(GlanceBatchResponse other) {
            if (other == GlanceBatchResponse.getDefaultInstance()) {
                return;
            }
            // An empty id in other leaves this id unchanged, so a merge can never clear the id.
            if (!other.getId().isEmpty()) {
                this.id_ = GlanceBatchResponse.getIdValue(other);
                this.bitField0 |= 1;
                onChanged();
            }
            // If this list is empty, other's list object is taken over as it is. Otherwise, unless
            // removeGlances_.a is set, the current list is first copied into a new
            // LazyStringArrayList, and other's strings are then appended to it.
            if (!GlanceBatchResponse.getRemoveGlancesValue(other).isEmpty()) {
                if (this.removeGlances_.isEmpty()) {
                    this.removeGlances_ = GlanceBatchResponse.getRemoveGlancesValue(other);
                    this.bitField0 |= 2;
                } else {
                    if (!this.removeGlances_.a) {
                        this.removeGlances_ = new LazyStringArrayList(this.removeGlances_);
                    }
                    this.bitField0 |= 2;
                    this.removeGlances_.addAll(GlanceBatchResponse.getRemoveGlancesValue(other));
                }
                onChanged();
            }
            // Example: this builder holds no glances and other holds 3. glances_ becomes other's
            // list and bit 4 is cleared. A later merge bringing 2 more finds bit 4 clear, copies
            // the 3 into a new ArrayList, sets bit 4 and appends, giving 5 without changing the
            // first message's list.
            if (this.glancesBuilder_ == null) {
                if (!GlanceBatchResponse.getGlancesValue(other).isEmpty()) {
                    if (this.glances_.isEmpty()) {
                        this.glances_ = GlanceBatchResponse.getGlancesValue(other);
                        this.bitField0 &= -5;
                    } else {
                        if ((this.bitField0 & 4) == 0) {
                            this.glances_ = new ArrayList<>(this.glances_);
                            this.bitField0 |= 4;
                        }
                        this.glances_.addAll(GlanceBatchResponse.getGlancesValue(other));
                    }
                    onChanged();
                }
            } else if (!GlanceBatchResponse.getGlancesValue(other).isEmpty()) {
                // When glancesBuilder_.b is empty, the field builder is dropped and other's list
                // is adopted as in the plain-list case. A new field builder is made around that
                // list only when alwaysUseFieldBuilders is set.
                if (this.glancesBuilder_.b.isEmpty()) {
                    this.glancesBuilder_.a = null;
                    this.glancesBuilder_ = null;
                    this.glances_ = GlanceBatchResponse.getGlancesValue(other);
                    this.bitField0 &= -5;
                    this.glancesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getGlancesFieldBuilder() : null;
                } else {
                    this.glancesBuilder_.b(GlanceBatchResponse.getGlancesValue(other));
                }
            }
            if (this.bubblesBuilder_ == null) {
                if (!GlanceBatchResponse.getBubblesValue(other).isEmpty()) {
                    if (this.bubbles_.isEmpty()) {
                        this.bubbles_ = GlanceBatchResponse.getBubblesValue(other);
                        this.bitField0 &= -9;
                    } else {
                        if ((this.bitField0 & 8) == 0) {
                            this.bubbles_ = new ArrayList<>(this.bubbles_);
                            this.bitField0 |= 8;
                        }
                        this.bubbles_.addAll(GlanceBatchResponse.getBubblesValue(other));
                    }
                    onChanged();
                }
            } else if (!GlanceBatchResponse.getBubblesValue(other).isEmpty()) {
                if (this.bubblesBuilder_.b.isEmpty()) {
                    this.bubblesBuilder_.a = null;
                    this.bubblesBuilder_ = null;
                    this.bubbles_ = GlanceBatchResponse.getBubblesValue(other);
                    this.bitField0 &= -9;
                    this.bubblesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? getBubblesFieldBuilder() : null;
                } else {
                    this.bubblesBuilder_.b(GlanceBatchResponse.getBubblesValue(other));
                }
            }
            // Only an error whose presence bit is set in other is merged. Without a field builder,
            // the incoming error replaces errorValue_ when nothing, or only the default instance,
            // is held. Otherwise it is passed to mergeFrom on the object from
            // getErrorFieldBuilder, which first moves the held value into a new field builder.
            if (other.hasError()) {
                ApiError error = other.getError();
                SingleFieldBuilderV3<ApiError, ApiError.Builder, ApiErrorOrBuilder> errorBuilder = this.errorBuilder_;
                if (errorBuilder == null) {
                    if ((this.bitField0 & 16) != 0) {
                        ApiError current = this.errorValue_;
                        if (current != null && current != ApiError.getDefaultInstance()) {
                            this.bitField0 |= 16;
                            onChanged();
                            getErrorFieldBuilder().d().mergeFrom(error);
                        } else {
                            this.errorValue_ = error;
                        }
                    } else {
                        this.errorValue_ = error;
                    }
                } else {
                    errorBuilder.g(error);
                }
                // Bit 16 is set here when errorValue_ holds the error directly.
                if (this.errorValue_ != null) {
                    this.bitField0 |= 16;
                    onChanged();
                }
            }
            // servedAt merges like id: zero counts as unset, so a message carrying 0 never
            // overwrites a non-zero value.
            if (other.getServedAt() != 0) {
                this.servedAt_ = other.getServedAt();
                this.bitField0 |= 32;
                onChanged();
            }
            // Unknown fields from other are merged last, which keeps data for field numbers this
            // class does not parse.
            super.mergeUnknownFields_2(other.getUnknownFields());
            onChanged();
        }

        @Override
        public final GeneratedMessageV3.Builder clear_4() {
            clearFields();
            return this;
        }

        // Resets every field to its default value.
        public final void clearFields() {
            super.clear_4();
            this.bitField0 = 0;
            this.id_ = "";
            this.removeGlances_ = LazyStringArrayList.c;
            // A live field builder is kept and emptied rather than replaced, and glances_ stays
            // null, so later code keeps taking the field-builder branch. Bit 4 is cleared in both
            // cases.
            RepeatedFieldBuilderV3<Glance, Glance.Builder, GlanceOrBuilder> glancesBuilder = this.glancesBuilder_;
            if (glancesBuilder == null) {
                this.glances_ = Collections.emptyList();
            } else {
                this.glances_ = null;
                glancesBuilder.h();
            }
            this.bitField0 &= -5;
            RepeatedFieldBuilderV3<BubbleDetails, BubbleDetails.Builder, BubbleDetailsOrBuilder> bubblesBuilder = this.bubblesBuilder_;
            if (bubblesBuilder == null) {
                this.bubbles_ = Collections.emptyList();
            } else {
                this.bubbles_ = null;
                bubblesBuilder.h();
            }
            this.bitField0 &= -9;
            // The error field builder is not kept: errorBuilder_ becomes null, so the next
            // getErrorFieldBuilder call starts again from ApiError's default instance.
            this.errorValue_ = null;
            SingleFieldBuilderV3<ApiError, ApiError.Builder, ApiErrorOrBuilder> errorBuilder = this.errorBuilder_;
            if (errorBuilder != null) {
                errorBuilder.a = null;
                this.errorBuilder_ = null;
            }
            this.servedAt_ = 0;
        }

        @Override
        public final AbstractMessageLite.Builder clone_2() {
            return (Builder) super.clone_3();
        }

        @Override
        public final GeneratedMessageV3.Builder mergeUnknownFields_2(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields_2(unknownFields);
        }

        @Override
        public final Message.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields_2(unknownFields);
        }

        @Override
        public final Message.Builder clear() {
            clearFields();
            return this;
        }

        @Override
        public final Message.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof_2(oneof);
        }

        @Override
        public final GeneratedMessageV3.Builder clone_3() {
            return (Builder) super.clone_3();
        }

        @Override
        public final MessageLite.Builder clear_2() {
            clearFields();
            return this;
        }

        @Override
        public final Message.Builder clone() {
            return (Builder) super.clone_3();
        }

        /**
         * Created on first use from bubbles_. Bit 8 is passed as whether the list is already
         * mutable and owned, and bubbles_ is then nulled, so the field builder becomes the only
         * holder of the entries.
         */
        public final RepeatedFieldBuilderV3<BubbleDetails, BubbleDetails.Builder, BubbleDetailsOrBuilder> getBubblesFieldBuilder() {
            if (this.bubblesBuilder_ == null) {
                this.bubblesBuilder_ = new RepeatedFieldBuilderV3<>(this.bubbles_, (this.bitField0 & 8) != 0, getParentForChildren(), isClean());
                this.bubbles_ = null;
            }
            return this.bubblesBuilder_;
        }

        /**
         * Created on first use, seeded from errorValue_ or, when no error is held, from ApiError's
         * default instance. errorValue_ is then nulled, so later reads of the error must go
         * through the field builder.
         */
        public final SingleFieldBuilderV3<ApiError, ApiError.Builder, ApiErrorOrBuilder> getErrorFieldBuilder() {
            SingleFieldBuilderV3<ApiError, ApiError.Builder, ApiErrorOrBuilder> errorBuilder = this.errorBuilder_;
            if (errorBuilder == null) {
                ApiError apiError;
                if (errorBuilder == null) {
                    apiError = this.errorValue_;
                    if (apiError == null) {
                        apiError = ApiError.getDefaultInstance();
                    }
                } else {
                    apiError = errorBuilder.e();
                }
                GeneratedMessageV3.BuilderParent parentForChildren = getParentForChildren();
                boolean clean = isClean();
                this.errorBuilder_ = new SingleFieldBuilderV3<>(apiError, parentForChildren, clean);
                this.errorValue_ = null;
            }
            return this.errorBuilder_;
        }

        /**
         * Same pattern as getBubblesFieldBuilder, with bit 4 marking whether glances_ is owned.
         */
        public final RepeatedFieldBuilderV3<Glance, Glance.Builder, GlanceOrBuilder> getGlancesFieldBuilder() {
            if (this.glancesBuilder_ == null) {
                this.glancesBuilder_ = new RepeatedFieldBuilderV3<>(this.glances_, (this.bitField0 & 4) != 0, getParentForChildren(), isClean());
                this.glances_ = null;
            }
            return this.glancesBuilder_;
        }

        /**
         * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, sending
         * each known tag to its field. Repeated entries are appended and a second id or servedAt
         * tag overwrites the first, so calling this on a non-empty builder merges rather than
         * replaces.
         */
        public final void mergeFromCodedInput(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Throws NullPointerException for a null registry before any input is read.
            extensionRegistry.getClass();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.G();
                        if (tag != 0) {
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Tags 18, 26, 34 and
                            // 42 follow the same rule for fields 2 to 5.
                            if (tag == 10) {
                                this.id_ = input.F();
                                this.bitField0 |= 1;
                                continue;
                            }
                            if (tag == 18) {
                                String value = input.F();
                                // Unless removeGlances_.a is set, the list is replaced by a new
                                // LazyStringArrayList copied from it before the append, so the
                                // addition does not go into the list held before.
                                if (!this.removeGlances_.a) {
                                    this.removeGlances_ = new LazyStringArrayList(this.removeGlances_);
                                }
                                this.bitField0 |= 2;
                                this.removeGlances_.add(value);
                                continue;
                            }
                            if (tag == 26) {
                                Glance glance = input.w(Glance.parser(), extensionRegistry);
                                RepeatedFieldBuilderV3<Glance, Glance.Builder, GlanceOrBuilder> glancesBuilder = this.glancesBuilder_;
                                // On the plain-list path, a list not yet owned (bit 4 clear) is
                                // copied into a new ArrayList before the add. This covers the
                                // Collections.emptyList() set by the constructor, where an add
                                // would throw UnsupportedOperationException.
                                if (glancesBuilder == null) {
                                    if ((this.bitField0 & 4) == 0) {
                                        this.glances_ = new ArrayList<>(this.glances_);
                                        this.bitField0 |= 4;
                                    }
                                    this.glances_.add(glance);
                                    continue;
                                }
                                glancesBuilder.f(glance);
                                continue;
                            }
                            if (tag == 34) {
                                BubbleDetails details = input.w(BubbleDetails.parser(), extensionRegistry);
                                RepeatedFieldBuilderV3<BubbleDetails, BubbleDetails.Builder, BubbleDetailsOrBuilder> bubblesBuilder = this.bubblesBuilder_;
                                if (bubblesBuilder == null) {
                                    if ((this.bitField0 & 8) == 0) {
                                        this.bubbles_ = new ArrayList<>(this.bubbles_);
                                        this.bitField0 |= 8;
                                    }
                                    this.bubbles_.add(details);
                                    continue;
                                }
                                bubblesBuilder.f(details);
                                continue;
                            }
                            // Tag 42 passes the object from getErrorFieldBuilder().d() to the
                            // stream, creating the error field builder if none exists, and marks
                            // bit 16.
                            if (tag == 42) {
                                input.x(getErrorFieldBuilder().d(), extensionRegistry);
                                this.bitField0 |= 16;
                                continue;
                            }
                            // Tag 48 is field 6 encoded as a varint (6 << 3 | 0).
                            if (tag == 48) {
                                this.servedAt_ = input.v();
                                this.bitField0 |= 32;
                                continue;
                            }
                            // Unrecognised tags are handed to parseUnknownField. When it returns
                            // false, the loop ends just as it does for tag 0.
                            if (super.parseUnknownField(input, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // unwrapIOException returns the underlying IOException when there is one,
                        // so callers see the original I/O failure.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    // Any failure still calls onChanged before rethrowing, so the change notice
                    // for fields already read is not lost.
                    onChanged();
                    throw th;
                }
            }
            onChanged();
        }

        /**
         * Starts from the same defaults as an empty message. When alwaysUseFieldBuilders is set,
         * all three field builders are created at once, and both lists and the error are then held
         * by field builders from the start.
         */
        private Builder() {
            this.id_ = "";
            this.removeGlances_ = LazyStringArrayList.c;
            this.glances_ = Collections.emptyList();
            this.bubbles_ = Collections.emptyList();
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getGlancesFieldBuilder();
                getBubblesFieldBuilder();
                getErrorFieldBuilder();
            }
        }
    }

    static {
        // PARSER builds each message through newBuilder, which goes through DEFAULT_INSTANCE, so
        // the default instance is assigned first.
        GlanceBatchResponse defaultInstance = new GlanceBatchResponse();
        DEFAULT_INSTANCE = defaultInstance;
        PARSER = new AbstractParser() {
            @Override
            public final Object m(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                GlanceBatchResponse.Builder builder = GlanceBatchResponse.newBuilder();
                // On any failure, the partly parsed message is attached with setUnfinishedMessage
                // so callers can inspect what was read before the error. Plain IOExceptions are
                // wrapped into InvalidProtocolBufferException so that one exception type leaves
                // the parser.
                try {
                    builder.mergeFromCodedInput(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e2) {
                    throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e3) {
                    throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(builder.buildPartial());
                }
                // Uses buildPartial rather than build, so a successful parse is never rejected for
                // uninitialized fields.
                return builder.buildPartial();
            }
        };
    }

    // Creates a message holding the builder's current state.
    public GlanceBatchResponse(Builder builder) {
        this((GeneratedMessageV3.Builder) builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance. Every field holds its default, and
     * memoizedIsInitialized starts at -1.
     */
    private GlanceBatchResponse() {
        this.id_ = "";
        this.removeGlances_ = LazyStringArrayList.c;
        this.servedAt_ = 0L;
        this.glances_ = Collections.emptyList();
        this.bubbles_ = Collections.emptyList();
        this.memoizedIsInitialized = (byte) -1;
        this.id_ = "";
        this.removeGlances_ = LazyStringArrayList.c;
        this.glances_ = Collections.emptyList();
        this.bubbles_ = Collections.emptyList();
    }

    public static GlanceBatchResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return FeedProto.glanceBatchResponseDescriptor;
    }

    /**
     * toBuilder on the default instance skips merging and returns a fresh empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The delimited forms first read a varint length prefix, so several messages can follow one
     * another on one stream. They and every parseFrom variant end in PARSER.
     */
    public static GlanceBatchResponse parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Parser<GlanceBatchResponse> parser() {
        return PARSER;
    }

    /**
     * Returns the internal list itself, not a copy, so callers must not change it.
     */
    public ProtocolStringList getRemoveGlancesLazyList() {
        return this.removeGlances_;
    }

    public static GlanceBatchResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    // Accessors used by the builder to read and fill a message's fields.
    public static Object getIdValue(GlanceBatchResponse glanceBatchResponse) {
        return glanceBatchResponse.id_;
    }

    public List<Glance> getGlancesList() {
        return this.glances_;
    }

    /**
     * Used by buildPartial. glances_ and bubbles_ stay null until buildPartial assigns them
     * through the static setters, so the object is not usable before that.
     */
    private GlanceBatchResponse(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
        this.removeGlances_ = LazyStringArrayList.c;
        this.servedAt_ = 0L;
        this.memoizedIsInitialized = (byte) -1;
    }

    /**
     * The prototype is copied through the typed merge, so its default-valued id and servedAt are
     * skipped as in any merge.
     */
    public static Builder newBuilder(GlanceBatchResponse prototype) {
        Builder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFrom(prototype);
        return builder;
    }

    public static GlanceBatchResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (GlanceBatchResponse) PARSER.k(data);
    }

    public List<BubbleDetails> getBubblesList() {
        return this.bubbles_;
    }

    @Override
    public GlanceBatchResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public List getRemoveGlancesList() {
        return getRemoveGlancesLazyList();
    }

    @Override
    public Builder toBuilder() {
        // Any message other than the default instance is merged into a fresh builder; that merge
        // adopts this message's non-empty lists instead of copying them, until a later add forces
        // a copy.
        if (this != DEFAULT_INSTANCE) {
            Builder builder = new Builder(0);
            builder.mergeFrom(this);
            return builder;
        }
        return new Builder(0);
    }

    public static GlanceBatchResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GlanceBatchResponse) PARSER.i(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Builder attached to a parent builder, preset with the same defaults as the private
        // Builder constructor, including the eager field builders under alwaysUseFieldBuilders.
        Builder builder = new Builder(parent);
        builder.id_ = "";
        builder.removeGlances_ = LazyStringArrayList.c;
        builder.glances_ = Collections.emptyList();
        builder.bubbles_ = Collections.emptyList();
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            builder.getGlancesFieldBuilder();
            builder.getBubblesFieldBuilder();
            builder.getErrorFieldBuilder();
        }
        return builder;
    }

    public static GlanceBatchResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (GlanceBatchResponse) PARSER.a(data);
    }

    public static GlanceBatchResponse parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GlanceBatchResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static GlanceBatchResponse parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static GlanceBatchResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public List<? extends BubbleDetailsOrBuilder> getBubblesOrBuilderList() {
        return this.bubbles_;
    }

    public static List getBubblesValue(GlanceBatchResponse glanceBatchResponse) {
        return glanceBatchResponse.bubbles_;
    }

    public int getGlancesCount() {
        return this.glances_.size();
    }

    public BubbleDetails getBubbles(int index) {
        return this.bubbles_.get(index);
    }

    public int getBubblesCount() {
        return this.bubbles_.size();
    }

    /**
     * Never returns null: an unset error reads as ApiError's default instance, so use hasError to
     * tell an absent error from a default one.
     */
    public ApiError getError() {
        ApiError apiError = this.error_;
        return apiError == null ? ApiError.getDefaultInstance() : apiError;
    }

    public ApiErrorOrBuilder getErrorOrBuilder() {
        ApiError apiError = this.error_;
        return apiError == null ? ApiError.getDefaultInstance() : apiError;
    }

    public Glance getGlances(int index) {
        return this.glances_.get(index);
    }

    public GlanceOrBuilder getGlancesOrBuilder(int index) {
        return this.glances_.get(index);
    }

    public int getRemoveGlancesCount() {
        return this.removeGlances_.b.size();
    }

    public String getRemoveGlances(int index) {
        return this.removeGlances_.get(index);
    }

    public long getServedAt() {
        return this.servedAt_;
    }

    public List<? extends GlanceOrBuilder> getGlancesOrBuilderList() {
        return this.glances_;
    }

    /**
     * When id_ holds bytes, they are decoded as UTF-8 and the String is stored back into id_, so
     * later calls skip decoding.
     */
    public String getId() {
        Object ref = this.id_;
        if (ref instanceof String) {
            return (String) ref;
        }
        String s = ((ByteString) ref).toStringUtf8();
        this.id_ = s;
        return s;
    }

    public BubbleDetailsOrBuilder getBubblesOrBuilder(int index) {
        return this.bubbles_.get(index);
    }

    /**
     * Encodes a String id_ to UTF-8 once and stores the ByteString back into id_ for later calls.
     */
    public ByteString getIdBytes() {
        Object ref = this.id_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.id_ = b;
            return b;
        }
        return (ByteString) ref;
    }

    public ByteString getRemoveGlancesBytes(int index) {
        return this.removeGlances_.e(index);
    }

    public boolean hasError() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Returns a new default-valued message rather than DEFAULT_INSTANCE.
        return new GlanceBatchResponse();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = FeedProto.glanceBatchResponseFieldAccessorTable;
        table.c(GlanceBatchResponse.class, Builder.class);
        return table;
    }

    public static GlanceBatchResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (GlanceBatchResponse) PARSER.c(data);
    }

    @Override
    public Parser<GlanceBatchResponse> getParserForType() {
        return PARSER;
    }

    public static GlanceBatchResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GlanceBatchResponse) PARSER.j(data, extensionRegistry);
    }

    public static GlanceBatchResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (GlanceBatchResponse) PARSER.g(data, extensionRegistry);
    }

    public static int getBitField0(GlanceBatchResponse glanceBatchResponse) {
        return glanceBatchResponse.bitField0_;
    }

    public static LazyStringArrayList getRemoveGlancesValue(GlanceBatchResponse glanceBatchResponse) {
        return glanceBatchResponse.removeGlances_;
    }

    public static List getGlancesValue(GlanceBatchResponse glanceBatchResponse) {
        return glanceBatchResponse.glances_;
    }

    /**
     * These setters assign without copying, so the caller hands over the object. Calling them on a
     * message whose size or hash has already been cached would leave those cached values stale.
     */
    public static void setBitField0(GlanceBatchResponse glanceBatchResponse, int i) {
        glanceBatchResponse.bitField0_ = i;
    }

    public static void setBubblesValue(GlanceBatchResponse glanceBatchResponse, List list) {
        glanceBatchResponse.bubbles_ = list;
    }

    public static void setErrorValue(GlanceBatchResponse glanceBatchResponse, ApiError apiError) {
        glanceBatchResponse.error_ = apiError;
    }

    public static void setGlancesValue(GlanceBatchResponse glanceBatchResponse, List list) {
        glanceBatchResponse.glances_ = list;
    }

    public static void setIdValue(GlanceBatchResponse glanceBatchResponse, Object obj) {
        glanceBatchResponse.id_ = obj;
    }

    public static void setRemoveGlancesValue(GlanceBatchResponse glanceBatchResponse, LazyStringArrayList list) {
        glanceBatchResponse.removeGlances_ = list;
    }

    public static void setServedAtValue(GlanceBatchResponse glanceBatchResponse, long j) {
        glanceBatchResponse.servedAt_ = j;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares fields in field-number order, then unknown fields, and compares the error only
        // when both sides have one. Example: a message whose error is set to ApiError's default
        // instance differs from one with no error, because hasError differs even though getError
        // returns equal objects.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GlanceBatchResponse)) {
            return super.equals(obj);
        }
        GlanceBatchResponse other = (GlanceBatchResponse) obj;
        if (!getId().equals(other.getId())) {
            return false;
        }
        if (!getRemoveGlancesLazyList().equals(other.getRemoveGlancesLazyList())) {
            return false;
        }
        if (!getGlancesList().equals(other.getGlancesList())) {
            return false;
        }
        if (!getBubblesList().equals(other.getBubblesList())) {
            return false;
        }
        if (hasError() != other.hasError()) {
            return false;
        }
        if (hasError() && !getError().equals(other.getError())) {
            return false;
        }
        if (getServedAt() != other.getServedAt()) {
            return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int getSerializedSize() {
        // -1 means the size is not yet computed. The result is cached in memoizedSize, which
        // assumes the message no longer changes.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        // An empty id adds nothing, matching writeTo, which skips it.
        int size2 = !GeneratedMessageV3.isStringEmpty(this.id_) ? GeneratedMessageV3.computeStringSize(1, this.id_) + 0 : 0;
        int dataSize = 0;
        // Repeated strings add each string's length-prefixed size plus one tag byte per entry,
        // since tag 18 fits in one byte. Example: three ids of 5 ASCII characters give 3 × (1 + 5)
        // + 3 = 21 bytes.
        for (int i = 0; i < this.removeGlances_.b.size(); i++) {
            dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.removeGlances_.b.get(i));
        }
        int size3 = size2 + dataSize + getRemoveGlancesLazyList().size();
        for (int i2 = 0; i2 < this.glances_.size(); i2++) {
            size3 += CodedOutputStream.p(3, this.glances_.get(i2));
        }
        for (int i3 = 0; i3 < this.bubbles_.size(); i3++) {
            size3 += CodedOutputStream.p(4, this.bubbles_.get(i3));
        }
        // The error counts only when its presence bit is set, and servedAt only when non-zero.
        // These conditions must stay in step with writeTo, or the declared size will not match the
        // bytes written.
        if ((this.bitField0_ & 1) != 0) {
            size3 += CodedOutputStream.p(5, getError());
        }
        long j = this.servedAt_;
        if (j != 0) {
            size3 += CodedOutputStream.n(6, j);
        }
        int size4 = size3 + getUnknownFields().getSerializedSize();
        this.memoizedSize = size4;
        return size4;
    }

    @Override
    public int hashCode() {
        // 0 means the hash is not yet computed; the result is cached in memoizedHashCode.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // The seed is the descriptor's hash with field 1 folded in, then id is added. Each
        // non-empty list and a present error are then mixed in with their field number (2 to 5)
        // passed along. Skipping the empty ones keeps the hash equal for messages that equals
        // treats as equal.
        int hash = ((getDescriptor().hashCode() + 779) * 37 + 1) * 53;
        int hash2 = getId().hashCode() + hash;
        if (getRemoveGlancesCount() > 0) {
            int seed = androidx.activity.i.j(hash2, 37, 2, 53);
            hash2 = getRemoveGlancesLazyList().hashCode() + seed;
        }
        if (getGlancesCount() > 0) {
            int seed = androidx.activity.i.j(hash2, 37, 3, 53);
            hash2 = getGlancesList().hashCode() + seed;
        }
        if (getBubblesCount() > 0) {
            int seed = androidx.activity.i.j(hash2, 37, 4, 53);
            hash2 = getBubblesList().hashCode() + seed;
        }
        if (hasError()) {
            int seed = androidx.activity.i.j(hash2, 37, 5, 53);
            hash2 = getError().hashCode() + seed;
        }
        // servedAt (field 6) is always mixed in, even when zero, and unknown fields are added
        // last, after multiplying by 29.
        int seed = androidx.activity.i.j(hash2, 37, 6, 53);
        int hashLong = (Internal.d(getServedAt()) + seed) * 29;
        this.memoizedHashCode = getUnknownFields().hashCode() + hashLong;
        return this.memoizedHashCode;
    }

    @Override
    public final boolean isInitialized() {
        // No field is checked, so with the memo at -1 the first call stores 1 and returns true;
        // later calls read the cached byte.
        byte b = this.memoizedIsInitialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in ascending field-number order, then unknown fields. Each skip
        // condition (empty id, clear error bit, zero servedAt) matches one in getSerializedSize.
        if (!GeneratedMessageV3.isStringEmpty(this.id_)) {
            GeneratedMessageV3.writeString(output, 1, this.id_);
        }
        // Each remove id is written as its own field-2 entry, so empty strings inside the list are
        // still written and counted.
        for (int i = 0; i < this.removeGlances_.b.size(); i++) {
            GeneratedMessageV3.writeString(output, 2, this.removeGlances_.b.get(i));
        }
        for (int i2 = 0; i2 < this.glances_.size(); i2++) {
            output.O(3, this.glances_.get(i2));
        }
        for (int i3 = 0; i3 < this.bubbles_.size(); i3++) {
            output.O(4, this.bubbles_.get(i3));
        }
        if ((this.bitField0_ & 1) != 0) {
            output.O(5, getError());
        }
        long j = this.servedAt_;
        if (j != 0) {
            output.Y(6, j);
        }
        getUnknownFields().writeTo(output);
    }
}
