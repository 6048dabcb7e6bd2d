// Stand-in for AndroidX Lifecycle's ViewModelProvider: hands out the owner's ViewModel of a class,
// creating it on first use (an AndroidViewModel gets the owner's Application).
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

public class ViewModelProvider {
    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModelStore store = owner.getViewModelStore();
        // Keyed by class; AndroidX keys by canonical name and rejects local or anonymous classes.
        ViewModel model = store.get(modelClass);
        if (model == null) {
            try {
                model = AndroidViewModel.class.isAssignableFrom(modelClass)
                        ? modelClass.getConstructor(Application.class).newInstance(((Activity) owner).getApplication())
                        : modelClass.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
