/*
 * Lists DownloadInfo candidates as selectable rows. Already-downloaded entries hide the checkbox
 * and size and show view-downloaded and redownload controls. Other entries show a checkbox and a
 * size that reads as loading until the total is known. Tapping a row goes to
 * SelectItemClickListener, which toggles selection and reports it to the SelectionListener, while
 * the two text actions go through SelectActionListener. Holders expose the adapter and the
 * checkbox so these separate listener classes can reach them. The list given to the constructor is
 * used by reference.
 */
package com.obdezo.video.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.util.FileSizeFormatter;

import java.util.List;

public class DownloadSelectAdapter extends RecyclerView.Adapter<DownloadSelectAdapter.SelectViewHolder> {
    private List<DownloadInfo> items;
    private LayoutInflater inflater;
    /**
     * Package-visible so the click listener classes read them at click time; either may be null,
     * and then those clicks report nothing.
     */
    SelectionListener selectionListener;
    SelectActionListener actionListener;

    public DownloadSelectAdapter(Context context, List<DownloadInfo> infos) {
        items = infos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectViewHolder holder, int position) {
        DownloadInfo item = items.get(position);
        // Null entries are skipped, leaving the holder's views as they were.
        if (item != null) {
            holder.bind(item, position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @NonNull
    @Override
    public SelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.download_select_recycler_item, parent, false);
        return new SelectViewHolder(view);
    }

    class SelectViewHolder extends RecyclerView.ViewHolder {
        // Enclosing adapter, used by the click listeners to reach the callbacks.
        final DownloadSelectAdapter adapter = DownloadSelectAdapter.this;
        private TextView urlView;
        private TextView sizeView;
        private TextView viewDownloadedView;
        private TextView redownloadView;
        /**
         * Not private because SelectItemClickListener reads its visibility and sets its checked
         * state.
         */
        CheckBox checkBox;
        private ImageView downloadedIconView;
        private ImageView sizeIconView;

        SelectViewHolder(@NonNull View itemView) {
            super(itemView);
            urlView = itemView.findViewById(R.id.tv_url);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.cb_download_url);
            viewDownloadedView = itemView.findViewById(R.id.tv_view_downloaded);
            redownloadView = itemView.findViewById(R.id.tv_redownload);
            downloadedIconView = itemView.findViewById(R.id.iv_video_downloaded);
            sizeIconView = itemView.findViewById(R.id.iv_size);
        }

        void bind(DownloadInfo info, int position) {
            // The two groups are mirror images keyed on isDownloaded; INVISIBLE rather than GONE
            // keeps the row's layout the same in both states.
            checkBox.setVisibility(info.isDownloaded() ? View.INVISIBLE : View.VISIBLE);
            sizeView.setVisibility(info.isDownloaded() ? View.INVISIBLE : View.VISIBLE);
            sizeIconView.setVisibility(info.isDownloaded() ? View.INVISIBLE : View.VISIBLE);
            viewDownloadedView.setVisibility(info.isDownloaded() ? View.VISIBLE : View.INVISIBLE);
            redownloadView.setVisibility(info.isDownloaded() ? View.VISIBLE : View.INVISIBLE);
            downloadedIconView.setVisibility(info.isDownloaded() ? View.VISIBLE : View.INVISIBLE);
            urlView.setText(info.getName());
            CharSequence size;
            // A total size of 0 means not yet known, so a fresh entry shows the loading text until
            // its size is filled in and the row is bound again.
            if (info.getTotalSize() == 0) {
                size = itemView.getContext().getText(R.string.download_select_size_loading);
            } else {
                size = FileSizeFormatter.formatFileSize(info.getTotalSize());
            }
            sizeView.setText(size);
            // Set on every bind so a recycled checkbox shows this entry's flag rather than the
            // previous entry's.
            checkBox.setChecked(info.isSelected());
            // The whole row toggles selection; the handler ignores taps while the checkbox is
            // hidden.
            itemView.setOnClickListener(new SelectItemClickListener(this, info));
            redownloadView.setOnClickListener(new RedownloadClickListener(this, info, position));
            viewDownloadedView.setOnClickListener(new ViewDownloadedClickListener(this, info, position));
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setActionListener(SelectActionListener listener) {
        actionListener = listener;
    }

    public interface SelectionListener {
        void onSelectionChanged(DownloadInfo info);
    }

    public interface SelectActionListener {
        void onRedownload(DownloadInfo info, int position);

        void onViewDownloaded(DownloadInfo info, int position);
    }
}
