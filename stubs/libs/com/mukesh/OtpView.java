// Stand-in for OtpView: a plain text field that reports the code once its 6 digits are entered.
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    /**
     * Fixed at 6 here; the library reads the count from its itemCount attribute.
     */
    private static final int ITEM_COUNT = 6;
    private OnOtpCompletionListener listener;

    public OtpView(Context context) { super(context); }

    public OtpView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) { this.listener = listener; }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (listener != null && text.length() == ITEM_COUNT) listener.onOtpCompleted(text.toString());
    }
}
