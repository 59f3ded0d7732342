/*
 * Defines the Peek protocol buffer message: a type enum kept as a raw number plus three optional
 * nested messages (article, web, native video), together with its mutable Builder and its wire
 * parser. Data enters either through Builder setters or through the parser, which creates a
 * Builder, feeds the input to its stream-based mergeFrom and then calls buildPartial to produce a
 * Peek. Builder and message each keep a presence bitfield, but the bit positions differ because
 * the builder also tracks type, so buildPartial0 remaps them. Serialization, size, equality and
 * hashing all read the message-side bits, and size and hash are cached after their first
 * computation.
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Fields of a Peek are assigned only in its constructors and by buildPartial0 on a freshly
 * constructed instance, so a built message does not change; the size and hash caches depend on
 * that.
 */
public final class Peek extends GeneratedMessageV3 implements PeekOrBuilder {
  private static final long serialVersionUID = 0L;
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      PeekOrBuilder {
    /**
     * Builder presence bits: 0x1 type, 0x2 articlePeek, 0x4 webPeek, 0x8 nativeVideoPeek. A set
     * bit is what makes buildPartial0 copy that field into the result.
     */
    private int bitField0_;

    private int type_;

    /**
     * Holds the article value only while articlePeekBuilder_ is null; once the field builder
     * exists this is set to null and the field builder holds the value. The same split applies to
     * webPeek_ and nativeVideoPeek_.
     */
    private ArticlePeek articlePeek_;

    private SingleFieldBuilderV3<ArticlePeek, ArticlePeek.Builder, ArticlePeekOrBuilder> articlePeekBuilder_;

    private WebPeek webPeek_;

    private SingleFieldBuilderV3<WebPeek, WebPeek.Builder, WebPeekOrBuilder> webPeekBuilder_;

    private NativeVideoPeek nativeVideoPeek_;

    private SingleFieldBuilderV3<NativeVideoPeek, NativeVideoPeek.Builder, NativeVideoPeekOrBuilder> nativeVideoPeekBuilder_;

    public static final Descriptors.Descriptor
         getDescriptor() {
      return ContentProto.peekDescriptor;
    }

    /**
     * Binds the reflection accessors for Peek and its Builder on first use, so reflective get and
     * set calls work on this builder.
     */
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ContentProto.peekFieldAccessorTable
          .ensureFieldAccessorsInitialized(Peek.class, Builder.class);
    }

    /**
     * Both constructors are private; builders are obtained through newBuilder, toBuilder or
     * newBuilderForType.
     */
    private Builder() {
      this.type_ = 0;
      maybeForceBuilderInitialization();
    }

