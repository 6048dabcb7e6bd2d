package app.ads;

import android.content.Context;

import f.d.b.c.a.h0.a;
import f.d.b.c.a.h0.b_2;
import f.d.b.c.a.k;
import f.d.b.c.e.a.sw2;

/**
 * A load stores its result in sw2.e_4. A failure calls sw2.e with the stored context instead and
 * leaves sw2.e_4 as it was.
 */
public final class AdRequestListener extends b_2 {

    public final Context context;

    public AdRequestListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void a(Object object) {
        sw2.e_4 = (a) object;
    }

    @Override
    public final void a(k error) {
        sw2.e(context);
    }
}
