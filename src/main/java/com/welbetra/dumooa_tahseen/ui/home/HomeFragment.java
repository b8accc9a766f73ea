/*
 * Shows a fixed list of 30 songs in a ListView, lets the user mark favourites that persist in
 * SharedPreferences, and starts playback through MainActivity when a row is tapped. onCreateView
 * builds the list, publishes the song names, count and an above-200 tally to static fields on
 * MainActivity, then attaches the adapter and the tap listener. The adapter draws each row,
 * restores and saves its favourite state keyed by song_id_fav, and filters rows by name; the
 * filter swaps the adapter's visible list and shows or hides a no-results label. The tap handler
 * passes the row's song_id to MainActivity, pauses or resets the shared player, and sends taps
 * past a counter threshold down an ad path. Shared state lives in MainActivity's statics and in
 * this class's static label and adapter.
 */
package com.welbetra.dumooa_tahseen.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welbetra.dumooa_tahseen.MainActivity;
import com.welbetra.dumooa_tahseen.R;
import com.welbetra.dumooa_tahseen.Songinfofavorite;
import com.welbetra.dumooa_tahseen.databinding.FragmentHomeBinding;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    public HomeFragment() {
    }
    /**
     * Static so the nested filter can reach it by class name; null between onDestroyView and the
     * next onCreateView.
     */
    public static TextView textView_results_home;
    public static MyCustomAdapter myadapter;
    ListView ls;
    View root;
    /**
     * Master song list; the adapter receives this same list object as both its visible list and
     * its unfiltered source.
     */
    ArrayList<Songinfofavorite> fullsongpath;
    /**
     * 31 slots. It sizes the per-row favourite flags and bounds the item-click id match, so
     * it must stay above both the row count (30) and the largest song_id (30).
     */
    final int to_code_mp3_number_on_click_list=31;
    /**
     * Indexed by the row's position in the list currently shown, not by song id, and rebuilt from
     * preferences in getView.
     */
    boolean[] isButtonClickedfavorite= new boolean[to_code_mp3_number_on_click_list];
    SharedPreferences settings_favorite;
    private FragmentHomeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        root = binding.getRoot();
        // Set to 1 while this view exists; onDestroyView puts it back to 0.
        MainActivity.play_song_id_search=1;

        textView_results_home=binding.textNoresultsHome;


        fullsongpath = new ArrayList<>();
        // The four entries whose song_id_fav is above 200 are the ones counted into add_songs_check
        // below.
        fullsongpath.add(new Songinfofavorite(" 2024 سوالف قبل",1,204));
        fullsongpath.add(new Songinfofavorite(" 2022 هذا الشوق",2,203));
        fullsongpath.add(new Songinfofavorite(" 2022 أدعيلي أنساك",3,202));
        fullsongpath.add(new Songinfofavorite(" 2021 لو بدالي",4,201));
        fullsongpath.add(new Songinfofavorite(" 2021 امنيتي",5,1));
        fullsongpath.add(new Songinfofavorite(" 2021 حضنك موطني",6,2));
        fullsongpath.add(new Songinfofavorite(" 2020 الهوى هاب",7,3));
        fullsongpath.add(new Songinfofavorite(" 2020 بعد بعد",8,4));
        fullsongpath.add(new Songinfofavorite(" 2020 مشكلة",9,5));
        fullsongpath.add(new Songinfofavorite(" 2020 يعني هاهيه",10,6));
        fullsongpath.add(new Songinfofavorite(" تايبين",11,7));
        fullsongpath.add(new Songinfofavorite(" مرينا بكم حمد",12,8));
        fullsongpath.add(new Songinfofavorite(" مرني",13,9));
        fullsongpath.add(new Songinfofavorite(" ليلة ويوم",14,10));
        fullsongpath.add(new Songinfofavorite(" حظ يانصيب",15,11));
        fullsongpath.add(new Songinfofavorite(" مثل النسيم مع همسة منيف",16,12));
        fullsongpath.add(new Songinfofavorite(" سديت بابك",17,13));
        fullsongpath.add(new Songinfofavorite(" جنة صغار نكعد وكت الغروب مع حاتم العراقي",18,14));
        fullsongpath.add(new Songinfofavorite("ارجوك ارجوك",19,15));
        fullsongpath.add(new Songinfofavorite("اغنية كردية",20,16));
        fullsongpath.add(new Songinfofavorite("حبيته حبيته مع نبيل الاديب",21,17));
        fullsongpath.add(new Songinfofavorite("رايد وطن",22,18));
        fullsongpath.add(new Songinfofavorite("ريمكس - الهوى هاب 1",23,19));
        fullsongpath.add(new Songinfofavorite("ريمكس - يعني هاهيه 1",24,20));
        fullsongpath.add(new Songinfofavorite("على بالي",25,21));
        fullsongpath.add(new Songinfofavorite("مكس - هذا باختصار + هاهيه",26,22));
        fullsongpath.add(new Songinfofavorite("منتعاوف",27,23));
        fullsongpath.add(new Songinfofavorite("موال بس عود + بعد ماربك انطاك",28,24));
        fullsongpath.add(new Songinfofavorite("موال يمه رماني الهوى",29,25));
        fullsongpath.add(new Songinfofavorite("وجهك مرني بالطيف - احلفك بالهوى الهاب - بطيئة",30,26));

        // Names are copied in list order, so content_name_list[k] is the name of the row at
        // position k before any filtering.
        MainActivity.contents_size_list =fullsongpath.size();
        MainActivity.content_name_list=new String[MainActivity.contents_size_list];
        MainActivity.add_songs_check=0;

        //search
        for (int i = 0; i < fullsongpath.size(); i++) {
            MainActivity.content_name_list[i]=fullsongpath.get(i).song_name;
            if(fullsongpath.get(i).song_id_fav >200){
                MainActivity.add_songs_check++;
            }
        }

        myadapter = new MyCustomAdapter(fullsongpath);
        ls = root.findViewById(R.id.l_v_home);
        ls.setAdapter(myadapter);

        ls.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The loop matches j against the row id, not the position i, so filtering does not
                // change which song plays. For example, if the filter leaves only the song with
                // song_id 7 at position 0, then l is 7 and song_number_list becomes 7. Ids run
                // from 1 to 30, so j = 0 never matches.
                for (int j = 0; j < to_code_mp3_number_on_click_list; j++) {
                    if (j == l){

                        MainActivity.song_number_list = (int) l;
                        MainActivity.play_song_id_list=1;

                        // If the prepared flag is set, a playing track is only paused; otherwise
                        // the player is reset before the next song is chosen.
                        if (MainActivity.mediaPlayer != null){
                            if (MainActivity.mp_setOnPreparedListener) {
                                if(MainActivity.mediaPlayer.isPlaying()) {MainActivity.mediaPlayer.pause(); }
                            }
                            else { MainActivity.mediaPlayer.reset(); }
                        }

                        MainActivity.count_ad_int++;
                        Log.d("TAG_Movment", "The fragment is clicked");
                        // The counter rises on every matched tap, so the first three taps play
                        // directly. From the fourth tap, while the counter stays above 3, the ad
                        // branch runs.
                        if (MainActivity.count_ad_int  >3) //ads
                        {
                            MainActivity.count_ad_int_id=7;
                            if(MainActivity.is_active_ads) {
                                if (MainActivity.is_active_number == 1){StartAppAd.showAd(requireActivity()); MainActivity.mIsintshown = true; MainActivity.is_active_ads_on=true;}
                            }
                            else {
                                // Used only when is_active_ads is false.
                                if (MainActivity.mInterstitialAd_int != null) {
                                    MainActivity.mInterstitialAd_int.show(requireActivity()); //ads

                                } else {
                                    Log.d("TAG_int", "The interstitial ad wasn't ready yet.");
                                    // Undoing the increment lets the next tap try the ad again.
                                    // For example, the counter goes 3 → 4 → back to 3, and this
                                    // tap plays the song at once.
                                    MainActivity.count_ad_int--;
                                    MainActivity.count_ad_int_id=0;

                                    MainActivity.play_song_function(getActivity());
                                }
                            }

                        } else { MainActivity.play_song_function(getActivity()); }

                        // Ends the listener once the matching id has been handled.
                        return;
                    }
                }

            }
        });
        return root;
    }

    /**
     * Keeps two lists: fullsongpath is what getCount, getItem, getItemId and getView read, while
     * filterfullsongpath keeps the unfiltered source that every query searches.
     */
    public class MyCustomAdapter extends BaseAdapter implements Filterable{
        ArrayList <Songinfofavorite> fullsongpath;
        CustomFilter filter;
        ArrayList<Songinfofavorite> myfiltered1;
        final ArrayList <Songinfofavorite> filterfullsongpath;
        public MyCustomAdapter(ArrayList <Songinfofavorite> fullsongpath) {
            this.fullsongpath= fullsongpath;
            this.filterfullsongpath= fullsongpath;
        }

        @Override
        public int getCount() {
            return fullsongpath.size();
        }

        @Override
        public Object getItem(int i) {
            return fullsongpath.get(i).song_name;
        }

        @Override
        public long getItemId(int i) {
            // Feeds the id argument of onItemClick, which is how the tap handler learns the
            // song_id.
            return fullsongpath.get(i).song_id;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final int position=i;
            view= getLayoutInflater().inflate(R.layout.items,viewGroup,false);
            TextView textView=view.findViewById(R.id.textView);
            textView.setText(fullsongpath.get(i).song_name);
            Button favoraite_button=view.findViewById(R.id.favoraite_button);
            // Reset first because the flag slot is shared by whatever song occupies this position;
            // only a matching stored entry turns it back on.
            isButtonClickedfavorite[position] = false;

            // restore the saved favourite state of this row
            settings_favorite = requireActivity().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
            // Keys are the prefix plus song_id_fav. For example, the song with song_id_fav 204
            // uses "favorite_song_name204" and "favorite_song_id204". The row is starred only when
            // the name exists and the stored id parses to the same number.
            String favorite_song_name=settings_favorite.getString("favorite_song_name"+fullsongpath.get(i).song_id_fav, null);
            String favorite_song_id=settings_favorite.getString("favorite_song_id"+fullsongpath.get(i).song_id_fav, null);
            if(favorite_song_name != null && Integer.parseInt(favorite_song_id) == fullsongpath.get(i).song_id_fav) {
                isButtonClickedfavorite[position] = true;
                favoraite_button.setBackgroundResource(R.drawable.favourite_icon_on);
            }

            favoraite_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.favoraite_button) {
                        // Flips the cached flag, then sets the icon and the stored entry from the
                        // new value, so the UI and preferences agree after each press.
                        isButtonClickedfavorite[position] = !isButtonClickedfavorite[position];
                        view.setBackgroundResource(isButtonClickedfavorite[position] ? R.drawable.favourite_icon_on : R.drawable.favourite_icon);
                        if(isButtonClickedfavorite[position] == true){
                            settings_favorite = requireActivity().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
                            SharedPreferences.Editor myEditor = settings_favorite.edit();
                            myEditor.putString("favorite_song_name"+fullsongpath.get(i).song_id_fav, fullsongpath.get(i).song_name);
                            myEditor.putString("favorite_song_id"+fullsongpath.get(i).song_id_fav, String.valueOf(fullsongpath.get(i).song_id_fav));
                            // commit writes synchronously, so getView can read the new state as
                            // soon as the row is rebuilt.
                            myEditor.commit();
                            Toast.makeText(getActivity(), getString(R.string.favorite_added_true) , Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // Both keys are removed only if a name is stored; the "removed" toast
                            // is shown either way.
                            String favorite_song_name=settings_favorite.getString("favorite_song_name"+fullsongpath.get(i).song_id_fav, null);
                            if(favorite_song_name != null) {
                                settings_favorite = requireActivity().getSharedPreferences("favorite_list_db_new", Context.MODE_PRIVATE);
                                SharedPreferences.Editor myEditor = settings_favorite.edit();
                                myEditor.remove("favorite_song_name" + fullsongpath.get(i).song_id_fav);
                                myEditor.remove("favorite_song_id" + fullsongpath.get(i).song_id_fav);
                                myEditor.commit();
                            }
                            Toast.makeText(getActivity(), getString(R.string.favorite_added_false) , Toast.LENGTH_SHORT).show();
                        }
                        // Raises a flag on MainActivity after every toggle, whether the song was
                        // added or removed.
                        MainActivity.play_song_favorite_change_check=1;
                    }
                }
            }
            );

            return view;
        }
        @Override
        public Filter getFilter() {
            // Created lazily once and reused for every query.
            if (filter==null){
                filter=new CustomFilter();
            }
            return filter; }
        class CustomFilter extends Filter{
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results= new FilterResults();
                // The result is handed to publishResults through this field; results.values is
                // never set, only the count.
                myfiltered1=new ArrayList<>();
                if (charSequence != null && charSequence.length()>0){
                    // The query and each name are upper-cased before a substring check, so
                    // matching ignores case and does not need to start at the beginning of the
                    // name.
                    charSequence=charSequence.toString().toUpperCase();
                    ArrayList <Songinfofavorite> filtered=new ArrayList<>();
                    for (int i = 0; i < filterfullsongpath.size(); i++) {
                        if (filterfullsongpath.get(i).song_name.toUpperCase().contains(charSequence)){
                            // Matches are copied into new entries with the same name and both ids,
                            // so the filtered list never aliases the master entries.
                            filtered.add(new Songinfofavorite(filterfullsongpath.get(i).song_name, filterfullsongpath.get(i).song_id,filterfullsongpath.get(i).song_id_fav));
                        } }
                    myfiltered1 =filtered;
                    results.count= filtered.size();
                }
                else{
                    // A null or empty query restores the full source list itself rather than a
                    // copy.
                    myfiltered1 =filterfullsongpath;
                    results.count= filterfullsongpath.size();
                }
                return results; }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after performFiltering, replacing the visible list that
                // getCount and getView read.
                fullsongpath=myfiltered1;
                notifyDataSetChanged();
                //search
                if(fullsongpath.size()<=0 ){
                    HomeFragment.textView_results_home.setVisibility(View.VISIBLE);
                }
                else { HomeFragment.textView_results_home.setVisibility(View.GONE); }
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding and the static view and adapter, so they don't outlive this view;
        // the search stops reaching the list until the view is made again.
        binding = null;
        textView_results_home = null;
        myadapter = null;
        // Pairs with the value of 1 set in onCreateView, so MainActivity's flag is 1 only while
        // this list view exists.
        MainActivity.play_song_id_search = 0;
    }
}
