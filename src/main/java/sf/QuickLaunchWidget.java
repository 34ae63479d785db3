/*
 * Shows the deeplinks repository's data as a horizontal RecyclerView of tiles. getView inflates
 * the layout and attaches the inner adapter; onData rebuilds the item list from each DeeplinksData
 * delivered; the adapter lets the QuickLaunchAdapterDelegate create and bind each tile with the
 * shared click listener. The row hides itself when no items remain, and initialize plays a short
 * nudge animation once the view exists.
 */
package sf;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.widgets.Widget;
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.Deeplink;
import com.jaldavik.mobile.android.widgets.repositories.deeplinks.DeeplinksData;
import com.jaldavik.smob.android.R;

import java.util.ArrayList;
import java.util.List;

/** The older dashboard's quick launch row: one tile per entry, a tap goes to the listener. */
public class QuickLaunchWidget extends Widget<DeeplinksData> {

    public interface ItemClickListener {
        void onItemClicked(QuickLaunchItem item);
    }

    private final QuickLaunchAdapterDelegate delegate;
    private final ItemClickListener listener;
    /**
     * The list the adapter reads; onData refills it in place, so the adapter keeps the same list.
     */
    private final List<QuickLaunchItem> items = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(delegate.createView(parent)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            delegate.bind(holder.itemView, items.get(position), listener);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };
    private RecyclerView recyclerView;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QuickLaunchWidget(Repository repository, QuickLaunchAdapterDelegate delegate, ItemClickListener listener) {
        super(repository);
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.deeplinks_widget;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        // inflateView must run first: getView() then returns the inflated root, and initialize
        // only animates once the recycler view is set here.
        inflateView(inflater, container);
        recyclerView = getView().findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        return getView();
    }

    @Override
    protected void onData(DeeplinksData data) {
        items.clear();
        // Invalid data or a null list leaves the items empty, which then hides the row.
        if (data.isValid() && data.getDeeplinks() != null) {
            for (Deeplink deeplink : data.getDeeplinks()) {
                items.add(new QuickLaunchItem(deeplink));
            }
        }
        adapter.notifyDataSetChanged();
        getView().setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The row swings once to the left and back, to show it can be scrolled. */
    public void initialize(Context context) {
        // Before getView has run there is no row to animate, so the call does nothing.
        if (recyclerView == null) {
            return;
        }
        // Negative 9.75 dp in pixels. At density 3 the offset is -29.25 px, so the row moves 29.25
        // px left, then 7.31 px right of its rest, then back to 0.
        float offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -9.75f, context.getResources().getDisplayMetrics());
        ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerView, View.TRANSLATION_X, 0f, offset, -offset / 4, 0f);
        animator.setInterpolator(new LinearInterpolator());
        // The animation starts 800 ms after the call and runs for 800 ms at constant speed across
        // its four keyframes.
        animator.setStartDelay(800);
        animator.setDuration(800);
        animator.start();
    }
}
