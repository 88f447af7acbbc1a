/*
 * Shows a list of bookmarks, each row with title, URL and icon, and turns taps into calls on a
 * BookmarkActionListener. The per-row click objects read the package-visible listener and context
 * fields. BookmarkClickListener handles the row and BookmarkMoreClickListener handles the more
 * icon. Because they read the field at tap time, the listener can be set or replaced after the
 * rows are bound.
 */
package com.obdezo.video.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.BookMarkInfo;
import com.obdezo.video.downloader.util.CacheCleaner;

import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {

  /**
   * May stay null; the row click objects check it before each call.
   */
  BookmarkActionListener listener;
  Context context;
  private List<BookMarkInfo> bookmarks;

  public BookmarkAdapter(Context context, List<BookMarkInfo> bookmarks) {
    this.context = context;
    this.bookmarks = bookmarks;
  }

  @Override
  public void onBindViewHolder(BookmarkViewHolder holder, int position) {
    holder.titleText.setText(bookmarks.get(position).getTitle());
    holder.urlText.setText(bookmarks.get(position).getUrl());

    CacheCleaner.loadIcon(context, bookmarks.get(position).getIcon(), holder.iconImage);

    // Both click objects are made anew on every bind and keep that bind's position, so a row
    // reused for another bookmark reports its new position.
    holder.moreImage.setOnClickListener(new BookmarkMoreClickListener(this, holder, position));
    holder.itemView.setOnClickListener(new BookmarkClickListener(this, position));
  }

  @Override
  public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Rows reuse the item_history layout, and BookmarkViewHolder looks up its views by that
    // layout's ids.
    View view = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
    return new BookmarkViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return bookmarks == null ? 0 : bookmarks.size();
  }

  public void setListener(BookmarkActionListener listener) {
    this.listener = listener;
  }

  public interface BookmarkActionListener {

    void onBookmarkClick(int position);

    void onBookmarkMenuAction(int id, int position);
  }

  static class BookmarkViewHolder extends RecyclerView.ViewHolder {

    TextView titleText;
    TextView urlText;
    ImageView iconImage;
    ImageView moreImage;

    public BookmarkViewHolder(View itemView) {
      super(itemView);
      titleText = itemView.findViewById(R.id.history_title);
      urlText = itemView.findViewById(R.id.history_url);
      iconImage = itemView.findViewById(R.id.history_img);
      moreImage = itemView.findViewById(R.id.img_more);
    }
  }
}
