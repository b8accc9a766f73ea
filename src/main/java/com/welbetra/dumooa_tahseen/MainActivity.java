/*
 * Hosts the song list and the Newold screen, and keeps the playback and ad state in static fields
 * that other classes read and set. onCreate adds HomeFragment once, passes search text to
 * HomeFragment's adapter filter while play_song_id_search is 1, and swaps in NewoldFragment when
 * its button is tapped. load_interstitial keeps one loaded ad in mInterstitialAd_int and reloads
 * after each dismissal. play_song_function plays the raw resource chosen by song_number_list on
 * the one shared MediaPlayer.
 */
package com.welbetra.dumooa_tahseen;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welbetra.dumooa_tahseen.ui.home.HomeFragment;
import com.welbetra.dumooa_tahseen.ui.newold.NewoldFragment;

import java.io.IOException;

/** Launcher activity: shows HomeFragment, the search box and the Newold button, and plays the songs. */
public class MainActivity extends FragmentActivity {
    /**
     * Static, so these values outlive each MainActivity instance and are shared with every class
     * that reads or writes them.
     */
    public static int play_song_id_search, contents_size_list, add_songs_check, song_number_list, play_song_id_list;
    public static int count_ad_int, count_ad_int_id, is_active_number, play_song_favorite_change_check;
    public static String[] content_name_list;
    public static MediaPlayer mediaPlayer;
    public static boolean mp_setOnPreparedListener, is_active_ads, mIsintshown, is_active_ads_on;
    public static InterstitialAd mInterstitialAd_int;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores HomeFragment itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
        load_interstitial(this);

        //search
        SearchView search_view = findViewById(R.id.search_view);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, because
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each change refilters the list; while play_song_id_search is not 1 the text is
                // ignored but still reported as handled.
                if (play_song_id_search == 1) { HomeFragment.myadapter.getFilter().filter(newText); }
                return true;
            }
        });

        findViewById(R.id.button_newold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addToBackStack lets Back undo the replace and bring HomeFragment back.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, new NewoldFragment())
                        .addToBackStack(null).commit();
            }
        });
    }

    static void load_interstitial(final Activity activity) {
        InterstitialAd.load(activity, "ca-app-pub-3940256099942544/1033173712", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd_int = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd_int = null;
                        count_ad_int = 0;
                        // Reloading after every dismissal keeps an ad ready for the next show.
                        load_interstitial(activity);
                        // the tap that showed the ad left its song for now
                        if (count_ad_int_id == 7) { count_ad_int_id = 0; play_song_function(activity); }
                    }
                });
            }
        });
    }

    /** Plays res/raw/song<song_number_list> once it is prepared. */
    public static void play_song_function(Activity activity) {
        // The player is created once and reused; reset stops any current song and returns it to
        // the idle state that setDataSource needs.
        if (mediaPlayer == null) { mediaPlayer = new MediaPlayer(); }
        mediaPlayer.reset();
        // Stays false until onPrepared runs, so readers can tell whether the current song has
        // started.
        mp_setOnPreparedListener = false;
        int song = activity.getResources().getIdentifier("song" + song_number_list, "raw", activity.getPackageName());
        try {
            mediaPlayer.setDataSource(activity, Uri.parse("android.resource://" + activity.getPackageName() + "/" + song));
        } catch (IOException e) {
            Log.e("TAG_play", "Cannot open song " + song_number_list, e);
            // On failure the player stays reset with no source, and nothing plays.
            return;
        }
        // The listener is set before prepareAsync so the callback cannot be missed; prepareAsync
        // returns at once, and playback starts in onPrepared.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp_setOnPreparedListener = true;
                mp.start();
            }
        });
        mediaPlayer.prepareAsync();
    }
}
