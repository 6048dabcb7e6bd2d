// Stand-in for Glide under its minified names: c(context) is with, a(path) load, a(view) into.
package f.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class b_2 extends Glide {
    private b_2(Context context) {
        super(context);
    }

    public static b_2 c(Context context) {
        return new b_2(context);
    }

    public b_2 a(String path) {
        load(path);
        return this;
    }

    public void a(ImageView view) {
        into(view);
    }
}
