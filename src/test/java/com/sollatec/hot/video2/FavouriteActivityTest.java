/*
 * Tests the favourites screen, which lists the videos that AppPreferences stores as a JSON array.
 * Tapping a row's heart removes the video both from the list and from the stored JSON, and the
 * empty label shows once none remain or none were stored.
 */
package com.sollatec.hot.video2;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sollatec.hot.video2.activity.FavouriteActivity;
import com.sollatec.hot.video2.utils.AppPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FavouriteActivityTest extends AppTestBase {
    @Test
    public void unfavouritingRemovesRowsUntilTheEmptyLabelShows() {
        // Stored before the activity starts, so the list opens with both videos.
        AppPreferences.setFav("[{\"id\":\"1\",\"title\":\"Video 1\",\"vID\":\"vid01\"},"
                + "{\"id\":\"2\",\"title\":\"Video 2\",\"vID\":\"vid02\"}]");
        FavouriteActivity activity = start(FavouriteActivity.class, null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvVideoListPlayer);
        View label = activity.findViewById(R.id.tvFavLab);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, label.getVisibility());

        click(row(list, 0, R.id.rlFav));
        assertEquals(1, list.getAdapter().getItemCount());
        // The check compares exact strings, so field order and spacing in the stored JSON must
        // stay as written.
        assertEquals("[{\"id\":\"2\",\"title\":\"Video 2\",\"vID\":\"vid02\"}]", AppPreferences.getFav());
        click(row(list, 0, R.id.rlFav));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void noFavouritesShowsTheEmptyLabel() {
        FavouriteActivity activity = start(FavouriteActivity.class, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvFavLab).getVisibility());
    }
}
