package com.syrora.customer.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that lays typed digits out in a mask, where each '#' takes one digit and every other
 * character is shown as it is: with the mask "(###) ###-####" the input 2015550123 reads
 * "(201) 555-0123". Mask characters appear only up to the last typed digit, and digits beyond
 * the mask are dropped. Without a mask the text is left alone. getRawText gives the digits only.
 */
public class MaskedEditText extends AppCompatEditText {

    private static final char DIGIT_SLOT = '#';

    private String mask;
    private boolean isFormatting;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isFormatting || mask == null) {
                    return;
                }
                String formatted = format(digitsOf(s));
                if (!formatted.equals(s.toString())) {
                    isFormatting = true;
                    s.replace(0, s.length(), formatted);
                    isFormatting = false;
                }
            }
        });
    }

    /**
     * Sets the mask and re-lays the current digits out in it. Null removes the mask.
     */
    public void setMask(String mask) {
        this.mask = mask;
        if (mask != null) {
            Editable text = getText();
            if (text != null) {
                String formatted = format(digitsOf(text));
                isFormatting = true;
                setText(formatted);
                isFormatting = false;
                setSelection(formatted.length());
            }
        }
    }

    /**
     * The typed digits without the mask characters.
     */
    public String getRawText() {
        Editable text = getText();
        return text == null ? "" : digitsOf(text);
    }

    private String format(String digits) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            char c = mask.charAt(i);
            if (c == DIGIT_SLOT) {
                out.append(digits.charAt(next++));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String digitsOf(CharSequence s) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                digits.append(c);
            }
        }
        return digits.toString();
    }
}
