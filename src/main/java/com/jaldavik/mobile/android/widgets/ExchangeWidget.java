/*
 * Lists pending data-exchange requests from other apps and lets the user accept or cancel each
 * one. getView builds the RecyclerView and its adapter; onData then either answers every request
 * with ROOTED and shows an explanatory empty view on a rooted device, or passes the list to the
 * adapter and switches between list and empty view by the data's validity. Each row's buttons send
 * the response through the shared HandleExchangeData, refresh the EXCHANGE repository to reload
 * the list, and give the calling task id to the Callback so the user returns to the requesting
 * app.
 */
package com.jaldavik.mobile.android.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.base.widgets.RepositoryManager;
import com.jaldavik.mobile.android.core.exchange.model.common.ExchangeType;
import com.jaldavik.mobile.android.core.exchange.model.common.ResponseCode;
import com.jaldavik.mobile.android.exchange.HandleExchangeData;
import com.jaldavik.mobile.android.widgets.repositories.exchange.ExchangeData;
import com.jaldavik.mobile.android.widgets.repositories.exchange.ExchangeDataList;
import com.jaldavik.mobile.android.widgets.repositories.exchange.ExchangeDataRequest;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.strings.StringTable;

/**
 * Displays a list of HandleExchangeData requests.
 */
public class ExchangeWidget extends Widget<ExchangeDataList> {

    /**
     * Created at most once and kept across repeated getView calls, so a re-inflated view reuses
     * the same adapter and list.
     */
    private ExchangeAdapter exchangeAdapter;
    private LottieAnimationView infoAnim;
    private ScrollView svEmptyView;
    private TextView tvEmptyView;
    private RecyclerView rvExchangeWidget;
    /**
     * Receives the calling task id after the user answers a request.
     */
    private Callback callback;
    /**
     * Shared by the rooted path in onData and by both row buttons; every response goes through it.
     */
    private HandleExchangeData handleExchangeData;
    /**
     * Fixed at construction; when true, onData answers the requests itself and the list is never
     * shown.
     */
    private boolean isRooted;

    public ExchangeWidget(Repository repository, Callback callback, boolean isRooted) {
        super(repository);

        this.callback = callback;
        this.isRooted = isRooted;
        this.handleExchangeData = new HandleExchangeData();
    }

    @Override
    protected void onData(ExchangeDataList data) {
        // Relies on getView having run, since tvEmptyView, rvExchangeWidget and svEmptyView are
        // assigned only there.
        if (isRooted) {
            tvEmptyView.setText(SFApplication.getContext().getString(R.string.exchange_empty_view_rooted));
            rvExchangeWidget.setVisibility(View.GONE);
            svEmptyView.setVisibility(View.VISIBLE);

            // Each pending request is answered with ROOTED and no data, and the repository is
            // refreshed after each answer.
            for(ExchangeData exchangeData : data.getExchangeDataList()) {
                handleExchangeData.handleRequest(exchangeData.getId(), ResponseCode.ROOTED, null);
                BankingApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.EXCHANGE).refresh();
            }
        } else {
            tvEmptyView.setText(SFApplication.getContext().getString(R.string.exchange_empty_view));
            // The list reaches the adapter even when invalid; the visibility switch below decides
            // whether it is seen.
            exchangeAdapter.setExchangeDataList(data.getExchangeDataList());

            // Exactly one of list and empty view is visible: valid data shows the list, otherwise
            // the empty view.
            rvExchangeWidget.setVisibility(data.isValid() ? View.VISIBLE : View.GONE);
            svEmptyView.setVisibility(data.isValid() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.exchange_widget;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup container) {
        inflateView(inflater, container);

        final View root = getView();

        infoAnim = root.findViewById(R.id.la_info_anim);
        svEmptyView = root.findViewById(R.id.sv_empty_view);
        tvEmptyView = root.findViewById(R.id.tv_empty_view);
        rvExchangeWidget = root.findViewById(R.id.rv_exchange_widget);

        // Vertical and not reversed, so requests appear top to bottom in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(root.getContext(), RecyclerView.VERTICAL, false);
        rvExchangeWidget.setLayoutManager(linearLayoutManager);

        // The null check keeps the existing adapter and its current list when getView is called
        // again.
        if (exchangeAdapter == null) {
            exchangeAdapter = new ExchangeAdapter();
        }

        rvExchangeWidget.setAdapter(exchangeAdapter);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshing on every resume reloads requests that arrived while the screen was in the
        // background; onData then runs with the new list.
        BankingApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.EXCHANGE).refresh();
    }

    /**
     * The adapter for showing Exchange data entries so the user can answer single HandleExchangeData requests.
     */
    private class ExchangeAdapter extends RecyclerView.Adapter {

        /**
         * Null until the first setExchangeDataList; getItemCount reports 0 meanwhile.
         */
        private List<ExchangeData> exchangeDataList;

        /**
         * Invalidates all current items in the view and sets a new exchange data set.
         *
         * @param exchangeDataList
         * The exchange data set to display.
         */
        void setExchangeDataList(List<ExchangeData> exchangeDataList) {
            // Keeps the given list reference and redraws all rows, since no per-item diff is
            // computed.
            this.exchangeDataList = exchangeDataList;
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View entryView = inflater.inflate(R.layout.exchange_widget_entry, parent, false);

            // The inflater is handed to the holder so bind can inflate one sub-view per request
            // into the row.
            return new ExchangeViewHolder(entryView, inflater);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ExchangeData data = exchangeDataList.get(position);
            ((ExchangeViewHolder) holder).bind(data);
        }

