/*
 * A protobuf-lite message holding one string field, number 1, kept in text_. writeTo and
 * getSerializedSize leave the field out when it is empty, so the default instance serializes to
 * zero bytes. dynamicMethod is the single entry point the lite runtime calls to create instances
 * and builders, merge through a visitor, parse from a stream, and get the shared immutable default
 * instance and the lazily built parser.
 */
package app.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TextMessage extends
        GeneratedMessageLite<TextMessage, TextMessage.Builder> implements TextMessageOrBuilder {
    public TextMessage() {
        // The empty string is the field's default, and serialization treats it as absent.
        text_ = "";
    }

    public String text_;

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    TextMessage, Builder> implements
            TextMessageOrBuilder {
        /**
         * New builders start from the shared default instance.
         */
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!text_.isEmpty()) {
            output.writeString(1, text_);
        }
    }

    @Override
    public int getSerializedSize(){
        // memoizedSerializedSize caches the serialized size, with -1 meaning it has not been computed yet.
        int size = memoizedSerializedSize;
        // The size is computed once and then cached.
        if (size != -1) return size;

        size = 0;
        if (!text_.isEmpty()) {
            size += CodedOutputStream
                    .computeStringSize(1, text_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static final TextMessage DEFAULT_INSTANCE;
    static {
        TextMessage defaultInstance = new TextMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // The shared default is frozen so no caller can change it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<TextMessage> PARSER;

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new TextMessage();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                TextMessage other = (TextMessage) arg1;
                // The visitor gets presence flags (non-empty) for both this and other and returns
                // the text to keep.
                text_ = visitor.visitString(
                        !text_.isEmpty(), text_,
                        !other.text_.isEmpty(), other.text_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 10 is field 1 with wire type 2, length-delimited (1 << 3 | 2). Tag 0
                        // means the end of the input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String s = input.readStringRequireUtf8();

                                text_ = s;
                                break;
                            }
                            default: {
                                // Unknown fields are skipped. skipField returns false on an
                                // end-group tag, which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked parse errors are wrapped because dynamicMethod declares no
                        // checked exceptions.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()));
                    }
                }
                // falls through to return the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking on the volatile PARSER builds at most one parser even
                // under concurrent first calls.
                if (PARSER == null) {
                    synchronized (TextMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<TextMessage>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any method kind not handled above falls out of the switch and is rejected here.
        throw new UnsupportedOperationException();
    }


}
