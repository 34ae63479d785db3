/*
 * Shows backups in a RecyclerView and keeps a multi-select state. Each backup is wrapped with a
 * selected flag, and the set of selected wrappers drives edit mode. Edit mode turns on when the
 * first item is selected and off when the last one is deselected. The EditModeListener hears those
 * changes and every selection change. Outside edit mode, a click goes to the
 * OnBackupSelectedListener. View holders call back into toggleItem and onBackupClick, so they
 * share the adapter's state.
 */
package com.jaldavik.smob.android.backup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Sicherung;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BackupsAdapter extends RecyclerView.Adapter<BackupsViewHolder> {

    /**
     * Null until setBackups is called; getItemCount and isEmpty treat null as an empty list.
     */
    private List<BackupWrapper> backups;
    /**
     * Holds the same wrapper objects as backups. Because BackupWrapper does not override equals,
     * membership is by object identity.
     */
    private Set<BackupWrapper> selectedItems = new HashSet<>();
    private Boolean editMode = false;

    private LayoutInflater layoutInflater;
    private Context context;

    private OnBackupSelectedListener onBackupSelectedListener;
    private EditModeListener editModeListener;

    public interface OnBackupSelectedListener {
        void onBackupSelected(Sicherung sicherung);
    }

    public interface EditModeListener {
        void onEnterEditMode();
        void onExitEditMode();
        void onSelectionChanged();
    }

    public static class BackupWrapper {

        Sicherung sicherung;

        private Boolean selected = false;

        /**
         * The context argument is not stored.
         */
        public BackupWrapper(Sicherung sicherung, Context context) {
            this.sicherung = sicherung;
        }

        public Sicherung getSicherung() {
            return sicherung;
        }

        public void setSicherung(Sicherung sicherung) {
            this.sicherung = sicherung;
        }

        public Boolean getSelected() {
            return selected;
        }

        public void setSelected(Boolean selected) {
            this.selected = selected;
        }

    }

    public BackupsAdapter(Context context, EditModeListener editModeListener) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.editModeListener = editModeListener;
    }

    /**
     * Deselects everything, leaves edit mode and redraws all rows. The listener is told of the
     * exit even if edit mode was already off.
     */
    public void clearSelection() {
        for (BackupWrapper backupWrapper : selectedItems) {
            backupWrapper.setSelected(false);
        }
        selectedItems.clear();
        editMode = false;
        if (editModeListener != null) editModeListener.onExitEditMode();
        notifyDataSetChanged();
    }

    public void setOnBackupSelectedListener(OnBackupSelectedListener onBackupSelectedListener) {
        this.onBackupSelectedListener = onBackupSelectedListener;
    }

    /**
     * Builds a fresh wrapper for each backup, so every row starts unselected, then redraws all
     * rows.
     */
    public void setBackups(List<Sicherung> sicherungen) {
        this.backups = new ArrayList<>();

        for (Sicherung sicherung : sicherungen) {
            this.backups.add(new BackupWrapper(sicherung, context));
        }

        notifyDataSetChanged();
    }

    public Boolean getEditMode() {
        return editMode;
    }

    @Override
    public BackupsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View card = layoutInflater.inflate(R.layout.sicherung_eintrag, parent, false);

        return new BackupsViewHolder(card, this, context);
    }

    @Override
    public void onBindViewHolder(BackupsViewHolder holder, int position) {
        holder.bind(backups.get(position));
    }

    @Override
    public int getItemCount() {
        if (backups == null) {
            return 0;
        }
        return backups.size();
    }

    public boolean isEmpty() {
        return backups == null || backups.isEmpty();
    }

    void onBackupClick(Sicherung sicherung) {
        if (onBackupSelectedListener != null) onBackupSelectedListener.onBackupSelected(sicherung);
    }

    /**
     * Flips one wrapper and keeps the set in step. Edit mode is re-evaluated before the
     * selection-change callback, so the listener sees the new mode first. Only the calling holder
     * refreshes its own row.
     */
    void toggleItem(BackupWrapper backup) {
        backup.setSelected(!backup.getSelected());

        if (backup.getSelected()) {
            selectedItems.add(backup);
        } else {
            selectedItems.remove(backup);
        }

        notifyEditModeListener();

        if (editModeListener != null) editModeListener.onSelectionChanged();
    }

    /**
     * Clears everything if all items are selected, otherwise selects all. For example, with 2 of 5
     * selected the set is cleared and refilled with all 5. Needs setBackups to have run first.
     */
    public void toggleSelectAllItems() {
        if (selectedItems.size() == backups.size()) {
            selectedItems.clear();
            for (BackupWrapper backup : backups) {
                backup.setSelected(false);
            }
        } else {
            selectedItems.clear();
            for (BackupWrapper backup : backups) {
                backup.setSelected(true);
                selectedItems.add(backup);
            }
        }
        notifyEditModeListener();
        notifyDataSetChanged();
        if (editModeListener != null) editModeListener.onSelectionChanged();
    }

    /**
     * Reports only real transitions: entering when the set goes from empty to non-empty, leaving
     * when it becomes empty.
     */
    private void notifyEditModeListener() {
        if (editMode && selectedItems.isEmpty()) {
            editMode = false;
            if (editModeListener != null) editModeListener.onExitEditMode();
        } else if (!editMode && !selectedItems.isEmpty()) {
            editMode = true;
            if (editModeListener != null) editModeListener.onEnterEditMode();
        }
    }

    /**
     * Returns a new list in the HashSet's iteration order, which need not match the display order.
     */
    public List<Sicherung> getSelectedItems() {
        List<Sicherung> sicherungen = new ArrayList<>();
        for (BackupWrapper backupWrapper : selectedItems) {
            sicherungen.add(backupWrapper.getSicherung());
        }
        return sicherungen;
    }

}
