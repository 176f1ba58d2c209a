/*
 * TextView that applies the bold font from Constants on creation. Each of the three standard
 * constructors runs the same check: skip the layout editor preview and an empty path, then load
 * the font from assets and set it.
 */
package com.sollatec.hot.video2.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.sollatec.hot.video2.utils.Constants;
import com.sollatec.hot.video2.utils.AppUtils;

public class CustomBoldTextView extends TextView {

    /**
     * Field initializers run after super() returns and before the constructor body, so fontPath is
     * set when the checks below read it.
     */
    String fontPath = Constants.boldFontPath;

    public CustomBoldTextView(Context paramContext) {
        super(paramContext);

        // isInEditMode is true in the layout editor preview, where loading the font from assets is
        // skipped.
        if (!isInEditMode() && !TextUtils.isEmpty(fontPath)) {
            applyFont();
        }

    }

    @SuppressLint("Recycle")
    public CustomBoldTextView(Context paramContext, AttributeSet attr) {
        super(paramContext, attr);

        if (!isInEditMode() && !TextUtils.isEmpty(fontPath)) {
            applyFont();
        }

    }

    public CustomBoldTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);

        if (!isInEditMode() && !TextUtils.isEmpty(fontPath)) {
            applyFont();
        }

    }

    private void applyFont() {

        // Builds a new Typeface from assets for every view instance instead of reusing a cached
        // one.
        Typeface font = AppUtils.loadTypeface(fontPath, getContext());
        setTypeface(font);


    }
}
