/*
 * Opens a chat in an external messaging app for a typed phone number. The user picks a country
 * code, enters a number and an optional message. The send button joins these, removes plus signs
 * and spaces, and fires an ACTION_SEND intent limited to one app package, with the number in a
 * "jid" extra. While the activity is in the foreground, a local broadcast with action
 * "broadcastReceiver" can fill in the number and country code. A banner ad is added only when two
 * stored preference strings are both empty, and it is destroyed with the activity.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.AdView;
import com.hbb20.CountryCodePicker;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import app.ads.AdHelper;

public class ActivityDirectChat extends AppCompatActivity
{
    /**
     * Stays null when the ad check in onCreate fails, which is why onDestroy tests it before
     * calling destroy.
     */
    public AdView adView;
    public CountryCodePicker countryCodePicker;
    public EditText numberText;
    public EditText messageText;
    public Button savedNumbersButton;

    /**
     * Fills the form from a local broadcast carrying the string extras "number" and "code". It is
     * registered only between onResume and onPause, so broadcasts sent while the activity is
     * paused are not delivered here.
     */
    public BroadcastReceiver numberReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String number = intent.getStringExtra("number");
            String code = intent.getStringExtra("code");
            numberText.setText(number);
            // The code extra must be a decimal string such as "44". A missing or non-numeric value
            // makes Integer.parseInt throw a NumberFormatException.
            countryCodePicker.setCountryForPhoneCode(Integer.parseInt(code));
        }
    };

    /**
     * Hands the press to the activity's back dispatcher, which runs any registered callbacks or
     * else the default back handling.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_chat);
        Toolbar toolbar = findViewById(R.id.toolbar_directchat);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SharedPreferences prefs = getSharedPreferences(getResources().getString(R.string.app_name), MODE_PRIVATE);
        prefs.edit();
        // The banner is added only when both stored strings are empty or absent. getString falls
        // back to "" for a missing key, and the comparison ignores case.
        if(prefs.getString("TransactionDetailsOffile", "").equalsIgnoreCase("") && prefs.getString("wmrofflinegames", "").equalsIgnoreCase("")) {
            adView = AdHelper.addBanner(this, (RelativeLayout) findViewById(R.id.ads_lay));
        }
        numberText = findViewById(R.id.text_number);
        CheckBox saveNumberCheckBox = findViewById(R.id.button_save_number);
        messageText = findViewById(R.id.text_message);
        countryCodePicker = findViewById(R.id.country_code);
        savedNumbersButton = findViewById(R.id.saved_numbers_button);

        View button = findViewById(R.id.button_send);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The parts are joined without a separator, so code "44" and number "20 7946 0000"
                // give "4420 7946 0000". sendWhatsAppMessage removes the inner spaces later.
                String countryCode = countryCodePicker.getSelectedCountryCode();
                String number = numberText.getText().toString().trim();
                String message = messageText.getText().toString().trim();

                String fullNumber = countryCode + number;

                // Only the trimmed number is checked. An empty message is not refused and is sent
                // as a single space instead.
                if (!TextUtils.isEmpty(number))
                    sendWhatsAppMessage(fullNumber, TextUtils.isEmpty(message) ? " " : message);
                else
                    numberText.setError("Please enter phone number first.");

            }
        });
        savedNumbersButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
    }

    /**
     * Normalises the number, then starts the target app through an ACTION_SEND plain-text intent
     * restricted to one package. A missing target and any exception both end in the same toast.
     */
    public void sendWhatsAppMessage(String number, String message)
    {
        try
        {
            // Only plus signs and spaces are removed, so "+44 20 7946 0000" becomes
            // "442079460000". Dashes or brackets would stay in the jid.
            number = number.replace("+", "").replace(" ", "");

            // The action set here is replaced by ACTION_SEND three lines below, so the intent goes
            // out as a text share.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.putExtra("jid", number + "@s.whatsapp.net");
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.whatsapp");
            intent.setType("text/plain");

            // resolveActivity returns null when no activity in that package accepts the intent.
            // This case shows the toast instead of reaching startActivity.
            if (intent.resolveActivity(getPackageManager()) != null)
            {
                startActivity(intent);
            } else
                Toast.makeText(ActivityDirectChat.this, "WhatsApp not found!", Toast.LENGTH_SHORT).show();
        } catch (Exception e)
        {
            // Any exception while building or starting the intent is reported with the same
            // message as a missing app.
            Toast.makeText(ActivityDirectChat.this, "WhatsApp not found!", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onDestroy() {
        // adView is assigned only when the banner was added in onCreate.
        if(adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is not left registered after
        // the activity leaves the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(numberReceiver);

    }

    @Override
    public void onResume()
    {
        // Registers on the app-local broadcast manager for the action "broadcastReceiver" only,
        // before super.onResume runs.
        LocalBroadcastManager.getInstance(this).registerReceiver(numberReceiver, new IntentFilter("broadcastReceiver"));
        super.onResume();
    }
}
