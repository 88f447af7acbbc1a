/*
 * Lets the user walk the folders under external storage one level at a time, starting from its
 * root. loadFolders lists a directory's subfolders in sorted order, and while naming them it sets
 * currentPath to that directory. FolderItemClickListener goes down a level and navigateUp goes
 * back. Each row also has a checkbox whose state lives in checkedStates, keyed by row index and
 * reset to false on every reload.
 */
package com.obdezo.video.downloader.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class FolderPickerAdapter extends RecyclerView.Adapter<FolderPickerAdapter.FolderViewHolder> {

  List<String> folderNames = new ArrayList<>();
  Map<Integer, Boolean> checkedStates = new androidx.collection.ArrayMap<>();
  String currentPath;
  String selectedPath;
  int selectedIndex = -1;
  private final File externalRoot;
  /**
   * navigateUp compares path lengths against this value to stop at the storage root.
   */
  private final String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
  private Context context;

  public FolderPickerAdapter(Context context) {
    this.externalRoot = Environment.getExternalStorageDirectory();
    this.context = context;
    this.loadFolders(externalRoot);
  }

  private void refreshFolders() {
    loadFolders(new File(currentPath));
  }

  public String getSelectedPath() {
    return this.selectedPath;
  }

  /**
   * Cuts the last path segment, then reloads. Say the root is /storage/emulated/0: from
   * /storage/emulated/0/DCIM it moves to the root and returns true. From the root it cuts to
   * /storage/emulated, which is shorter than the root, so it returns false without reloading, and
   * currentPath keeps the cut value.
   */
  public boolean navigateUp() {
    int index = currentPath.lastIndexOf("/");
    currentPath = currentPath.substring(0, index);
    if (currentPath.length() < rootPath.length()) {
      return false;
    }
    refreshFolders();
    return true;
  }

  @Override
  public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(this.context)
            .inflate(R.layout.item_select_path, parent, false);
    return new FolderViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(FolderViewHolder holder, int position) {
    holder.nameText.setText(folderNames.get(position));
    holder.checkBox.setOnClickListener(new SelectToggleClickListener(this, position));
    holder.itemView.setOnClickListener(new FolderItemClickListener(this, position));
    // Indices with no entry show as unchecked.
    Boolean checked = checkedStates.get(position);
    holder.checkBox.setChecked(checked == null ? false : checked);
  }

  @Override
  public int getItemCount() {
    return folderNames == null ? 0 : folderNames.size();
  }

  void loadFolders(File directory) {
    // listFiles gives null when the path is not a readable directory; the list is then left as it
    // was.
    File[] childDirs = directory.listFiles();
    if (childDirs == null) {
      return;
    }
    // The TreeSet sorts the names and drops duplicates, so Music and DCIM become DCIM, Music.
    TreeSet<String> tempFolders = new TreeSet<>();
    for (File childDir : childDirs) {
      if (childDir.isDirectory()) {
        tempFolders.add(extractFolderName(childDir.getAbsolutePath()));
      }
    }
    // A folder with no subfolders leaves both the list and currentPath as they were.
    if (tempFolders.size() == 0) {
      return;
    }

    folderNames.clear();
    checkedStates.clear();
    folderNames.addAll(tempFolders);

    for (int i = 0; i < folderNames.size(); i++) {
      checkedStates.put(i, false);
    }

    notifyDataSetChanged();
  }

  // Also records the parent directory as the current path
  private String extractFolderName(String folderPath) {
    int index = folderPath.lastIndexOf("/");
    currentPath = folderPath.substring(0, index);
    return folderPath.substring(index + 1, folderPath.length());
  }

  static class FolderViewHolder extends RecyclerView.ViewHolder {
    TextView nameText;
    CheckBox checkBox;

    FolderViewHolder(View itemView) {
      super(itemView);
      nameText = itemView.findViewById(R.id.tv_name);
      checkBox = itemView.findViewById(R.id.checkbox);
    }
  }
}
