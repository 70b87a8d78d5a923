package com.syrora.customer.verificationview;

/**
 * What a verification-code input offers its screen: a listener for code changes and the
 * drawable behind the digit boxes.
 */
public interface VerificationAction {

    void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener);

    /**
     * Sets the drawable resource of the boxes that hold typed digits and the box at the cursor.
     */
    void setSelectedBackgroundDrawable(int drawableRes);

    int getSelectedBackgroundDrawableResource();

    interface OnVerificationCodeChangedListener {

        /** Called on every change, with the arguments of TextWatcher.onTextChanged. */
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        /** Called when the last box has been filled. */
        void onInputCompleted(CharSequence s);
    }
}
