/*
 * Dialog button handler that restarts ServiceMediaListener: it stops the service through an
 * explicit intent built on the activity's base context, starts it again with a fresh intent for
 * the same class, then shows a short toast.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.MainActivity;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Services.ServiceMediaListener;

public class RestartServiceClickListener implements DialogInterface.OnClickListener {

    		public final MainActivity activity;

    		public RestartServiceClickListener(MainActivity activity) {
    			this.activity = activity;
			}
			
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            	Intent intent = new Intent(activity.getBaseContext(), ServiceMediaListener.class);
                activity.stopService(intent);
                activity.startService(new Intent(activity.getBaseContext(), ServiceMediaListener.class));
                // The toast is shown whatever startService returns, since its result is not
                // checked.
                Toast.makeText(activity, "Service been restored", Toast.LENGTH_SHORT).show();
            }
        }
