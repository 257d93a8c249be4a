package app.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Adds no members to MessageLiteOrBuilder.
 */
public interface ExtraMessageOrBuilder extends MessageLiteOrBuilder {


}
