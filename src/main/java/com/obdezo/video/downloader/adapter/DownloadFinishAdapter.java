/*
 * Lists finished downloads as rows with name, size, thumbnail and duration, and lets the host
 * react to row taps and to a per-row popup menu. The host supplies the data with setVideos and
 * three callbacks: a SelectionModeProvider read on every bind, a VideoItemClickListener and a
 * VideoItemMenuListener. Each bind hands the row's VideoInfo and position to fresh
 * VideoSelectClickListener and VideoMoreClickListener objects, which reach the callbacks through
 * the holder's adapter field. In selection mode the checkbox replaces the more icon, and a row tap
 * toggles the video's selected flag.
 */
package com.obdezo.video.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.GlideApp;
import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.VideoInfo;
import com.obdezo.video.downloader.util.FileSizeFormatter;
import com.obdezo.video.downloader.util.Logger;
import com.obdezo.video.downloader.util.TimeUtils;
import com.obdezo.video.downloader.views.PopupAnchorImageView;

import java.util.List;

public class DownloadFinishAdapter extends RecyclerView.Adapter<DownloadFinishAdapter.VideoViewHolder> {

  private static final String TAG = "DownloadFinishAdapter";
  private final LayoutInflater inflater;
  /**
   * Package-visible so the click objects can read the callbacks; menuListener and
   * itemClickListener may stay null, as those objects check them before use.
   */
  VideoItemMenuListener menuListener;
  VideoItemClickListener itemClickListener;
  SelectionModeProvider selectionModeProvider;
  /**
   * Null until setVideos is called; until then getItemCount reports zero, so no row is bound.
   */
  private List<VideoInfo> videos;

  public DownloadFinishAdapter(Context context) {
    inflater = LayoutInflater.from(context);
  }

  public void setVideos(List<VideoInfo> videos) {
    this.videos = videos;
    // The list is held as given, not copied, and every row is redrawn; later changes to the list
    // show only after another refresh.
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(VideoViewHolder holder, int position) {
    long startTime = System.currentTimeMillis();
    holder.bind(videos.get(position), position);
    Logger.log(TAG, "onBindViewHolder: position = " + position + ", cost = " + (System.currentTimeMillis() - startTime));
  }

  @Override
  public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Reached only once getItemCount is above zero, which needs videos to be set.
    Logger.log(TAG, "onCreateViewHolder: data=" + videos.hashCode());
    View convertView = inflater.inflate(R.layout.download_finish_recycler_item,
        parent, false);
    return new VideoViewHolder(convertView);
  }

  @Override
  public int getItemCount() {
    Logger.log(TAG, "getItemCount");
    return (videos == null || videos.isEmpty()) ? 0 : videos.size();
  }

  public void setMenuListener(VideoItemMenuListener menuListener) {
    this.menuListener = menuListener;
  }

  public void setItemClickListener(VideoItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setSelectionModeProvider(SelectionModeProvider selectionModeProvider) {
    this.selectionModeProvider = selectionModeProvider;
  }

  public interface SelectionModeProvider {
    boolean isSelectionMode();
  }

  public interface VideoItemClickListener {
    void onItemClick(VideoInfo videoInfo, int position, View itemView);
  }

  public interface VideoItemMenuListener {
    void onMenuAction(int menuId, VideoInfo videoInfo, int itemPosition);
  }

  /**
   * An inner class, so each holder can reach the adapter's callbacks and selection mode.
   */
  class VideoViewHolder extends RecyclerView.ViewHolder {

    // Owning adapter, reached by the item click listeners
    final DownloadFinishAdapter adapter = DownloadFinishAdapter.this;
    private final TextView nameText;
    private final TextView sizeText;
    private final ImageView thumbnailImage;
    private final TextView durationText;
    final PopupAnchorImageView moreImage;
    final CheckBox checkBox;

    VideoViewHolder(View itemView) {
      super(itemView);
      nameText = itemView.findViewById(R.id.tv_name);
      sizeText = itemView.findViewById(R.id.tv_size);
      thumbnailImage = itemView.findViewById(R.id.iv_thumbnail);
      durationText = itemView.findViewById(R.id.tv_duration);
      moreImage = itemView.findViewById(R.id.iv_more);
      checkBox = itemView.findViewById(R.id.cb);
    }

    /**
     * Expects setSelectionModeProvider to have been called, since the provider is read with no
     * null check.
     */
    void bind(VideoInfo info, int itemPosition) {
      nameText.setText(info.getName());
      sizeText.setText(FileSizeFormatter.formatFileSize(info.getSize()));
      // With no thumbnail, a recycled row drops the load it had and shows the placeholder again.
      if (info.getThumbnail() != null) {
        GlideApp.with(itemView.getContext()).load(
            info.getThumbnail()).centerCrop()
            .into(thumbnailImage);
      } else {
        GlideApp.with(itemView.getContext()).clear(thumbnailImage);
        thumbnailImage.setImageResource(R.mipmap.download_list_bg_img);
      }
      // The two views swap by INVISIBLE rather than GONE, so the row layout keeps its space in
      // both modes.
      moreImage.setVisibility(selectionModeProvider.isSelectionMode() ? View.INVISIBLE : View.VISIBLE);
      checkBox.setVisibility(selectionModeProvider.isSelectionMode() ? View.VISIBLE : View.INVISIBLE);
      checkBox.setChecked(info.isSelected());
      // A zero or negative duration counts as unknown and hides the text; for example, 0 shows
      // nothing, while a positive value is formatted by TimeUtils.
      if (info.getDuration() <= 0) {
        durationText.setVisibility(View.INVISIBLE);
      } else {
        durationText.setVisibility(View.VISIBLE);
        durationText.setText(TimeUtils.formatDuration(info.getDuration()));
      }
      moreImage.setOnClickListener(new VideoMoreClickListener(this, info, itemPosition));
      itemView.setOnClickListener(new VideoSelectClickListener(this, info, itemPosition));
    }
  }
}
