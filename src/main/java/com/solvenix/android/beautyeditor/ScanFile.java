package com.solvenix.android.beautyeditor;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class ScanFile {

    /**
     * Asks the media scanner to look at the path again, so the gallery drops a deleted file or
     * picks up a new one. apiVersion is the caller's SDK_INT; the scanner call is the same on all
     * of them.
     */
    public void refreshGallery(Context context, String path, int apiVersion) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d("ScanFile", "scanned " + path + " -> " + uri);
                    }
                });
    }
}
