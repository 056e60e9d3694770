/*
 * Runs a picture quiz screen: each round shows an Arabic word from words, with its first letter in
 * red, and three pictures, one of which is the image at the same index in images. nextRound picks
 * the target and two other distinct indices, puts the target in one of three ImageViews and
 * records that slot in correctPhoto. The three click listeners compare their own slot with it,
 * play a right or wrong sound through the one shared mediaPlayer, and on a right tap start the
 * next round when that sound completes. Banner and interstitial ads are set up from a Handler
 * message handled after onCreate, and both the back key and the back image go through exitGame.
 */
package com.prisavan.learnarenarabicenglish;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * Holds one quiz session; nextRound writes the round fields below and the click listeners read
 * correctPhoto and answered.
 */
public class Gameworld extends AppCompatActivity {
    private ImageView photoView1, photoView2, photoView3;
    /**
     * Slot (1, 2 or 3) of the view showing the target picture; set only in nextRound and compared
     * by each click listener against its own slot number.
     */
    private int correctPhoto;
    /** True from a right tap until the next round starts; taps then would cut its sound short. */
    private boolean answered;
    /**
     * targetIndex, choiceOne and choiceTwo index both words and images; wordCount is set from
     * words.length in onCreate before the first round.
     */
    private int choiceOne, choiceTwo, targetIndex,wordCount;
    private TextView promptText;
    /**
     * Both sound arrays are indexed only at 1 or 2 by the click listeners, because their random
     * draw moves 0 to 1.
     */
    private int wrongSounds[] = { R.raw.worn1, R.raw.worn2, R.raw.worn1};
    private int correctSounds[] = { R.raw.crac1 ,R.raw.crac1,R.raw.crac2};
    /**
     * The one player for all game sounds; every site that plays a sound first stops and releases
     * the previous player, so sounds never overlap and no earlier player is left unreleased.
     */
    private MediaPlayer mediaPlayer;
    private AdView bannerAd;
    private InterstitialAd interstitialAd;
    /**
     * Word i names the picture images[i]. Both arrays hold 41 entries in the same order, and an
     * entry added to one must go at the same position in the other, since wordCount comes from
     * words alone.
     */
    private final String[] words = { "اخطبوط", "اسد", "ارنب", "بطة",
            "بقرة", "تمساح", "ثعلب","ثعبان","ثور","جمل","حصان","حمار","حوت",
            "خروف","دب","دجاجة","ديك","زرافة","سمكة","فرس النهر","فيل","قرد",
            "قرش","كتكوت","كلب","وحيد القرن","نمر","اناناس","برتقال","تفاح",
            "توت","جوافة","بطيخ","خوخ","رمان","فراولة","كرز",
            "موز","عنب","مانجو","كيوي"
    };
    private final int[] images = { R.drawable.ann1,R.drawable.ann2,
            R.drawable.ann3,R.drawable.ann4,R.drawable.ann5,R.drawable.ann6,
            R.drawable.ann7,R.drawable.ann8,R.drawable.ann9,R.drawable.ann10,
            R.drawable.ann11,R.drawable.ann12,R.drawable.ann13,R.drawable.ann14,
            R.drawable.ann15,R.drawable.ann16,R.drawable.ann17,R.drawable.ann18,
            R.drawable.ann19,R.drawable.ann20,R.drawable.ann21,R.drawable.ann22,
            R.drawable.ann23,R.drawable.ann24,R.drawable.ann25,R.drawable.ann26,
            R.drawable.ann27,R.drawable.far1,R.drawable.far2,R.drawable.far3,
            R.drawable.far3_3,R.drawable.far5,R.drawable.far6,R.drawable.far7,
            R.drawable.far8,R.drawable.far14,R.drawable.far15,R.drawable.far16,
            R.drawable.far18,R.drawable.far20,R.drawable.far22
    };
    /**
     * Receives the banner view; assigned in onCreate before the Handler callback calls
     * loadBannerAd.
     */
    FrameLayout adContainer;
    /**
     * Builds the banner and adds it to adContainer whatever adMode is; only modes 0 and 1 request
     * an ad, so any other value leaves an empty banner view in place.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.g);
        bannerAd.setAdUnitId(AdConfig.bannerUnitId);
        if (AdConfig.adMode == 0) {
            Bundle bundle = new Bundle();
            // Extra passed to the AdMob adapter that limits served ads to the G content rating.
            bundle.putString("max_ad_content_rating", "G");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.a(AdMobAdapter.class, bundle);

            bannerAd.loadAd(builder.build());
        } else if (AdConfig.adMode == 1) {
            // same request, but served to the registered test device
            Bundle bundle = new Bundle();
            bundle.putString("max_ad_content_rating", "G");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.a(AdMobAdapter.class, bundle);
            builder.b("B3EEABB8EE11C2BE770B684D95219ECB");
            bannerAd.loadAd(builder.build());
        }
        adContainer.addView(bannerAd);
    }
    /**
     * Starts a round: clears answered, draws new indices, fills the three views, shows the word
     * and plays the whatphoto prompt. It runs once from onCreate and after that only from a right
     * tap's completion listener.
     */
    private void nextRound() {
        answered = false;
        // pick the target word and two other pictures that differ from it and from each other
        Random rand = new Random();
        // A draw of 0 is moved to 3, so the target always lies in 1..wordCount-1 (1..40 with 41
        // words).
        targetIndex = rand.nextInt(wordCount);
        if(targetIndex == 0){
            targetIndex = 3;}
        choiceOne = rand.nextInt(wordCount);
        choiceTwo = rand.nextInt(wordCount);
        // Each clash step shifts the pick down by one, or up by one when it is 0 or 1; for example
        // target 5 and choiceOne 5 gives choiceOne 4, while target 1 and choiceOne 1 gives 2.
        if (choiceOne == targetIndex) {
            if(choiceOne == wordCount){
                choiceOne -= 1;
            }
            if(choiceOne == 0 || choiceOne == 1){
                choiceOne +=1;}
            else{
                choiceOne -= 1;}
        }
        // A pick of 0 is lifted to 1, and the later steps only move a pick of 0 or 1 upward, so
        // neither choice ends at 0.
        if (choiceOne == 0)
            choiceOne += 1;
        if (choiceTwo == 0)
            choiceTwo += 1;
        if (choiceOne == choiceTwo) {
            if(choiceOne == wordCount){
                choiceOne -= 1;
            }
            if(choiceOne == 0 || choiceOne == 1){
                choiceOne +=1;}
            else{
                choiceOne -= 1;}
        }
        if (choiceTwo == targetIndex) {
            if(choiceTwo == wordCount){
                choiceTwo -= 1;
            }
            if(choiceTwo == 0 || choiceTwo == 1){
                choiceTwo +=1;}
            else{
                choiceTwo -= 1;}
        }
        if (choiceTwo == choiceOne) {
            if(choiceTwo == wordCount){
                choiceTwo -= 1;
            }
            if(choiceTwo == 0 || choiceTwo == 1){
                choiceTwo +=1;}
            else{
                choiceTwo -= 1;}
        }
        // A step can still land on another pick (a 0 turned into 1, or a shift onto the target),
        // so a pick that clashes is drawn again from 1 up.
        while (choiceOne == targetIndex) {
            // nextInt(wordCount - 1) + 1 gives 1..wordCount-1, the same range as the target, and
            // the loops end quickly since only one or two of 40 values are excluded.
            choiceOne = rand.nextInt(wordCount - 1) + 1;
        }
        while (choiceTwo == targetIndex || choiceTwo == choiceOne) {
            choiceTwo = rand.nextInt(wordCount - 1) + 1;
        }
        // nextInt(4) yields 0..3 and 0 is folded into 1, so slot 1 holds the target half the time
        // and slots 2 and 3 a quarter each.
        int correctPosition = rand.nextInt(4);
        if (correctPosition == 0) {
            correctPosition = 1;
        }
        // The target image goes to the chosen slot and correctPhoto records that slot; the other
        // two views get the two other picks.
        if (correctPosition == 1){
            photoView1.setImageResource(images[targetIndex]);
            photoView2.setImageResource(images[choiceOne]);
            photoView3.setImageResource(images[choiceTwo]);
            correctPhoto = 1;
        }else if (correctPosition == 2){
            photoView1.setImageResource(images[choiceOne]);
            photoView2.setImageResource(images[targetIndex]);
            photoView3.setImageResource(images[choiceTwo]);
            correctPhoto = 2;
        }else if (correctPosition == 3) {
            photoView1.setImageResource(images[choiceTwo]);
            photoView2.setImageResource(images[choiceOne]);
            photoView3.setImageResource(images[targetIndex]);
            correctPhoto = 3;
        }
        // Colours the word's first character red; the span covers index 0 to 1 of the word text.
        SpannableStringBuilder span = new SpannableStringBuilder(words[targetIndex]);
        span.setSpan(new ForegroundColorSpan(Color.RED),0,1,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        promptText.setText(span);
        // Any sound still playing from the last tap is stopped and released before the prompt
        // plays.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The prompt player has no completion listener, so the round simply waits for a tap.
        mediaPlayer = MediaPlayer.create(this, R.raw.whatphoto);
        mediaPlayer.start();
    }
    /**
     * When interstitialAd exists and its b() check passes, d() is called and this method does not
     * finish the activity itself; the only finish() calls left on that path are in the ad
     * listener's two callbacks. Before the Handler callback has created the ad, interstitialAd is
     * null and the activity finishes at once.
     */
    private void exitGame() {
        if (interstitialAd != null && interstitialAd.b()) {
            interstitialAd.d();
        }else {
            finish();
        }
    }
    /**
     * Uses the same mode switch as the banner, but mode 1 omits the rating extra. It must run
     * after interstitialAd has been created and given its unit id in the Handler callback.
     */
    private void loadInterstitial() {
        if (AdConfig.adMode == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("max_ad_content_rating", "G");
            interstitialAd.loadAd(new AdRequest.Builder().a(AdMobAdapter.class, bundle).a(true).build());
        } else if (AdConfig.adMode == 1) {
            interstitialAd.loadAd(new AdRequest.Builder()
                    .b("B3EEABB8EE11C2BE770B684D95219ECB")
                    .a(true).build());
        }
    }
    @Override
    public void onBackPressed() {
        exitGame();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gameworld);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        photoView1 = findViewById(R.id.photogmae_1);
        photoView2 = findViewById(R.id.photogmae_2);
        photoView3 = findViewById(R.id.photogmae_3);
        promptText = findViewById(R.id.text_gameworld);
        // Set before nextRound runs at the end of onCreate, since every draw in a round uses it as
        // the bound.
        wordCount = words.length;
        adContainer = findViewById(R.id.gamelayout);
        ImageView backgame = findViewById(R.id.backgame);
        backgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitGame();
            }
        });
        // The Handler is bound to the main thread's looper, so this callback runs on a later pass
        // of the main loop, after onCreate has returned; 1000 is the message code, not a delay,
        // and the callback never reads it. The isFinishing() check skips all ad setup if the
        // activity is already closing.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isFinishing()) {
                    interstitialAd = new InterstitialAd(Gameworld.this);
                    interstitialAd.setAdUnitId(AdConfig.interstitialUnitId);
                    loadInterstitial();
                    loadBannerAd();
                    // Both overridden callbacks finish the activity; the listener is attached
                    // after loadInterstitial has already sent its request.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void a() {
                            finish();
                            super.a();
                        }

                        @Override
                        public void c() {
                            super.c();
                            finish();
                        }
                    });
                }
                return false;
            }
        }).sendEmptyMessage(1000);
        // Each of the three listeners follows the same steps for its own slot: ignore taps while
        // answered is true, draw a sound index of 1 or 2, then mark the picture right or wrong.
        photoView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) {
                    return;
                }
                // nextInt(3) gives 0..2 and 0 becomes 1, so only entries 1 and 2 of the sound
                // arrays are played.
                int sound = new Random().nextInt(3);
                if (sound == 0) {
                    sound = 1;
                }
                if (correctPhoto == 1) {
                    // Set before the sound starts so further taps are ignored until nextRound
                    // clears it.
                    answered = true;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld.this, correctSounds[sound]);
                    mediaPlayer.start();
                    photoView1.setImageResource(R.drawable.correct);
                    photoView1.setAnimation(AnimationUtils.loadAnimation(Gameworld.this,R.anim.zoom_out));
                    // The next round starts only when the right sound has finished, and not while
                    // the activity is finishing, so no new round is drawn on a closing screen.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (!isFinishing()) {
                                nextRound();
                            }
                        }
                    });
                }else {
                    // A wrong tap leaves answered false, so the player can keep tapping; the wrong
                    // mark stays on that view until nextRound replaces the images.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld.this, wrongSounds[sound]);
                    mediaPlayer.start();
                    photoView1.setImageResource(R.drawable.wrong);
                    photoView1.setAnimation(AnimationUtils.loadAnimation(Gameworld.this,R.anim.zoom_out));
                }
            }
        });
        // Same steps as the first listener, checked against slot 2.
        photoView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) {
                    return;
                }
                int sound = new Random().nextInt(3);
                if (sound == 0) {
                    sound = 1;
                }
                if (correctPhoto == 2){
                    answered = true;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld.this,correctSounds[sound]);
                    mediaPlayer.start();
                    photoView2.setImageResource(R.drawable.correct);
                    photoView2.setAnimation(AnimationUtils.loadAnimation(Gameworld.this,R.anim.zoom_out));
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (!isFinishing()) {
                                nextRound();
                            }
                        }
                    });
                }else {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld.this,wrongSounds[sound]);
                    mediaPlayer.start();
                    photoView2.setImageResource(R.drawable.wrong);
                    photoView2.setAnimation(AnimationUtils.loadAnimation(Gameworld.this,R.anim.zoom_out));
                }
            }
        });
        // Same steps again, checked against slot 3.
        photoView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) {
                    return;
                }
                int sound = new Random().nextInt(3);
                if (sound == 0) {
                    sound = 1;
                }
                if (correctPhoto == 3){
                    answered = true;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld.this,correctSounds[sound]);
                    mediaPlayer.start();
                    photoView3.setImageResource(R.drawable.correct);
                    photoView3.setAnimation(AnimationUtils.loadAnimation(Gameworld.this,R.anim.zoom_out));
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (!isFinishing()) {
                                nextRound();
                            }
                        }
                    });
                }else {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld.this,wrongSounds[sound]);
                    mediaPlayer.start();
                    photoView3.setImageResource(R.drawable.wrong);
                    photoView3.setAnimation(AnimationUtils.loadAnimation(Gameworld.this,R.anim.zoom_out));
                }
            }
        });
        // The first round starts only after all three listeners are attached, so its prompt never
        // plays over views that cannot yet take a tap.
        nextRound();
    }
    @Override
    protected void onDestroy() {
        // Clears the three images, removes and tears down the banner, and releases the player
        // before the superclass call.
        photoView1.setImageDrawable(null);
        photoView2.setImageDrawable(null);
        photoView3.setImageDrawable(null);
        correctSounds = null;
        // The banner exists only if the Handler callback ran, so this is skipped when the activity
        // closed before then.
        if (bannerAd != null) {
            adContainer.removeAllViews();
            bannerAd.a();
        }
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        super.onDestroy();
    }

    /**
     * Only forwards to the superclass; rounds and the player are set up in onCreate and released
     * in onDestroy, not tied to start and stop.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
