package app.text;

import app.base.AppActionListener;

/**
 * Empty abstract class that adds nothing to AppActionListener.
 */
public abstract class BaseStrings extends AppActionListener {}
