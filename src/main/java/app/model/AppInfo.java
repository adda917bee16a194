/*
 * A plain data record with public fields that callers fill and read. It has no logic of its own.
 */
package app.model;

import java.util.List;

/**
 * One app or folder of the app lists and the home screen.
 */
public class AppInfo {
    public String label;
    public String packageName;
    public String className;
    /** "ICON" or "FOLDER". */
    public String type;
    /** A folder's apps. */
    public List<AppInfo> children;
    /** Id shared by a folder's rows in TAB_APP_INFO. */
    public String folderId;
    public boolean locked;
}
