/*
 * Shows each VideoInfo download as a RecyclerView row with a thumbnail, a name, size progress, a
 * progress bar and a status line. The status line's icon, text and colour come from the item's
 * download status. The list arrives through setItems and is read only while binding.
 * ProgressViewHolder.bind does all per-row work and attaches delete, control and browse click
 * listeners, each built from the holder, the item and its bind-time position. The
 * ProgressItemListener set through setListener sits in a package-visible field, reachable through
 * the adapter reference each holder carries.
 */
package com.obdezo.video.downloader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.FileSizeFormatter;

import java.util.List;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

public class DownloadProgressAdapter extends RecyclerView.Adapter<DownloadProgressAdapter.ProgressViewHolder> {
    private List<VideoInfo> items;
    private LayoutInflater inflater;
    ProgressItemListener listener;

    public DownloadProgressAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ProgressViewHolder holder, int position) {
        // Only called for positions below getItemCount, which is zero while no list is set, so
        // items is non-null here.
        holder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.download_progress_recycler_item, parent, false);
        return new ProgressViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    /**
     * Keeps the caller's list by reference and sends no change notification, so rows update only
     * when the caller notifies the adapter afterwards.
     */
    public void setItems(List<VideoInfo> items) {
        this.items = items;
    }

    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        /**
         * Gives code that holds only a holder a way back to the adapter and its listener field.
         */
        final DownloadProgressAdapter adapter = DownloadProgressAdapter.this;
        private TextView nameView;
        private ImageView deleteView;
        private ProgressBar progressBar;
        private TextView progressTextView;
        private ImageView controlView;
        private TextView speedView;
        private ImageView browseView;
        private ImageView thumbnailView;

        ProgressViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            deleteView = itemView.findViewById(R.id.iv_delete);
            progressBar = itemView.findViewById(R.id.pb);
            progressTextView = itemView.findViewById(R.id.tv_progress);
            controlView = itemView.findViewById(R.id.iv_download_control);
            speedView = itemView.findViewById(R.id.tv_speed);
            browseView = itemView.findViewById(R.id.iv_browse);
            thumbnailView = itemView.findViewById(R.id.iv_thumbnail);
        }

        /**
         * Changes only the image view, not the VideoInfo, so the next bind replaces it with the
         * item's thumbnail or the placeholder.
         */
        public void setThumbnail(Bitmap bitmap) {
            thumbnailView.setImageBitmap(bitmap);
        }


        public void bind(VideoInfo item, int position) {
            // Rows are recycled, so the placeholder must be set when there is no thumbnail;
            // otherwise a previous item's image would stay visible.
            if (item.getThumbnail() != null) {
                thumbnailView.setImageBitmap(item.getThumbnail());
            } else {
                thumbnailView.setImageResource(R.mipmap.download_list_bg_img);
            }
            nameView.setText(item.getName());

            progressTextView.setText(itemView.getContext().getString(R.string.download_progress_size_progress,
                    FileSizeFormatter.formatFileSize(item.getProgress()),
                    FileSizeFormatter.formatFileSize(item.getSize())));
            // Percentage of bytes done, guarded against a zero size; e.g. progress 512 of size
            // 2048 gives 512 * 100.0 / 2048 = 25.
            int progress = item.getSize() != 0 ? (int) (item.getProgress() * 100.0f / item.getSize()) : 0;
            progressBar.setProgress(progress);
            // Reset on every bind because a recycled row may come from an error item; only the
            // error case makes it visible again.
            browseView.setVisibility(View.INVISIBLE);
            // These are defaults for cases that don't override them: paused and unknown statuses
            // keep this icon, and only error and wait-for-wifi switch to red. statusText has no
            // default, so every case must assign it.
            @DrawableRes int statusIcon = R.mipmap.download_progress_state_started_or_paused;
            String statusText;
            int color = R.color.download_size_text;
            // Any other status shows a zero speed.
            switch (item.getStatus()) {
                case FileDownloadStatus.error:
                    statusIcon = R.mipmap.download_progress_state_error;
                    statusText = itemView.getContext().getString(R.string.download_progress_state_connected_fail);
                    browseView.setVisibility(View.VISIBLE);
                    color = android.R.color.holo_red_light;
                    break;
                case FileDownloadStatus.progress:
                    statusIcon = R.mipmap.download_progress_state_progress;
                    // The speed is multiplied by 1024 before formatting, so a speed of 150 is
                    // formatted as 153600.
                    statusText = itemView.getContext().getString(R.string.download_progress_state_progress, FileSizeFormatter.formatFileSize(item.getSpeed() * 1024L));
                    break;
                case FileDownloadStatus.warn:
                case FileDownloadStatus.pending:
                case FileDownloadStatus.connected:
                case FileDownloadStatus.retry:
                case FileDownloadStatus.started:
                    statusIcon = R.mipmap.download_progress_state_waiting;
                    // A value of 1 selects the wait-for-wifi text in red; any other value shows
                    // the plain pending text in the default colour.
                    if (item.getStopByNetwork() == 1) {
                        statusText = itemView.getContext().getString(R.string.download_progress_state_wait_for_wifi);
                        color = android.R.color.holo_red_light;
                    } else {
                        statusText = itemView.getContext().getString(R.string.download_progress_state_pending);
                    }
                    break;
                case FileDownloadStatus.paused:
                    statusText = itemView.getContext().getString(R.string.download_progress_state_paused);
                    break;
                default:
                    statusText = itemView.getContext().getString(R.string.download_progress_state_progress, FileSizeFormatter.formatFileSize(0));
                    break;
            }
            // The colour is a resource id and is resolved against the row's context only at this
            // point.
            speedView.setTextColor(ContextCompat.getColor(itemView.getContext(), color));
            speedView.setText(statusText);
            controlView.setImageResource(statusIcon);
            // Fresh listeners are made on each bind so they capture this row's current item and
            // the position as of this bind.
            deleteView.setOnClickListener(new VideoDeleteClickListener(this, item, position));
            controlView.setOnClickListener(new VideoControlClickListener(this, item, position));
            browseView.setOnClickListener(new VideoBrowseClickListener(this, item, position));
        }
    }

    /**
     * Replaces any earlier listener; the value is stored as given, including null.
     */
    public void setListener(ProgressItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the three row actions, each taking the VideoInfo and a position.
     */
    public interface ProgressItemListener {
        void onItemDelete(VideoInfo videoInfo, int position);

        void onItemControl(VideoInfo videoInfo, int position);

        void onItemBrowse(VideoInfo videoInfo, int position);
    }
}
