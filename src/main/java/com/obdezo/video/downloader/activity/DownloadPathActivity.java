/*
 * Lets the user pick a download folder from a list. onCreate sets the layout and asks
 * StoragePermissionHelper for storage access, and the system's permission result is forwarded to
 * the same helper. initRecyclerView wires the confirm button and the folder list, and the two show
 * methods post toasts for a denied permission.
 */
package com.obdezo.video.downloader.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.adapter.FolderPickerAdapter;

public class DownloadPathActivity extends BaseSecondaryActivity {
    /**
     * Stays null until initRecyclerView runs, so onBackPressed checks it first.
     */
    FolderPickerAdapter adapter;

    public void showStoragePermissionDenied() {
        Toast.makeText(this, R.string.permission_storage_denied, Toast.LENGTH_SHORT).show();
    }

    public void showPermissionNeverAskAgain() {
        Toast.makeText(this, R.string.permission_storage_never_ask_again, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back first asks the folder list to move up a level; the screen closes only when there is
        // no adapter or navigateUp returns false.
        if (adapter == null || !adapter.navigateUp()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_path);

        StoragePermissionHelper.requestStoragePermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        StoragePermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    public void initRecyclerView() {
        findViewById(R.id.tv_confirm).setOnClickListener(new DownloadPathConfirmListener(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        this.adapter = new FolderPickerAdapter(this);
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public String getPageName() {
        return "DownloadPathActivity";
    }
}
