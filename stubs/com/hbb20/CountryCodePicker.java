// Stand-in for the hbb20 CountryCodePicker: a text showing "+<code>" for a phone country code
// (1 at first); a tap asks for another code in a dialog.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

public class CountryCodePicker extends TextView {
    private int code;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCountryForPhoneCode(1);
        setOnClickListener(v -> {
            // A tap asks for digits in a plain number field; the library opens a searchable list
            // of countries instead.
            EditText input = new EditText(getContext());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setText(getSelectedCountryCode());
            new AlertDialog.Builder(getContext())
                    .setTitle("Country code")
                    .setView(input)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String digits = input.getText().toString().trim();
                        if (digits.matches("\\d{1,4}")) {
                            setCountryForPhoneCode(Integer.parseInt(digits));
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        });
    }

    public void setCountryForPhoneCode(int code) {
        this.code = code;
        setText("+" + code);
    }

    /** The code's digits, without "+". */
    public String getSelectedCountryCode() {
        return String.valueOf(code);
    }
}
