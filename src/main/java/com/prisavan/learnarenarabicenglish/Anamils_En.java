/*
 * Shows the English animals screen, using the same layout, container, banner and exit-dialog flow
 * as the Arabic screen. onCreate sets up a fullscreen window that keeps the screen on, places a
 * new FruitFragment, and queues a message that loads a banner and prepares the exit dialog. Back
 * presses and backcountanimal finish the activity on any of four dialog choices, and onDestroy
 * releases the banner.
 */
package com.prisavan.learnarenarabicenglish;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;
import ads.ExitDialog;

public class Anamils_En extends AppCompatActivity {

    /**
     * Runs the same exit flow as onBackPressed, taking a View so it can act as a click handler.
     */
    public void backcountanimal(View v){
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int action) {
                if (action == ExitDialog.CHOICE_DONE ||
                        action == ExitDialog.CHOICE_SKIPPED ||
                        action == ExitDialog.CHOICE_CLOSED ||
                        action == ExitDialog.CHOICE_ERROR
                ) {
                    finish();
                }
            }
        });
    }


    private FrameLayout animalLayout;

    /**
     * These arrays hold 27 entries each and line up by index: index 0 pairs "Lion" with drawable
     * ann2, sound aen1 and letter "L". Sounds run aen1 to aen27 in order, while images start at
     * ann2 and end with ann1.
     */
    String animalNames[] = {"Lion","Rabbit","Duck","Cow","Crocodile","Fox","Snake",
            "Ox","Camel","Horse","Donkey","Whale","Sheep","Bear","Chicken","Rooster","Giraffe","Fish",
            "Hippo","Elephant","Monkey","Shark","Chick","Dog","Rhino","Tiger","Octopus"};

    int animalImages[] = {R.drawable.ann2,R.drawable.ann3,R.drawable.ann4,R.drawable.ann5,
            R.drawable.ann6,R.drawable.ann7,R.drawable.ann8,R.drawable.ann9,R.drawable.ann10,
            R.drawable.ann11,R.drawable.ann12,R.drawable.ann13,R.drawable.ann14,R.drawable.ann15,
            R.drawable.ann16,R.drawable.ann17,R.drawable.ann18,R.drawable.ann19,R.drawable.ann20,
            R.drawable.ann21,R.drawable.ann22,R.drawable.ann23,R.drawable.ann24,R.drawable.ann25,
            R.drawable.ann26,R.drawable.ann27,R.drawable.ann1};

    int animalSounds[] = {R.raw.aen1,R.raw.aen2,R.raw.aen3,R.raw.aen4,R.raw.aen5,R.raw.aen6,R.raw.aen7,
            R.raw.aen8,R.raw.aen9,R.raw.aen10,R.raw.aen11,R.raw.aen12,R.raw.aen13,R.raw.aen14,R.raw.aen15,
            R.raw.aen16,R.raw.aen17,R.raw.aen18,R.raw.aen19,R.raw.aen20,R.raw.aen21,R.raw.aen22,R.raw.aen23,
            R.raw.aen24,R.raw.aen25,R.raw.aen26,R.raw.aen27};

    /**
     * Each letter is the first letter of the name at the same index; index 18, "Hippo", gives "H".
     */
    String animalLetters[] = {"L","R","D","C","C","F","S","O","C","H","D","W","S"
            ,"B","C","R","G","F","H","E","M","S","C","D","R","T","O"};

    @Override
    public void onBackPressed() {
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int action) {
                // Any other action value keeps the activity open.
                if (action == ExitDialog.CHOICE_DONE ||
                        action == ExitDialog.CHOICE_SKIPPED ||
                        action == ExitDialog.CHOICE_CLOSED ||
                        action == ExitDialog.CHOICE_ERROR
                ) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reuses the Arabic screen's layout, so the container ids here match that layout.
        setContentView(R.layout.activity_anamils);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        animalLayout = findViewById(R.id.animallayout);

        // There is no null guard here, so each onCreate creates and commits a fresh FruitFragment.
        // replace keeps a single fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_animals_ar, new FruitFragment()).commit();

        // Queued on the main looper, so the ad work runs after onCreate returns. 1000 is the
        // unread what value, not a delay.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Skips the ad work once the activity is finishing.
                if(isFinishing())
                    return false;
                AdHelper.loadBanner(animalLayout, Anamils_En.this);
                ExitDialog.prepare(Anamils_En.this);
                return false;
            }
        }).sendEmptyMessage(1000);
    }


    @Override
    protected void onDestroy() {
        // Releases the banner before super.onDestroy tears down the views.
        AdHelper.destroyBanner(animalLayout);
        super.onDestroy();
    }
}
