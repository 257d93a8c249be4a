package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common type for the message and its builder. Adds no members to MessageLiteOrBuilder.
 */
public interface TextMessageOrBuilder extends MessageLiteOrBuilder {

}
