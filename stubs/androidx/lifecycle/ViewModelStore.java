// Stand-in for AndroidX Lifecycle's ViewModelStore: an owner's ViewModels, one per class.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<Class<?>, ViewModel> models = new HashMap<>();

    ViewModel get(Class<?> modelClass) {
        return models.get(modelClass);
    }

    void put(Class<?> modelClass, ViewModel model) {
        // Replacing a model skips its onCleared, which AndroidX calls.
        models.put(modelClass, model);
    }

    /** Lets every ViewModel release what it holds, and forgets them. */
    public final void clear() {
        for (ViewModel model : models.values()) {
            model.onCleared();
        }
        models.clear();
    }
}
