/*
 * Shows the Arabic animals screen. onCreate sets up a fullscreen window that keeps the screen on,
 * places a FruitFragment in the content container, and queues a message whose handler loads a
 * banner into animalLayout and prepares the exit dialog. Both a back press and backcountanimal
 * open the exit dialog, and the activity finishes on any of four choices. onDestroy releases the
 * banner.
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

public class Anamils extends androidx.appcompat.app.AppCompatActivity {

    private FrameLayout animalLayout;
    /**
     * Runs the same exit flow as onBackPressed; the View parameter gives it the signature of a
     * click handler.
     */
    public void backcountanimal(View v){
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int action) {
                // Any action value outside these four leaves the activity open.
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

    private FruitFragment fruitFragment;


    /**
     * The four arrays hold 27 entries each and line up by index. For example, index 0 pairs "اسد"
     * with drawable ann2, raw ann2 and letter "أ", while ann1 sits last at index 26. Editing one
     * array means keeping the other three aligned.
     */
    String animalNames[] = {"اسد","ارنب","بطة","بقرة","تمساح","ثعلب","ثعبان",
            "ثور","جمل","حصان","حمار","حوت","خروف","دب","دجاجة","ديك","زرافة","سمكة",
            "فرس النهر","فيل","قرد","قرش","كتكوت","كلب","وحيد القرن","نمر","اخطبوط"};

    int animalImages[] = {R.drawable.ann2,R.drawable.ann3,R.drawable.ann4,R.drawable.ann5,
            R.drawable.ann6,R.drawable.ann7,R.drawable.ann8,R.drawable.ann9,R.drawable.ann10,
            R.drawable.ann11,R.drawable.ann12,R.drawable.ann13,R.drawable.ann14,R.drawable.ann15,
            R.drawable.ann16,R.drawable.ann17,R.drawable.ann18,R.drawable.ann19,R.drawable.ann20,
            R.drawable.ann21,R.drawable.ann22,R.drawable.ann23,R.drawable.ann24,R.drawable.ann25,
            R.drawable.ann26,R.drawable.ann27,R.drawable.ann1};

    int animalSounds[] = {R.raw.ann2,R.raw.ann3,R.raw.ann4,R.raw.ann5,R.raw.ann6,R.raw.ann7,
            R.raw.ann8,R.raw.ann9,R.raw.ann10,R.raw.ann11,R.raw.ann12,R.raw.ann13,R.raw.ann14,
            R.raw.ann15,R.raw.ann16,R.raw.ann17,R.raw.ann18,R.raw.ann19,R.raw.ann20,R.raw.ann21,
            R.raw.ann22,R.raw.ann23,R.raw.ann24,R.raw.ann25,R.raw.ann26,R.raw.ann27,R.raw.ann1};

    /**
     * Each entry is the first letter of the name at the same index; index 14, "دجاجة", gives "د".
     */
    String animalLetters[] = {"أ","أ","ب","ب","ت","ث","ث","ث","ج","ح","ح","ح"
            ,"خ","د","د","د","ز","س","ف","ف","ق","ق","ك","ك","و","ن","أ"};


    @Override
    public void onBackPressed() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_anamils);
        // Keeps the display from sleeping while this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        animalLayout = findViewById(R.id.animallayout);

        // The field starts null on every new instance, so this branch runs on each onCreate.
        // replace swaps out whatever fragment already sits in content_animals_ar instead of
        // stacking another.
        if (fruitFragment == null) {
            fruitFragment = new FruitFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.content_animals_ar, fruitFragment).commit();
        }



        // The Handler is bound to the main thread's looper, so the queued message runs only after
        // onCreate and the current main-thread work finish. 1000 is just the message's what value,
        // not a delay, and handleMessage never reads it.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Skips the ad work if the activity began finishing before the message was
                // handled.
                if(isFinishing())
                    return false;
                AdHelper.loadBanner(animalLayout, Anamils.this);
                ExitDialog.prepare(Anamils.this);
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing for a plain Handler.
                return false;
            }
        }).sendEmptyMessage(1000);


    }

    @Override
    protected void onStart(){
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The banner is released before super.onDestroy, while animalLayout still holds it.
        AdHelper.destroyBanner(animalLayout);
        super.onDestroy();
    }
}
