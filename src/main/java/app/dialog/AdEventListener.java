package app.dialog;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.MainActivity;

import f.d.b.c.a.z.b_2;
import f.d.b.c.a.z.c;

/**
 * The constructor and the callback both do nothing, and the activity is ignored.
 */
public class AdEventListener implements c {

    public AdEventListener(MainActivity activity) {

    }

    @Override
    public void a(b_2 ad) {

    }
}
