// Stand-in for AndroidX Lifecycle's LiveData: a value holder that hands the current value and each
// later change to its observers while their owner is not destroyed.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private final Map<Observer<? super T>, LifecycleOwner> observers = new LinkedHashMap<>();
    private T value;
    private boolean set;

    /** Adds the observer and, if a value was already set, delivers it at once. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.isDestroyed()) {
            return;
        }
        observers.put(observer, owner);
        if (set) {
            observer.onChanged(value);
        }
    }

    public T getValue() {
        return value;
    }

    /** Stores the value and delivers it now; observers of destroyed owners are dropped. */
    protected void setValue(T value) {
        // There is no main-thread check; AndroidX throws IllegalStateException when called off the
        // main thread.
        this.value = value;
        set = true;
        for (Map.Entry<Observer<? super T>, LifecycleOwner> e : new ArrayList<>(observers.entrySet())) {
            if (e.getValue().isDestroyed()) {
                observers.remove(e.getKey());
            } else {
                e.getKey().onChanged(value);
            }
        }
    }

    /** setValue from any thread, run on the main thread. */
    protected void postValue(T value) {
        // Posts each value; AndroidX coalesces pending posts to the latest one.
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}
