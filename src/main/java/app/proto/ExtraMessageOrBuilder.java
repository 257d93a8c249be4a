package app.proto;

import d.e.g.x;

/**
 * Adds no members to x.
 */
public interface ExtraMessageOrBuilder extends x {


}
