package app.storage;

/**
 * Marks the storage widget held in SharedViews.storage; callers cast it to StorageWidget.
 */
public interface StorageDisplay {
}
