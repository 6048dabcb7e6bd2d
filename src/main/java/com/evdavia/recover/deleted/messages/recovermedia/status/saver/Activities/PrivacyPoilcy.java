/*
 * Shows the privacy policy layout under a toolbar titled "Privacy Policy", whose back icon
 * finishes the activity and returns to the caller.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

public class PrivacyPoilcy extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_poilcy);


        Toolbar toolbar = findViewById(R.id.toolbarPrivacy);
        toolbar.setTitle("Privacy Policy");
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Finishing pops this screen off the back stack, which returns to the screen that opened
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyPoilcy.this.finish();
            }
        });

    }
}
