/*
 * Dialog button handler that only closes the dialog; the MainActivity passed to the constructor is
 * not kept.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities.MainActivity;

		public class DismissClickListener implements DialogInterface.OnClickListener
        {
			public DismissClickListener(MainActivity activity)
			{

			}
			
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }
