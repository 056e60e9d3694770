/*
 * Runs a picture-word quiz screen. Each round shows an English word with its first letter in red
 * and three pictures, one of which matches the word. startRound picks one index for the answer and
 * two for distractors from the parallel words and imageIds arrays. It puts them into the three
 * image views in a random slot order, records the answer's slot in correctSlot and plays a spoken
 * prompt. Each image's click listener compares its slot with correctSlot, plays a right or wrong
 * sound and swaps in a mark picture; only a right answer sets answered and, once its sound ends,
 * starts the next round.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;
import ads.ExitDialog;

import java.util.Random;

public class Gameworld_En extends AppCompatActivity {

    /**
     * Slot, 1 to 3, of the view showing the correct picture this round; each click listener
     * compares its own fixed slot number against it.
     */
    private int correctSlot;
    /** True from a right tap until the next round starts; taps then would cut its sound short. */
    private boolean answered;
    /**
     * Index into both words and imageIds of this round's answer; startRound never leaves it at 0,
     * so the first entry is never asked.
     */
    private int correctIndex;
    /**
     * Distractor indexes; once startRound ends, both are at least 1 and their words differ from
     * the answer's word and from each other.
     */
    private int wrongIndex2;
    private int wrongIndex1;
    /**
     * Length of words, set in onCreate before the first round; imageIds has the same 53 entries,
     * so an index valid for one is valid for the other.
     */
    private int wordCount;
    private TextView wordLabel;
    /**
     * Container the banner is loaded into, and from which it is removed in onDestroy.
     */
    FrameLayout gameLayout;
    private ImageView photoView1, photoView2, photoView3;
    /**
     * Shared by every sound: each path that plays one first stops and releases the player held
     * here, so a new sound cuts off the previous one.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Taps only pick index 1 or 2, so entry 0 is never played: index 1 plays crac1 and index 2
     * plays crac2.
     */
    private int[] correctSounds = {
            R.raw.crac1,
            R.raw.crac1,
            R.raw.crac2
    };
    /**
     * Indexed the same way as correctSounds: index 1 plays worn2 and index 2 plays worn1.
     */
    private int[] wrongSounds = {
            R.raw.worn1,


            R.raw.worn2,
            R.raw.worn1
    };
    /**
     * Parallel to words: imageIds[i] is the picture for words[i], so both arrays must keep the
     * same order and length. Some drawables appear twice, each time at positions whose words also
     * match, such as ann2 for the two "Lion" entries.
     */
    private final int[] imageIds = {



            R.drawable.len1,
            R.drawable.len2,

            R.drawable.len3,
            R.drawable.len4,
            R.drawable.ann21,
            R.drawable.ann19,

            R.drawable.len7,
            R.drawable.len8,

            R.drawable.len9,
            R.drawable.len10,
            R.drawable.len11,
            R.drawable.ann2,

            R.drawable.ann22,
            R.drawable.len14,
            R.drawable.len15,
            R.drawable.len16,


            R.drawable.len17,
            R.drawable.len18,
            R.drawable.ann8,
            R.drawable.len20,
            R.drawable.len21,
            R.drawable.len22,

            R.drawable.len23,
            R.drawable.len24,

            R.drawable.len25,
            R.drawable.len26,




            R.drawable.ann2,
            R.drawable.ann3,
            R.drawable.ann4,
            R.drawable.ann5,
            R.drawable.ann6,
            R.drawable.ann7,
            R.drawable.ann8,
            R.drawable.ann9,
            R.drawable.ann10,
            R.drawable.ann11,
            R.drawable.ann12,
            R.drawable.ann13,
            R.drawable.ann14,
            R.drawable.ann15,
            R.drawable.ann16,
            R.drawable.ann17,
            R.drawable.ann18,
            R.drawable.ann19,
            R.drawable.ann20,
            R.drawable.ann21,
            R.drawable.ann22,
            R.drawable.ann23,
            R.drawable.ann24,
            R.drawable.ann25,
            R.drawable.ann26,
            R.drawable.ann27,
            R.drawable.ann1
    };
    /**
     * Entries repeat (Lion, Snake, Fish, Elephant, Monkey, Dog), which is why startRound compares
     * words rather than indexes when it keeps the three choices apart.
     */
    private final String[] words = {
            "Apple",
            "Ball",

            "Cat",
            "Dog",
            "Elephant",
            "Fish",

            "Gate",
            "Hat",

            "Igloo",
            "Jam",
            "Kangaroo",
            "Lion",


            "Monkey",
            "Nose",
            "Orange",
            "Pig",

            "Queen",
            "Ring",
            "Snake",
            "Tap",
            "Umbrella",
            "Van",


            "Watch",
            "Box",
            "Yellow",
            "Zebra",





            "Lion",
            "Rabbit",

            "Duck",
            "Cow",
            "Crocodile",
            "Fox",

            "Snake",
            "Ox",
            "Camel",
            "Horse",
            "Donkey",
            "Whale",

            "Sheep",
            "Bear",
            "Chicken",
            "Rooster",

            "Giraffe",
            "Fish",
            "Hippo",
            "Elephant",
            "Monkey",
            "Shark",



            "Chick",
            "Dog",
            "Rhino",

            "Tiger",
            "Octopus"

    };

    /**
     * Called once from onCreate and then after each right answer's sound ends. It resets answered
     * so taps count again, and it ends by playing the prompt through the shared player.
     */
    private void startRound() {
        answered = false;
        Random rand = new Random();

        // Pick the answer and two distractors, nudging duplicates apart
        correctIndex = rand.nextInt(wordCount);
        // A draw of 0 becomes 3, so index 0 is never the answer; for example, draws of 0 and 3
        // both give "Dog".
        if (correctIndex == 0) {
            correctIndex = 3;
        }
        wrongIndex1 = rand.nextInt(wordCount);
        wrongIndex2 = rand.nextInt(wordCount);
        // On a clash the distractor steps one place: down normally, up when it sits at 0 or 1.
        // Example: correct 7 with a draw of 7 gives 6; correct 1 with a draw of 1 gives 2.
        if (wrongIndex1 == correctIndex) {
            if (wrongIndex1 == wordCount) {
                wrongIndex1 = wrongIndex1 - 1;
            }
            if (wrongIndex1 == 0 || wrongIndex1 == 1) {
                wrongIndex1 = wrongIndex1 + 1;
            } else {
                wrongIndex1 = wrongIndex1 - 1;
            }
        }
        // Distractors are also moved off index 0, to 1; this can recreate a clash, which the word
        // checks below catch.
        if (wrongIndex1 == 0) {
            wrongIndex1 += 1;
        }


        if (wrongIndex2 == 0) {
            wrongIndex2 += 1;
        }
        // Example of a shift landing on the answer: correct 4 with both distractors drawn as 5
        // moves wrongIndex1 to 4.
        if (wrongIndex1 == wrongIndex2) {
            if (wrongIndex1 == wordCount) {
                wrongIndex1 = wrongIndex1 - 1;
            }
            if (wrongIndex1 == 0 || wrongIndex1 == 1) {
                wrongIndex1 = wrongIndex1 + 1;
            } else {
                wrongIndex1 = wrongIndex1 - 1;
            }
        }
        if (wrongIndex2 == correctIndex) {
            if (wrongIndex2 == wordCount) {
                wrongIndex2 = wrongIndex2 - 1;
            }
            if (wrongIndex2 == 0 || wrongIndex2 == 1) {
                wrongIndex2 = wrongIndex2 + 1;
            } else {
                wrongIndex2 = wrongIndex2 - 1;
            }
        }
        if (wrongIndex2 == wrongIndex1) {
            if (wrongIndex2 == wordCount) {
                wrongIndex2 = wrongIndex2 - 1;
            }
            if (wrongIndex2 == 0 || wrongIndex2 == 1) {
                wrongIndex2 = wrongIndex2 + 1;
            } else {
                wrongIndex2 = wrongIndex2 - 1;
            }
        }
        // A step can still land on another pick (a 0 turned into 1, or a shift onto the answer),
        // and some words stand twice in the list, so a pick whose word clashes is drawn again
        // from 1 up.
        while (words[wrongIndex1].equals(words[correctIndex])) {
            // nextInt(wordCount - 1) + 1 yields 1 to wordCount - 1, here 1 to 52, so a redraw
            // never picks index 0. The loop ends once a different word comes up.
            wrongIndex1 = rand.nextInt(wordCount - 1) + 1;
        }
        // Runs only after wrongIndex1 is settled, so the second distractor is checked against both
        // final picks.
        while (words[wrongIndex2].equals(words[correctIndex]) || words[wrongIndex2].equals(words[wrongIndex1])) {
            wrongIndex2 = rand.nextInt(wordCount - 1) + 1;
        }
        // Slot (1..3) that holds the correct picture
        int correctPosition = rand.nextInt(4);
        // Draws of 0 and 1 both give slot 1, a draw of 2 gives slot 2, and a draw of 3 gives slot
        // 3.
        if (correctPosition == 0) {
            correctPosition = 1;
        }
        if (correctPosition == 1) {
            photoView1.setImageResource(imageIds[correctIndex]);
            photoView2.setImageResource(imageIds[wrongIndex1]);
            photoView3.setImageResource(imageIds[wrongIndex2]);
            correctSlot = 1;
        } else if (correctPosition == 2) {
            photoView1.setImageResource(imageIds[wrongIndex1]);
            photoView2.setImageResource(imageIds[correctIndex]);
            photoView3.setImageResource(imageIds[wrongIndex2]);
            correctSlot = 2;
        } else if (correctPosition == 3) {
            // In slot 3's layout the second distractor goes in the first view and the first
            // distractor in the middle one.
            photoView1.setImageResource(imageIds[wrongIndex2]);
            photoView2.setImageResource(imageIds[wrongIndex1]);
            photoView3.setImageResource(imageIds[correctIndex]);
            correctSlot = 3;
        }
        SpannableStringBuilder str = new SpannableStringBuilder(words[correctIndex]);
        // The span covers only the first character, so every entry in words must be non-empty.
        str.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        wordLabel.setText(str);
        // Releasing before reassigning frees the old player's native resources; dropping the
        // reference alone would not.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping())
                mediaPlayer.stop();

            mediaPlayer.release();

            mediaPlayer = null;

        }

        // The prompt that opens each round; it also plays once at start-up, from onCreate.
        mediaPlayer = MediaPlayer.create(this, R.raw.whatphoto);
        mediaPlayer.start();
    }

    /**
     * System back shows the same exit dialog as the on-screen back image. Only the four listed
     * choice codes close the activity; any other code leaves the quiz running.
     */
    @Override
    public void onBackPressed() {

        ExitDialog.show(Gameworld_En.this, new ExitDialog.ExitListener() {
            @Override
            public void onChoice(int code) {
                if (code == ExitDialog.CHOICE_CLOSED || code == ExitDialog.CHOICE_SKIPPED
                        || code == ExitDialog.CHOICE_DONE || code == ExitDialog.CHOICE_ERROR) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_gameworld);

        // Keeps the screen awake while the quiz is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        photoView1 = findViewById(R.id.photogmae_1  );
        photoView2 = findViewById(R.id.photogmae_2 );
        photoView3 = findViewById(R.id.photogmae_3 );
        wordLabel = findViewById(R.id.text_gameworld );
        gameLayout = findViewById(R.id.gamelayout);
        // Set before startRound is first called at the end of onCreate, since every index draw
        // depends on it.
        wordCount = words.length;

        // The on-screen back image uses the same exit flow and choice codes as onBackPressed.
        ImageView back = findViewById(R.id.backgame);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ExitDialog.show(Gameworld_En.this, new ExitDialog.ExitListener() {
                    @Override
                    public void onChoice(int code) {
                        if (code == ExitDialog.CHOICE_CLOSED || code == ExitDialog.CHOICE_SKIPPED
                                || code == ExitDialog.CHOICE_DONE || code == ExitDialog.CHOICE_ERROR) {
                            finish();
                        }
                    }
                });
            }
        });

        // Bound to the main thread's looper. The message is handled only after onCreate returns,
        // so the banner and dialog loading do not hold up the first layout.
        // 1000 is the message's what code, not a delay. The message is queued at once.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                // Skips the banner and dialog set-up if the activity is already closing by the
                // time the message runs.
                if (!isFinishing()) {
                    AdHelper.loadBanner(gameLayout, Gameworld_En.this);
                    ExitDialog.prepare(Gameworld_En.this);
                }
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing in a plain Handler.
                return false;

            }
        }).sendEmptyMessage(1000);


        // The three listeners are the same except for the view they change and the slot number
        // they test.
        photoView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Ignores taps between a right answer and the next round, so the right sound plays
                // through and its completion can start the next round.
                if (answered) {
                    return;
                }
                // Draws 0, 1 or 2 and turns 0 into 1, so index 1 is used for draws 0 and 1, and
                // index 2 for draw 2.
                int sound = new Random().nextInt(3);
                if (sound == 0) {
                    sound = 1;
                }

                if (correctSlot == 1) {
                    answered = true;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping())
                            mediaPlayer.stop();

                        mediaPlayer.release();

                        mediaPlayer = null;

                    }

                    // The new player is created and started before the listener is attached, so
                    // this completion listener belongs to the right-answer sound only.
                    mediaPlayer = MediaPlayer.create(Gameworld_En.this, correctSounds[sound]);
                    mediaPlayer.start();
                    photoView1.setImageResource(R.drawable.correct);

                    Animation zoomOut = AnimationUtils.loadAnimation(Gameworld_En.this, R.anim.zoom_out);
                    // The zoom_out animation is attached to the view and plays when the view next
                    // draws, after the mark picture has been set.
                    photoView1.setAnimation(zoomOut);

                    // When the right-answer sound ends, the next round starts unless the activity
                    // is finishing; startRound then clears answered.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (!isFinishing())
                                startRound();
                        }
                    });

                } else {
                    // A wrong tap leaves answered false, so the player may keep trying. The tapped
                    // picture stays replaced by the wrong mark until the next round redraws all
                    // three.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping())
                            mediaPlayer.stop();

                        mediaPlayer.release();

                        mediaPlayer = null;

                    }

                    mediaPlayer = MediaPlayer.create(Gameworld_En.this, wrongSounds[sound]);
                    mediaPlayer.start();
                    photoView1.setImageResource(R.drawable.wrong);

                    Animation zoomOut = AnimationUtils.loadAnimation(Gameworld_En.this, R.anim.zoom_out);
                    photoView1.setAnimation(zoomOut);

                }
            }
        });


        photoView2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (answered) {
                    return;
                }
                // The same sound-index rule as the first view: draws 0 and 1 use index 1, and draw
                // 2 uses index 2.
                int sound = new Random().nextInt(3);
                if (sound == 0) {
                    sound = 1;
                }
                if (correctSlot == 2) {
                    answered = true;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping())
                            mediaPlayer.stop();

                        mediaPlayer.release();

                        mediaPlayer = null;

                    }

                    mediaPlayer = MediaPlayer.create(Gameworld_En.this, correctSounds[sound]);
                    mediaPlayer.start();
                    photoView2.setImageResource(R.drawable.correct);

                    Animation zoomOut = AnimationUtils.loadAnimation(Gameworld_En.this, R.anim.zoom_out);
                    photoView2.setAnimation(zoomOut);

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (!isFinishing())
                                startRound();
                        }
                    });

                } else {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping())
                            mediaPlayer.stop();

                        mediaPlayer.release();

                        mediaPlayer = null;

                    }

                    mediaPlayer = MediaPlayer.create(Gameworld_En.this, wrongSounds[sound]);
                    mediaPlayer.start();

                    photoView2.setImageResource(R.drawable.wrong);

                    Animation zoomOut = AnimationUtils.loadAnimation(Gameworld_En.this, R.anim.zoom_out);
                    photoView2.setAnimation(zoomOut);


                }
            }
        });


        photoView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tapping the wrong mark again replays a wrong sound, since only a right answer
                // blocks taps.
                if (answered) {
                    return;
                }
                int sound = new Random().nextInt(3);
                if (sound == 0) {
                    sound = 1;
                }

                if (correctSlot == 3) {
                    answered = true;
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping())
                            mediaPlayer.stop();

                        mediaPlayer.release();

                        mediaPlayer = null;

                    }

                    mediaPlayer = MediaPlayer.create(Gameworld_En.this, correctSounds[sound]);
                    mediaPlayer.start();
                    photoView3.setImageResource(R.drawable.correct);

                    Animation zoomOut = AnimationUtils.loadAnimation(Gameworld_En.this, R.anim.zoom_out);
                    photoView3.setAnimation(zoomOut);

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (!isFinishing())
                                startRound();
                        }
                    });

                } else {
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying() || mediaPlayer.isLooping())
                            mediaPlayer.stop();

                        mediaPlayer.release();

                        mediaPlayer = null;

                    }

                    mediaPlayer = MediaPlayer.create(Gameworld_En.this, wrongSounds[sound]);
                    mediaPlayer.start();
                    photoView3.setImageResource(R.drawable.wrong);

                    Animation zoomOut = AnimationUtils.loadAnimation(Gameworld_En.this, R.anim.zoom_out);
                    photoView3.setAnimation(zoomOut);

                }

            }
        });
        // Runs last, after the views are found, wordCount is set and the listeners are attached,
        // because it reads all of them.
        startRound();

    }


    @Override
    protected void onDestroy() {

        // Clears the pictures from the three views during tear-down.
        photoView1.setImageDrawable(null);
        photoView2.setImageDrawable(null);
        photoView3.setImageDrawable(null);
        correctSounds = null;
        // Releases the shared player so that no sound or completion callback outlives the
        // activity.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying() || mediaPlayer.isLooping())
                mediaPlayer.stop();

            mediaPlayer.release();




            mediaPlayer = null;
        }
        // Removes the banner that the start-up message loaded.
        AdHelper.destroyBanner(gameLayout);


        // super.onDestroy runs after this class's own clean-up.
        super.onDestroy();
    }

    /**
     * Only passes through to the base class, as onStop does.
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
