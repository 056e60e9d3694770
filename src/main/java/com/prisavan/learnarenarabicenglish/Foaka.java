/*
 * Hosts the Arabic fruits screen. It shows a FruitFragment in the content_fruts_ar container,
 * keeps the display on, and loads a banner and prepares the exit dialog once onCreate has
 * finished. Four parallel package-visible arrays hold a recording, an initial letter, the word and
 * a picture for each fruit. Both the back key and backcountfoaka go through ExitDialog and close
 * the activity only on its four listed choices.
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

public class Foaka extends androidx.appcompat.app.AppCompatActivity {
    FrameLayout layout;
    FruitFragment fruitFragment;

    /**
     * rawIds, arabicInitials, arabicWords and imageIds line up by index, 14 entries each. Adding
     * or removing a fruit means changing all four at the same position.
     */
    int[] rawIds = {
            R.raw.far1,
            R.raw.far2,
            R.raw.far3,
            R.raw.far3_3,
            R.raw.far5,      // جوافة
            R.raw.far6,      // بطيخ
            R.raw.far7,      // خوخ
            R.raw.far8,      // رمان
            R.raw.far14,     // فراولة
            R.raw.far15,     // كرز
            R.raw.far16,     // موز
            R.raw.far18,     // عنب
            R.raw.far20,     // مانجو
            R.raw.far22      // كيوي
    };

    /**
     * Each entry is the first letter of the arabicWords entry at the same index, so fruits can
     * share a letter: ت at 2 and 3, ب at 1 and 5, ك at 9 and 13, and م at 10 and 12.
     */
    String[] arabicInitials = {
            "أ",       // أناناس
            "ب",       // برتقال
            "ت",       // تفاح
            "ت",       // توت
            "ج",       // جوافة
            "ب",       // بطيخ
            "خ",       // خوخ
            "ر",       // رمان
            "ف",       // فراولة
            "ك",       // كرز
            "م",       // موز
            "ع",       // عنب
            "م",       // مانجو
            "ك"        // كيوي
    };

    String[] arabicWords = {
            "أناناس",     // أناناس
            "برتقال",    // برتقال
            "تفاح",      // تفاح
            "توت",       // توت
            "جوافة",     // جوافة
            "بطيخ",      // بطيخ
            "خوخ",       // خوخ
            "رمان",      // رمان
            "فراولة",    // فراولة
            "كرز",       // كرز
            "موز",       // موز
            "عنب",       // عنب
            "مانجو",     // مانجو
            "كيوي"       // كيوي
    };

    /**
     * Uses the same resource name as rawIds at each index; for example, index 3 pairs R.raw.far3_3
     * with R.drawable.far3_3. The names skip numbers, so a position does not match the number in
     * its name.
     */
    int[] imageIds = {
            R.drawable.far1,
            R.drawable.far2,
            R.drawable.far3,
            R.drawable.far3_3,
            R.drawable.far5,      // جوافة
            R.drawable.far6,      // بطيخ
            R.drawable.far7,      // خوخ
            R.drawable.far8,      // رمان
            R.drawable.far14,     // فراولة
            R.drawable.far15,     // كرز
            R.drawable.far16,     // موز
            R.drawable.far18,     // عنب
            R.drawable.far20,     // مانجو
            R.drawable.far22      // كيوي
    };

    /**
     * Uses the same exit flow as onBackPressed: only the four listed ExitDialog choices call
     * finish.
     */
    public void backcountfoaka(View view) {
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
        setContentView(R.layout.activity_foaka);

        // Keeps the display awake while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        layout = findViewById(R.id.foakalayout);

        // Create a new instance of the FruitFragment
        if (fruitFragment == null) {
            // fruitFragment starts null on every new activity instance, so this branch runs on
            // each onCreate, including after recreation. replace then swaps any fragment that the
            // fragment manager restored into content_fruts_ar for a fresh one.
            fruitFragment = new FruitFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_fruts_ar, fruitFragment)
                    .commit();
        }

        // The value 1000 is the message code, not a delay. Banner loading and dialog preparation
        // wait until the main thread reaches the message, and they are skipped if the activity is
        // already finishing.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isFinishing()) {
                    AdHelper.loadBanner(layout, Foaka.this);
                    ExitDialog.prepare(Foaka.this);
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
        // Removes the banner that the deferred handler loaded into layout.
        AdHelper.destroyBanner(layout);
        super.onDestroy();
    }
}
