/*
 * Binds a description text and a purchase button to a PurchaseViewModel scoped to this activity.
 * The observer reacts only to verified results: it writes both purchase keys, shows a thank-you
 * and disables the button. Because the view model refreshes in its constructor, an item the user
 * already owns is recognised as soon as the screen opens. A button tap starts the billing flow. A
 * non-OK response shows the failure in the text and a toast; an OK response reaches the observer
 * through refresh.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;

import app.billing.PurchasePreferences;
import app.billing.data.model.VerificationResult;
import app.billing.viewmodel.PurchaseViewModel;

/**
 * Offers the remove-ads purchase. A purchase that does not complete is reported on screen; a
 * verified one is recorded in the purchase keys, so the screens stop loading ads.
 */
public class ActivityRemoveAds extends AppCompatActivity {
    public PurchaseViewModel viewModel;
    public TextView outcomeText;
    public Button purchaseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
        outcomeText = findViewById(R.id.sku_description);
        purchaseButton = findViewById(R.id.btn_purchase);
        final PurchasePreferences prefs = new PurchasePreferences(this);
        // The provider keeps one view model per activity owner, so it survives rotation and its
        // constructor refresh is not repeated.
        viewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        viewModel.getVerificationResult().observe(this, new Observer<VerificationResult>() {
            @Override
            public void onChanged(VerificationResult result) {
                // Unverified results change nothing, so the button stays enabled and an earlier
                // failure message stays on screen.
                if (result != null && result.verified) {
                    // Both keys receive the package name, each written by its own synchronous
                    // commit.
                    prefs.setTransactionDetails(getPackageName());
                    prefs.setPurchaseDetails(getPackageName());
                    outcomeText.setText("Ads removed. Thank you for your purchase!");
                    purchaseButton.setEnabled(false);
                }
            }
        });
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every non-OK code shows the same message, whatever its cause.
                if (viewModel.purchase(ActivityRemoveAds.this) != BillingClient.BillingResponseCode.OK) {
                    String message = "Purchase not completed: billing is unavailable. Ads stay on.";
                    outcomeText.setText(message);
                    Toast.makeText(ActivityRemoveAds.this, message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
