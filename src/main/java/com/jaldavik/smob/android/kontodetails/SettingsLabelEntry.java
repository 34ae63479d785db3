/*
 * Read-only label entry with a title and a subtitle. A long-click callback is registered only when
 * a non-empty toast message is given. That callback copies the subtitle to the clipboard, labelled
 * with the key, and shows the toast.
 */
package com.jaldavik.smob.android.kontodetails;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import app.strings.StringTable;

/** Eintrag mit Beschriftung; langer Klick kopiert den Untertitel in die Zwischenablage
 * */
public class SettingsLabelEntry extends SettingsCustomEntry implements SettingsAdapter.WithNbfListBackground {

    public SettingsLabelEntry(String key,
                              String input,
                              String toastMessage,
                              FragmentActivity activity)
    {
        this.title=key;
        this.subtitle=input;
        this.weakActivity = new WeakReference<FragmentActivity>(activity);
        if(toastMessage!=null && !toastMessage.isEmpty()){
            setOnLongClickListener(() ->{
                // The service is looked up with a StringTable entry and cast to ClipboardManager.
                // The callback needs the activity to still be alive.
                ClipboardManager clipboard = (ClipboardManager) this.weakActivity.get().getSystemService(StringTable.get(15891));
                ClipData clip = ClipData.newPlainText(key, input);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(this.weakActivity.get(), toastMessage, Toast.LENGTH_SHORT).show();
                // Returns false, so the wrapper from createOnLongClickListener reports the long
                // click as not consumed.
                return false;});
        }
    }
}
