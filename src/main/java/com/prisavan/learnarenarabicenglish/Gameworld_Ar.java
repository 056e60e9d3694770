/*
 * A picture quiz screen. Each round shows one word from the words array and three pictures, and
 * the picture at the same index in the parallel pictures array is the right answer. nextRound
 * picks three distinct indices, puts the matching picture in a random slot, stores that slot in
 * correctSlot and plays a prompt sound. The three tap listeners compare their slot with
 * correctSlot and play a right or wrong sound through the single shared mediaPlayer. On a right
 * tap, the next round starts once that sound completes, and the answered flag blocks other taps
 * until then. AdHelper.loadBanner and ExitDialog.prepare run after onCreate through a posted
 * message, and onDestroy tears the banner and player down.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import ads.AdHelper;
import ads.ExitDialog;

public class Gameworld_Ar extends AppCompatActivity {

    /**
     * Index into words and pictures of the round's target; nextRound keeps it in 1..wordCount-1.
     */
    private int correctIndex = 0;
    /**
     * Indices of the two other pictures; once nextRound ends they differ from correctIndex and
     * from each other, and neither is ever 0.
     */
    private int secondIndex = 0;
    private int thirdIndex = 0;

    /**
     * words and pictures are parallel: words[i] is shown with pictures[i] as its right answer, so
     * both arrays must keep the same length and order, since wordCount is taken from words alone.
     */
    private final String[] words = {
            "اخطبوط","اسد","ارنب","بطة","بقرة","تمساح","ثعلب","ثعبان","ثور","جمل","حصان","حمار",
            "حوت","خروف","دب","دجاجة","ديك","زرافة","سمكة","فرس النهر","فيل","قرد","قرش","كتكوت",
            "كلب","وحيد القرن","نمر","اناناس","برتقال","تفاح","توت","جوافة","بطيخ","خوخ","رمان",
            "فراولة","كرز","موز","عنب","مانجو","كيوي"};
    private final int[] pictures = {R.drawable.ann1, R.drawable.ann2, R.drawable.ann3, R.drawable.ann4,
            R.drawable.ann5,
            R.drawable.ann6, R.drawable.ann7, R.drawable.ann8, R.drawable.ann9, R.drawable.ann10,
            R.drawable.ann11, R.drawable.ann12, R.drawable.ann13, R.drawable.ann14, R.drawable.ann15,
            R.drawable.ann16, R.drawable.ann17, R.drawable.ann18, R.drawable.ann19, R.drawable.ann20,
            R.drawable.ann21, R.drawable.ann22, R.drawable.ann23, R.drawable.ann24, R.drawable.ann25,
            R.drawable.ann26, R.drawable.ann27,
            R.drawable.far1, R.drawable.far2, R.drawable.far3, R.drawable.far3_3, R.drawable.far5, R.drawable.far6, R.drawable.far7, R.drawable.far8, R.drawable.far14, R.drawable.far15, R.drawable.far16, R.drawable.far18, R.drawable.far20, R.drawable.far22};
    /**
     * The three tappable slots, numbered 1 to 3 in correctSlot.
     */
    private ImageView photoView1;
    private ImageView photoView2;
    private ImageView photoView3;

    private TextView wordText;

    /**
     * The one player for every sound; each new sound first stops and releases the previous player,
     * so only one plays at a time and a tap during the prompt cuts the prompt off.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set to words.length in onCreate before the first nextRound, and used as the exclusive bound
     * for the random index draws.
     */
    private int wordCount;
    /**
     * Slot 1, 2 or 3 that holds the target picture; written by nextRound and read by the tap
     * listeners.
     */
    private int correctSlot;
    /** True from a right tap until the next round starts; taps then would cut its sound short. */
    private boolean answered;

    /**
     * Container handed to AdHelper both to load the banner and to destroy it in onDestroy.
     */
    FrameLayout gameLayout;

    /**
     * Indexed only with 1 or 2, because the tap listeners turn a draw of 0 into 1: a draw of 1
     * plays worn2 and a draw of 2 plays worn1.
     */
    private int[] wrongSounds = {R.raw.worn1, R.raw.worn2, R.raw.worn1};

    /**
     * Same indexing as wrongSounds: a draw of 1 plays crac1 and a draw of 2 plays crac2.
     */
    private int[] correctSounds = {R.raw.crac1, R.raw.crac1, R.raw.crac2};

    /**
     * Sets up one round: picks the indices, fills the three slots, colours the word and plays the
     * prompt; called at the end of onCreate and from the completion listener of a right answer's
     * sound.
     */
    private void nextRound() {
        // Reopens the slots for taps, since fresh pictures are about to be shown.
        answered = false;
        Random random = new Random();
        // nextInt gives 0..wordCount-1, and a 0 becomes 3, so index 0 is never the target and
        // index 3 comes up on two of the possible draws.
        correctIndex = random.nextInt(wordCount);
        if (correctIndex==0)
        {
            correctIndex =3;
        }
        secondIndex = random.nextInt(wordCount);
        thirdIndex =  random.nextInt(wordCount);

       // Each clash step moves a pick one index down, or up when it is 0 or 1, keeping it inside
       // 1..wordCount-1. Example: correctIndex 5 and secondIndex 5 gives secondIndex 4; if
       // thirdIndex is also 4, the next step moves secondIndex to 3, leaving 5, 3 and 4.
       if(secondIndex == correctIndex)
       {
           if (secondIndex==wordCount)
           {
               secondIndex =secondIndex -1;
           }
            if (secondIndex==0||secondIndex==1){
                secondIndex =secondIndex +1;
            }else{
                secondIndex =secondIndex -1;
            }
       }
       // Keeps index 0 out of the other two picks, in line with the target rule above.
       if (secondIndex==0){
           secondIndex = secondIndex+1;
       }
       if (thirdIndex==0){
           thirdIndex = thirdIndex+1;
       }
       if(secondIndex == thirdIndex){
           if (secondIndex==wordCount)
           {
               secondIndex =secondIndex -1;
           }
           if (secondIndex==0||secondIndex==1){
               secondIndex =secondIndex +1;
           }else{
               secondIndex =secondIndex -1;
           }
       }
      if(thirdIndex == correctIndex){
           if (thirdIndex==wordCount)
           {
               thirdIndex =thirdIndex -1;
           }
           if (thirdIndex==0||thirdIndex==1){
               thirdIndex =thirdIndex +1;
           }else{
               thirdIndex =thirdIndex -1;
           }
       }
      if(thirdIndex== secondIndex){
          if (thirdIndex==wordCount)
          {
              thirdIndex =thirdIndex -1;
          }
          if (thirdIndex==0||thirdIndex==1){
              thirdIndex =thirdIndex +1;
          }else{
              thirdIndex =thirdIndex -1;
          }
      }
        // A step can still land on another pick (a 0 turned into 1, or a shift onto the target),
        // so a pick that clashes is drawn again from 1 up.
        while (secondIndex == correctIndex) {
            // nextInt(wordCount - 1) + 1 draws from 1..wordCount-1, the same range as the other
            // picks; the loop ends because that range holds other values besides correctIndex.
            secondIndex = random.nextInt(wordCount - 1) + 1;
        }
        // Runs only after secondIndex is settled, so when it ends all three indices are distinct.
        while (thirdIndex == correctIndex || thirdIndex == secondIndex) {
            thirdIndex = random.nextInt(wordCount - 1) + 1;
        }
        // Draws 0..3 and folds 0 into 1, so slot 1 gets the target on two of the four draws and
        // slots 2 and 3 on one each; every result reaches one of the three branches, so
        // correctSlot is always set.
        int correctposition = random.nextInt(4);
        if (correctposition==0){
            correctposition =1;
        }
        // In each branch the other two pictures fill the remaining slots in a fixed order.
        if (correctposition==1){
            photoView1.setImageResource(pictures[correctIndex]);
            photoView2.setImageResource(pictures[secondIndex]);
            photoView3.setImageResource(pictures[thirdIndex]);
            correctSlot =1;
        }else if(correctposition==2){
            photoView1.setImageResource(pictures[secondIndex]);
            photoView2.setImageResource(pictures[correctIndex]);
            photoView3.setImageResource(pictures[thirdIndex]);
            correctSlot =2;
        }else if (correctposition == 3){
            photoView1.setImageResource(pictures[thirdIndex]);
            photoView2.setImageResource(pictures[secondIndex]);
            photoView3.setImageResource(pictures[correctIndex]);
            correctSlot =3;
        }
        SpannableStringBuilder str = new SpannableStringBuilder(words[correctIndex]);
        // Colours the first UTF-16 char of the word red; every entry in words is non-empty, so the
        // span 0..1 stays in bounds.
        str.setSpan(new ForegroundColorSpan(Color.RED), 0, 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE );
        wordText.setText(str);
        // Frees the previous player, which may still hold a right answer's sound, before the
        // prompt gets its own player.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // No completion listener is set on the prompt, so the round simply waits for taps.
        mediaPlayer = MediaPlayer.create(Gameworld_Ar.this, R.raw.whatphoto);
        mediaPlayer.start();
    }
    @Override
    public void onBackPressed() {
        ExitDialog.show(this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int id) {
                // Only these four choice codes close the screen; any other id keeps the quiz
                // running.
                if(id == ExitDialog.CHOICE_SKIPPED || id == ExitDialog.CHOICE_DONE || id == ExitDialog.CHOICE_CLOSED || id == ExitDialog.CHOICE_ERROR){

                    finish();
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is why it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gameworld);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        photoView1 = findViewById(R.id.photogmae_1);
        photoView2 = findViewById(R.id.photogmae_2);
        photoView3 = findViewById(R.id.photogmae_3);
        wordText = findViewById(R.id.text_gameworld);
        // Must be set before the nextRound call at the end of onCreate, because every random draw
        // there uses it as its bound.
        wordCount = words.length;
        gameLayout = findViewById(R.id.gamelayout);
        ImageView backgame = findViewById(R.id.backgame);
        // The on-screen back image opens the same exit dialog and applies the same four-code rule
        // as onBackPressed.
        backgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitDialog.show(Gameworld_Ar.this, new ExitDialog.ExitListener() {
                    @Override
                    public void onChoice(int id) {
                        if(id == ExitDialog.CHOICE_SKIPPED || id == ExitDialog.CHOICE_DONE || id == ExitDialog.CHOICE_CLOSED || id == ExitDialog.CHOICE_ERROR){

                            finish();
                        }
                    }
                });
            }
        });
        // The Handler is built on the main thread inside onCreate, so the message is handled only
        // after onCreate returns. The callback ignores msg.what and skips the work if the activity
        // is already finishing. Returning false lets the Handler's own empty handleMessage run as
        // well.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!isFinishing()) {
                    AdHelper.loadBanner(gameLayout,Gameworld_Ar.this);
                    ExitDialog.prepare(Gameworld_Ar.this);
                }
                return false;
            }
        }
        ).sendEmptyMessage(1000);
        photoView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps after a right answer until nextRound clears the flag, so the right
                // sound is not replaced and nextRound is reached once per round.
                if (answered) {
                    return;
                }
                // Draws 0..2 and folds 0 into 1, so the sound index is always 1 or 2.
                int sound =new Random().nextInt(3);
                if (sound==0){
                    sound =1;
                }
                // Right tap: lock the slots, play a right sound, show the correct image with a
                // zoom animation, then move on when the sound ends.
                if (correctSlot==1) {
                    answered = true;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld_Ar.this, correctSounds[sound]);
                    mediaPlayer.start();
                    photoView1.setImageResource(R.drawable.correct);
                    photoView1.setAnimation(AnimationUtils.loadAnimation(Gameworld_Ar.this, R.anim.zoom_out));
                    // The round changes only when this sound completes; nextRound is skipped while
                    // the activity is finishing, so no new player is created for a closing screen.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {

                            if (!isFinishing()) {
                                nextRound();
                            }
                        }
                    });
                } else{
                    // Wrong tap: answered stays false so the player can keep trying, no completion
                    // listener is added, and this slot shows the wrong image until nextRound
                    // refills all three slots.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld_Ar.this, wrongSounds[sound]);
                    mediaPlayer.start();
                    photoView1.setImageResource(R.drawable.wrong);
                    photoView1.setAnimation(AnimationUtils.loadAnimation(Gameworld_Ar.this, R.anim.zoom_out));
                }
            }
        });
        // Same steps as the first slot's listener, with correctSlot checked against 2.
        photoView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) {
                    return;
                }
                int sound =new Random().nextInt(3);
                if (sound==0){
                    sound =1;
                }
                if (correctSlot==2){
                    answered = true;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld_Ar.this, correctSounds[sound]);
                    mediaPlayer.start();
                    photoView2.setImageResource(R.drawable.correct);
                    photoView2.setAnimation(AnimationUtils.loadAnimation(Gameworld_Ar.this, R.anim.zoom_out));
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
                    mediaPlayer = MediaPlayer.create(Gameworld_Ar.this, wrongSounds[sound]);
                    mediaPlayer.start();
                    photoView2.setImageResource(R.drawable.wrong);
                    photoView2.setAnimation(AnimationUtils.loadAnimation(Gameworld_Ar.this, R.anim.zoom_out));
                }
            }
        });
        // Same steps again for the third slot, with correctSlot checked against 3.
        photoView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (answered) {
                    return;
                }
            int sound =new Random().nextInt(3);
                if (sound==0){
                    sound =1;
                }
                if (correctSlot==3){
                    answered = true;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(Gameworld_Ar.this, correctSounds[sound]);
                    mediaPlayer.start();
                    photoView3.setImageResource(R.drawable.correct);
                    photoView3.setAnimation(AnimationUtils.loadAnimation(Gameworld_Ar.this, R.anim.zoom_out));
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
                    mediaPlayer = MediaPlayer.create(Gameworld_Ar.this, wrongSounds[sound]);
                    mediaPlayer.start();
                    photoView3.setImageResource(R.drawable.wrong);
                    photoView3.setAnimation(AnimationUtils.loadAnimation(Gameworld_Ar.this, R.anim.zoom_out));
                }
            }
        });
        // Starts the first round only after the views, wordCount and all three listeners are in
        // place.
        nextRound();
    }

    @Override
    protected void onDestroy() {
        // Drops the slot images before the screen is torn down.
        photoView1.setImageDrawable(null);
        photoView2.setImageDrawable(null);
        photoView3.setImageDrawable(null);
        correctSounds =null;
        // Removes the banner first, then stops and releases whichever player is still held before
        // the superclass teardown runs.
        AdHelper.destroyBanner(gameLayout);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
