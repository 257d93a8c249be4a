package app.proto;

import d.e.g.x;

/**
 * Common type for the message and its builder. Adds no members to x.
 */
public interface TextMessageOrBuilder extends x {

}
