package app.ui;

/**
 * Type of AppUtils.CONFIG; no member is read.
 */
public final class UiConfig {
}
