/*
 * Flattens sections into RecyclerView rows: a header per section, then one row per turnover only
 * while that section is expanded. No position is stored. getSectionStart sums one header plus the
 * visible items of each earlier section, and rowAt, getItemCount and getCategoryIndex all build on
 * it. A header tap flips the section's flag, redraws and reports the new state as a filter change;
 * item taps go to the listener.
 */
package sf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of an account's list: per section a header (tap: expand or collapse) and, while
 * expanded, its turnovers (tap: open, long tap: action).
 */
public class TurnoverAdapter extends RecyclerView.Adapter<TurnoverAdapter.Holder> {

    public interface Listener {
        void onFilterChanged(TurnoverItem.Category filterType, boolean isChecked, boolean notify);

        void onItemAction(int index);

        void onItemSelected(int turnoverIndex, int itemIndex);
    }

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    protected final Listener listener;
    private final List<TurnoverSection> sections = new ArrayList<>();

    public TurnoverAdapter(Listener listener) {
        this.listener = listener;
    }

    public void setSections(List<? extends TurnoverSection> sections) {
        this.sections.clear();
        // A null list leaves the adapter empty rather than failing.
        if (sections != null) {
            this.sections.addAll(sections);
        }
        notifyDataSetChanged();
    }

    /** The adapter position of the section's header. */
    public int getSectionStart(int section) {
        // Example: A expanded with 2 items, B collapsed with 3, C expanded with 1 give starts 0, 3
        // and 4; an index past the end yields the total row count.
        int position = 0;
        for (int i = 0; i < section && i < sections.size(); i++) {
            position += 1 + getSectionItemCount(i);
        }
        return position;
    }

    /** The adapter position of the section's last row. */
    public int getSectionEnd(int section) {
        // With the example above the ends are 2, 3 and 5; a collapsed section ends on its own
        // header, since it adds no rows.
        return getSectionStart(section) + getSectionItemCount(section);
    }

    /** The rows a section shows under its header. */
    public int getSectionItemCount(int section) {
        // Out-of-range indexes count as empty, which keeps getSectionEnd defined for any index.
        if (section < 0 || section >= sections.size()) {
            return 0;
        }
        TurnoverSection s = sections.get(section);
        return s.isExpanded() ? s.getItems().size() : 0;
    }

    /** The section holding the adapter position, -1 when none. */
    public int getCategoryIndex(int position) {
        for (int i = 0; i < sections.size(); i++) {
            // A section spans from its header through its last visible row; positions below 0 or
            // past the last row match none and give -1.
            if (position >= getSectionStart(i) && position <= getSectionEnd(i)) {
                return i;
            }
        }
        return -1;
    }

    /** Puts the item in place of the row of the same id (order: its section). */
    public void updateItem(TurnoverItem item, int order) {
        // Only the first row with the same id is replaced; when no id matches, nothing changes and
        // no redraw is asked for.
        for (TurnoverSection section : sections) {
            List<TurnoverItem> items = section.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == item.getId()) {
                    items.set(i, item);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    private Object rowAt(int position) {
        for (int i = 0; i < sections.size(); i++) {
            int start = getSectionStart(i);
            // In the example, position 4 is C's header and position 5 maps to C's item 5 - 4 - 1 =
            // 0; the minus one skips the header.
            if (position == start) {
                return sections.get(i);
            }
            if (position <= getSectionEnd(i)) {
                return sections.get(i).getItems().get(position - start - 1);
            }
        }
        throw new IndexOutOfBoundsException(String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        // The last section's end plus one, since positions start at 0: 5 + 1 = 6 rows in the
        // example.
        return sections.isEmpty() ? 0 : getSectionEnd(sections.size() - 1) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return rowAt(position) instanceof TurnoverSection ? TYPE_HEADER : TYPE_ITEM;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object row = rowAt(position);
        if (row instanceof TurnoverSection) {
            TurnoverSection section = (TurnoverSection) row;
            holder.title.setText(section.getTitle());
            holder.detail.setText(section.getSubtitle());
            holder.itemView.setOnClickListener(v -> {
                section.setExpanded(!section.isExpanded());
                // A full redraw, because expanding or collapsing shifts the positions of every
                // later row.
                notifyDataSetChanged();
                onSectionToggled(section);
            });
            holder.itemView.setOnLongClickListener(null);
        } else {
            TurnoverItem item = (TurnoverItem) row;
            holder.title.setText(item.getTitle());
            holder.detail.setText(item.getDate() + "  " + AmountFormatter.format(item.getAmount()));
            // The turnover's id goes first, narrowed to int; the position is read at tap time, so
            // it follows any moves since binding.
            holder.itemView.setOnClickListener(v -> listener.onItemSelected((int) item.getId(), holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(v -> {
                listener.onItemAction(holder.getAdapterPosition());
                return true;
            });
        }
    }

    /** A header's tap opened or closed its section. */
    protected void onSectionToggled(TurnoverSection section) {
        listener.onFilterChanged(section.getCategory(), section.isExpanded(), true);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;

        Holder(View view) {
            super(view);
            // Both row kinds fill the two text views of the platform's two-line list layout.
            title = view.findViewById(android.R.id.text1);
            detail = view.findViewById(android.R.id.text2);
        }
    }
}
