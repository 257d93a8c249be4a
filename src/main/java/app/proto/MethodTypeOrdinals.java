package app.proto;

/**
 * Empty package-private class that declares no fields or methods.
 */
class MethodTypeOrdinals {
}
