package com.welbetra.dumooa_tahseen;

/** One song of a list: its name, its song_id (the audio to play) and song_id_fav (its favourite key). */
public class Songinfofavorite {
    public String song_name;
    public int song_id;
    public int song_id_fav;

    public Songinfofavorite(String song_name, int song_id, int song_id_fav) {
        this.song_name = song_name;
        this.song_id = song_id;
        this.song_id_fav = song_id_fav;
    }
}
