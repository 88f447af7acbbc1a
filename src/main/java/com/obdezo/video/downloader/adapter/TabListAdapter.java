/*
 * Shows open tabs as rows with a title and site icon, highlighting the selected tab. Row taps and
 * close taps go to a TabActionListener through TabClickListener and TabCloseListener, which are
 * made anew on each bind.
 */
package com.obdezo.video.downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.beans.TabInfo;
import com.obdezo.video.downloader.util.CacheCleaner;

import java.util.List;

public class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.TabViewHolder> {

  /**
   * Package-visible for the click objects; may stay null, as they check it.
   */
  TabActionListener listener;
  private List<TabInfo> tabs;
  private Context context;

  /**
   * tabs must not be null, since getItemCount reads its size without a check; the list is held,
   * not copied, so changes to it show once the adapter is refreshed.
   */
  public TabListAdapter(Context context, List<TabInfo> tabs) {
    this.tabs = tabs;
    this.context = context;
  }

  public void setTabActionListener(TabActionListener listener) {
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(TabViewHolder holder, int position) {
    final TabInfo info = tabs.get(position);
    holder.bind(info);
    holder.itemView.setOnClickListener(new TabClickListener(this, info, position));
    holder.closeImage.setOnClickListener(new TabCloseListener(this, info, position));

    CacheCleaner.loadIconWithPlaceholder(context, tabs.get(position).getIconUrl(),
        R.mipmap.earth_icon, holder.iconImage);

    // Both branches set a color, so a recycled row that was selected loses its highlight.
    if (info.isSelected()) {
      holder.itemLayout.setBackgroundColor(
          ContextCompat.getColor(context, R.color.theme_color17));
    } else {
      holder.itemLayout.setBackgroundColor(
          ContextCompat.getColor(context, R.color.color_white));
    }
  }

  @Override
  public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflates with the parent's context; the stored context serves colors and icons during
    // binding.
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.pagelist_item, parent, false);
    return new TabViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return tabs.size();
  }

  public interface TabActionListener {

    void onTabSelected(TabInfo info, int position);

    void onTabClosed(TabInfo info, int position);
  }

  static class TabViewHolder extends RecyclerView.ViewHolder {

    TextView titleText;
    ImageView closeImage;
    ImageView iconImage;
    RelativeLayout itemLayout;

    TabViewHolder(View itemView) {
      super(itemView);
      titleText = itemView.findViewById(R.id.url_page_tv);
      iconImage = itemView.findViewById(R.id.page_icon_img);
      closeImage = itemView.findViewById(R.id.close_img);
      itemLayout = itemView.findViewById(R.id.left_item_layout);
    }

    void bind(TabInfo info) {
      titleText.setText(info.getTitle());
    }
  }
}
