/*
 * Holds mutable state that SettingsActionListener reads and writes. Every field stays null or
 * false until that code sets it.
 */
package app.settings.ui;

import android.view.ViewGroup;

import app.launcher.click.BaseHeader;

import dialog.ConfirmDialog;

/**
 * State SettingsActionListener works on: its confirm dialog, a busy flag and an optional panel.
 * The activity is BaseHeader's. Nothing builds a view from it.
 */
public final class SettingsScreen extends BaseHeader {
    public ConfirmDialog confirmDialog;
    public boolean busy;
    public ViewGroup panel;
}
