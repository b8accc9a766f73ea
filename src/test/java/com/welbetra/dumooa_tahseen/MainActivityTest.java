/*
 * Runs MainActivity under Robolectric and checks the list, playback, favourites, ad counting,
 * search and the Newold screen through shadows of the player, drawables, toasts and preferences.
 * start builds a fresh activity for each test. tap and search run the main looper so that posted
 * work and the player's prepare finish before the asserts.
 */
package com.welbetra.dumooa_tahseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    ListView list;

    @Before
    public void start() {
        // the device's decoder: every song lasts a second
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // MainActivity's fields are static, so a player or tap count left by an earlier test would
        // carry into the next one without these resets.
        MainActivity.mediaPlayer = null;
        MainActivity.count_ad_int = 0;
        activity = Robolectric.setupActivity(MainActivity.class);
        // Runs work posted during setup, such as the fragment commit, so that the list exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.l_v_home);
    }

    @Test
    public void homeListsTheThirtySongsInOrder() {
        // Thirty rows, with the first and last names in order; the test also expects
        // add_songs_check to be 4.
        assertEquals(30, list.getAdapter().getCount());
        assertEquals(" 2024 سوالف قبل", list.getAdapter().getItem(0));
        assertEquals("وجهك مرني بالطيف - احلفك بالهوى الهاب - بطيئة", list.getAdapter().getItem(29));
        assertEquals(4, MainActivity.add_songs_check);
    }

    void tap(int row) {
        // A null view is enough to fire the list's item click listener.
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the resource URI the same way play_song_function does, then requires playback to have
     * started, which only follows a finished prepare.
     */
    void assertPlaying(int song) {
        int res = activity.getResources().getIdentifier("song" + song, "raw", activity.getPackageName());
        Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + res);
        assertEquals(DataSource.toDataSource(activity, uri), shadowOf(MainActivity.mediaPlayer).getDataSource());
        assertTrue(MainActivity.mediaPlayer.isPlaying());
    }

    @Test
    public void tapPlaysTheSongAndAnotherTapSwitchesToIt() {
        // Each row plays the song numbered one above its position: row 0 plays song1, and row 4
        // then replaces it with song5.
        tap(0);
        assertPlaying(1);
        tap(4);
        assertPlaying(5);
    }

    int heartOf(View row) {
        // Reads the drawable resource the heart's background came from, which tells the on and off
        // states apart.
        return shadowOf(row.findViewById(R.id.favoraite_button).getBackground()).getCreatedFromResId();
    }

    @Test
    public void heartMarksAndUnmarksAFavourite() {
        // Row 0's favourite is saved under two keys ending in 204, holding the name and "204"; a
        // second tap removes both keys.
        SharedPreferences prefs = activity.getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
        View row = list.getChildAt(0);
        row.findViewById(R.id.favoraite_button).performClick();
        assertEquals(" 2024 سوالف قبل", prefs.getString("favorite_song_name204", null));
        assertEquals("204", prefs.getString("favorite_song_id204", null));
        assertEquals(R.drawable.favourite_icon_on, heartOf(row));
        assertEquals(activity.getString(R.string.favorite_added_true), ShadowToast.getTextOfLatestToast());
        // the mark shows again on a row built anew, and only on its own row
        assertEquals(R.drawable.favourite_icon_on, heartOf(list.getAdapter().getView(0, null, list)));
        assertEquals(R.drawable.favourite_icon, heartOf(list.getAdapter().getView(1, null, list)));

        row.findViewById(R.id.favoraite_button).performClick();
        assertFalse(prefs.contains("favorite_song_name204") || prefs.contains("favorite_song_id204"));
        assertEquals(R.drawable.favourite_icon, heartOf(row));
        assertEquals(activity.getString(R.string.favorite_added_false), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fourthTapShowsTheAdThenPlaysTheSong() {
        // Three taps raise count_ad_int to 3. The fourth shows the loaded ad, whose dismissal
        // arrives at once: both counters are back to 0, a different ad is loaded, and song4 plays.
        tap(0);
        tap(1);
        tap(2);
        assertEquals(3, MainActivity.count_ad_int);
        InterstitialAd shown = MainActivity.mInterstitialAd_int;
        assertNotNull(shown);
        tap(3);
        // the stand-in closes the ad at once: the count starts again and the next ad is loaded
        assertEquals(0, MainActivity.count_ad_int);
        assertEquals(0, MainActivity.count_ad_int_id);
        assertNotSame(shown, MainActivity.mInterstitialAd_int);
        assertPlaying(4);
    }

    @Test
    public void withNoAdLoadedTheCountRollsBackAndTheSongPlays() {
        // With the count at 3 but no ad loaded, tapping row 9 leaves the count at 3 and plays
        // song10 directly.
        MainActivity.count_ad_int = 3;
        MainActivity.mInterstitialAd_int = null;
        tap(9);
        assertEquals(3, MainActivity.count_ad_int);
        assertEquals(0, MainActivity.count_ad_int_id);
        assertPlaying(10);
    }

    void search(String text) throws InterruptedException {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(text, false);
        // the filter runs on its own thread and posts back to the main one
        int before = list.getAdapter().getCount();
        // Polls at most 100 times, 20 ms apart (about 2 seconds), until the row count changes; a
        // query that leaves the count unchanged waits the full time.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void searchFiltersTheListAndATapPlaysTheRowsSong() throws InterruptedException {
        TextView noResults = activity.findViewById(R.id.text_noresults_home);
        search("مرني");
        // Two rows match. Filtered row 1 is the original last row, so it plays song30: a tap
        // follows the row's own song, not its position.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, noResults.getVisibility());
        tap(1);
        assertPlaying(30);
        search("xyz");
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, noResults.getVisibility());
        search("");
        assertEquals(30, list.getAdapter().getCount());
        assertEquals(View.GONE, noResults.getVisibility());
    }

    @Test
    public void newoldScreenShowsItsTextAndBackReturnsToTheList() {
        activity.findViewById(R.id.button_newold).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All Downloads Are Done", ((TextView) activity.findViewById(R.id.text_newold)).getText().toString());
        // Back pops the replace, so the list returns and the Newold text is gone.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.l_v_home));
        assertNull(activity.findViewById(R.id.text_newold));
    }
}
