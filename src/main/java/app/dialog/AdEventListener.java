/*
 * Receives the Mobile Ads SDK's initialization callback and takes no action on it; the constructor
 * keeps no reference to the MainActivity it is given.
 */
package app.dialog;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.MainActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdEventListener implements OnInitializationCompleteListener {

    public AdEventListener(MainActivity activity) {

    }

    @Override
    public void onInitializationComplete(InitializationStatus ad) {

    }
}
