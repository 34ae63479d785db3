/*
 * Generic RecyclerView adapter that holds the item list and a selection set and implements an edit
 * mode. Long-pressing outside edit mode selects an item. After every selection change made through
 * these methods, checkEditMode sets edit mode on exactly when the selection is non-empty, and the
 * listener is then told about the change.
 */
package com.jaldavik.smob.android.messages.fragments.messagelist;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class MessageListAdapterBase<T extends MessageListAdapterBase.BaseItem, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private ArrayList<T> items = new ArrayList<>();
    /**
     * Membership relies on T's equals and hashCode.
     */
    private final HashSet<T> selectedItems = new HashSet<>();

    private EditModeListener<T> editModeListener;
    private OnItemClickListener<T> onItemClickListener;

    private Boolean editMode = false;

    public void setEditModeListener(EditModeListener<T> editModeListener) {
        this.editModeListener = editModeListener;
    }

    public interface EditModeListener<T> {
        void onEnterEditMode();
        void onExitEditMode();
        void onSelectionChanged(Set<T> set);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int pos);
    }

    public interface BaseItem {
        boolean isSelectable();
    }

    protected T getItem(int pos) {
        return items.get(pos);
    }

    /**
     * Replacing the items clears the selection, which may end edit mode, before the view is
     * refreshed.
     */
    protected void setItems(ArrayList<T> items) {
        this.items = items;
        selectedItems.clear();

        checkEditMode();
        selectionChanged();
        this.notifyDataSetChanged();
    }

    private void selectionChanged() {
        if (editModeListener != null) {
            editModeListener.onSelectionChanged(selectedItems);
        }
    }

    public void clearSelection() {
        selectedItems.clear();
        checkEditMode();
        selectionChanged();
    }

    /**
     * Starts a selection only outside edit mode and always returns false.
     */
    public boolean onItemLongClick(T item, int pos) {
        if (!editMode) {
            toggleItem(item);
        }

        return false;
    }

    /**
     * In edit mode a click toggles selection and returns false; otherwise it goes to the click
     * listener and returns true only if one is set.
     */
    public boolean onItemClick(T item, int pos) {

        if (editMode) {
            toggleItem(item);
        } else if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item, pos);
            return true;
        }

        return false;
    }

    private void toggleItem(T item) {
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            selectedItems.add(item);
        }

        checkEditMode();
        selectionChanged();
    }

    /**
     * Enter and exit callbacks fire only on an actual change of mode, never twice in a row.
     */
    private void checkEditMode() {
        if (editMode && selectedItems.isEmpty()) {
            this.editMode = false;
            if (editModeListener != null) {
                editModeListener.onExitEditMode();
            }
        } else if (!editMode && !selectedItems.isEmpty()) {
            this.editMode = true;
            if (editModeListener != null) {
                editModeListener.onEnterEditMode();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns the live set; changing it directly bypasses checkEditMode and the listener.
     */
    public HashSet<T> getSelectedItems() {
        return selectedItems;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Selects only selectable items, so a list of only headers leaves the selection empty and ends
     * edit mode.
     */
    public void selectAllItems() {
        selectedItems.clear();
        for (T item : items) {
            if (item.isSelectable()) {
                selectedItems.add(item);
            }
        }

        checkEditMode();
        selectionChanged();
    }

    public Boolean isSelected(T item) {
        return selectedItems.contains(item);
    }
}
