/*
 * Dialog that shows the pop_no_download layout in the dialog style and closes when its cancel view
 * is tapped, through NoDownloadCancelListener.
 */
package com.obdezo.video.downloader.f;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.obdezo.video.downloader.R;

public class NoDownloadDialog extends Dialog {

    private TextView cancelView;
    private Context context;

    public NoDownloadDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }


    /**
     * onCreate calls this only after setContentView, because findViewById looks up cancel_tv in
     * the layout set there.
     */
    public void bindViews() {
        cancelView = findViewById(R.id.cancel_tv);
        cancelView.setOnClickListener(new NoDownloadCancelListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_no_download);
        bindViews();
    }
}
