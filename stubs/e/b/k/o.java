// Stand-in for AndroidX AppCompatActivity under its minified name: a(Toolbar) is
// setSupportActionBar, field l the back dispatcher, p() nothing the app can see.
package e.b.k;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class o extends AppCompatActivity {
    public final OnBackPressedDispatcher l = getOnBackPressedDispatcher();

    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public void p() {
    }
}
