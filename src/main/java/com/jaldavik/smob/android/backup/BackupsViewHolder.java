/*
 * Binds one backup row and routes its gestures to the adapter. Tapping the icon always toggles
 * selection. A normal tap toggles selection in edit mode and otherwise opens the backup. A long
 * press starts selection outside edit mode. After each toggle, the row's selected state is
 * refreshed from the wrapper.
 */
package com.jaldavik.smob.android.backup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.smob.android.R;

import app.strings.StringTable;

class BackupsViewHolder extends RecyclerView.ViewHolder {

    private Context context;

    private BackupsAdapter adapter;

    private TextView label;
    private TextView path;
    private TextView type;
    private TextView size;
    private TextView icon;
    private View iconWrapper;

    BackupsViewHolder(View itemView, BackupsAdapter adapter, Context context) {
        super(itemView);

        this.context = context;
        this.adapter = adapter;

        this.label = (TextView) itemView.findViewById(R.id.SicherungEintragName);
        this.path = (TextView) itemView.findViewById(R.id.SicherungPfad);
        this.type = (TextView) itemView.findViewById(R.id.SicherungArt);
        this.size = (TextView) itemView.findViewById(R.id.SicherungGroesse);
        this.icon = (TextView) itemView.findViewById(R.id.SicherungEintragIcon);
        this.iconWrapper = itemView.findViewById(R.id.SicherungEintragIconWrapper);
    }

    public void bind(BackupsAdapter.BackupWrapper backup) {

        label.setText(backup.getSicherung().getLabel());
        path.setText(backup.getSicherung().getPath());
        // Manual backups get a string table entry as icon text; all other backups get the letter
        // A.
        icon.setText(backup.getSicherung().isTypeManually() ? StringTable.get(17188) : "A");
        size.setText(backup.getSicherung().getSize());

        updateSelection(backup);

        // Listeners are reassigned on every bind, so a recycled holder acts on the wrapper it
        // currently shows.
        iconWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.toggleItem(backup);
                updateSelection(backup);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode is read at click time, not at bind time, so the same row changes
                // behaviour as selection starts or ends elsewhere.
                if (adapter.getEditMode()) {
                    adapter.toggleItem(backup);
                    updateSelection(backup);
                } else {
                    adapter.onBackupClick(backup.getSicherung());
                }
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!adapter.getEditMode()) {
                    adapter.toggleItem(backup);
                    updateSelection(backup);
                }
                // Returns whether edit mode is on after the press. Once the toggle has selected an
                // item this is true, so the press is consumed.
                return adapter.getEditMode();
            }
        });

    }

    /**
     * Setting the view's selected state lets state-dependent drawables in the row show the
     * selection.
     */
    private void updateSelection(BackupsAdapter.BackupWrapper wrapper) {
        itemView.setSelected(wrapper.getSelected());
    }


}
