/*
 * Downloads the advisor image in the background, crops transparent borders, re-encodes it as JPEG
 * at quality 70, and stores the bytes through BeraterDataHelper before returning them.
 * doInBackground records a BeraterAssetResultState, and onPostExecute sends it to the handler as
 * an empty message whose what is the state's ordinal.
 */
package com.jaldavik.mobile.android.berater;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import app.strings.StringTable;

public class GetBeraterAssetAsyncTask extends
        MultithreadedAsyncTask<String, String, byte[]> {

    private static final String TAG = LogUtils
            .getLogTag(GetBeraterAssetAsyncTask.class);

    private Handler finishedHandler;
    private BeraterAssetResultState resultState;

    /**
     * The ordinals are the message codes: OKAY 0, ERROR 1, NO_URL 2, TIMEOUT 3.
     */
    public enum BeraterAssetResultState {
        OKAY, ERROR, NO_URL, TIMEOUT
    }

    GetBeraterAssetAsyncTask(Handler finishedHandler) {
        super();
        this.finishedHandler = finishedHandler;
    }

    @Override
    protected byte[] doInBackground(String... imageUrl) {
        byte[] imageData = null;
        if (imageUrl[0] == null
                || imageUrl[0].equals(StringTable.get(15589))) {
            resultState = BeraterAssetResultState.NO_URL;
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bmp;
            // The stream is closed as soon as decoding ends, before the crop and compress steps
            // run.
            try (InputStream in = new URL(imageUrl[0])
                    .openConnection().getInputStream()) {
                bmp = BitmapFactory.decodeStream(in, null, options);
            }
            bmp = BeraterAssetHelper.cropBitmapTransparency(bmp);
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 70,
                    byteArrayBitmapStream);
            imageData = byteArrayBitmapStream.toByteArray();
            BeraterDataHelper.getInstance().getInterface()
                    .saveBeraterImage(imageData);
            resultState = BeraterAssetResultState.OKAY;
        } catch (Exception e) {
            resultState = BeraterAssetResultState.ERROR;
        }
        return imageData;
    }

    @Override
    protected void onPostExecute(byte[] imageData) {
        super.onPostExecute(imageData);
        // With a null handler, no message is sent.
        if (finishedHandler != null) {
            finishedHandler.sendEmptyMessage(resultState.ordinal());
        }
    }
}
