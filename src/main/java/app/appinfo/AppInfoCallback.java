package app.appinfo;

public interface AppInfoCallback {
}
