/*
 * Shows the activity_second_main layout and does nothing else: no extras, listeners or state.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

public class SecondMain extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_main);
    }
}
