package sf;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets a sectioned list settle on a section: when a scroll ends on a collapsed section, the list
 * moves to its header.
 */
public class SectionScrollListener extends RecyclerView.OnScrollListener {

    public interface Callback {
        void scrollTo(int position);

        int getSectionStart(int index);

        int getSectionEnd(int index);

        int getSectionItemCount(int index);
    }

    private final LinearLayoutManager layoutManager;
    private final Callback callback;

    public SectionScrollListener(LinearLayoutManager layoutManager, Callback callback) {
        this.layoutManager = layoutManager;
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        for (int section = 0; callback.getSectionStart(section) <= first; section++) {
            if (callback.getSectionEnd(section) >= first) {
                // a collapsed section shows its header only: the list rests on that header
                if (callback.getSectionItemCount(section) == 0) {
                    callback.scrollTo(callback.getSectionStart(section));
                }
                return;
            }
        }
    }
}
