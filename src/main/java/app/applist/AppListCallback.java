package app.applist;

public interface AppListCallback {
}
