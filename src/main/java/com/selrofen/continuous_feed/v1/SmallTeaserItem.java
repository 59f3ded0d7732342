/*
 * Holds one message with four fields: a teaser id string, a text string, an optional Cta message
 * and a repeated list of Image messages. Messages are immutable and come from the nested Builder,
 * which is filled either by setters or by mergeFrom reading tagged fields from a CodedInputStream.
 * buildPartial then copies the builder's state into a new message, guided by which presence bits
 * are set. The message serializes its fields in number order followed by unknown fields, and
 * caches both its serialized size and its hash code. String fields hold either a String or a
 * ByteString and are converted lazily on first access in the other form, with the converted value
 * cached back into the field.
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

public final class SmallTeaserItem extends GeneratedMessageV3 implements SmallTeaserItemOrBuilder {
   /**
    * Field numbers as used on the wire. The tags in Builder.mergeFrom are each number shifted left
    * by three plus wire type 2, so for example field 4 gives 34.
    */
   public static final int CIRCLE_IMAGES_FIELD_NUMBER = 4;
   public static final int CTA_FIELD_NUMBER = 3;
   public static final int TEASER_ID_FIELD_NUMBER = 1;
   public static final int TEXT_FIELD_NUMBER = 2;
   private static final long serialVersionUID = 0L;
   /**
    * Only bit 1 is used here, and it records that cta was set, so hasCta can tell an explicitly
    * set default Cta apart from an absent one.
    */
   private int bitField0_;
   /**
    * Never null once built, because the private constructor sets an empty list and buildPartial
    * always assigns the builder's list.
    */
   private List<Image> circleImages_;
   private Cta cta_;
   /**
    * Holds either a String or a UTF-8 ByteString. The getters swap in whichever form they last
    * produced, and volatile makes that swap visible across threads.
    */
   private volatile Object teaserId_ = "";
   private volatile Object text_ = "";
   /**
    * -1 means not yet computed, and isInitialized stores 1 on its first call.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Shared empty message returned by getDefaultInstance. newBuilder starts from it, and mergeFrom
    * treats it, by identity, as having nothing to merge.
    */
   private static final SmallTeaserItem DEFAULT_INSTANCE = new SmallTeaserItem();
   /**
    * Parses by running Builder.mergeFrom and returning buildPartial, so no initialization check is
    * made on the result.
    */
   private static final Parser<SmallTeaserItem> PARSER = new AbstractParser<SmallTeaserItem>() {
      public SmallTeaserItem m(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         Builder builder = SmallTeaserItem.newBuilder();

         try {
            builder.mergeFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
         } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
         } catch (IOException e) {
            // Plain I/O errors are wrapped, so callers of this parser only see
            // InvalidProtocolBufferException.
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(builder.buildPartial());
         }

         return builder.buildPartial();
      }
   };

   /**
    * Used by buildPartial. The field initializers give empty strings, and the builder then
    * overwrites only the fields it has marked as set.
    */
   private SmallTeaserItem(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
   }

   /**
    * Builds the default instance, with every field empty and cta absent.
    */
   private SmallTeaserItem() {
      this.teaserId_ = "";
      this.text_ = "";
      this.circleImages_ = Collections.emptyList();
   }

   @Override
   public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
      return new SmallTeaserItem();
   }

   public static final Descriptors.Descriptor getDescriptor() {
      return SmallTeaserItemProto.smallTeaserItemDescriptor;
   }

   @Override
   public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      GeneratedMessageV3.FieldAccessorTable table = SmallTeaserItemProto.smallTeaserItemFieldAccessorTable;
      // Accessor setup runs lazily, once, for both this class and Builder, because
      // reflection-based field access needs both.
      table.ensureFieldAccessorsInitialized(SmallTeaserItem.class, Builder.class);
      return table;
   }

   /**
    * Returns the decoded string. When the field holds bytes from parsing, it decodes them as UTF-8
    * once and caches the String, so later calls skip decoding.
    */
   public String getTeaserId() {
      Object ref = this.teaserId_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String s = bytes.toStringUtf8();
         this.teaserId_ = s;
         return s;
      }
   }

   /**
    * Encodes to UTF-8 and caches the ByteString in place of the String. The next getTeaserId call
    * decodes again and swaps the String back in.
    */
   public ByteString getTeaserIdBytes() {
      Object ref = this.teaserId_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.teaserId_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   /**
    * Same lazy decode and cache as getTeaserId, applied to field 2.
    */
   public String getText() {
      Object ref = this.text_;
      if (ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bytes = (ByteString)ref;
         String s = bytes.toStringUtf8();
         this.text_ = s;
         return s;
      }
   }

   public ByteString getTextBytes() {
      Object ref = this.text_;
      if (ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.text_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   @Override
   public boolean hasCta() {
      return (this.bitField0_ & 1) != 0;
   }

   @Override
   public Cta getCta() {
      // An absent cta reads as the Cta default instance rather than null, so use hasCta to tell
      // absence apart.
      return this.cta_ == null ? Cta.getDefaultInstance() : this.cta_;
   }

   @Override
   public CtaOrBuilder getCtaOrBuilder() {
      return this.cta_ == null ? Cta.getDefaultInstance() : this.cta_;
   }

   @Override
   public List<Image> getCircleImagesList() {
      return this.circleImages_;
   }

   @Override
   public List<? extends ImageOrBuilder> getCircleImagesOrBuilderList() {
      return this.circleImages_;
   }

   @Override
   public int getCircleImagesCount() {
      return this.circleImages_.size();
   }

   @Override
   public Image getCircleImages(int index) {
      return this.circleImages_.get(index);
   }

   @Override
   public ImageOrBuilder getCircleImagesOrBuilder(int index) {
      return this.circleImages_.get(index);
   }

   /**
    * The message has no required fields, so the check always ends true. The first call only
    * records 1 in memoizedIsInitialized.
    */
   public final boolean isInitialized() {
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

   /**
    * Writes fields in number order 1 to 4, then any unknown fields. Empty strings are skipped, so
    * a message with teaserId "" and text "" writes nothing for either of them.
    */
   public void writeTo(CodedOutputStream output) throws IOException {
      if (!isStringEmpty(this.teaserId_)) {
         writeString(output, 1, this.teaserId_);
      }

      if (!isStringEmpty(this.text_)) {
         writeString(output, 2, this.text_);
      }

      // Presence, not content, decides here, so a cta set to the default Cta is still written.
      if ((this.bitField0_ & 1) != 0) {
         output.O(3, this.getCta());
      }

      // Each image is written as its own field 4 entry, in list order.
      for(int i = 0; i < this.circleImages_.size(); ++i) {
         output.O(4, this.circleImages_.get(i));
      }

      // Unknown fields kept from parsing are written back, so they survive a parse followed by a
      // rewrite.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Must count exactly the fields writeTo writes, under the same conditions. The result is cached
    * in memoizedSize, where -1 means not yet computed.
    */
   public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if (!isStringEmpty(this.teaserId_)) {
            // For example, a teaserId of "ab" adds one tag byte, one length byte and two data
            // bytes, 4 bytes in all.
            size += computeStringSize(1, this.teaserId_);
         }

         if (!isStringEmpty(this.text_)) {
            size += computeStringSize(2, this.text_);
         }

         if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputStream.p(3, this.getCta());
         }

         for(int i = 0; i < this.circleImages_.size(); ++i) {
            size += CodedOutputStream.p(4, this.circleImages_.get(i));
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSize = size;
         return size;
      }
   }

   /**
    * Compares field by field using decoded strings, so a String and a ByteString holding the same
    * text compare equal. Objects of other types go to the superclass comparison.
    */
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof SmallTeaserItem)) {
         return super.equals(obj);
      } else {
         SmallTeaserItem other = (SmallTeaserItem)obj;
         if (!this.getTeaserId().equals(other.getTeaserId())) {
            return false;
         } else if (!this.getText().equals(other.getText())) {
            return false;
         } else if (this.hasCta() != other.hasCta()) {
            return false;
         } else if (this.hasCta() && !this.getCta().equals(other.getCta())) {
            return false;
         } else if (!this.getCircleImagesList().equals(other.getCircleImagesList())) {
            return false;
         } else {
            return this.getUnknownFields().equals(other.getUnknownFields());
         }
      }
   }

   /**
    * Cached in memoizedHashCode, where 0 means not computed, so a hash that really equals 0 is
    * recomputed on each call.
    */
   public int hashCode() {
      int hash = this.memoizedHashCode;
      if (hash != 0) {
         return hash;
      } else {
         // Mixes in each field's number and then its value. Both strings are always mixed in,
         // while cta counts only when present and the image list only when it is non-empty.
         hash = 779;
         hash = hash + getDescriptor().hashCode();
         hash = 37 * hash + 1;
         hash = 53 * hash + this.getTeaserId().hashCode();
         hash = 37 * hash + 2;
         hash = 53 * hash + this.getText().hashCode();
         if (this.hasCta()) {
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getCta().hashCode();
         }

         if (this.getCircleImagesCount() > 0) {
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getCircleImagesList().hashCode();
         }

         // Unknown fields take part as well, as they do in equals.
         hash = 29 * hash + this.getUnknownFields().hashCode();
         this.memoizedHashCode = hash;
         return hash;
      }
   }

   /**
    * Every parseFrom and parseDelimitedFrom overload goes through PARSER. The InputStream and
    * CodedInputStream forms can also throw a plain IOException.
    */
   public static SmallTeaserItem parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return (SmallTeaserItem)PARSER.parseFrom(data);
   }

   public static SmallTeaserItem parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SmallTeaserItem)PARSER.parseFrom(data, extensionRegistry);
   }

   public static SmallTeaserItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return (SmallTeaserItem)PARSER.c(data);
   }

   public static SmallTeaserItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SmallTeaserItem)PARSER.g(data, extensionRegistry);
   }

   public static SmallTeaserItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return (SmallTeaserItem)PARSER.a(data);
   }

   public static SmallTeaserItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return (SmallTeaserItem)PARSER.j(data, extensionRegistry);
   }

   public static SmallTeaserItem parseFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static SmallTeaserItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes of message, so several
    * messages can be read one after another from one stream.
    */
   public static SmallTeaserItem parseDelimitedFrom(InputStream input) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
   }

   public static SmallTeaserItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
   }

   public static SmallTeaserItem parseFrom(CodedInputStream input) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input);
   }

   public static SmallTeaserItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
   }

   public Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Builders start from the default instance, which toBuilder maps to a fresh, empty Builder.
    */
   public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
   }

   /**
    * Copies the prototype's non-default fields into a fresh builder.
    */
   public static Builder newBuilder(SmallTeaserItem prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
   }

   public Builder toBuilder() {
      // Skips the merge for the default instance because it has nothing to copy.
      return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
   }

   @Override
   public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new Builder(parent);
   }

   public SmallTeaserItem getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public static SmallTeaserItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public Parser<SmallTeaserItem> getParserForType() {
      return PARSER;
   }

   /**
    * Mutable counterpart of the message. In bitField0_, bits 1, 2 and 4 mark teaserId, text and
    * cta as set, and bit 8 marks circleImages_ as owned and mutable. The cta and the images each
    * live either in the plain field or in a lazily created field builder, never both, so every
    * accessor branches on whether the field builder exists.
    */
   public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements SmallTeaserItemOrBuilder {
      private int bitField0_;
      private Object teaserId_ = "";
      private Object text_ = "";
      private Cta cta_;
      /**
       * Once created, takes over the cta value, and cta_ is then set to null.
       */
      private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> ctaBuilder_;
      private List<Image> circleImages_ = Collections.emptyList();
      /**
       * Once created, takes over the image list, and circleImages_ is then set to null.
       */
      private RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> circleImagesBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
         return SmallTeaserItemProto.smallTeaserItemDescriptor;
      }

      @Override
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         GeneratedMessageV3.FieldAccessorTable table = SmallTeaserItemProto.smallTeaserItemFieldAccessorTable;
         table.ensureFieldAccessorsInitialized(SmallTeaserItem.class, Builder.class);
         return table;
      }

      private Builder() {
         this.maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessageV3.BuilderParent parent) {
         super(parent);
         this.maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
         // When the library flag is set, both field builders are created up front, so every later
         // access takes the field builder branch.
         if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            this.getCtaFieldBuilder();
            this.getCircleImagesFieldBuilder();
         }

      }

      /**
       * Resets both strings and all presence bits. The cta field builder reference is dropped, so
       * cta_ becomes the holder again.
       */
      public Builder clear() {
         super.clear();
         this.bitField0_ = 0;
         this.teaserId_ = "";
         this.text_ = "";
         this.cta_ = null;
         if (this.ctaBuilder_ != null) {
            this.ctaBuilder_.a = null;
            this.ctaBuilder_ = null;
         }

         if (this.circleImagesBuilder_ == null) {
            this.circleImages_ = Collections.emptyList();
         } else {
            this.circleImages_ = null;
            this.circleImagesBuilder_.h();
         }

         this.bitField0_ &= -9;
         return this;
      }

      public Descriptors.Descriptor getDescriptorForType() {
         return SmallTeaserItemProto.smallTeaserItemDescriptor;
      }

      public SmallTeaserItem getDefaultInstanceForType() {
         return SmallTeaserItem.getDefaultInstance();
      }

      /**
       * Same as buildPartial plus the initialization check, which cannot fail because the message
       * has no required fields.
       */
      public SmallTeaserItem build() {
         SmallTeaserItem result = this.buildPartial();
         if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      /**
       * The repeated field is handed over first and on every call. The single fields are copied
       * only when some presence bit is set, since otherwise the new message already holds its
       * defaults.
       */
      public SmallTeaserItem buildPartial() {
         SmallTeaserItem result = new SmallTeaserItem(this);
         this.buildPartialRepeatedFields(result);
         if (this.bitField0_ != 0) {
            this.buildPartial0(result);
         }

         this.onBuilt();
         return result;
      }

      /**
       * Copies only the fields whose builder bit is set, and maps builder bit 4 (cta) to message
       * bit 1. For example, a builder with bits 1 and 4 set (value 5) copies teaserId and cta and
       * leaves text at its default empty string.
       */
      private void buildPartial0(SmallTeaserItem result) {
         int bitField0_ = this.bitField0_;
         if ((bitField0_ & 1) != 0) {
            result.teaserId_ = this.teaserId_;
         }

         if ((bitField0_ & 2) != 0) {
            result.text_ = this.text_;
         }

         int from_bitField0_ = 0;
         if ((bitField0_ & 4) != 0) {
            result.cta_ = this.ctaBuilder_ == null ? this.cta_ : this.ctaBuilder_.b();
            from_bitField0_ |= 1;
         }

         // ORs into the result's existing bits rather than replacing them.
         result.bitField0_ = from_bitField0_ | result.bitField0_;
      }

      private void buildPartialRepeatedFields(SmallTeaserItem result) {
         if (this.circleImagesBuilder_ == null) {
            // Freezes the builder's own list and clears bit 8. The result and the builder then
            // share one unmodifiable list, and the next builder edit copies it first.
            if ((this.bitField0_ & 8) != 0) {
               this.circleImages_ = Collections.unmodifiableList(this.circleImages_);
               this.bitField0_ &= -9;
            }

            result.circleImages_ = this.circleImages_;
         } else {
            result.circleImages_ = this.circleImagesBuilder_.g();
         }

      }

      public Builder clone() {
         return (Builder)super.clone();
      }

      public Builder setField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.setField(field, value);
      }

      public Builder clearField(Descriptors.FieldDescriptor field) {
         return (Builder)super.clearField(field);
      }

      public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
         return (Builder)super.clearOneof(oneof);
      }

      public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
         return (Builder)super.setRepeatedField(field, index, value);
      }

      public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
         return (Builder)super.addRepeatedField(field, value);
      }

      /**
       * Uses the typed merge for this message type. Other messages fall back to the
       * descriptor-based merge in the superclass.
       */
      public Builder mergeFrom(Message other) {
         if (other instanceof SmallTeaserItem) {
            return this.mergeFrom((SmallTeaserItem)other);
         } else {
            super.mergeFrom(other);
            return this;
         }
      }

      /**
       * Merges by proto3 rules: non-empty strings overwrite, cta merges recursively, and images
       * are appended.
       */
      public Builder mergeFrom(SmallTeaserItem other) {
         // The default instance has nothing to merge, so it is skipped, checked by identity.
         if (other == SmallTeaserItem.getDefaultInstance()) {
            return this;
         } else {
            if (!other.getTeaserId().isEmpty()) {
               // Copies the raw field, which may be a ByteString, so no decode is forced here.
               this.teaserId_ = other.teaserId_;
               this.bitField0_ |= 1;
               this.onChanged();
            }

            if (!other.getText().isEmpty()) {
               this.text_ = other.text_;
               this.bitField0_ |= 2;
               this.onChanged();
            }

            if (other.hasCta()) {
               this.mergeCta(other.getCta());
            }

            if (this.circleImagesBuilder_ == null) {
               if (!other.circleImages_.isEmpty()) {
                  // When this builder has no images yet, it shares the other message's list and
                  // clears bit 8, so a later edit copies the list before changing it.
                  if (this.circleImages_.isEmpty()) {
                     this.circleImages_ = other.circleImages_;
                     this.bitField0_ &= -9;
                  } else {
                     // Otherwise it copies into an owned list first, then appends the other images
                     // after the existing ones.
                     this.ensureCircleImagesIsMutable();
                     this.circleImages_.addAll(other.circleImages_);
                  }

                  this.onChanged();
               }
            } else if (!other.circleImages_.isEmpty()) {
               // In the field builder branch, the other list is shared in the same way after the
               // field builder reference is dropped. The field builder is recreated only when the
               // library flag asks for it.
               if (this.circleImagesBuilder_.b.isEmpty()) {
                  this.circleImagesBuilder_.a = null;
                  this.circleImagesBuilder_ = null;
                  this.circleImages_ = other.circleImages_;
                  this.bitField0_ &= -9;
                  this.circleImagesBuilder_ = GeneratedMessageV3.alwaysUseFieldBuilders ? this.getCircleImagesFieldBuilder() : null;
               } else {
                  this.circleImagesBuilder_.b(other.circleImages_);
               }
            }

            // Unknown fields from the other message are kept, merged with this builder's own.
            this.mergeUnknownFields(other.getUnknownFields());
            this.onChanged();
            return this;
         }
      }

      /**
       * No required fields exist, so a builder always counts as complete.
       */
      public final boolean isInitialized() {
         return true;
      }

      /**
       * Reads tag after tag until tag 0, which marks the end of input, or until parseUnknownField
       * returns false. Each tag is the field number shifted left by three plus wire type 2, so 10,
       * 18, 26 and 34 select fields 1 to 4.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         // Throws NullPointerException when the registry is null, before any input is read.
         extensionRegistry.getClass();

         boolean done = false;

         while(!done) {
            try {
               try {
                  int tag = input.G();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     // A repeated occurrence of field 1 replaces the earlier one, because the last
                     // value read wins.
                     this.teaserId_ = input.F();
                     this.bitField0_ |= 1;
                     break;
                  case 18:
                     this.text_ = input.F();
                     this.bitField0_ |= 2;
                     break;
                  case 26:
                     input.readMessage(this.getCtaFieldBuilder().d(), extensionRegistry);
                     // Bit 4 is set only after the nested message has been read, so a failed read
                     // leaves cta marked absent.
                     this.bitField0_ |= 4;
                     break;
                  case 34:
                     // Each field 4 entry is parsed into its own Image and appended, so the images
                     // keep their order on the wire.
                     Image m = input.readMessage(Image.parser(), extensionRegistry);
                     if (this.circleImagesBuilder_ == null) {
                        this.ensureCircleImagesIsMutable();
                        this.circleImages_.add(m);
                     } else {
                        this.circleImagesBuilder_.f(m);
                     }
                     break;
                  default:
                     // Unrecognized tags are kept as unknown fields, and a false return ends the
                     // loop.
                     if (!this.parseUnknownField(input, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               } catch (InvalidProtocolBufferException e) {
                  // Unwraps an IOException that the protobuf exception carried, so callers see the
                  // original I/O failure.
                  throw e.unwrapIOException();
               }
            } catch (Throwable e) {
               // Notifies the parent even on failure, since fields read before the error are
               // already in the builder.
               this.onChanged();
               throw e;
            }
         }

         this.onChanged();
         return this;
      }

      /**
       * Same lazy decode and cache as the message's getTeaserId.
       */
      public String getTeaserId() {
         Object ref = this.teaserId_;
         if (!(ref instanceof String)) {
            ByteString bytes = (ByteString)ref;
            String s = bytes.toStringUtf8();
            this.teaserId_ = s;
            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getTeaserIdBytes() {
         Object ref = this.teaserId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.teaserId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Rejects null with a NullPointerException through getClass, and sets bit 1 so buildPartial
       * copies the value even when it is empty.
       */
      public Builder setTeaserId(String value) {
         value.getClass();
         this.teaserId_ = value;
         this.bitField0_ |= 1;
         this.onChanged();
         return this;
      }

      /**
       * Clearing bit 1 means buildPartial leaves the message's own empty default in place.
       */
      public Builder clearTeaserId() {
         this.teaserId_ = SmallTeaserItem.getDefaultInstance().getTeaserId();
         this.bitField0_ &= -2;
         this.onChanged();
         return this;
      }

      /**
       * Rejects bytes that are not valid UTF-8 before storing them, so getTeaserId can always
       * decode them.
       */
      public Builder setTeaserIdBytes(ByteString value) {
         value.getClass();
         AbstractMessage.checkByteStringIsUtf8(value);
         this.teaserId_ = value;
         this.bitField0_ |= 1;
         this.onChanged();
         return this;
      }

      public String getText() {
         Object ref = this.text_;
         if (!(ref instanceof String)) {
            ByteString bytes = (ByteString)ref;
            String s = bytes.toStringUtf8();
            this.text_ = s;
            return s;
         } else {
            return (String)ref;
         }
      }

      public ByteString getTextBytes() {
         Object ref = this.text_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.text_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      /**
       * Follows the same rules as setTeaserId, for field 2 and bit 2.
       */
      public Builder setText(String value) {
         value.getClass();
         this.text_ = value;
         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      public Builder clearText() {
         this.text_ = SmallTeaserItem.getDefaultInstance().getText();
         this.bitField0_ &= -3;
         this.onChanged();
         return this;
      }

      /**
       * Applies the same UTF-8 check as setTeaserIdBytes before storing the bytes.
       */
      public Builder setTextBytes(ByteString value) {
         value.getClass();
         AbstractMessage.checkByteStringIsUtf8(value);
         this.text_ = value;
         this.bitField0_ |= 2;
         this.onChanged();
         return this;
      }

      /**
       * Bit 4 is set by setCta, mergeCta, getCtaBuilder and parsing, and cleared only by clearCta
       * and clear.
       */
      public boolean hasCta() {
         return (this.bitField0_ & 4) != 0;
      }

      public Cta getCta() {
         if (this.ctaBuilder_ == null) {
            return this.cta_ == null ? Cta.getDefaultInstance() : this.cta_;
         } else {
            return this.ctaBuilder_.e();
         }
      }

      /**
       * Replaces any cta already set rather than merging; use mergeCta to combine the two.
       */
      public Builder setCta(Cta value) {
         if (this.ctaBuilder_ == null) {
            value.getClass();
            this.cta_ = value;
         } else {
            this.ctaBuilder_.i(value);
         }

         this.bitField0_ |= 4;
         this.onChanged();
         return this;
      }

      /**
       * Builds the given builder immediately, so later changes to that builder do not reach this
       * one.
       */
      public Builder setCta(Cta.Builder builderForValue) {
         if (this.ctaBuilder_ == null) {
            this.cta_ = builderForValue.build();
         } else {
            this.ctaBuilder_.i(builderForValue.build());
         }

         this.bitField0_ |= 4;
         this.onChanged();
         return this;
      }

      /**
       * Merges field by field into an existing non-default cta through getCtaBuilder. Otherwise
       * the value simply replaces the current cta.
       */
      public Builder mergeCta(Cta value) {
         if (this.ctaBuilder_ == null) {
            // The default-instance check means no field builder is created just to merge into an
            // empty Cta.
            if ((this.bitField0_ & 4) != 0 && this.cta_ != null && this.cta_ != Cta.getDefaultInstance()) {
               this.getCtaBuilder().mergeFrom(value);
            } else {
               this.cta_ = value;
            }
         } else {
            this.ctaBuilder_.g(value);
         }

         if (this.cta_ != null) {
            this.bitField0_ |= 4;
            this.onChanged();
         }

         return this;
      }

      /**
       * Drops both holders and clears bit 4, so getCta returns the default Cta until cta is set
       * again.
       */
      public Builder clearCta() {
         this.bitField0_ &= -5;
         this.cta_ = null;
         if (this.ctaBuilder_ != null) {
            this.ctaBuilder_.a = null;
            this.ctaBuilder_ = null;
         }

         this.onChanged();
         return this;
      }

      /**
       * Marks cta as present even if the returned builder is never changed. From then on, cta
       * lives in the field builder until it is cleared.
       */
      public Cta.Builder getCtaBuilder() {
         this.bitField0_ |= 4;
         this.onChanged();
         return (Cta.Builder)this.getCtaFieldBuilder().d();
      }

      public CtaOrBuilder getCtaOrBuilder() {
         if (this.ctaBuilder_ != null) {
            return this.ctaBuilder_.f();
         } else {
            return this.cta_ == null ? Cta.getDefaultInstance() : this.cta_;
         }
      }

      /**
       * Creates the field builder from the current cta, or from the default Cta if none is set,
       * and nulls cta_ so only one holder is live.
       */
      private SingleFieldBuilderV3<Cta, Cta.Builder, CtaOrBuilder> getCtaFieldBuilder() {
         if (this.ctaBuilder_ == null) {
            this.ctaBuilder_ = new SingleFieldBuilderV3<>(this.getCta(), this.getParentForChildren(), this.isClean());
            this.cta_ = null;
         }

         return this.ctaBuilder_;
      }

      // Bit 8 marks circleImages_ as a private, mutable copy.
      private void ensureCircleImagesIsMutable() {
         if ((this.bitField0_ & 8) == 0) {
            this.circleImages_ = new ArrayList<>(this.circleImages_);
            this.bitField0_ |= 8;
         }

      }

      /**
       * Returns a read-only view in the plain branch, so callers cannot change the builder's list
       * through it.
       */
      public List<Image> getCircleImagesList() {
         return this.circleImagesBuilder_ == null ? Collections.unmodifiableList(this.circleImages_) : this.circleImagesBuilder_.n();
      }

      public int getCircleImagesCount() {
         return this.circleImagesBuilder_ == null ? this.circleImages_.size() : this.circleImagesBuilder_.b.size();
      }

      public Image getCircleImages(int index) {
         return this.circleImagesBuilder_ == null ? this.circleImages_.get(index) : this.circleImagesBuilder_.m(index, false);
      }

      /**
       * Copies a shared list first when needed. An index outside the list throws
       * IndexOutOfBoundsException from the list.
       */
      public Builder setCircleImages(int index, Image value) {
         if (this.circleImagesBuilder_ == null) {
            value.getClass();
            this.ensureCircleImagesIsMutable();
            this.circleImages_.set(index, value);
            this.onChanged();
         } else {
            this.circleImagesBuilder_.t(index, value);
         }

         return this;
      }

      public Builder setCircleImages(int index, Image.Builder builderForValue) {
         if (this.circleImagesBuilder_ == null) {
            this.ensureCircleImagesIsMutable();
            this.circleImages_.set(index, builderForValue.build());
            this.onChanged();
         } else {
            this.circleImagesBuilder_.t(index, builderForValue.build());
         }

         return this;
      }

      /**
       * In the plain branch, each add copies a shared list once through
       * ensureCircleImagesIsMutable, then appends in place.
       */
      public Builder addCircleImages(Image value) {
         if (this.circleImagesBuilder_ == null) {
            value.getClass();
            this.ensureCircleImagesIsMutable();
            this.circleImages_.add(value);
            this.onChanged();
         } else {
            this.circleImagesBuilder_.f(value);
         }

         return this;
      }

      public Builder addCircleImages(int index, Image value) {
         if (this.circleImagesBuilder_ == null) {
            value.getClass();
            this.ensureCircleImagesIsMutable();
            this.circleImages_.add(index, value);
            this.onChanged();
         } else {
            this.circleImagesBuilder_.e(index, value);
         }

         return this;
      }

      public Builder addCircleImages(Image.Builder builderForValue) {
         if (this.circleImagesBuilder_ == null) {
            this.ensureCircleImagesIsMutable();
            this.circleImages_.add(builderForValue.build());
            this.onChanged();
         } else {
            this.circleImagesBuilder_.f(builderForValue.build());
         }

         return this;
      }

      public Builder addCircleImages(int index, Image.Builder builderForValue) {
         if (this.circleImagesBuilder_ == null) {
            this.ensureCircleImagesIsMutable();
            this.circleImages_.add(index, builderForValue.build());
            this.onChanged();
         } else {
            this.circleImagesBuilder_.e(index, builderForValue.build());
         }

         return this;
      }

      /**
       * Appends every value, in iteration order, after the existing images.
       */
      public Builder addAllCircleImages(Iterable<? extends Image> values) {
         if (this.circleImagesBuilder_ == null) {
            this.ensureCircleImagesIsMutable();
            AbstractMessage.Builder.addAll(values, this.circleImages_);
            this.onChanged();
         } else {
            this.circleImagesBuilder_.b(values);
         }

         return this;
      }

      /**
       * Replaces the list with the shared empty one and clears bit 8, so the next add makes a
       * fresh owned list.
       */
      public Builder clearCircleImages() {
         if (this.circleImagesBuilder_ == null) {
            this.circleImages_ = Collections.emptyList();
            this.bitField0_ &= -9;
            this.onChanged();
         } else {
            this.circleImagesBuilder_.h();
         }

         return this;
      }

      /**
       * Removal shifts the later images down by one, as List.remove does.
       */
      public Builder removeCircleImages(int index) {
         if (this.circleImagesBuilder_ == null) {
            this.ensureCircleImagesIsMutable();
            this.circleImages_.remove(index);
            this.onChanged();
         } else {
            this.circleImagesBuilder_.s(index);
         }

         return this;
      }

      /**
       * Moves the images into the field builder first if they are not there yet.
       */
      public Image.Builder getCircleImagesBuilder(int index) {
         return (Image.Builder)this.getCircleImagesFieldBuilder().k(index);
      }

      public ImageOrBuilder getCircleImagesOrBuilder(int index) {
         return this.circleImagesBuilder_ == null ? this.circleImages_.get(index) : this.circleImagesBuilder_.o(index);
      }

      public List<? extends ImageOrBuilder> getCircleImagesOrBuilderList() {
         return this.circleImagesBuilder_ != null ? this.circleImagesBuilder_.p() : Collections.unmodifiableList(this.circleImages_);
      }

      /**
       * Also moves the images into the field builder. The new element starts from the default
       * Image.
       */
      public Image.Builder addCircleImagesBuilder() {
         return (Image.Builder)this.getCircleImagesFieldBuilder().d(Image.getDefaultInstance());
      }

      public Image.Builder addCircleImagesBuilder(int index) {
         return (Image.Builder)this.getCircleImagesFieldBuilder().c(index, Image.getDefaultInstance());
      }

      public List<Image.Builder> getCircleImagesBuilderList() {
         return this.getCircleImagesFieldBuilder().l();
      }

      /**
       * Hands the current list to the field builder together with bit 8, which tells it whether
       * the list is already owned and mutable, then nulls circleImages_.
       */
      private RepeatedFieldBuilderV3<Image, Image.Builder, ImageOrBuilder> getCircleImagesFieldBuilder() {
         if (this.circleImagesBuilder_ == null) {
            this.circleImagesBuilder_ = new RepeatedFieldBuilderV3<>(this.circleImages_, (this.bitField0_ & 8) != 0, this.getParentForChildren(), this.isClean());
            this.circleImages_ = null;
         }

         return this.circleImagesBuilder_;
      }

      /**
       * Narrows the return type so calls can be chained on Builder.
       */
      public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
         return (Builder)super.setUnknownFields(unknownFields);
      }

      public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
         return (Builder)super.mergeUnknownFields(unknownFields);
      }
   }
}
