// Stand-in for OtpView: called once all OTP digits are entered.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
