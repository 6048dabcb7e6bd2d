// Stand-in for AndroidX Lifecycle's ViewModelStoreOwner: whoever keeps a ViewModelStore.
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
