/*
 * Runs on whatever thread executes it: clears the application's cached data and the in-memory
 * cache, then deletes everything below the app's cache folder. Only the closing of the fragment's
 * progress dialog and the given dialog is posted to the UI thread, after all the disk work is
 * done.
 */
package settingstasks;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment;

import java.io.File;

/** Removes the cached event content (memory and the app's cache folder), then closes the dialogs. */
public final class CachedContentRemover implements Runnable {
    private final JanusSettingsFragment fragment;
    private final DialogInterface dialog;

    public CachedContentRemover(JanusSettingsFragment fragment, DialogInterface dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        EventScribeApplication.clearCachedData();
        cache.MemoryCacheManager.clear();
        deleteContents(EventScribeApplication.instance.getCacheDir());
        // getActivity() is null once the fragment is detached; then nothing is posted and both
        // dialogs stay open.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                fragment.progressDialog.dismiss();
                dialog.dismiss();
            });
        }
    }

    /**
     * Recurses depth first so that a folder is emptied before its own delete() call, since
     * File.delete() fails on a non-empty directory. The folder passed in is kept and only its
     * contents go.
     */
    private static void deleteContents(File folder) {
        File[] files = folder.listFiles();
        // listFiles() returns null when the path is not a readable directory, which ends that
        // branch.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
