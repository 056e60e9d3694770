/*
 * Builds a fullscreen menu of three picture tiles for the English numbers section; each tile is
 * sized from the display and opens its own activity when tapped. The numbers tile shows a looping
 * slideshow of the first six number drawables and opens En_mumper_acti. The other two tiles open
 * Where_the_numper_En and HowNumper_En. A banner is loaded into adLayout after onCreate returns
 * and is torn down in onDestroy.
 */
package com.prisavan.learnarenarabicenglish;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ads.AdHelper;

public class Ennupmer extends androidx.appcompat.app.AppCompatActivity {
    private FrameLayout adLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ennupmer);
        ImageView numbersTile =findViewById(R.id.img_numperen);

        adLayout = findViewById(R.id.adviewaren);


        ImageView findNumberTile = findViewById(R.id.all_numperen);
        ImageView countTile = findViewById(R.id.imaghowen);


        // Each tile gets a quarter of the display width and a third of its height, in pixels. On a
        // 1080 x 1920 display that is 270 x 640, plus a 10 px margin on each side.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int newWidth = size.x / 4;
        int newHeight = size.y / 3;
        // All three tiles share this one params object, so changing it later would resize every
        // tile at once.
        LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(newWidth, newHeight);
        tileParams.setMargins(10, 10, 10, 10);
        findNumberTile.setLayoutParams(tileParams);
        numbersTile.setLayoutParams(tileParams);
        countTile.setLayoutParams(tileParams);

        // The value 1000 is the message code, not a delay. The banner loads when the main thread
        // reaches the message, unless the activity is already finishing by then.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isFinishing()) {
                    AdHelper.loadBanner(adLayout, Ennupmer.this);
                }
                return false;
            }
        }).sendEmptyMessage(1000);

        findNumberTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Ennupmer.this, Where_the_numper_En.class);
                startActivity(i);
            }
        });
        countTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Ennupmer.this, HowNumper_En.class);
                startActivity(i);
            }
        });


        AnimationDrawable animationDrawable = new AnimationDrawable();

        // Frame times are in milliseconds: zero shows for 1 s and one to five show for 2 s each,
        // so one full cycle takes 1000 + 5 × 2000 = 11000 ms.
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.en0), 1000);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.en1), 2000);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.en2), 2000);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.en3), 2000);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.en4), 2000);
        animationDrawable.addFrame(getResources().getDrawable(R.drawable.en5), 2000);



         numbersTile.setPadding(5, 5, 5, 5);


        animationDrawable.setOneShot(false); // Set to true if you want the animation to play only once



        numbersTile.setImageDrawable(animationDrawable);

        numbersTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Ennupmer.this, En_mumper_acti.class);
                startActivity(i);
            }
        });

        animationDrawable.start();


    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // Removes the banner that the deferred handler loaded into adLayout.
        AdHelper.destroyBanner(adLayout);
        super.onDestroy();
    }
}
