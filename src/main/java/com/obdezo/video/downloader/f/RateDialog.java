/*
 * Rating dialog: onCreate sets the view_rate layout, then bindViews attaches listeners from this
 * package to the rating bar, the cancel button and the submit button. ratingBar and context are
 * package-visible so that RateSubmitClickListener can read the current rating and start the
 * follow-up action with this dialog's context.
 */
package com.obdezo.video.downloader.f;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RatingBar;

import com.obdezo.video.downloader.R;

public class RateDialog extends Dialog {


    private Button cancelButton;
    private Button fbButton;
    /**
     * Read by RateSubmitClickListener when submit is tapped; it must be bound in bindViews before
     * that click can happen.
     */
    RatingBar ratingBar;
    Context context;


    public RateDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_rate);
        bindViews();
    }

    public void bindViews() {
        ratingBar = findViewById(R.id.ratingBar);
        cancelButton = findViewById(R.id.btnCancel);
        fbButton = findViewById(R.id.btnFB);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        cancelButton.setOnClickListener(new RateCancelClickListener(this));
        fbButton.setOnClickListener(new RateSubmitClickListener(this));
    }

}
