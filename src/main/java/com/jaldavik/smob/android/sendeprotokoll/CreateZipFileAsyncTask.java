/*
 * Writes a set of protocols into one zip file in the backup zip directory, with one text entry per
 * protocol. For each item, doInBackground loads the item's entries from DataManager and builds an
 * entry name from the protocol's local timestamp and transaction name. It makes that name unique
 * among the names already written and stores the text produced by MessageUtils.listSendeprotokoll.
 * onPostExecute hands the file path, or null after any failure, to the callback.
 */
package com.jaldavik.smob.android.sendeprotokoll;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.nbf.NbfInjectionsKt;
import com.jaldavik.smob.android.data.BackupHelper;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.MessageUtils;
import com.jaldavik.smob.android.model.Protokoll;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZonedDateTime;

import app.strings.StringTable;

public class CreateZipFileAsyncTask extends MultithreadedAsyncTask<Void, Void, String> {

    public interface Callback {

        void onZipFileCreated(String path);

    }

    private String zipFileName;
    private Callback callback;
    private ArrayList<Protokoll> items;
    /**
     * Names already used in the archive, kept without the .txt suffix and checked to keep entry
     * names unique.
     */
    private List<String> fileNames;

    public CreateZipFileAsyncTask(String zipFileName, ArrayList<Protokoll> items, Callback callback) {
        this.zipFileName = zipFileName;
        this.callback = callback;
        this.items = items;
        this.fileNames = new ArrayList<String>();
    }

    @Override
    protected String doInBackground(Void... params) {
        final String commaForTimestamp = ":";
        final String dotForTimestamp = ".";
        final String replaceTimestamp = StringTable.get(13627);
        File zipDirPath = BackupHelper.getZipDirPath(SFApplication.getContext());
        File file = new File(zipDirPath, this.zipFileName);
        // Opening with append set to false replaces any earlier file of the same name.
        // Try-with-resources closes the zip stream on both success and failure.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file.getAbsolutePath(), false))) {
            ZipEntry entry = null;

            final int size = items.size();
            for (int i = 0; i < size; i++) {
                Protokoll item = items.get(i);
                // Loading the entries here fills each passed Protokoll before its text is built,
                // so the caller's items hold those entries afterwards.
                item.eintraege = DataManager.getInstance().getProtokolleintraegeById(item.id, item.type);
                Instant i2 = Instant.ofEpochMilli(item.timestamp);
                // The epoch milliseconds become a local date and time in the injected zone, so the
                // name shows that zone's wall-clock time.
                ZonedDateTime zdt = i2.atZone(NbfInjectionsKt.injectZoneId());
                LocalDateTime dateTime = zdt.toLocalDateTime();
                // Colons and dots in the date-time text are replaced by a string from the string
                // table. The dot is escaped because replaceAll takes a regular expression.
                String timestamp = dateTime.toString()
                                           .replaceAll(commaForTimestamp, replaceTimestamp)
                                           .replaceAll("\\" + dotForTimestamp, replaceTimestamp);
                String fileName = timestamp + "_" + item.transaktionName;
                String fileNamePattern = fileName;
                int count = 0;
                // duplicate file names get a counter suffix
                while (fileNames.contains(fileName)) {
                    if (count == 0) {
                        fileNamePattern += "(%s)";
                    }
                    fileName = String.format(fileNamePattern, ++count);
                }
                fileNames.add(fileName);
                entry = new ZipEntry(fileName + ".txt");
                zos.putNextEntry(entry);
                final String message = MessageUtils.listSendeprotokoll(item, BankingApplication.getContext());
                // The text is encoded with the platform default charset.
                zos.write(message.getBytes());
                zos.closeEntry();
            }
        } catch (Exception e) {
            // Any failure, including one while writing an entry, ends the task with null instead
            // of a path.
            return null;
        }

        return file.getAbsolutePath();
    }

    @Override
    protected void onPostExecute(String zipFilePath) {
        if (this.callback != null) {
            this.callback.onZipFileCreated(zipFilePath);
        }
    }

}
