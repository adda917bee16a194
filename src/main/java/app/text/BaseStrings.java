package app.text;

/**
 * Empty abstract class, the base of StringsKt.
 */
public abstract class BaseStrings {}
