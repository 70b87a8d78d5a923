/*
 * Paints one box per allowed digit in place of the usual EditText text, and keeps typing and
 * deleting at the end of the input. init sets the box count from the length filter and installs a
 * watcher that reports each change, and each completion, to the listener. onSelectionChanged and
 * the watcher together pin the cursor to the end. onDraw lays out the boxes and digits from the
 * current text.
 */
package com.syrora.customer.verificationview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.syrora.customer.R;

/**
 * Code-entry field that shows one box per digit. The number of boxes is the field's
 * android:maxLength, or DEFAULT_FIGURES when none is set. Boxes up to the cursor use the
 * selected drawable; the boxes still to come use it at reduced opacity. When the last box is
 * filled the listener's onInputCompleted runs. The boxes start with R.drawable.verify_green.
 */
public class VerificationCodeEditText extends AppCompatEditText implements VerificationAction {

    /**
     * Box count used when the layout gives no length filter; it then also becomes the maximum
     * length.
     */
    static final int DEFAULT_FIGURES = 4;
    private static final int PENDING_BOX_ALPHA = 96;
    private static final float BOX_SPACING_DP = 8f;

    private int figures;
    private int selectedBackgroundDrawableRes;
    private OnVerificationCodeChangedListener onVerificationCodeChangedListener;
    /**
     * Stays false while the superclass constructor runs, so onSelectionChanged leaves the
     * selection alone until init has ended.
     */
    private boolean initialized;

    public VerificationCodeEditText(Context context) {
        super(context);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Green is the normal state; the screen switches to verify_red after a rejected code.
        selectedBackgroundDrawableRes = R.drawable.verify_green;
        figures = DEFAULT_FIGURES;
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                figures = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        // setFilters replaces the whole array, so afterwards this length filter is the only filter
        // and the text never grows past figures.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackground(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onVerificationCodeChangedListener != null) {
                    onVerificationCodeChangedListener.onVerCodeChanged(s, start, before, count);
                    // Because the length filter caps the text at figures, this fires on each
                    // change that leaves every box filled, e.g. typing the fourth digit of four.
                    // With no listener set, neither callback runs.
                    if (s.length() == figures) {
                        onVerificationCodeChangedListener.onInputCompleted(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSelection(s.length());
            }
        });
        initialized = true;
    }

    @Override
    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        onVerificationCodeChangedListener = listener;
    }

    @Override
    public void setSelectedBackgroundDrawable(int drawableRes) {
        selectedBackgroundDrawableRes = drawableRes;
        invalidate();
    }

    @Override
    public int getSelectedBackgroundDrawableResource() {
        return selectedBackgroundDrawableRes;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The cursor always stays after the last digit, so digits are typed and deleted in order.
        Editable text = initialized ? getText() : null;
        // The setSelection call below comes back into this method with both ends at the length,
        // and that call reaches super; the return keeps the rejected selection from being passed
        // on.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float spacing = BOX_SPACING_DP * getResources().getDisplayMetrics().density;
        // Boxes are square, with the side being the smaller of the content height and the width
        // share left after spacing. E.g. content 300 x 80 px at density 2 gives spacing 16 and
        // (300 - 3 * 16) / 4 = 63, so boxSize is 63.
        float boxSize = Math.min(height, (width - spacing * (figures - 1)) / figures);
        // Nothing is drawn when the content area is too small to fit a box.
        if (boxSize <= 0) {
            return;
        }
        float totalWidth = boxSize * figures + spacing * (figures - 1);
        // Centres the row across the width and the boxes in the height; in the example, left is
        // paddingLeft + 0 and top is paddingTop + 8.5.
        float left = getPaddingLeft() + (width - totalWidth) / 2f;
        float top = getPaddingTop() + (height - boxSize) / 2f;

        CharSequence code = getText() == null ? "" : getText();
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their mean puts the middle of
        // the glyphs on the box centre.
        float baseline = top + boxSize / 2f - (metrics.ascent + metrics.descent) / 2f;

        Drawable box = selectedBackgroundDrawableRes == 0 ? null
                : ContextCompat.getDrawable(getContext(), selectedBackgroundDrawableRes);
        if (box != null) {
            // mutate() so the alpha below does not change other users of the same drawable.
            box = box.mutate();
        }
        for (int i = 0; i < figures; i++) {
            float boxLeft = left + i * (boxSize + spacing);
            if (box != null) {
                box.setBounds((int) boxLeft, (int) top, (int) (boxLeft + boxSize), (int) (top + boxSize));
                // Boxes up to and including the index equal to the text length are opaque. With
                // "12" typed into four boxes, boxes 0 to 2 are full and box 3 is faint.
                box.setAlpha(i <= code.length() ? 255 : PENDING_BOX_ALPHA);
                box.draw(canvas);
            }
            if (i < code.length()) {
                // With centre alignment, x is the box's middle, so each digit sits inside its own
                // box.
                canvas.drawText(code, i, i + 1, boxLeft + boxSize / 2f, baseline, paint);
            }
        }
    }
}
