package app.events;

import app.observer.Subscriber;

public interface AppEventListener {
    void removeTarget(Subscriber subscriber);
}
