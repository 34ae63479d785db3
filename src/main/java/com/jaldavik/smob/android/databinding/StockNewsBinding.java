/*
 * Binds the stock_news layout to a holder with typed references to its four quick action bar
 * items, the bar itself, a progress bar and a web view. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each view by id beneath that root in a fixed order and
 * stops at the first one it cannot find. A successful bind returns a holder whose getRoot is the
 * root cast to LinearLayout; a failed one throws with the resource name of the missing id.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class StockNewsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QuickActionBarItem imageviewStockNewsBack;

    @NonNull
    public final QuickActionBarItem imageviewStockNewsCurrency;

    @NonNull
    public final QuickActionBarItem imageviewStockNewsMarket;

    @NonNull
    public final QuickActionBarItem imageviewStockNewsNews;

    @NonNull
    public final QuickActionBar quickActionBarStockNews;

    @NonNull
    public final ProgressBar stockNewsProgressbar;

    @NonNull
    public final WebView stockNewsWebview;

    private StockNewsBinding(@NonNull LinearLayout rootView,
            @NonNull QuickActionBarItem imageviewStockNewsBack,
            @NonNull QuickActionBarItem imageviewStockNewsCurrency,
            @NonNull QuickActionBarItem imageviewStockNewsMarket,
            @NonNull QuickActionBarItem imageviewStockNewsNews,
            @NonNull QuickActionBar quickActionBarStockNews,
            @NonNull ProgressBar stockNewsProgressbar, @NonNull WebView stockNewsWebview) {
        this.rootView = rootView;
        this.imageviewStockNewsBack = imageviewStockNewsBack;
        this.imageviewStockNewsCurrency = imageviewStockNewsCurrency;
        this.imageviewStockNewsMarket = imageviewStockNewsMarket;
        this.imageviewStockNewsNews = imageviewStockNewsNews;
        this.quickActionBarStockNews = quickActionBarStockNews;
        this.stockNewsProgressbar = stockNewsProgressbar;
        this.stockNewsWebview = stockNewsWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly. When attachToParent is true the view is added to
        // parent afterwards, so parent must then be non-null.
        final View root = inflater.inflate(R.layout.stock_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockNewsBinding bind(@NonNull View rootView) {
        // viewId is assigned before every lookup, so after a break out of the labelled block it
        // still holds the id that was not found. Only the first missing view is ever reported.
        int viewId;
        // Every lookup breaks out of this block on null. The block's last statement returns, so
        // the code after the block runs only when some view was not found.
        missingId: {
            final QuickActionBarItem imageviewStockNewsBack;
            viewId = R.id.imageview_stock_news_back;
            imageviewStockNewsBack = ViewBindings.findChildViewById(rootView, viewId);
            if (imageviewStockNewsBack == null) {
                break missingId;
            }

            final QuickActionBarItem imageviewStockNewsCurrency;
            viewId = R.id.imageview_stock_news_currency;
            imageviewStockNewsCurrency = ViewBindings.findChildViewById(rootView, viewId);
            if (imageviewStockNewsCurrency == null) {
                break missingId;
            }

            final QuickActionBarItem imageviewStockNewsMarket;
            viewId = R.id.imageview_stock_news_market;
            imageviewStockNewsMarket = ViewBindings.findChildViewById(rootView, viewId);
            if (imageviewStockNewsMarket == null) {
                break missingId;
            }

            final QuickActionBarItem imageviewStockNewsNews;
            viewId = R.id.imageview_stock_news_news;
            imageviewStockNewsNews = ViewBindings.findChildViewById(rootView, viewId);
            if (imageviewStockNewsNews == null) {
                break missingId;
            }

            final QuickActionBar quickActionBarStockNews;
            viewId = R.id.quick_action_bar_stock_news;
            quickActionBarStockNews = ViewBindings.findChildViewById(rootView, viewId);
            if (quickActionBarStockNews == null) {
                break missingId;
            }

            final ProgressBar stockNewsProgressbar;
            viewId = R.id.stock_news_progressbar;
            stockNewsProgressbar = ViewBindings.findChildViewById(rootView, viewId);
            if (stockNewsProgressbar == null) {
                break missingId;
            }

            final WebView stockNewsWebview;
            viewId = R.id.stock_news_webview;
            stockNewsWebview = ViewBindings.findChildViewById(rootView, viewId);
            if (stockNewsWebview == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind expects a view whose root is a
            // LinearLayout. The seven children have already been typed by the generic lookups.
            return new StockNewsBinding((LinearLayout) rootView, imageviewStockNewsBack,
                    imageviewStockNewsCurrency, imageviewStockNewsMarket, imageviewStockNewsNews,
                    quickActionBarStockNews, stockNewsProgressbar, stockNewsWebview);
        }
        // The numeric id becomes its full resource name in package:type/entry form, such as
        // com.jaldavik.smob.android:id/stock_news_webview. That name is appended to a string-table
        // message in the thrown exception.
        final String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException(StringTable.get(10386).concat(missingId));
    }
}
