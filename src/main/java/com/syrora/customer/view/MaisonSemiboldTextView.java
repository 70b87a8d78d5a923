/*
 * Gives every instance of this TextView one shared Typeface, read from the
 * fonts/maison-neue-semibold.ttf asset by the first constructor that runs outside the layout
 * editor. Each constructor calls applyFont after the superclass has read the XML attributes, so
 * this font replaces any typeface set there.
 */
package com.syrora.customer.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syrora.customer.utils.L;

/**
 * TextView drawn in Maison Neue Semibold, loaded once from the asset fonts/maison-neue-semibold.ttf.
 */
public class MaisonSemiboldTextView extends AppCompatTextView {

    private static final String FONT_PATH = "fonts/maison-neue-semibold.ttf";
    /**
     * Static, so one load serves every instance of this class in the process; it stays null when
     * the asset fails to load.
     */
    private static Typeface typeface;
    private static boolean fontLoaded;

    public MaisonSemiboldTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public MaisonSemiboldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public MaisonSemiboldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    private void applyFont(Context context) {
        // In the layout editor preview, no asset is read and the view keeps its default font.
        if (isInEditMode()) {
            return;
        }
        // A missing asset leaves the default font; the failed load is not retried.
        if (!fontLoaded) {
            fontLoaded = true;
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_PATH);
            } catch (RuntimeException e) {
                L.print("MaisonSemiboldTextView", "font not loaded: " + FONT_PATH + " " + e);
            }
        }
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
