// Stand-in for AndroidX AppCompatActivity: a framework Activity whose Toolbar becomes the action
// bar, whose back dispatcher runs Activity's own back, and which owns ViewModels and serves as
// LiveData's lifecycle owner.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Extends the framework Activity directly, unlike the library's class, which builds on
 * FragmentActivity and ComponentActivity.
 */
public class AppCompatActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    /** Runs Activity.onBackPressed directly, so an overriding onBackPressed may call it. */
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());
    private ViewModelStore viewModels;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    /** The ViewModels, kept across a configuration change. */
    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModels == null) {
            viewModels = (ViewModelStore) getLastNonConfigurationInstance();
        }
        if (viewModels == null) {
            viewModels = new ViewModelStore();
        }
        return viewModels;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModels;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModels != null && !isChangingConfigurations()) {
            viewModels.clear();
        }
    }
}
