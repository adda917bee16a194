// Stand-in for androidx.activity.ComponentActivity (an AAR, not usable here), as Launcher's base:
// an Activity that is a LifecycleOwner, its Lifecycle moved by the activity callbacks, and that
// keeps a ViewModelStore, cleared when the activity is finally destroyed.
package androidx.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

import java.util.ArrayList;

public class ComponentActivity extends Activity implements LifecycleOwner {

    /** The activity's lifecycle; it tells LifecycleEventObservers of each event. */
    final class ActivityLifecycle extends Lifecycle {
        final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();
        State state = State.INITIALIZED;

        /** A new observer is first brought up to the current state. */
        @Override
        public void addObserver(LifecycleObserver observer) {
            // Unlike the androidx LifecycleRegistry, which accepts any LifecycleObserver, this
            // stub casts, so any other kind of observer throws ClassCastException.
            LifecycleEventObserver eventObserver = (LifecycleEventObserver) observer;
            observers.add(eventObserver);
            for (State reached = State.INITIALIZED; reached.compareTo(state) < 0; ) {
                Event event = Event.upFrom(reached);
                eventObserver.onStateChanged(ComponentActivity.this, event);
                reached = event.getTargetState();
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void handle(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(observers)) {
                observer.onStateChanged(ComponentActivity.this, event);
            }
        }
    }

    final ActivityLifecycle lifecycle = new ActivityLifecycle();
    ViewModelStore store;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public ViewModelStore getViewModelStore() {
        if (store == null) {
            store = new ViewModelStore();
        }
        return store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handle(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handle(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handle(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handle(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handle(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handle(Lifecycle.Event.ON_DESTROY);
        // The store is cleared on every destroy here; androidx ComponentActivity keeps it when the
        // activity is being recreated for a configuration change.
        if (store != null) {
            store.clear();
        }
        super.onDestroy();
    }
}
