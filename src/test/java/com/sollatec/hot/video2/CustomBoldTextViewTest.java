/*
 * Checks that a text view in the rate screen's layout gets its typeface from the bold font in the
 * app's assets, going by the font path that Robolectric's typeface shadow records.
 */
package com.sollatec.hot.video2;

import android.widget.TextView;

import com.sollatec.hot.video2.activity.RateActivity;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

import static org.junit.Assert.assertEquals;

public class CustomBoldTextViewTest extends AppTestBase {
    @Test
    public void layoutTextTakesTheBoldFontFromAssets() {
        TextView text = (TextView) start(RateActivity.class, null).findViewById(R.id.tvRate);
        ShadowTypeface typeface = Shadow.extract(text.getTypeface());
        assertEquals("fonts/roboto_bold.ttf", typeface.getFontDescription().getFamilyName());
    }
}
