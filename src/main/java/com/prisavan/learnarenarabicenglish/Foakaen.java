/*
 * Hosts the English fruits screen. It places a FruitFragment in content_fruts_en, keeps the
 * display on, defers banner loading and exit-dialog preparation past onCreate, and closes only
 * through ExitDialog. Four parallel 14-entry arrays describe the fruits by English name, ordered
 * by initial letter.
 */
package com.prisavan.learnarenarabicenglish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import ads.AdHelper;
import ads.ExitDialog;

public class Foakaen extends androidx.appcompat.app.AppCompatActivity {
    private FruitFragment fruitFragment;
    private FrameLayout layout;

    String[] englishNames = {
            "Apple",
            "Banana",
            "Blueberry",
            "Cherries",
            "Grape",
            "Guava",
            "kiwi",
            "Mango",
            "Orange",
            "Pineapple",
            "Pomegranate",
            "Peach",
            "Strawberry",
            "Watermelon"
    };

    /**
     * Reuses the Arabic screen's drawables in this screen's own order, so index 0 pairs Apple with
     * R.drawable.far3, initial A and R.raw.fen3. Moving an entry here requires the same move in
     * the other three arrays.
     */
    int[] imageIds = {
            R.drawable.far3,
            R.drawable.far16,
            R.drawable.far3_3,
            R.drawable.far15,
            R.drawable.far18,
            R.drawable.far5,      // جوافة
            R.drawable.far22,
            R.drawable.far20,
            R.drawable.far2,
            R.drawable.far1,
            R.drawable.far8,
            R.drawable.far7,
            R.drawable.far14,
            R.drawable.far6
    };

    /**
     * Each entry is the upper-case first letter of the matching englishNames entry, including K
     * for kiwi. Several fruits share a letter, for example P at 9, 10 and 11.
     */
    String[] initials = {
            "A",
            "B",
            "B",
            "C",
            "G",
            "G",
            "K",
            "M",
            "O",
            "P",
            "P",
            "P",
            "S",
            "W"
    };

    /**
     * The recording numbers do not follow the index: index 0 plays fen3 and index 9 plays fen1.
     */
    int[] audioIds = {
            R.raw.fen3,
            R.raw.fen11,
            R.raw.fen4,
            R.raw.fen10,
            R.raw.fen12,
            R.raw.fen5,
            R.raw.fen14,
            R.raw.fen13,
            R.raw.fen2,
            R.raw.fen1,
            R.raw.fen8,
            R.raw.fen7,
            R.raw.fen9,
            R.raw.fen6
    };


    /**
     * Like onBackPressed, this closes the screen only for the four listed ExitDialog choices.
     */
    public void backcountfoakaen(View view) {
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int choice) {
                if (choice == ExitDialog.CHOICE_DONE || choice == ExitDialog.CHOICE_SKIPPED || choice == ExitDialog.CHOICE_CLOSED || choice == ExitDialog.CHOICE_ERROR) {
                    finish();
                }
            }
        });

    }
    @Override
    public void onBackPressed() {
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int choice) {
                if (choice == ExitDialog.CHOICE_DONE || choice == ExitDialog.CHOICE_SKIPPED || choice == ExitDialog.CHOICE_CLOSED || choice == ExitDialog.CHOICE_ERROR) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_foakaen);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        layout = findViewById(R.id.foakalayouten);

        // fruitFragment is null on every new instance, so after a recreation a fresh fragment
        // replaces whatever the fragment manager restored into content_fruts_en.
        if (fruitFragment == null) {
            fruitFragment = new FruitFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_fruts_en, fruitFragment)
                    .commit();
        }

        // The value 1000 is the message code, not a delay. The work runs when the main thread
        // reaches the message, unless the activity is already finishing.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isFinishing()) {
                    AdHelper.loadBanner(layout, Foakaen.this);
                    ExitDialog.prepare(Foakaen.this);
                }
                return false;
            }
        }).sendEmptyMessage(1000);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        // Tears down the banner before the activity is destroyed.
        AdHelper.destroyBanner(layout);
        super.onDestroy();
    }
}
