package app.ads;

import android.content.Context;

import f.d.b.c.a.a;
import f.d.b.c.a.j;
import f.d.b.c.e.a.sw2;

/**
 * Both callbacks make the same call, sw2.a with the stored context, whichever of the two fires.
 */
public final class AdShowListener extends j {

    public final Context context;

    public AdShowListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void a() {
        sw2.a(context);
    }

    @Override
    public void a(a ad) {
        sw2.a(context);
    }
}
