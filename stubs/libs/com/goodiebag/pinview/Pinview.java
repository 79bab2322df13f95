// Stand-in for Pinview: one numeric password field; the listener fires when the entry reaches the pin length (6).
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * One numeric field capped at 6 digits, whereas the real Pinview shows one box per digit, with a
 * length set from attributes or setPinLength.
 */
public class Pinview extends LinearLayout {
    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);
    }

    private static final int PIN_LENGTH = 6;
    private final EditText field;
    private PinViewEventListener listener;

    public Pinview(Context context) { this(context, null); }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        field.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (listener != null && s.length() == PIN_LENGTH) listener.onDataEntered(Pinview.this, true);
            }
        });
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getValue() { return field.getText().toString(); }

    public void setValue(String value) { field.setText(value); }

    public void setPinViewEventListener(PinViewEventListener listener) { this.listener = listener; }
}
