// Stand-in for androidx.loader's LoaderManagerImpl.LoaderInfo (top-level here; a LiveData of the
// loader's result): the loader runs while an observer's owner is started, and each new result goes
// to the started observers; an observer that starts later gets the last result.
package androidx.loader.app;

import android.content.Loader;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.loader.content.CursorLoader;

import java.util.ArrayList;

public class LoaderInfo implements Loader.OnLoadCompleteListener {
    public final CursorLoader loader;
    public LifecycleOwner owner;
    public LoaderObserver observer;
    final ArrayList<Binding> bindings = new ArrayList<>();
    Object data;
    int version, activeCount;

    public LoaderInfo(CursorLoader loader) {
        this.loader = loader;
        loader.registerListener(3, this);
    }

    /**
     * Unlike LiveData.observe, an owner that is already destroyed is not ignored here: the binding
     * is still added.
     */
    public void observe(LifecycleOwner owner, LoaderObserver observer) {
        Binding binding = new Binding(owner, observer);
        bindings.add(binding);
        owner.getLifecycle().addObserver(binding);
        binding.update();
    }

    public void removeObserver(LoaderObserver observer) {
        for (Binding binding : bindings) {
            if (binding.observer == observer) {
                bindings.remove(binding);
                binding.owner.getLifecycle().removeObserver(binding);
                binding.setActive(false);
                return;
            }
        }
    }

    @Override
    public void onLoadComplete(Loader loader, Object data) {
        // Unlike androidx, which posts a result arriving off the main thread back to it, here the
        // result is stored and dispatched on whichever thread calls this.
        this.data = data;
        version++;
        for (Binding binding : new ArrayList<>(bindings)) {
            binding.dispatch();
        }
    }

    /** Stops and resets the loader; the observer drops what it got. */
    public void destroy() {
        loader.cancelLoad();
        loader.abandon();
        if (observer != null) {
            removeObserver(observer);
            observer.reset();
        }
        loader.unregisterListener(this);
        loader.reset();
    }

    /** One observer and the owner whose started state makes it active. */
    final class Binding implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final LoaderObserver observer;
        boolean active;
        int lastVersion;

        Binding(LifecycleOwner owner, LoaderObserver observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeObserver(observer);
            } else {
                update();
            }
        }

        void update() {
            setActive(owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
            dispatch();
        }

        void setActive(boolean active) {
            if (active == this.active) {
                return;
            }
            this.active = active;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) {
                loader.startLoading();
            } else if (!active && activeCount == 0) {
                loader.stopLoading();
            }
        }

        void dispatch() {
            if (active && lastVersion < version) {
                lastVersion = version;
                observer.onChanged(data);
            }
        }
    }
}
