// Stand-in for AndroidX Lifecycle's ViewModel: state kept by its owner's store; onCleared runs
// when the owner is finished for good.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
