// Stand-in for AndroidX Lifecycle's LifecycleOwner. LiveData only needs to know when the owner is
// gone, so the owner answers isDestroyed() (an Activity already has it).
package androidx.lifecycle;

public interface LifecycleOwner {
    /**
     * AndroidX declares getLifecycle() here instead.
     */
    boolean isDestroyed();
}
