/*
 * Shows HistoryInfo rows followed by one extra footer row whose look depends on footerState.
 * Positions below the list size are items and the last position is the footer. onCreateViewHolder
 * records the footer view so the shared holder class can tell which child views to look up. Item
 * rows bind title, url and icon, then attach a row-click listener that reports to
 * HistoryActionListener and a more-button listener that opens a popup menu.
 */
package com.obdezo.video.downloader.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.HistoryInfo;
import com.obdezo.video.downloader.util.CacheCleaner;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int viewTypeItem = 1;
    private final int viewTypeFooter = 2;
    private List<HistoryInfo> items;
    /**
     * Footer states handled in onBindViewHolder: 1001 hides the footer, 1002 shows the loading
     * view and 1003 shows the all-loaded view.
     */
    private int footerState = 1001;
    Context context;
    /**
     * The last footer view this adapter inflated; the holder constructor compares against it to
     * tell the footer from item rows.
     */
    private View footView;

    HistoryActionListener listener;

    @SuppressLint("CheckResult")
    public HistoryAdapter(Context context, List<HistoryInfo> items) {
        this.context = context;
        this.items = items;
    }

    public int getFooterState() {
        return footerState;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        if (getItemViewType(position) == viewTypeItem) {
            // Reached only for positions below items.size(), since the last position is the
            // footer.
            holder.titleView.setText(items.get(position).getTitle());
            holder.urlView.setText(items.get(position).getUrl());
            CacheCleaner.loadIcon(context, items.get(position).getIcon(), holder.iconView);
            // Both listeners capture the position as of this bind.
            holder.moreView.setOnClickListener(new HistoryMoreClickListener(this, holder, position));
            holder.itemView.setOnClickListener(new HistoryRowClickListener(this, position));
        } else {
            switch (footerState) {
                case 1002:
                    // The row itself is made visible again because state 1001 may have hidden it
                    // on an earlier bind.
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.loadingView.setVisibility(View.VISIBLE);
                    holder.allLoadedView.setVisibility(View.GONE);
                    break;
                case 1003:
                    holder.itemView.setVisibility(View.VISIBLE);
                    holder.loadingView.setVisibility(View.GONE);
                    holder.allLoadedView.setVisibility(View.VISIBLE);
                    break;
                case 1001:
                    holder.itemView.setVisibility(View.GONE);
                    break;
                // Any other state leaves the footer as it was last bound.
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; e.g. 5 history items give 6 rows, and position 5
        // is the footer. An empty non-null list yields only the footer.
        if (position + 1 == getItemCount()) {
            return viewTypeFooter;
        }
        return viewTypeItem;
    }


    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_history, parent, false);
            return new HistoryViewHolder(view);
        } else {
            // Must be stored before the holder is built, because its constructor compares itemView
            // against this field.
            footView = LayoutInflater.from(context)
                    .inflate(R.layout.footview, parent, false);
            return new HistoryViewHolder(footView);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer; a null list gives no rows at all, not even the footer.
        return items == null ? 0 : items.size() + 1;
    }
    public void setListener(HistoryActionListener listener) {
        this.listener = listener;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView urlView;
        LinearLayout loadingView;
        LinearLayout allLoadedView;
        ImageView iconView;
        ImageView moreView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            // Item holders look up the row views and leave the footer views null, and the footer
            // holder does the reverse. An item inflated after a footer still differs from
            // footView, so it takes this branch.
            if (footView == null || itemView != footView) {
                titleView = itemView.findViewById(R.id.history_title);
                urlView = itemView.findViewById(R.id.history_url);
                iconView = itemView.findViewById(R.id.history_img);
                moreView = itemView.findViewById(R.id.img_more);
            }

            if (footView != null && itemView == footView) {
                loadingView = itemView.findViewById(R.id.ll_footer_loading);
                allLoadedView = itemView.findViewById(R.id.ll_footer_all_loaded);
            }
        }
    }

    public interface HistoryActionListener {
        void onItemClick(int position);

        void onMenuItemClick(int itemId, int position);
    }
}
