/*
 * Shows one content page: its HTML body in a WebView, an optional image, article tabs and a row of
 * action buttons. onCreate first resolves the page in one of two ways. With a navigation id it
 * walks the navigation tree using the navigation, section and page ids; otherwise it loads the
 * stored page JSON by page id. Views are filled only when a page was found. Buttons open the
 * contact, phone number, in-app web view or external viewer screens, depending on their type. The
 * image loader is created in onCreate and shut down in onPause when finishing, or in onDestroy
 * otherwise.
 */
package com.jaldavik.mobile.android.sfpcontent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseDialogFragment;
import com.jaldavik.mobile.android.base.app.BaseTabbedFragmentActivity;
import com.jaldavik.mobile.android.base.app.ITabHost;
import com.jaldavik.mobile.android.base.app.WebViewActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.ArticleFragment;
import unnamed.BankingException;
import unnamed.ButtonType;
import unnamed.ContentButton;
import unnamed.ContentPage;
import unnamed.ContentParser;
import unnamed.ImageLoader;
import unnamed.Log2;
import unnamed.NavigationNode;
import unnamed.NavigationTree;
import com.jaldavik.mobile.android.sfpcontent.response.PhoneData;
import com.jaldavik.smob.android.R;

public class ContentDetailActivity extends BaseTabbedFragmentActivity
{

    private static final String LOG_TAG = Log2.makeTag(ContentDetailActivity.class);

    /**
     * Used where an Activity is required, such as the density lookup for image requests.
     */
    private Activity activity = this;

    /**
     * Set in onCreate; stays null when no page matches, and then the body, image, tabs and buttons
     * are all skipped.
     */
    private ContentPage page;

    private LinearLayout buttonArea;

    private ScrollView scrollView;

    /**
     * Held weakly, so the reference handed to the image loader does not by itself keep the view
     * alive.
     */
    private WeakReference<View> imageViewRef;

