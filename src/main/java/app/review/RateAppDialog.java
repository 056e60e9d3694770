/*
 * Shows a three-face rating dialog. Tapping a face clears its dim filter, dims the other two and
 * enables OK. OK on the happy face opens the app's store page, first through the market scheme and
 * then through the web URL. The other faces open a second dialog that asks for a note and sends a
 * non-empty one with a Volley GET. Cancel and the finishing paths store rete_set = 1 in the "all"
 * preferences. onCreate must run before any click, because it binds the views and listeners that
 * onClick uses.
 */
package app.review;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.prisavan.learnarenarabicenglish.R;

public class RateAppDialog extends Dialog implements View.OnClickListener {

    // Set to 1 once a face is picked; the OK button does nothing before that.
    private int facePicked;
    private ImageView badIcon;
    private ImageView happyIcon;
    private ImageView medIcon;
    private TextView okButton;
    // 1 = happy, 2 = medium, 3 = bad
    private int selectedRating;
    private TextView rateText;

    public RateAppDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View view) {
        // One listener serves all five views, so the branch is picked by view id.
        if (view.getId() == R.id.rate_habi) {
            this.happyIcon.setColorFilter(null);
            // The happy face shows rate_nic, while the medium and bad faces share rate_des.
            this.rateText.setText(getContext().getString(R.string.rate_nic));
            this.facePicked = 1;
            this.selectedRating = 1;
            // Turning OK blue marks it as active once any face is chosen.
            this.okButton.setTextColor(getContext().getResources().getColor(R.color.blue));
            this.medIcon.setColorFilter(Color.parseColor("#77000000"));
            this.badIcon.setColorFilter(Color.parseColor("#77000000"));
        } else if (view.getId() == R.id.rate_med) {
            this.facePicked = 1;
            this.rateText.setText(getContext().getString(R.string.rate_des));
            this.selectedRating = 2;
            this.okButton.setTextColor(getContext().getResources().getColor(R.color.blue));
            this.medIcon.setColorFilter(null);
            this.happyIcon.setColorFilter(Color.parseColor("#77000000"));
            this.badIcon.setColorFilter(Color.parseColor("#77000000"));
        } else if (view.getId() == R.id.rate_bad) {
            this.facePicked = 1;
            this.okButton.setTextColor(getContext().getResources().getColor(R.color.blue));
            this.badIcon.setColorFilter(null);
            this.happyIcon.setColorFilter(Color.parseColor("#77000000"));
            this.medIcon.setColorFilter(Color.parseColor("#77000000"));
            this.rateText.setText(getContext().getString(R.string.rate_des));
            this.selectedRating = 3;
        } else if (view.getId() == R.id.rate_ok) {
            if (this.facePicked != 1) {
                return;
            }
            // Only rating 1 goes to the store, so ratings 2 and 3 fall through to the feedback
            // dialog.
            if (this.selectedRating == 1) {
                try {
                    // The market scheme needs an installed store app to handle it; without one,
                    // ActivityNotFoundException switches to the browser URL.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // Declared final so the anonymous positive-button listener can read the typed
                // note.
                final EditText editText = new EditText(getContext());
                builder.setTitle(getContext().getString(R.string.issues));
                builder.setView(editText);
                builder.setCancelable(true);
                builder.setNegativeButton(getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Cancelling the feedback still records rete_set and then closes the
                        // rating dialog underneath.
                        RateAppDialog.this.getContext().getSharedPreferences("all", Context.MODE_PRIVATE).edit().putInt("rete_set", 1).apply();
                        RateAppDialog.this.dismiss();
                    }
                });
                builder.setPositiveButton(getContext().getString(R.string.send), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // rete_set is written before the note is checked, so an empty send records
                        // it too.
                        RateAppDialog.this.getContext().getSharedPreferences("all", Context.MODE_PRIVATE).edit().putInt("rete_set", 1).apply();
                        String note = editText.getText().toString();
                        // With an empty note nothing is sent, and only the alert closes while the
                        // rating dialog stays open.
                        if (!note.isEmpty()) {
                            // A GET, so the note travels URL-encoded in the query string. Both
                            // callbacks dismiss the dialog, which does nothing if it is already
                            // gone.
                            Volley.newRequestQueue(RateAppDialog.this.getContext()).add(new StringRequest(Request.Method.GET, "https://www.feedback.example/learnarabic/feedback?note=" + Uri.encode(note), new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    RateAppDialog.this.dismiss();
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    RateAppDialog.this.dismiss();
                                }
                            }));
                            // Closes the rating dialog without waiting for the request, which
                            // Volley runs in the background.
                            RateAppDialog.this.dismiss();
                            return;
                        }
                        RateAppDialog.this.getContext().getSharedPreferences("all", Context.MODE_PRIVATE).edit().putInt("rete_set", 1).apply();
                    }
                });
                builder.show();
                // Returning here limits the write and dismiss below to the happy-face path, and
                // this dialog stays open under the alert.
                return;
            }
            // Reached only after the store intent has been started: records rete_set and closes.
            getContext().getSharedPreferences("all", Context.MODE_PRIVATE).edit().putInt("rete_set", 1).apply();
            dismiss();
        } else if (view.getId() == R.id.rate_cancel) {
            // Cancel records rete_set just as finishing a rating does.
            getContext().getSharedPreferences("all", Context.MODE_PRIVATE).edit().putInt("rete_set", 1).apply();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_review);
        // Views can only be found after setContentView has inflated layout_review; looking them up
        // earlier would return null.
        happyIcon = findViewById(R.id.rate_habi);
        badIcon = findViewById(R.id.rate_bad);
        medIcon = findViewById(R.id.rate_med);
        okButton = findViewById(R.id.rate_ok);
        rateText = findViewById(R.id.rate_text);
        // Kept as a local because only its listener is needed.
        TextView cancelButton = findViewById(R.id.rate_cancel);
        // All faces start dimmed until one is tapped.
        happyIcon.setColorFilter(Color.parseColor("#77000000"));
        badIcon.setColorFilter(Color.parseColor("#77000000"));
        medIcon.setColorFilter(Color.parseColor("#77000000"));
        // Every clickable view routes to onClick above.
        happyIcon.setOnClickListener(this);
        badIcon.setOnClickListener(this);
        medIcon.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
}
