package app.ads;

import f.d.b.c.a.b0.a;
import f.d.b.c.a.b0.b_2;
import f.d.b.c.a.k;
import f.d.b.c.e.a.sw2;

/**
 * Stores each loaded result in sw2.c_3 and resets it to null when loading fails.
 */
public final class AdLoadListener extends b_2 {

    @Override
    public final void a(Object object) {
        sw2.c_3 = (a) object;
    }

    @Override
    public final void a(k error) {
        sw2.c_3 = null;
    }
}
