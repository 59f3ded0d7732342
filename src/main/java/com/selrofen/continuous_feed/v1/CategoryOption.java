/*
 * Holds one selectable category entry as an immutable protocol buffer message with five fields: a
 * text id, a name, an icon URL, a selected flag and an optional nested Cta action. Instances come
 * from the Builder, which is filled either by setters or by mergeFrom reading wire tags.
 * buildPartial then copies only the fields whose builder presence bits are set into a fresh
 * message. On the message side, writeTo and getSerializedSize must agree on which fields are
 * emitted, and the size, hash and initialization result are memoized. Each string field holds
 * either a String or a UTF-8 ByteString, and each getter converts and caches the form it was asked
 * for.
 */
package com.selrofen.continuous_feed.v1;

import com.selrofen.common.content.v1.Cta;
import com.selrofen.common.content.v1.CtaOrBuilder;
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class CategoryOption extends GeneratedMessageV3 implements CategoryOptionOrBuilder {
    /**
     * Wire field numbers, from which the tags matched in Builder.mergeFrom derive; for example,
     * action is field 5, so its length-delimited tag is 42.
     */
    public static final int ACTION_FIELD_NUMBER = 5;
    public static final int ICON_URL_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int IS_SELECTED_FIELD_NUMBER = 4;
    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Shared empty instance; newBuilder, toBuilder and Builder.mergeFrom compare against it by
     * identity, so it must stay the one object returned by getDefaultInstance.
     */
    private static final CategoryOption DEFAULT_INSTANCE = new CategoryOption();
    /**
     * Parses by filling a fresh Builder; on a failure, the fields read so far are attached to the
     * thrown exception as an unfinished message, so callers can still inspect partial data.
     */
    private static final Parser<CategoryOption> PARSER = new AbstractParser<CategoryOption>() {
        @Override
        public CategoryOption parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder newBuilder = CategoryOption.newBuilder();
            try {
                newBuilder.mergeFrom(input, extensionRegistry);
                return newBuilder.buildPartial();
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(newBuilder.buildPartial());
            } catch (UninitializedMessageException e) {
                // Converts the uninitialized-message error so that each failure leaves as an
                // InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
            } catch (IOException e) {
                // Wraps plain I/O errors the same way, again carrying the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
            }
        }
    };
    private static final long serialVersionUID = 0;
    /**
     * Null means no action was built in, and getAction then returns the Cta default; presence is
     * read from bit 1 of bitField0_, not from this field.
     */
    private Cta action_;
    /**
     * Only bit 1 is used on the message, marking that action is present; the string and boolean
     * fields have no presence and are judged by emptiness or false.
     */
    private int bitField0_;
    /**
     * volatile because the getters lazily swap the stored String and ByteString forms; either form
     * is a valid value.
     */
    private volatile Object iconUrl_ = "";
    private volatile Object id_ = "";
    private boolean isSelected_;
    private volatile Object name_ = "";
    /**
     * -1 means not yet computed, 1 means true and 0 means false.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Used for the default instance and by newInstance; all three strings start empty and
     * isSelected starts false.
     */
    private CategoryOption() {
        this.id_ = "";
        this.name_ = "";
        this.iconUrl_ = "";
    }

    /**
     * Field values are filled afterwards by Builder.buildPartial0; any field it skips keeps the
     * empty defaults from the field initializers.
     */
    private CategoryOption(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    public static CategoryOption getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return CategoryWidgetProto.internal_static_glance_continuous_feed_v1_CategoryOption_descriptor;
    }

    /**
     * Starts from the default instance, which toBuilder turns into an empty Builder without any
     * merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the non-default fields of the given message into a new Builder through
     * Builder.mergeFrom.
     */
    public static Builder newBuilder(CategoryOption categoryOption) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(categoryOption);
    }

    /**
     * Reads a varint length prefix first, so that several messages can be read one after another
     * from the same stream.
     */
    public static CategoryOption parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (CategoryOption) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static CategoryOption parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistry);
    }

    /**
     * The parse overloads all delegate to PARSER; the ByteBuffer, ByteString and byte[] forms
     * throw only InvalidProtocolBufferException, while the stream forms also pass through
     * IOException.
     */
    public static CategoryOption parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static CategoryOption parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistry);
    }

    public static CategoryOption parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static CategoryOption parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistry);
    }

    public static CategoryOption parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static CategoryOption parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistry);
    }

    public static CategoryOption parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static CategoryOption parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistry);
    }

    public static CategoryOption parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static CategoryOption parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Parser<CategoryOption> parser() {
        return PARSER;
    }

    /**
     * Compares by value: the three strings by content, then isSelected, then action presence and,
     * only when present, the action itself, then unknown fields. An absent action and a set
     * default Cta compare unequal because hasAction differs. Objects of another type fall through
     * to the superclass comparison.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CategoryOption)) {
            return super.equals(obj);
        }
        CategoryOption categoryOption = (CategoryOption) obj;
        if (getId().equals(categoryOption.getId()) && getName().equals(categoryOption.getName()) && getIconUrl().equals(categoryOption.getIconUrl()) && getIsSelected() == categoryOption.getIsSelected() && hasAction() == categoryOption.hasAction()) {
            return (!hasAction() || getAction().equals(categoryOption.getAction())) && getUnknownFields().equals(categoryOption.getUnknownFields());
        }
        return false;
    }

    /**
     * Never returns null; an unset action reads as the Cta default, so use hasAction to tell
     * absence apart from an empty action.
     */
    public Cta getAction() {
        Cta cta = this.action_;
        return cta == null ? Cta.getDefaultInstance() : cta;
    }

    public CtaOrBuilder getActionOrBuilder() {
        Cta cta = this.action_;
        return cta == null ? Cta.getDefaultInstance() : cta;
    }

    @Override
    public CategoryOption getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The first String read of a parsed value decodes the ByteString as UTF-8 and caches the
     * String in place, so later reads skip the decoding.
     */
    public String getIconUrl() {
        Object obj = this.iconUrl_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.iconUrl_ = stringUtf8;
        return stringUtf8;
    }

    /**
     * Works the other way from getIconUrl: it encodes and caches the ByteString, replacing the
     * cached String; the id and name accessor pairs follow the same pattern.
     */
    public ByteString getIconUrlBytes() {
        Object obj = this.iconUrl_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.iconUrl_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    public String getId() {
        Object obj = this.id_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.id_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getIdBytes() {
        Object obj = this.id_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.id_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    public boolean getIsSelected() {
        return this.isSelected_;
    }

    public String getName() {
        Object obj = this.name_;
        if (obj instanceof String) {
            return (String) obj;
        }
        String stringUtf8 = ((ByteString) obj).toStringUtf8();
        this.name_ = stringUtf8;
        return stringUtf8;
    }

    public ByteString getNameBytes() {
        Object obj = this.name_;
        if (obj instanceof String) {
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.name_ = copyFromUtf8;
            return copyFromUtf8;
        }
        return (ByteString) obj;
    }

    @Override
    public Parser<CategoryOption> getParserForType() {
        return PARSER;
    }

    /**
     * Sums the encoded size of each field writeTo would emit, skipping empty strings and false,
     * adds the unknown fields and memoizes the total; -1 in memoizedSize marks it as not yet
     * computed. For example, an id of "ab" alone costs one tag byte, one length byte and two data
     * bytes, 4 in total.
     */
    @Override
    public int getSerializedSize() {
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        int computeStringSize = !GeneratedMessageV3.isStringEmpty(this.id_) ? GeneratedMessageV3.computeStringSize(1, this.id_) + 0 : 0;
        if (!GeneratedMessageV3.isStringEmpty(this.name_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(2, this.name_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.iconUrl_)) {
            computeStringSize += GeneratedMessageV3.computeStringSize(3, this.iconUrl_);
        }
        boolean isSelected = this.isSelected_;
        if (isSelected) {
            computeStringSize += CodedOutputStream.c(4);
        }
        // Counts the action size only when the presence bit is set, matching the condition in
        // writeTo.
        if ((1 & this.bitField0_) != 0) {
            computeStringSize += CodedOutputStream.computeMessageSize(5, getAction());
        }
        int serializedSize = getUnknownFields().getSerializedSize() + computeStringSize;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Reads the message's single presence bit, which buildPartial0 sets when the builder held an
     * action.
     */
    public boolean hasAction() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * Mixes in the descriptor hash first, then each field number times 37 and each field value
     * times 53 for fields 1 to 4, then the action only if present, then the unknown fields after
     * multiplying by 29; int overflow simply wraps. The result is cached in memoizedHashCode,
     * where 0 means not computed, so a hash that happens to be 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Innermost step first: (descriptorHash + 779) * 37 + 1, times 53, plus the id hash; the
        // same step then repeats with 2 and the name, 3 and the icon URL, and 4 and isSelected.
        int hashCode = Internal.hashBoolean(getIsSelected()) + ((((getIconUrl().hashCode() + ((((getName().hashCode() + ((((getId().hashCode() + ((((getDescriptor().hashCode() + 779) * 37) + 1) * 53)) * 37) + 2) * 53)) * 37) + 3) * 53)) * 37) + 4) * 53);
        if (hasAction()) {
            hashCode = androidx.activity.i.j(hashCode, 37, 5, 53) + getAction().hashCode();
        }
        int fullHash = getUnknownFields().hashCode() + (hashCode * 29);
        this.memoizedHashCode = fullHash;
        return fullHash;
    }

    /**
     * Binds reflective field access to this class and its Builder; ensureFieldAccessorsInitialized
     * runs on every access.
     */
    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        GeneratedMessageV3.FieldAccessorTable table = CategoryWidgetProto.internal_static_glance_continuous_feed_v1_CategoryOption_fieldAccessorTable;
        table.ensureFieldAccessorsInitialized(CategoryOption.class, Builder.class);
        return table;
    }

    /**
     * No field is required, so the check always ends true; the memo only short-circuits later
     * calls.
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

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Creates a builder attached to a parent so that edits in it are reported to the enclosing
     * builder.
     */
    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new CategoryOption();
    }

    /**
     * The default instance skips the merge because it has nothing to copy.
     */
    @Override
    public Builder toBuilder() {
        if (this == DEFAULT_INSTANCE) {
            return new Builder();
        }
        return new Builder().mergeFrom(this);
    }

    /**
     * Emits fields in number order 1 to 5, then the unknown fields. Empty strings and a false
     * isSelected are omitted, so a message holding only defaults writes just its unknown fields.
     * getSerializedSize must skip exactly the same fields, or the length prefixes written by
     * enclosing messages would be wrong.
     */
    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(this.id_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, this.id_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.name_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 2, this.name_);
        }
        if (!GeneratedMessageV3.isStringEmpty(this.iconUrl_)) {
            GeneratedMessageV3.writeString(codedOutputStream, 3, this.iconUrl_);
        }
        boolean isSelected = this.isSelected_;
        if (isSelected) {
            codedOutputStream.writeBool(4, isSelected);
        }
        if ((this.bitField0_ & 1) != 0) {
            codedOutputStream.writeMessage(5, getAction());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    /**
     * Mutable counterpart that collects field values before building. Its bitField0_ uses one bit
     * per field (1 id, 2 name, 4 iconUrl, 8 isSelected, 16 action), and only fields whose bit is
     * set are copied into the built message.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements CategoryOptionOrBuilder {
        /**
         * Once created, this builder owns the action and action_ stays null; before that, action_
         * holds the plain Cta value.
         */
        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> actionBuilder_;
        private Cta action_;
        private int bitField0_;
        private Object iconUrl_;
        private Object id_;
        private boolean isSelected_;
        private Object name_;

        private Builder() {
            this.id_ = "";
            this.name_ = "";
            this.iconUrl_ = "";
            maybeForceBuilderInitialization();
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.id_ = "";
            this.name_ = "";
            this.iconUrl_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Creates the nested builder lazily, seeded with the current action and the parent for
         * change notifications. It then drops action_ so that the builder is the single source of
         * the value.
         */
        private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> getActionFieldBuilder() {
            if (this.actionBuilder_ == null) {
                this.actionBuilder_ = new SingleFieldBuilderV3<>(getAction(), getParentForChildren(), isClean());
                this.action_ = null;
            }
            return this.actionBuilder_;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CategoryWidgetProto.internal_static_glance_continuous_feed_v1_CategoryOption_descriptor;
        }

        /**
         * When the library flag alwaysUseFieldBuilders is on, the nested action builder is created
         * eagerly instead.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getActionFieldBuilder();
            }
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return (Builder) super.addRepeatedField(fieldDescriptor, value);
        }

        /**
         * The message's isInitialized always returns true here, so the exception branch is not
         * reached and build returns the same result as buildPartial.
         */
        @Override
        public CategoryOption build() {
            CategoryOption buildPartial = buildPartial();
            if (buildPartial.isInitialized()) {
                return buildPartial;
            }
            throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
        }

        /**
         * When no bit is set, the copy step is skipped and the message keeps its empty defaults;
         * the builder's own state is left as it was.
         */
        @Override
        public CategoryOption buildPartial() {
            CategoryOption categoryOption = new CategoryOption(this);
            if (this.bitField0_ != 0) {
                buildPartial0(categoryOption);
            }
            onBuilt();
            return categoryOption;
        }

        /**
         * Resets all fields and presence bits; an existing nested action builder has its parent
         * link cut before it is dropped.
         */
        @Override
        public Builder clear() {
            super.clear();
            this.bitField0_ = 0;
            this.id_ = "";
            this.name_ = "";
            this.iconUrl_ = "";
            this.isSelected_ = false;
            this.action_ = null;
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> actionBuilder = this.actionBuilder_;
            if (actionBuilder != null) {
                actionBuilder.parent = null;
                this.actionBuilder_ = null;
            }
            return this;
        }

        /**
         * -17 is ~16, which clears only the action bit; the other clear methods use ~1, ~2, ~4 and
         * ~8 the same way.
         */
        public Builder clearAction() {
            this.bitField0_ &= -17;
            this.action_ = null;
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> actionBuilder = this.actionBuilder_;
            if (actionBuilder != null) {
                actionBuilder.parent = null;
                this.actionBuilder_ = null;
            }
            onChanged();
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
            return (Builder) super.clearField(fieldDescriptor);
        }

        /**
         * Resets to the default instance's empty value rather than to a literal.
         */
        public Builder clearIconUrl() {
            this.iconUrl_ = CategoryOption.getDefaultInstance().getIconUrl();
            this.bitField0_ &= -5;
            onChanged();
            return this;
        }

        public Builder clearId() {
            this.id_ = CategoryOption.getDefaultInstance().getId();
            this.bitField0_ &= -2;
            onChanged();
            return this;
        }

        public Builder clearIsSelected() {
            this.bitField0_ &= -9;
            this.isSelected_ = false;
            onChanged();
            return this;
        }

        public Builder clearName() {
            this.name_ = CategoryOption.getDefaultInstance().getName();
            this.bitField0_ &= -3;
            onChanged();
            return this;
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
            return (Builder) super.clearOneof(oneofDescriptor);
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public CategoryOption getDefaultInstanceForType() {
            return CategoryOption.getDefaultInstance();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return CategoryWidgetProto.internal_static_glance_continuous_feed_v1_CategoryOption_descriptor;
        }

        /**
         * Builds the current message from the nested builder when one exists; otherwise returns
         * the stored value or the Cta default.
         */
        public Cta getAction() {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> actionBuilder = this.actionBuilder_;
            if (actionBuilder == null) {
                Cta cta = this.action_;
                return cta == null ? Cta.getDefaultInstance() : cta;
            }
            return actionBuilder.getMessage();
        }

        /**
         * Marks the action present before returning, so even a returned builder that is never
         * touched makes hasAction true and leads buildPartial to include an empty Cta.
         */
        public Cta.Builder getActionBuilder() {
            this.bitField0_ |= 16;
            onChanged();
            return getActionFieldBuilder().getBuilder();
        }

        /**
         * Avoids building the nested message by returning the live builder view when one exists.
         */
        public CtaOrBuilder getActionOrBuilder() {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> actionBuilder = this.actionBuilder_;
            if (actionBuilder != null) {
                return actionBuilder.getMessageOrBuilder();
            }
            Cta cta = this.action_;
            return cta == null ? Cta.getDefaultInstance() : cta;
        }

        public String getIconUrl() {
            Object obj = this.iconUrl_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.iconUrl_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getIconUrlBytes() {
            Object obj = this.iconUrl_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.iconUrl_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public String getId() {
            Object obj = this.id_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.id_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getIdBytes() {
            Object obj = this.id_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.id_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public boolean getIsSelected() {
            return this.isSelected_;
        }

        public String getName() {
            Object obj = this.name_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.name_ = stringUtf8;
            return stringUtf8;
        }

        public ByteString getNameBytes() {
            Object obj = this.name_;
            if (obj instanceof String) {
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.name_ = copyFromUtf8;
                return copyFromUtf8;
            }
            return (ByteString) obj;
        }

        public boolean hasAction() {
            return (this.bitField0_ & 16) != 0;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            GeneratedMessageV3.FieldAccessorTable table = CategoryWidgetProto.internal_static_glance_continuous_feed_v1_CategoryOption_fieldAccessorTable;
            table.ensureFieldAccessorsInitialized(CategoryOption.class, Builder.class);
            return table;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Merges field by field only when an action is already present and is neither null nor the
         * Cta default; otherwise the given Cta simply replaces it. For example, with no action
         * set, mergeAction(x) stores x itself; with action a set, the result is a merged with x,
         * and x's non-default fields win.
         */
        public Builder mergeAction(Cta cta) {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> actionBuilder = this.actionBuilder_;
            if (actionBuilder == null) {
                if ((this.bitField0_ & 16) != 0) {
                    Cta currentAction = this.action_;
                    if (currentAction != null && currentAction != Cta.getDefaultInstance()) {
                        // Goes through getActionBuilder, which sets the presence bit and creates
                        // the nested builder seeded with the current action.
                        getActionBuilder().mergeFrom(cta);
                    } else {
                        this.action_ = cta;
                    }
                } else {
                    this.action_ = cta;
                }
            } else {
                actionBuilder.mergeFrom(cta);
            }
            if (this.action_ != null) {
                this.bitField0_ |= 16;
                onChanged();
            }
            return this;
        }

        /**
         * Follows proto3 merge rules: a string is taken only if it is non-empty and isSelected
         * only if it is true, so a merge never resets a field to its default. For example, merging
         * name "" and isSelected false into a builder holding name "A" and isSelected true leaves
         * both values unchanged. The action is merged rather than replaced, and unknown fields are
         * added.
         */
        public Builder mergeFrom(CategoryOption categoryOption) {
            // The default instance has nothing to contribute, so the merge returns early.
            if (categoryOption == CategoryOption.getDefaultInstance()) {
                return this;
            }
            if (!categoryOption.getId().isEmpty()) {
                // Takes the raw stored form, String or ByteString, without decoding it.
                this.id_ = categoryOption.id_;
                this.bitField0_ |= 1;
                onChanged();
            }
            if (!categoryOption.getName().isEmpty()) {
                this.name_ = categoryOption.name_;
                this.bitField0_ |= 2;
                onChanged();
            }
            if (!categoryOption.getIconUrl().isEmpty()) {
                this.iconUrl_ = categoryOption.iconUrl_;
                this.bitField0_ |= 4;
                onChanged();
            }
            if (categoryOption.getIsSelected()) {
                setIsSelected(categoryOption.getIsSelected());
            }
            if (categoryOption.hasAction()) {
                mergeAction(categoryOption.getAction());
            }
            mergeUnknownFields(categoryOption.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Other message types go through the descriptor-based merge in the superclass.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof CategoryOption) {
                return mergeFrom((CategoryOption) other);
            }
            super.mergeFrom(other);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        /**
         * Null is rejected up front only on the plain path; when a nested builder exists, the
         * value goes to its setMessage.
         */
        public Builder setAction(Cta cta) {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> actionBuilder = this.actionBuilder_;
            if (actionBuilder == null) {
                Objects.requireNonNull(cta);
                this.action_ = cta;
            } else {
                actionBuilder.setMessage(cta);
            }
            this.bitField0_ |= 16;
            onChanged();
            return this;
        }

        /**
         * Builds the given builder immediately, so later changes to that builder are not seen
         * here.
         */
        public Builder setAction(Cta.Builder builder) {
            SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> actionBuilder = this.actionBuilder_;
            if (actionBuilder == null) {
                this.action_ = builder.build();
            } else {
                actionBuilder.setMessage(builder.build());
            }
            this.bitField0_ |= 16;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object value) {
            return (Builder) super.setField(fieldDescriptor, value);
        }

        public Builder setIconUrl(String str) {
            Objects.requireNonNull(str);
            this.iconUrl_ = str;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        /**
         * Rejects bytes that are not valid UTF-8 before storing them, since the getters decode the
         * stored bytes as UTF-8.
         */
        public Builder setIconUrlBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.iconUrl_ = byteString;
            this.bitField0_ |= 4;
            onChanged();
            return this;
        }

        public Builder setId(String str) {
            Objects.requireNonNull(str);
            this.id_ = str;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        public Builder setIdBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.id_ = byteString;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Sets the presence bit even for false so that buildPartial0 copies the value; writeTo
         * still omits a false value.
         */
        public Builder setIsSelected(boolean isSelected) {
            this.isSelected_ = isSelected;
            this.bitField0_ |= 8;
            onChanged();
            return this;
        }

        public Builder setName(String str) {
            Objects.requireNonNull(str);
            this.name_ = str;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        public Builder setNameBytes(ByteString byteString) {
            Objects.requireNonNull(byteString);
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
            this.name_ = byteString;
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object value) {
            return (Builder) super.setRepeatedField(fieldDescriptor, index, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        /**
         * Copies each builder field whose bit is set, while unset fields keep the message's empty
         * defaults; of the five builder bits, only the action bit carries over into the message's
         * own presence bits.
         */
        private void buildPartial0(CategoryOption categoryOption) {
            int i;
            if ((this.bitField0_ & 1) != 0) {
                categoryOption.id_ = this.id_;
            }
            if ((this.bitField0_ & 2) != 0) {
                categoryOption.name_ = this.name_;
            }
            if ((this.bitField0_ & 4) != 0) {
                categoryOption.iconUrl_ = this.iconUrl_;
            }
            if ((this.bitField0_ & 8) != 0) {
                categoryOption.isSelected_ = this.isSelected_;
            }
            // The builder's action bit (16) becomes presence bit 1 on the message.
            if ((this.bitField0_ & 16) != 0) {
                SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> actionBuilder = this.actionBuilder_;
                // When a nested builder exists, it is built here so that the message receives a
                // built Cta.
                categoryOption.action_ = actionBuilder == null ? this.action_ : actionBuilder.build();
                i = 1;
            } else {
                i = 0;
            }
            // ORed into any bits the message already has rather than overwriting them.
            categoryOption.bitField0_ = i | categoryOption.bitField0_;
        }

        /**
         * Reads tagged fields until the input ends or an end-group tag appears. A repeated string
         * field keeps the last value read, while repeated action fields merge into the same nested
         * builder. Unrecognized tags are kept as unknown fields.
         */
        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Passing a null registry fails here, before anything is read.
            Objects.requireNonNull(extensionRegistry);
            boolean done = false;
            try {
                while (!done) {
                    // Each tag is (field number << 3) | wire type; 0 marks the end of input.
                    int tag = input.readTag();
                    // Worked values: field 1 with wire type 2 (length-delimited) gives tag 10,
                    // field 4 with wire type 0 (varint) gives 32, and field 5 with wire type 2
                    // gives 42.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        this.id_ = input.F();
                        this.bitField0_ |= 1;
                    } else if (tag == 18) {
                        this.name_ = input.F();
                        this.bitField0_ |= 2;
                    } else if (tag == 26) {
                        this.iconUrl_ = input.F();
                        this.bitField0_ |= 4;
                    } else if (tag == 32) {
                        this.isSelected_ = input.readBool();
                        this.bitField0_ |= 8;
                    } else if (tag == 42) {
                        // Parses into the nested builder, creating it if needed, so the incoming
                        // data merges with any action already present.
                        input.readMessage(getActionFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField0_ |= 16;
                    } else if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // An I/O error wrapped inside the protobuf exception is rethrown as the underlying
                // IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so parents are notified of any fields read before the
                // error.
                onChanged();
            }
            return this;
        }
    }
}
