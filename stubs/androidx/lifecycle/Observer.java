// Stand-in for AndroidX Lifecycle's Observer: the callback LiveData hands each value to.
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
