/*
 * Downloads a PDF with the system DownloadManager into the app's external Downloads folder and
 * opens it in a viewer when it finishes. The constructor registers a broadcast receiver at once.
 * downloadPDF then sets downloadManager and the id in enqueue, which the receiver reads, so
 * downloadPDF has to run after construction and before the completion broadcast. The receiver
 * checks that the finished download is the tracked one and succeeded, turns the local file into a
 * FileProvider URI, and starts an ACTION_VIEW intent or shows a toast.
 */
package com.jaldavik.smob.android.webviews.downloads;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.data.FileProvider;
import com.jaldavik.mobile.android.base.utils.WebUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.strings.StringTable;

public class WebViewDownloadPDF {

    private Activity activity;
    private DownloadManager downloadManager;
    /**
     * Holds the id returned by DownloadManager.enqueue; a second downloadPDF call replaces it, so
     * only the latest download is tracked.
     */
    private long enqueue;

    public WebViewDownloadPDF(Activity activity) {
        this.activity = activity;
        setReceiver();
    }

    /**
     * The filter action and the action compared in onReceive both come from the string table,
     * under separate ids.
     */
    private void setReceiver() {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                if (activity != null) {
                    String action = intent.getAction();
                    if (StringTable.get(19384).equals(action)) {
                        DownloadManager.Query query = new DownloadManager.Query();
                        // The query is limited to the tracked id, so the cursor holds at most that
                        // one row.
                        query.setFilterById(enqueue);
                        Cursor c = downloadManager.query(query);
                        try {

                        // moveToFirst is false when the id is unknown; any status other than
                        // STATUS_SUCCESSFUL, such as a failed download, is ignored.
                        if (c.moveToFirst() && DownloadManager.STATUS_SUCCESSFUL == c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                            // -1 is the default when the broadcast carries no id, so it cannot
                            // match an id returned by enqueue.
                            long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                            if (enqueue == downloadID) {
                                String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                // Only the path of the local URI is kept, to rebuild the File.
                                File tempFile = new File(Uri.parse(uriString).getPath());
                                String mPath = tempFile.getAbsolutePath();
                                Intent target = new Intent(Intent.ACTION_VIEW);
                                target.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // A FileProvider content URI is used because file URIs cannot be
                                // passed to other apps on newer Android versions. The grant flags
                                // let the viewer open it, and the MIME type comes from the
                                // DownloadManager record.
                                target.setDataAndType(androidx.core.content.FileProvider.getUriForFile(WebViewDownloadPDF.this.activity, FileProvider.getFileProviderAuthority(WebViewDownloadPDF.this.activity), new File(mPath)), downloadManager.getMimeTypeForDownloadedFile(enqueue));

                                if (WebUtils.queryActivitiesForIntent(WebViewDownloadPDF.this.activity, target)) {
                                    WebViewDownloadPDF.this.activity.startActivity(target);
                                } else {
                                    Toast.makeText(WebViewDownloadPDF.this.activity, WebViewDownloadPDF.this.activity.getString(R.string.download_no_pdf_viewer_installed, "PDF"), Toast.LENGTH_SHORT).show();
                                }
                                // The receiver unregisters only after handling the tracked
                                // successful download; until then it stays registered.
                                WebViewDownloadPDF.this.activity.unregisterReceiver(this);
                            }
                        }
                        } finally {
                            // The cursor is closed even when a column lookup or startActivity
                            // throws.
                            c.close();
                        }
                    }
                }
            }
        };
        activity.registerReceiver(broadcastReceiver, new IntentFilter(StringTable.get(14600)));
    }

    public void downloadPDF(String url, String contentDisposition) {
        Uri source = Uri.parse(url);
        DownloadManager.Request request = null;
        // Stored in the field because the receiver queries it later.
        downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        request = new DownloadManager.Request(source);
        request.setTitle("Download");
        request.setDescription("PDF wird heruntergeladen");
        String filename = null;
        // Cookies are attached only when a content disposition is given; an empty one sends no
        // Cookie header.
        if (!contentDisposition.isEmpty()) {
            if (contentDisposition.contains("filename=")) {
                // Quoted and unquoted names are extracted. For example, 'attachment; filename="a.pdf"'
                // or 'attachment; filename=a.pdf' gives "a.pdf".
                filename = contentDisposition.replaceFirst("(?i)^.*filename=\"?((?<=\")[^\"]+|[^\";]+)\"?.*$", "$1");
            }
            String cookies = CookieManager.getInstance().getCookie(url);
            request.addRequestHeader("Cookie", cookies);
        }

        if (filename == null) {
            try {
                // The substring keeps the leading slash. For example, ".../doc%20a.pdf" gives
                // "/doc a.pdf". Any query string or fragment is dropped first.
                String path = url.split("[?#]", 2)[0];
                filename = URLDecoder.decode(path.substring(path.lastIndexOf("/")), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                filename = "";
            }
        }
        // getName keeps only the last path element, so "/doc a.pdf" becomes "doc a.pdf" and
        // "../x.pdf" becomes "x.pdf", which keeps the file inside the Downloads folder.
        filename = new File(filename).getName();
        // is in App - Speicher
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, filename);
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // To DO error management
         enqueue = downloadManager.enqueue(request);


    }
}