        @Override
        public int getItemCount() {
            // Null-safe so the RecyclerView can lay out before any data arrives.
            return exchangeDataList != null ? exchangeDataList.size() : 0;
        }

        /**
         * Holder for a single HandleExchangeData request.
         */
        private class ExchangeViewHolder extends RecyclerView.ViewHolder {

            private LayoutInflater layoutInflater;
            private TextView tvTitle;
            private LinearLayout llRequestContainer;
            private Button btnAccept;
            private Button btnCancel;

            ExchangeViewHolder(View itemView, LayoutInflater layoutInflater) {
                super(itemView);

                this.layoutInflater = layoutInflater;
                tvTitle = itemView.findViewById(R.id.tv_title);
                llRequestContainer = itemView.findViewById(R.id.ll_request_container);
                btnCancel = itemView.findViewById(R.id.btn_cancel);
                btnAccept = itemView.findViewById(R.id.btn_accept);
            }

            /**
             * Shows and listens to ExchangeData requests, so the user can accept or cancel the request.
             *
             * @param data
             * The exchange data to be shown to the user.
             */
            void bind(ExchangeData data) {
                tvTitle.setText(data.getTitle());

                // Holders are recycled between positions, so request views from the previous
                // binding must be removed before new ones are added.
                llRequestContainer.removeAllViews();
                // Becomes true once any request carries at least one DTO; it decides whether
                // Accept is offered.
                boolean requestEntryFound = false;

                for (ExchangeDataRequest request : data.getRequests()) {
                    View view = layoutInflater.inflate(R.layout.exchange_widget_entry_request, llRequestContainer, false);

                    TextView tvRequestTitle = view.findViewById(R.id.tv_request_title);
                    // getTitle maps the exchange type to a string resource and falls back to a
                    // default title.
                    tvRequestTitle.setText(getTitle(request.getExchangeType()));

                    // A null and an empty DTO list are treated alike: the row shows the
                    // unavailable text and does not count toward showing Accept.
                    if (request.getExchangeDtos() == null || request.getExchangeDtos().isEmpty()) {
                        TextView tvRequestDescription = view.findViewById(R.id.tv_request_description);
                        tvRequestDescription.setText(request.getDataUnavailableText());
                    } else {
                        TextView tvRequestDescription = view.findViewById(R.id.tv_request_description);
                        tvRequestDescription.setText(request.getDataAvailableText());
                        requestEntryFound = true;
                    }

                    llRequestContainer.addView(view);
                }

                // Hide accept button when no request has data
                btnAccept.setVisibility(requestEntryFound ? View.VISIBLE : View.GONE);

                // The listener reads the request list again at click time instead of reusing the
                // results of the loop above.
                btnAccept.setOnClickListener(v -> {
                    // Keyed by ExchangeType, so if two requests share a type the later one's DTOs
                    // replace the earlier one's; requests without DTOs are left out, so a row
                    // where one of three requests has data yields a one-entry map.
                    Map dataForExchange = new EnumMap<>(ExchangeType.class);

                    for (ExchangeDataRequest request : data.getRequests()) {
                        if (request.getExchangeDtos() != null && !request.getExchangeDtos().isEmpty()) {
                            dataForExchange.put(request.getExchangeType(), request.getExchangeDtos());
                        }
                    }

                    // The OK response carries only the collected data; the refresh then reloads
                    // the widget's list before the user is sent back to the requesting app.
                    handleExchangeData.handleRequest(data.getId(), ResponseCode.OK, dataForExchange);
                    BankingApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.EXCHANGE).refresh();

                    callback.switchBackToCallingApp(data.getCallingTaskId());
                });

                btnCancel.setOnClickListener(v -> {
                    // Cancel sends no data, then follows the same refresh and return steps as
                    // Accept.
                    handleExchangeData.handleRequest(data.getId(), ResponseCode.CANCELLED, null);
                    BankingApplication.getInstance().getRepositoryManager().getRepository(RepositoryManager.RepoType.EXCHANGE).refresh();

                    callback.switchBackToCallingApp(data.getCallingTaskId());
                });
            }

            private String getTitle(ExchangeType exchangeType) {
                try {
                    // The resource name is the enum name lowercased with Locale.ROOT, so the
                    // lookup does not depend on the device language; getIdentifier returns 0 when
                    // nothing matches and getString(0) then throws, which lands in the fallback.
                    int id = SFApplication.getContext().getResources().getIdentifier(exchangeType.toString().toLowerCase(Locale.ROOT), StringTable.get(11681), SFApplication.getContext().getPackageName()
                    );

                    return SFApplication.getContext().getString(id);
                } catch (Exception exception) {
                    // Any failure during the lookup, including a missing resource, yields the
                    // generic request title.
                    return SFApplication.getContext().getString(R.string.exchange_request_title_default);
                }
            }
        }
    }

    /**
     * The callback for switching back to the calling application.
     */
    public interface Callback {
        /**
         * Switches back to the application that sent the request.
         *
         * @param callingTaskId
         * The task id of the calling application.
         */
        void switchBackToCallingApp(int callingTaskId);
    }
}
