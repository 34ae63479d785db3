/*
 * Holds the data shared by the settings entry types: title, subtitle, icon, tag, and optional
 * click and long-click callbacks. The title, subtitle and icon setters call notifyDataChanged so a
 * registered OnDataChangeListener can refresh the display; the listener and tag setters do not.
 * createOnClickListener and createOnLongClickListener turn the plain callbacks into Android view
 * listeners. The activity is held through a WeakReference and used to show the text input dialog.
 */
package com.jaldavik.smob.android.kontodetails;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;

import java.lang.ref.WeakReference;

import app.strings.StringTable;

/**
 *  Basis für erweiterte Settings-Entries
 */

public class SettingsCustomEntry
{
    interface OnDataChangeListener {
        public void onDataChange();
    }
    /**
     * Holds a single listener; setting a new one replaces the previous one.
     */
    private OnDataChangeListener onDataChangeListener;
    /**
     * Weak, so the entry does not keep the activity alive. showCustomTextInputDialog calls get()
     * directly, so it needs a live activity.
     */
    protected WeakReference<FragmentActivity> weakActivity;

    protected String title;
    protected String subtitle;
    protected Drawable drawable;

    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;

    protected String tag;

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener)
    {
        this.onDataChangeListener = onDataChangeListener;
    }

    /**
     * Does nothing when no listener is registered.
     */
    public void notifyDataChanged()
    {
        if(this.onDataChangeListener!=null)
        {
            this.onDataChangeListener.onDataChange();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.notifyDataChanged();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        this.notifyDataChanged();
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.notifyDataChanged();
    }

    public WeakReference<FragmentActivity> getWeakActivity() {
        return weakActivity;
    }

    /**
     * Accepts only a BaseFragmentActivity, though the stored reference is typed as
     * FragmentActivity. Some subclasses assign the field directly instead.
     */
    public void setWeakActivity(BaseFragmentActivity activity) {
        this.weakActivity = new WeakReference<FragmentActivity>(activity);
    }

    public OnClickListener getOnClickListener(){
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener)
    {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }

    public OnLongClickListener getOnLongClickListener(){
        return onLongClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener)
    {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Implementations must not return null, because createOnLongClickListener unboxes the result
     * to boolean.
     */
    interface OnLongClickListener {
        Boolean onLongClick();
    }

    /** Zeigt Dialog mit Texteingabe und korrekten Titeln
     * @param dialogTitle Titel des Dialogs
     * @param message Aufforderung für User
     * */
    public void showCustomTextInputDialog(String dialogTitle,
                                    String message,
                                    String positiveButtonText,
                                    View.OnClickListener onPositiveClickListener,
                                    String negativeButtonText,
                                    View.OnClickListener onNegativeClickListener,
                                    boolean cancelable,
                                    DialogInterface.OnCancelListener onCancelListener) {

        // Configuration passes through InputDialogFragment's static factory, so it replaces the
        // settings of any earlier dialog.
        InputDialogFragment inputDialogFragment = InputDialogFragment.getInputDialogFragment(
                      dialogTitle,
                       message,
                       positiveButtonText,
                       onPositiveClickListener,
                       negativeButtonText,
                       onNegativeClickListener,
                       cancelable,
                       onCancelListener);

        inputDialogFragment.setStyle(DialogFragment.STYLE_NORMAL,R.style.NbfDialogTheme);
        // The fragment manager tag comes from StringTable entry 4167.
        inputDialogFragment.show(this.weakActivity.get().getSupportFragmentManager(), StringTable.get(4167));
    }

    /** Zeigt Dialog mit Texteingabe und korrekten Titeln und Button-Naming
     * */
    public void showDefaultTextInputDialog(String title,String message,View.OnClickListener onPositiveClicktListener) {

        // Uses fixed labels, no negative listener and cancelable true. As a result the right
        // button just dismisses the dialog, and a default cancel listener is created.
        this.showCustomTextInputDialog(title,
                message,
                "Speichern",
                onPositiveClicktListener,
                "Abbrechen",
                null,
                true,
                null);
    }


    public String getTAG() {
        return tag;
    }

    public void setTAG(String tag) {
        this.tag = tag;
    }

    /**
     * onClickListener is read when the view is clicked, not when this listener is built, so a
     * later setOnClickListener also affects listeners already handed out.
     */
    public View.OnClickListener createOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null) {
                    onClickListener.onClick();
                }
            }
        };
    }

    public View.OnLongClickListener createOnLongClickListener() {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(onLongClickListener!=null) {
                   return onLongClickListener.onLongClick();
                }
                // Returns false when no callback is set, so the long click is not consumed.
                return false;
            }
        };
    }
}