    /**
     * Used when this builder is nested inside another builder, so that changes can be reported to
     * that parent.
     */
    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      this.type_ = 0;
      maybeForceBuilderInitialization();
    }
    /**
     * When the library-wide alwaysUseFieldBuilders flag is on, all three field builders are
     * created up front instead of on first access.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        getArticlePeekFieldBuilder();
        getWebPeekFieldBuilder();
        getNativeVideoPeekFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      bitField0_ = 0;
      type_ = 0;
      articlePeek_ = null;
      if (articlePeekBuilder_ != null) {
        articlePeekBuilder_.a = null;
        articlePeekBuilder_ = null;
      }
      webPeek_ = null;
      if (webPeekBuilder_ != null) {
        webPeekBuilder_.a = null;
        webPeekBuilder_ = null;
      }
      nativeVideoPeek_ = null;
      if (nativeVideoPeekBuilder_ != null) {
        nativeVideoPeekBuilder_.a = null;
        nativeVideoPeekBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ContentProto.peekDescriptor;
    }

    @Override
    public Peek getDefaultInstanceForType() {
      return Peek.getDefaultInstance();
    }

    @Override
    public Peek build() {
      // Peek.isInitialized only ever returns true, so the exception branch is never taken and
      // build behaves like buildPartial.
      Peek result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public Peek buildPartial() {
      Peek result = new Peek(this);
      // With no presence bits set, buildPartial0 is skipped and the result keeps its defaults:
      // type 0 and no nested messages.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Copies each field whose builder bit is set and moves the nested-message bits down one
     * position for the message layout. Example: builder bits 0xB (type, article, native video)
     * copy type_ and produce message bits 0x1 | 0x4 = 0x5. The bits are ORed into
     * result.bitField0_, which is zero on a new Peek.
     */
    private void buildPartial0(Peek result) {
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.type_ = type_;
      }
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // When a field builder exists it holds the current value, so the value is taken from it
        // instead of articlePeek_, which is null in that state.
        result.articlePeek_ = articlePeekBuilder_ == null
            ? articlePeek_
            : articlePeekBuilder_.b();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.webPeek_ = webPeekBuilder_ == null
            ? webPeek_
            : webPeekBuilder_.b();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.nativeVideoPeek_ = nativeVideoPeekBuilder_ == null
            ? nativeVideoPeek_
            : nativeVideoPeekBuilder_.b();
        to_bitField0_ |= 0x00000004;
      }
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * The reflective overrides below only narrow the return type to Builder so that calls can be
     * chained.
     */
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
        Descriptors.OneofDescriptor oneof) {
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
    public Builder mergeFrom(Message other) {
      // A Peek is merged field by field through the typed overload; any other message goes through
      // the reflective merge in the superclass.
      if (other instanceof Peek) {
        return mergeFrom((Peek)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(Peek other) {
      // Merging the shared default instance would change nothing, so it returns at once.
      if (other == Peek.getDefaultInstance()) return this;
      // type has no presence bit on the message, so only a non-zero number counts as set; a zero
      // in other never overwrites this builder's type.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      // A nested message is merged into a present non-default value already held here, not simply
      // swapped in; see mergeArticlePeek.
      if (other.hasArticlePeek()) {
        mergeArticlePeek(other.getArticlePeek());
      }
      if (other.hasWebPeek()) {
        mergeWebPeek(other.getWebPeek());
      }
      if (other.hasNativeVideoPeek()) {
        mergeNativeVideoPeek(other.getNativeVideoPeek());
      }
      // Unknown fields from other are carried over, so they are written again by writeTo on the
      // built message.
      this.mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry==null) {
        throw new NullPointerException();
      }
      try {
        boolean done=false;
        while (!done) {
          int tag=
              input
                  .G();
          // Each tag is the field number shifted left three bits plus the wire type: 8 is field 1
          // as a varint, and 18, 26 and 34 are fields 2, 3 and 4 as length-delimited messages.
          switch (tag) {
            // Tag 0 marks the end of the input.
            case 0:
              done=true;
              break;
            case 8: {
              // The raw enum number is stored without checking it against PeekType; getType later
              // maps unknown numbers to UNRECOGNIZED.
              type_=
                  input
                      .p();
              bitField0_|=0x00000001;
              break;
            }
            case 18: {
              // The nested message is read into the object returned by the field builder, so the
              // field builder is created here if it did not exist yet.
              input
                  .readMessage(
                      getArticlePeekFieldBuilder()
                          .d(),extensionRegistry);
              bitField0_|=0x00000002;
              break;
            }
            case 26: {
              input
                  .readMessage(
                      getWebPeekFieldBuilder()
                          .d(),extensionRegistry);
              bitField0_|=0x00000004;
              break;
            }
            case 34: {
              input
                  .readMessage(
                      getNativeVideoPeekFieldBuilder()
                          .d(),extensionRegistry);
              bitField0_|=0x00000008;
              break;
            }
            default: {
              // Tags for other field numbers are kept as unknown fields, so they reappear in
              // writeTo; a false return from parseUnknownField ends the loop.
              if (!super.parseUnknownField(input,extensionRegistry,tag)) {
                done=true;
              }
              break;
            }
          }
        }
      } catch (
          InvalidProtocolBufferException e) {
        // An IOException wrapped in the protobuf exception is rethrown as the underlying
        // IOException.
        throw e.unwrapIOException();
      } finally {
        // onChanged runs even when parsing fails, so a parent builder is notified of whatever was
        // read before the error.
        onChanged();
      }
      return this;
    }

    @Override
    public int getTypeValue() {
      return type_;
    }

    /**
     * Accepts any int, including numbers PeekType does not define; the presence bit is set even
     * for 0.
     */
    public Builder setTypeValue(int value) {
      type_ = value;
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }

    @Override
    public
        PeekType getType()
     {
      // A number that PeekType.forNumber does not know comes back as UNRECOGNIZED rather than
      // null. Example: after setTypeValue(999), if 999 has no constant, getType returns
      // UNRECOGNIZED while getTypeValue still returns 999.
      PeekType result
            =
          PeekType.forNumber(type_);
      return result == null
 ? PeekType.UNRECOGNIZED :
          result;
    }
    public Builder setType(
        PeekType value) {
      // null is refused here; clearType is the way to reset the type.
      if (value==null) {
        throw new NullPointerException();
      }
      bitField0_|=0x00000001;
      type_=value.getNumber();
      onChanged();
      return this;
    }

    /**
     * Restores the number 0 and clears the presence bit, so buildPartial0 leaves the result's type
     * at its default.
     */
    public Builder clearType() {
      bitField0_=(bitField0_ & ~0x00000001);
      type_=0;
      onChanged();
      return this;
    }

    @Override
    public boolean hasArticlePeek() {
      // Builder presence for articlePeek lives in bit 0x2; the built message uses bit 0x1 for the
      // same field.
      return ((bitField0_ & 0x00000002) != 0);
    }

    @Override
    public ArticlePeek getArticlePeek() {
      // Without a field builder, a null articlePeek_ reads as the default instance, so callers are
      // not handed null from this branch.
      if (articlePeekBuilder_ == null) {
        return articlePeek_==null?ArticlePeek.getDefaultInstance():articlePeek_;
      }
      else {
        return articlePeekBuilder_.e();
      }
    }

    public Builder setArticlePeek(
        ArticlePeek value) {
      // The null check applies only when no field builder exists; otherwise the value is handed
      // straight to the field builder.
      if (articlePeekBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        articlePeek_ = value;
      } else {
        articlePeekBuilder_.i(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    public Builder setArticlePeek(
        ArticlePeek.Builder builderForValue) {
      if (articlePeekBuilder_ == null) {
        // The value is built from builderForValue at the time of this call.
        articlePeek_ = builderForValue.build();
      } else {
        articlePeekBuilder_.i(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    /**
     * With no field builder, a present, non-default current value is merged with value through the
     * nested builder; otherwise value replaces it. Example: if no article is set yet,
     * mergeArticlePeek(x) stores x itself. With a field builder, the work is handed to it.
     */
    public Builder mergeArticlePeek(ArticlePeek value
        ) {
      if (articlePeekBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)
            && articlePeek_ != null
            && articlePeek_ != ArticlePeek.getDefaultInstance()) {
          getArticlePeekBuilder().mergeFrom(value);
        } else {
          articlePeek_ = value;
        }
      } else {
        articlePeekBuilder_.g(value);
      }
      if (articlePeek_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }

    /**
     * Clears presence and drops any field builder, so a later getArticlePeekBuilder starts from
     * the default instance.
     */
    public Builder clearArticlePeek() {
      bitField0_ = (bitField0_ & ~0x00000002);
      articlePeek_ = null;
      if (articlePeekBuilder_ != null) {
        articlePeekBuilder_.a = null;
        articlePeekBuilder_ = null;
      }
      onChanged();
      return this;
    }

    /**
     * Asking for the nested builder marks the field present even if nothing is written to it, so
     * an empty article message is then serialized.
     */
    public ArticlePeek.Builder getArticlePeekBuilder() {
      bitField0_ |= 0x00000002;
      onChanged();
      return getArticlePeekFieldBuilder().d();
    }

    @Override
    public ArticlePeekOrBuilder getArticlePeekOrBuilder() {
      // Reads through the field builder when one exists, otherwise returns the stored value or the
      // default instance.
      if (articlePeekBuilder_ != null) {
        return articlePeekBuilder_.f();
      } else {
        return articlePeek_ == null ?
            ArticlePeek.getDefaultInstance() : articlePeek_;
      }
    }

    /**
     * Creates the field builder once, seeded with the current value or the default instance, then
     * nulls articlePeek_ so that the field builder alone holds the value from then on.
     */
    private SingleFieldBuilderV3<ArticlePeek, ArticlePeek.Builder, ArticlePeekOrBuilder>
        getArticlePeekFieldBuilder() {
      if (articlePeekBuilder_ == null) {
        articlePeekBuilder_ = new SingleFieldBuilderV3<>(getArticlePeek(), getParentForChildren(), isClean());
        articlePeek_ = null;
      }
      return articlePeekBuilder_;
    }

    /**
     * The webPeek members mirror the articlePeek ones, using builder bit 0x4 and message bit 0x2.
     */
    @Override
    public boolean hasWebPeek() {
      return ((bitField0_ & 0x00000004) != 0);
    }

    @Override
    public WebPeek getWebPeek() {
      if (webPeekBuilder_ == null) {
        return webPeek_==null?WebPeek.getDefaultInstance():webPeek_;
      }
      else {
        return webPeekBuilder_.e();
      }
    }

    public Builder setWebPeek(
        WebPeek value) {
      if (webPeekBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        webPeek_ = value;
      } else {
        webPeekBuilder_.i(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    public Builder setWebPeek(
        WebPeek.Builder builderForValue) {
      if (webPeekBuilder_ == null) {
        webPeek_ = builderForValue.build();
      } else {
        webPeekBuilder_.i(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }

    public Builder mergeWebPeek(WebPeek value
        ) {
      if (webPeekBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)
            && webPeek_ != null
            && webPeek_ != WebPeek.getDefaultInstance()) {
          getWebPeekBuilder().mergeFrom(value);
        } else {
          webPeek_ = value;
        }
      } else {
        webPeekBuilder_.g(value);
      }
      if (webPeek_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }

    public Builder clearWebPeek() {
      bitField0_ = (bitField0_ & ~0x00000004);
      webPeek_ = null;
      if (webPeekBuilder_ != null) {
        webPeekBuilder_.a = null;
        webPeekBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public WebPeek.Builder getWebPeekBuilder() {
      bitField0_ |= 0x00000004;
      onChanged();
      return getWebPeekFieldBuilder().d();
    }

    @Override
    public WebPeekOrBuilder getWebPeekOrBuilder() {
      if (webPeekBuilder_ != null) {
        return webPeekBuilder_.f();
      } else {
        return webPeek_ == null ?
            WebPeek.getDefaultInstance() : webPeek_;
      }
    }

    private SingleFieldBuilderV3<WebPeek, WebPeek.Builder, WebPeekOrBuilder>
        getWebPeekFieldBuilder() {
      if (webPeekBuilder_ == null) {
        webPeekBuilder_ = new SingleFieldBuilderV3<>(getWebPeek(), getParentForChildren(), isClean());
        webPeek_ = null;
      }
      return webPeekBuilder_;
    }

    /**
     * The nativeVideoPeek members mirror the articlePeek ones, using builder bit 0x8 and message
     * bit 0x4.
     */
    @Override
    public boolean hasNativeVideoPeek() {
      return ((bitField0_ & 0x00000008) != 0);
    }

    @Override
    public NativeVideoPeek getNativeVideoPeek() {
      if (nativeVideoPeekBuilder_ == null) {
        return nativeVideoPeek_==null?NativeVideoPeek.getDefaultInstance():nativeVideoPeek_;
      }
      else {
        return nativeVideoPeekBuilder_.e();
      }
    }

    public Builder setNativeVideoPeek(
        NativeVideoPeek value) {
      if (nativeVideoPeekBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        nativeVideoPeek_ = value;
      } else {
        nativeVideoPeekBuilder_.i(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    public Builder setNativeVideoPeek(
        NativeVideoPeek.Builder builderForValue) {
      if (nativeVideoPeekBuilder_ == null) {
        nativeVideoPeek_ = builderForValue.build();
      } else {
        nativeVideoPeekBuilder_.i(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }

    public Builder mergeNativeVideoPeek(NativeVideoPeek value
        ) {
      if (nativeVideoPeekBuilder_ == null) {
        if (((bitField0_ & 0x00000008) != 0)
            && nativeVideoPeek_ != null
            && nativeVideoPeek_ != NativeVideoPeek.getDefaultInstance()) {
          getNativeVideoPeekBuilder().mergeFrom(value);
        } else {
          nativeVideoPeek_ = value;
        }
      } else {
        nativeVideoPeekBuilder_.g(value);
      }
      if (nativeVideoPeek_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }

    public Builder clearNativeVideoPeek() {
      bitField0_ = (bitField0_ & ~0x00000008);
      nativeVideoPeek_ = null;
      if (nativeVideoPeekBuilder_ != null) {
        nativeVideoPeekBuilder_.a = null;
        nativeVideoPeekBuilder_ = null;
      }
      onChanged();
      return this;
    }

    public NativeVideoPeek.Builder getNativeVideoPeekBuilder() {
      bitField0_ |= 0x00000008;
      onChanged();
      return getNativeVideoPeekFieldBuilder().d();
    }

    @Override
    public NativeVideoPeekOrBuilder getNativeVideoPeekOrBuilder() {
      if (nativeVideoPeekBuilder_ != null) {
        return nativeVideoPeekBuilder_.f();
      } else {
        return nativeVideoPeek_ == null ?
            NativeVideoPeek.getDefaultInstance() : nativeVideoPeek_;
      }
    }

    private SingleFieldBuilderV3<NativeVideoPeek, NativeVideoPeek.Builder, NativeVideoPeekOrBuilder>
        getNativeVideoPeekFieldBuilder() {
      if (nativeVideoPeekBuilder_ == null) {
        nativeVideoPeekBuilder_ = new SingleFieldBuilderV3<>(getNativeVideoPeek(), getParentForChildren(), isClean());
        nativeVideoPeek_ = null;
      }
      return nativeVideoPeekBuilder_;
    }

    /**
     * Overridden only to narrow the return type; the unknown fields are the ones kept by
     * mergeFrom.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty instance; toBuilder and mergeFrom compare against it by identity to skip work.
   */
  private static final Peek DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Peek();
  }

  public static Peek getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Peek>
      PARSER
               = new AbstractParser<Peek>() {
    // Parses by merging the input into a new builder. On any failure the partly filled message is
    // attached to the thrown InvalidProtocolBufferException, and other IOExceptions are wrapped in
    // one, so callers see a single exception type.
    @Override
    public Peek m(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input
            ,extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial is enough here because Peek has no required fields.
      return builder.buildPartial();
    }
  };

  public static Parser<Peek> parser() {
    return PARSER;
  }

  @Override
  public Parser<Peek> getParserForType() {
    return PARSER;
  }

  @Override
  public Peek getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Called only from buildPartial; the fields are then filled in by buildPartial0.
   */
  private Peek(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for the default instance and for newInstance.
   */
  private Peek() {
    type_ = 0;
  }

  /**
   * Returns a fresh empty Peek for the runtime's reflective creation path.
   */
  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new Peek();
  }

  public static final Descriptors.Descriptor
         getDescriptor() {
    return ContentProto.peekDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ContentProto.peekFieldAccessorTable
        .ensureFieldAccessorsInitialized(Peek.class, Builder.class);
  }

  /**
   * Message presence bits: 0x1 articlePeek, 0x2 webPeek, 0x4 nativeVideoPeek; type has no bit and
   * is judged by its value.
   */
  private int bitField0_;
  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_ = 0;
  /**
   * @return The enum numeric value on the wire for type.
   */
  @Override
  public int getTypeValue() {
    return type_;
  }
  /**
   * @return The type.
   */
  @Override
    public
        PeekType getType()
     {
    PeekType result
        =
        PeekType.forNumber(type_);
    return result == null
 ? PeekType.UNRECOGNIZED :
        result;
  }

  public static final int ARTICLE_PEEK_FIELD_NUMBER = 2;
  private ArticlePeek articlePeek_;
  /**
   * @return Whether the articlePeek field is set.
   */
  @Override
  public boolean hasArticlePeek() {
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * @return The articlePeek.
   */
  @Override
  public ArticlePeek getArticlePeek() {
    return articlePeek_ == null ? ArticlePeek.getDefaultInstance() : articlePeek_;
  }
  /**
   * The message does not change after build, so the OrBuilder view is the message itself or the
   * default instance.
   */
  @Override
  public ArticlePeekOrBuilder getArticlePeekOrBuilder() {
    return articlePeek_ == null ? ArticlePeek.getDefaultInstance() : articlePeek_;
  }

  public static final int WEB_PEEK_FIELD_NUMBER = 3;
  private WebPeek webPeek_;
  /**
   * @return Whether the webPeek field is set.
   */
  @Override
  public boolean hasWebPeek() {
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * @return The webPeek.
   */
  @Override
  public WebPeek getWebPeek() {
    return webPeek_ == null ? WebPeek.getDefaultInstance() : webPeek_;
  }
  @Override
  public WebPeekOrBuilder getWebPeekOrBuilder() {
    return webPeek_ == null ? WebPeek.getDefaultInstance() : webPeek_;
  }

  public static final int NATIVE_VIDEO_PEEK_FIELD_NUMBER = 4;
  private NativeVideoPeek nativeVideoPeek_;
  /**
   * @return Whether the nativeVideoPeek field is set.
   */
  @Override
  public boolean hasNativeVideoPeek() {
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * @return The nativeVideoPeek.
   */
  @Override
  public NativeVideoPeek getNativeVideoPeek() {
    return nativeVideoPeek_ == null ? NativeVideoPeek.getDefaultInstance() : nativeVideoPeek_;
  }
  @Override
  public NativeVideoPeekOrBuilder getNativeVideoPeekOrBuilder() {
    return nativeVideoPeek_ == null ? NativeVideoPeek.getDefaultInstance() : nativeVideoPeek_;
  }

  /**
   * -1 means not yet checked and 1 means initialized; nothing here stores 0, so isInitialized
   * always ends up true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized=memoizedIsInitialized;
    if (isInitialized==1)return true;
    if (isInitialized==0)return false;

    memoizedIsInitialized=1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // The type is written only when it differs from PEEK_TYPE_UNSPECIFIED, matching
    // getSerializedSize, so an unspecified type takes no bytes. Fields go out in ascending
    // field-number order, followed by unknown fields.
    if (type_ != PeekType.PEEK_TYPE_UNSPECIFIED.getNumber()) {
      output.M(1, type_);
    }
    // A nested message is written whenever its presence bit is set, even if it equals its default
    // instance.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.O(2, getArticlePeek());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.O(3, getWebPeek());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.O(4, getNativeVideoPeek());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until the first call; afterwards the cached size is reused because the
    // fields do not change after build.
    int size=memoizedSize;
    if (size!=-1)return size;

    size=0;
    // Each term uses the same condition as writeTo, so the computed size matches the bytes
    // written.
    if (type_ != PeekType.PEEK_TYPE_UNSPECIFIED.getNumber()) {
      size+=CodedOutputStream
        .g(1, type_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size+=CodedOutputStream
        .p(2, getArticlePeek());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size+=CodedOutputStream
        .p(3, getWebPeek());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size+=CodedOutputStream
        .p(4, getNativeVideoPeek());
    }
    size+=getUnknownFields().getSerializedSize();
    memoizedSize=size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj==this) {
     return true;
    }
    // Objects that are not a Peek fall back to the superclass comparison.
    if (!(obj instanceof Peek)) {
      return super.equals(obj);
    }
    Peek other=(Peek) obj;

    // Raw numbers are compared, so two different unrecognized types are unequal even though both
    // read as UNRECOGNIZED.
    if (type_ != other.type_) return false;
    // Presence must match before values are compared, so a present default article is not equal to
    // an absent one.
    if (hasArticlePeek() != other.hasArticlePeek()) return false;
    if (hasArticlePeek()) {
      if (!getArticlePeek()
          .equals(other.getArticlePeek())) return false;
    }
    if (hasWebPeek() != other.hasWebPeek()) return false;
    if (hasWebPeek()) {
      if (!getWebPeek()
          .equals(other.getWebPeek())) return false;
    }
    if (hasNativeVideoPeek() != other.hasNativeVideoPeek()) return false;
    if (hasNativeVideoPeek()) {
      if (!getNativeVideoPeek()
          .equals(other.getNativeVideoPeek())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks an uncomputed hash, so a message whose hash happens to compute to 0 is rehashed on
    // every call.
    if (memoizedHashCode!=0) {
      return memoizedHashCode;
    }
    // The type number always contributes, even when 0, while each nested message adds its field
    // number and hash only when present; every step multiplies the running hash before adding, so
    // field order affects the result.
    int hash=41;
    hash=(19*hash)+getDescriptor().hashCode();
    hash=(37*hash)+TYPE_FIELD_NUMBER;
    hash=(53*hash)+type_;
    if (hasArticlePeek()) {
      hash=(37*hash)+ARTICLE_PEEK_FIELD_NUMBER;
      hash=(53*hash)+getArticlePeek().hashCode();
    }
    if (hasWebPeek()) {
      hash=(37*hash)+WEB_PEEK_FIELD_NUMBER;
      hash=(53*hash)+getWebPeek().hashCode();
    }
    if (hasNativeVideoPeek()) {
      hash=(37*hash)+NATIVE_VIDEO_PEEK_FIELD_NUMBER;
      hash=(53*hash)+getNativeVideoPeek().hashCode();
    }
    hash=(29*hash)+getUnknownFields().hashCode();
    memoizedHashCode=hash;
    return hash;
  }

  /**
   * Every parseFrom variant delegates to PARSER; the stream forms report I/O errors as IOException
   * instead of wrapping them.
   */
  public static Peek parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Peek parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data,extensionRegistry);
  }
  public static Peek parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.c(data);
  }
  public static Peek parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.g(data,extensionRegistry);
  }
  public static Peek parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.a(data);
  }
  public static Peek parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.j(data,extensionRegistry);
  }
  public static Peek parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Peek parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a length prefix first, then exactly that many bytes as one Peek, so several messages can
   * follow each other on one stream.
   */
  public static Peek parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Peek parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Peek parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Peek parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE.toBuilder takes its identity branch, so this yields a new empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Peek prototype) {
    // Copies the prototype's set fields into a new builder through mergeFrom(Peek); a zero type in
    // the prototype leaves the type at 0.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance gets an empty builder directly, skipping a merge that would change
    // nothing.
    return this==DEFAULT_INSTANCE
        ?new Builder():new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The new builder starts empty and is attached to parent, so its changes are reported upward.
    Builder builder=new Builder(parent);
    return builder;
  }
}