    private ImageLoader imageLoader;

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per instance; shut down in onPause when finishing, otherwise in onDestroy.
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getApplicationContext(),
                    R.id.content_detail_image_progressbar);
        }

        Intent intent = getIntent();

        // -1 marks a missing extra for all three ids read in this method.
        long pageId = intent.getLongExtra("pageId", -1L);

        if (page == null) {

            long navigationId = intent.getLongExtra("ContentDetailActivity.navigationId", -1L);
            long sectionId = intent.getLongExtra("ContentDetailActivity.sectionId", -1L);

            String pageJSON = "";

            // A navigation id selects the navigation tree path. Otherwise the page is loaded by
            // its own id from the content store, or set to null when there is no store.
            boolean navigationExistA = (navigationId != -1L);
            try {
                if (navigationExistA) {
                    pageJSON = AppContext.getInstance().getNavigationJson();
                } else {
                    if (AppContext.getInstance().contentStore != null) {
                        pageJSON = AppContext.contentStore.loadPage(AppContext.toPageKey(pageId), null);
                    } else {
                        pageJSON = null;
                    }
                }
            } catch (BankingException e) {
                // After an error, pageJSON is still the empty string and the parsing step below
                // runs on it anyway. On the store path, new JSONObject("") throws JSONException,
                // which is then logged.
                BaseDialogFragment.createErrorDialog(e.getError()).show(getSupportFragmentManager());
            }

            ContentParser parser = new ContentParser();

            try {
                if (navigationExistA) {
                    NavigationTree navTree = parser.parse(pageJSON).navigationTree;

                    if (navTree != null) {

                        NavigationNode topLevel = null;

                        // Searches linearly for the first top-level node whose id equals
                        // navigationId; nodes with a null id are skipped.
                        Iterator<NavigationNode> generalIterator = navTree.nodes.iterator();
                        while (generalIterator.hasNext()) {
                            NavigationNode topLevelCarrierA = generalIterator.next();
                            if (topLevelCarrierA.id != null
                                    && navigationId == topLevelCarrierA.id.longValue()) {
                                topLevel = topLevelCarrierA;
                                break;
                            }
                        }

                        if (topLevel != null) {
                            // Pages are grouped by the section id in string form, so sectionId 7
                            // looks up key "7". The first page in that section whose id equals
                            // pageId is chosen.
                            Iterator<ContentPage> subIterator = topLevel.pagesBySection.get(String
                                    .valueOf(sectionId)).iterator();
                            while (subIterator.hasNext()) {
                                ContentPage carrierA = subIterator.next();
                                if (carrierA.id == pageId) {
                                    page = carrierA;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // A null pageJSON means there was no content store, so page stays null and the
                    // views below are not filled.
                    if (pageJSON == null) {
                        page = null;
                    } else {
                        page = parser.parsePage(new JSONObject(pageJSON));
                    }
                }
            } catch (JSONException e) {
                // Parse failures are only logged; page keeps whatever value it had, normally null,
                // and the layout shows without content.
                Log2.warn(LOG_TAG, "JSON error", e);
            } catch (BankingException e) {
                Log2.error(LOG_TAG, e.getMessage(), e);
            }

        }


        // The layout is set even when no page was found, so the screen opens empty.
        setContentView(R.layout.content_detail_activity);

        scrollView = (ScrollView) findViewById(R.id.content_detail_scrollview);
        imageViewRef = new WeakReference<View>((ImageView) findViewById(R.id.content_detail_imageview));
        webView = (WebView) findViewById(R.id.content_detail_webview);
        buttonArea = (LinearLayout) findViewById(R.id.content_detail_button_area);

        if (page != null) {
            // No base URL or history URL is passed; the HTML is built from the page body and its
            // stylesheet.
            webView.loadDataWithBaseURL(null,
                    ArticleFragment.buildHtml(page.body, null, page.stylesheet), "text/html", "UTF-8", null);

            // For a page with an image, a request holding institute, page id, screen density and
            // the type "CONTENT" is stored as the view's tag. It is then passed to the loader
            // together with the weak view reference and the progress bar.
            if (page.hasImage) {
                imageViewRef.get().setVisibility(View.VISIBLE);
                ImageLoader.ImageRequest request = imageLoader.new ImageRequest();
                request.institute = AppContext.getInstance().getCustomer().getInstituteId();
                request.id = page.id;
                request.density = ContentPageList.getDensityTag(activity);
                request.type = "CONTENT";
                imageViewRef.get().setTag(request);

                imageLoader.load(
                        request,
                        imageViewRef,
                        (ProgressBar) findViewById(R.id.content_detail_image_progressbar));
            } else {
                // Without an image, the view, its progress bar and the surrounding layout are all
                // hidden.
                imageViewRef.get().setVisibility(View.GONE);
                findViewById(R.id.content_detail_image_progressbar).setVisibility(View.GONE);
                findViewById(R.id.content_detail_imageview_layout).setVisibility(View.GONE);
            }

            // Tabs and buttons are added after the body and image, and then the scroll view jumps
            // back to the top.
            addArticleFragments();
            addButtons();
            scrollView.pageScroll(ScrollView.FOCUS_UP);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the loader early when the activity is finishing; the onDestroy check covers the
        // not-finishing case.
        if (isFinishing() && imageLoader != null) {
            imageLoader.shutdown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On recreation the new instance builds its own loader, so this one is released here.
        if (!isFinishing() && imageLoader != null) {
            imageLoader.shutdown();
        }
    }

    // ----------------------------------------------------------------------------

    private void addArticleFragments() {
        // Adds one tab per article, tagged "article_0", "article_1" and so on by index. A fragment
        // already in the fragment manager under that tag is reused rather than created anew. The
        // tab bar is redrawn once, after the loop.
        if (page.articles != null && page.articles.size() > 0) {
            for (int i = 0; i < page.articles.size(); i++) {

                String tag = "article_" + i;
                ITabHost.FragmentTabWidget item;

                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

                // Detail Page ueber mehrere Tabs hinweg wiederverwenden
                if (fragment != null) {
                    item = createArticleItem(fragment, i);
                    addTab(item);
                    continue;
                }

                Bundle args = new Bundle();
                // Each new fragment gets its article as a serializable argument under the key
                // "PageArticle".
                args.putSerializable("PageArticle", page.articles.get(i));

                fragment = new ArticleFragment();
                fragment.setArguments(args);

                item = createArticleItem(fragment, i);
                super.addTab(item);
            }

            super.redrawTabs();
        }
    }

    private ITabHost.FragmentTabWidget createArticleItem(Fragment fragment, int i) {
        // The tag must match the one searched in addArticleFragments so the fragment can be found
        // again. Tabs start inactive and take the article title.
        ITabHost.FragmentTabWidget item = new ITabHost.FragmentTabWidget("article_" + i, fragment);
        item.isActive = false;
        item.tabTitle = page.articles.get(i).title;
        return item;
    }

    // ----------------------------------------------------------------------------

    private void addButtons() {
        // Rebuilds the button area from page.buttons, clearing earlier buttons first. With no
        // buttons the area is left untouched.
        if (page.buttons != null && page.buttons.size() > 0) {
            buttonArea.removeAllViews();

            LayoutInflater inflater = getLayoutInflater();
            LinearLayout buttonLayout;
            Button button;
            TextView infoView;

            for (ContentButton bItem : page.buttons) {
                // Inflated with the area as parent but not attached, so its layout params apply;
                // the row is added explicitly at the end of the loop.
                buttonLayout = (LinearLayout) inflater.inflate(R.layout.content_detail_button,
                        buttonArea, false);

                button = (Button) buttonLayout.findViewById(R.id.content_detail_button);
                infoView = (TextView) buttonLayout.findViewById(R.id.content_detail_button_infos);

                // The button type decides label and action. A type that matches no case still gets
                // a row, with the layout's default text and no click listener.
                switch (bItem.type) {
                    case ButtonType.APPOINTMENT:
                        button.setText(getString(R.string.termin_vereinbaren));
                        // Opens the contact screen with type APPOINTMENT.
                        OnClickListener listenerTimeClick =
                        new OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                Intent intent = new Intent(ContentDetailActivity.this,
                                        ContactActivity.class);
                                intent.putExtra("INTENT_KEY_TYPE",
                                        "APPOINTMENT");
                                startActivityForResult(intent, 0);
                            }
                        };
                        button.setOnClickListener(listenerTimeClick);
                        break;

                    case ButtonType.CONTACT:
                        button.setText(getString(R.string.kontakt_aufnehmen));
                        // Same target as the appointment button, but with type CONTACT.
                        OnClickListener listenerCallBackClick =
                        new OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                Intent intent = new Intent(ContentDetailActivity.this,
                                        ContactActivity.class);
                                intent.putExtra("INTENT_KEY_TYPE",
                                        "CONTACT");
                                startActivityForResult(intent, 0);
                            }
                        };
                        button.setOnClickListener(listenerCallBackClick);
                        break;

                    case ButtonType.MESSAGE:
                        // Default value.
                        String title = null;
                        // A title made of only spaces trims to empty and falls back to the default
                        // label, while "Questions" would be shown as is.
                        boolean defaultTitle = true;

                        if (bItem.data != null) {
                            title = bItem.data.get("title");
                            if (title != null && title.trim().length() > 0)
                                defaultTitle = false;
                        }

                        // If title empty, show default...
                        if (defaultTitle) {
                            button.setText(getString(R.string.mehr_informationen));
                        } else {
                            button.setText(title);
                        }
                        button.setOnClickListener(new ContactMessageClickListener(bItem));
                        break;

                    case ButtonType.CALL:
                        button.setText(getString(R.string.anrufen));
                        if (bItem.data != null) {
                                // The info line under the button is shown only when the value is
                                // present and not empty; otherwise it keeps its visibility from
                                // the layout.
                                String info = bItem.data.get("info");
                                if (info != null && !info.equals("")) {
                                    infoView.setText(info);
                                    infoView.setVisibility(View.VISIBLE);
                                }
                        }
                        button.setOnClickListener(new PhoneNumbersClickListener(bItem));
                        break;

                    case ButtonType.CUSTOM:
                        // The label comes from data "label". Without data the button keeps the
                        // layout's default text, and its listener only logs a warning.
                        if (bItem.data != null) {
                            button.setText(bItem.data.get("label"));
                        }
                        button.setOnClickListener(new CustomUrlClickListener(bItem));
                        break;
                }
                // Rows appear in the same order as page.buttons.
                buttonArea.addView(buttonLayout);
            }
        }
    }

    // ----------------------------------------------------------------------------

    final class CustomUrlClickListener implements OnClickListener {
        private ContentButton item;

        public CustomUrlClickListener(ContentButton item) {
            this.item = item;
        }

        @Override
        public final void onClick(View v) {
            // Chooses between the in-app web view and an external viewer based on data "webview";
            // a missing value defaults to the in-app web view.
            if (item.data != null) {
                String url = item.data.get("url");
                String webNavCarrier = item.data.get("webNav");
                String title = item.data.get("label");
                String showAsWebCarrier = item.data.get("webview");
                // default soll true sein!
                boolean showAsWebView = true;
                try {
                    if (showAsWebCarrier != null) {
                        // Boolean.valueOf(String) yields true only for "true" in any letter case,
                        // so values such as "yes" or "1" lead to the external viewer.
                        showAsWebView = Boolean.valueOf(showAsWebCarrier);
                    }
                } catch (Exception e) {
                    // ungueltiger Wert -> defaultValue
                }
                if (showAsWebView) {
                    boolean showNavigation = false;
                    try {
                        // A missing webNav value gives false, since Boolean.valueOf(null) is
                        // false, so navigation is off by default.
                        showNavigation = Boolean.valueOf(webNavCarrier);
                    } catch (Exception e) {
                        // ungueltiger Wert -> defaultValue
                    }

                    // Title, URL and navigation flag are passed as extras to the in-app web view.
                    Intent intent = new Intent(ContentDetailActivity.this,
                            WebViewActivity.class);
                    intent.putExtra("EXTRA_INTENT_TITLE", title);
                    intent.putExtra("EXTRA_INTENT_URL", url);
                    intent.putExtra("EXTRA_INTENT_SHOW_NAV", showNavigation);
                    startActivityForResult(intent, 0);

                } else {
                    // Otherwise the URL goes to whatever app handles ACTION_VIEW for it.
                    Intent actionView = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivityForResult(actionView, 0);
                }
            } else {
                Log2.warn(LOG_TAG, "Custom Button hat kein Data");
            }
        }
    }

    // ----------------------------------------------------------------------------

    /**
     * Ein OnClickListener für den Button.
     */
    final class ContactMessageClickListener implements OnClickListener {

        private ContentButton item;

        public ContactMessageClickListener(ContentButton item) {
            this.item = item;
        }

        @Override
        public final void onClick(View v) {
            // The message text comes from data "text"; with no data the message stays the empty
            // string.
            String message = "";
            if(item.data != null) {
                message = item.data.get("text");
            }
            Intent intent = new Intent(ContentDetailActivity.this, ContactActivity.class);
            intent.putExtra("INTENT_KEY_TYPE", "CONTACT");
            intent.putExtra("INTENT_KEY_MESSAGE", message);
            startActivityForResult(intent, 0);
        }
    }

    // ----------------------------------------------------------------------------

    /**
     * Ein OnClickListener für den Buttons.
     */
    final class PhoneNumbersClickListener implements OnClickListener {

        private ContentButton item;

        public PhoneNumbersClickListener(ContentButton item) {
            this.item = item;
        }

        @Override
        public final void onClick(View v) {
            // Builds a one-entry phone list from data "number" and "info", which stay empty
            // strings when there is no data. The list is passed as a serializable extra, which
            // relies on LinkedList being Serializable.
            String number = "";
            String info = "";
            if(item.data != null) {
                number = item.data.get("number");
                info = item.data.get("info");
            }
            List<PhoneData> phoneData = new LinkedList<PhoneData>();
            PhoneData phone = new PhoneData();
            phone.setNumber(number);
            phone.setInfo(info);
            phoneData.add(phone);
            Intent intent = new Intent(ContentDetailActivity.this, PhoneNumbersActivity.class);
            intent.putExtra("INTENT_KEY_TYPE",
                            "DYNAMIC");
            intent.putExtra("INTENT_KEY_TITLE",
                            getString(R.string.jetzt_anrufen));
            intent.putExtra("INTENT_TYPE_PHONE_DATA",
                            (Serializable)phoneData);
            // Started with startActivity rather than startActivityForResult, unlike the other
            // buttons.
            startActivity(intent);
        }
    }

    // ----------------------------------------------------------------------------

    @Override
    public final void tabActivated(ITabHost.FragmentTabWidget item) {
        // nothing to do
    }

    @Override
    public final Drawable loadDrawable(int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    @Override
    public final FragmentManager getViewFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public final int getTabContentContainerId() {
        // Tab fragments are placed in this container from the activity layout.
        return R.id.tab_content_container_id;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final boolean canDisplayTab(ITabHost.FragmentTabWidget fragment) {
        // Every tab may be shown.
        return true;
    }

}
