/*
 * Builds a list screen from arrays that the hosting activity exposes, so the fragment holds no
 * data of its own. onCreateView first copies the host's four array references. The adapter then
 * reads all four by row position, and the tap listener reads the sound array by that same
 * position. One MediaPlayer field is shared by every tap: each tap replaces the last player, and
 * onDestroy releases whatever is still held.
 */
package com.prisavan.learnarenarabicenglish;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The word list of the animal and fruit screens: one row per entry of the host's parallel arrays,
 * with the picture, the first letter and the word. A tap on a row plays that entry's sound.
 */
public class FruitFragment extends Fragment {
    /**
     * getCount reads this array, so it sets the row count. The other three arrays must be at least
     * as long, since the adapter and the tap listener index them by the same position.
     */
    private String[] words;
    private String[] letters;
    private int[] images;
    private int[] sounds;
    /**
     * Null until the first tap, and null again after releasePlayer.
     */
    private MediaPlayer mediaPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the adapter is set, since getCount reads words.length and would fail on
        // a null array.
        readHostArrays(getActivity());
        ListView list = (ListView) inflater.inflate(R.layout.fragment_fruit, container, false);
        list.setAdapter(new WordAdapter());
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes sounds directly; a tap on position 8 plays the ninth
                // sound id of the host's array.
                play(sounds[position]);
            }
        });
        return list;
    }

    /**
     * Chooses which fields to read by the host's class. Any host that is none of the first three
     * classes is cast to Anamils_En, so the fragment must be hosted by one of these four classes.
     */
    private void readHostArrays(Activity host) {
        if (host instanceof Foaka) {
            Foaka foaka = (Foaka) host;
            words = foaka.arabicWords;
            letters = foaka.arabicInitials;
            images = foaka.imageIds;
            sounds = foaka.rawIds;
        } else if (host instanceof Foakaen) {
            Foakaen foakaen = (Foakaen) host;
            words = foakaen.englishNames;
            letters = foakaen.initials;
            images = foakaen.imageIds;
            sounds = foakaen.audioIds;
        } else if (host instanceof Anamils) {
            Anamils anamils = (Anamils) host;
            words = anamils.animalNames;
            letters = anamils.animalLetters;
            images = anamils.animalImages;
            sounds = anamils.animalSounds;
        } else {
            Anamils_En anamils = (Anamils_En) host;
            words = anamils.animalNames;
            letters = anamils.animalLetters;
            images = anamils.animalImages;
            sounds = anamils.animalSounds;
        }
    }

    /** Holds one player at a time: the previous one is stopped and released first. */
    private void play(int soundId) {
        releasePlayer();
        // The new player is kept in the field so that the next tap or onDestroy can release it.
        mediaPlayer = MediaPlayer.create(getActivity(), soundId);
        mediaPlayer.start();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // stop is called only on a player that is running or looping, but release follows in
            // either case. The field is then cleared, so a second call does nothing.
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player before the superclass teardown, so no sound outlives the screen.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Reads the fragment's arrays directly, so it shows whatever readHostArrays set.
     */
    private class WordAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return words.length;
        }

        @Override
        public Object getItem(int position) {
            return words[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; the tap listener receives it but does not use it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as it is. All three of its views are set again below, so
            // nothing from the row's earlier position stays.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fruit, parent, false);
            ((ImageView) row.findViewById(R.id.word_picture)).setImageResource(images[position]);
            ((TextView) row.findViewById(R.id.word_letter)).setText(letters[position]);
            ((TextView) row.findViewById(R.id.word_text)).setText(words[position]);
            return row;
        }
    }
}
