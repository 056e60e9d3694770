/*
 * Shows a full-screen menu whose buttons each start one activity, wired up in onCreate through
 * link. Back is gated by a stored flag: while the flag is not 1, a rating dialog opens instead of
 * leaving. Only once the flag is 1 does back fall through to the default behaviour.
 */
package com.prisavan.learnarenarabicenglish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.review.RateAppDialog;

/**
 * The launcher: one button for each screen that no other screen opens. Leaving it asks for a
 * rating until one has been given.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The listener captures the screen class, so each tap starts a fresh Intent for that button's
     * own class.
     */
    private void link(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; Android throws if it is asked
        // for after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Button ids and classes pair one to one, so a new screen needs both a button in the
        // layout and a line here.
        link(R.id.open_animals_ar, Anamils.class);
        link(R.id.open_animals_en, Anamils_En.class);
        link(R.id.open_fruits_ar, Foaka.class);
        link(R.id.open_fruits_en, Foakaen.class);
        link(R.id.open_numbers_en, Ennupmer.class);
        link(R.id.open_game_ar, Gameworld_Ar.class);
        link(R.id.open_game_en, Gameworld_En.class);
        link(R.id.open_count_ar, HowNumperAr.class);
        link(R.id.open_find_ar, Where_the_numper.class);
    }

    @Override
    public void onBackPressed() {
        // A missing key reads as 0, so a first launch always asks. The flag is kept in the private
        // preferences file "all".
        if (getSharedPreferences("all", MODE_PRIVATE).getInt("rete_set", 0) != 1) {
            new RateAppDialog(this, R.style.Theme_AppCompat_Light_Dialog).show();
        } else {
            super.onBackPressed();
        }
    }
}
