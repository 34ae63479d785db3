/*
 * Gives the inbox message detail layout's views typed, final handles, so callers reach them
 * without their own id lookups. A binding is made only through bind, which either inflate method
 * calls after building the view tree from the layout resource and, if asked, adding it to a
 * parent. bind looks up each expected view by id under the root in a fixed order, then passes all
 * of them to the private constructor, or throws naming the first id it could not find. The
 * instance only stores references, and none of its code changes the views.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBar;
import com.jaldavik.mobile.android.base.view.quickactionbar.QuickActionBarItem;
import com.jaldavik.mobile.android.nbfcomponents.buttons.PrimaryButton;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

public final class InboxMessageDetailFragmentBinding implements ViewBinding {
    /**
     * The layout's top view; its type must match the cast in bind, so a layout whose root is not a
     * LinearLayout fails there.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by a different id than layoutAttachmentContainer, so the two fields hold separate
     * views even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout AttachmentContainer;
    @NonNull
    public final PrimaryButton buttonMessageLink;
    @NonNull
    public final ImageView imageviewAttachmentShowHide;
    @NonNull
    public final QuickActionBarItem inboxMessageDetailAllAnswer;
    @NonNull
    public final QuickActionBarItem inboxMessageDetailAnswer;
    @NonNull
    public final QuickActionBarItem inboxMessageDetailDelete;
    @NonNull
    public final QuickActionBar inboxMessageDetailQuickActionBar;
    @NonNull
    public final LinearLayout layoutAttachmentContainer;
    @NonNull
    public final LinearLayout layoutAttachmentShowHide;
    @NonNull
    public final LinearLayout layoutAttachmentTopThinline;
    @NonNull
    public final LinearLayout layoutChannelBankMessage;
    @NonNull
    public final ScrollView scrollviewPostfachMessage;
    @NonNull
    public final TextView textviewAttachmentShowHide;
    @NonNull
    public final TextView textviewPostfachMessage;
    @NonNull
    public final TextView tvReceived;
    @NonNull
    public final TextView tvSender;
    @NonNull
    public final TextView tvSubject;
    /**
     * Typed as WebView, so the view under webview_text must be a WebView or a subclass; a view of
     * another type there makes bind fail with a ClassCastException rather than the missing-id
     * error.
     */
    @NonNull
    public final WebView webviewText;

    /**
     * Private so that bind is the only way in; it does no checking of its own and relies on bind
     * having rejected every null.
     */
    private InboxMessageDetailFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout AttachmentContainer,
            @NonNull PrimaryButton buttonMessageLink, @NonNull ImageView imageviewAttachmentShowHide,
            @NonNull QuickActionBarItem inboxMessageDetailAllAnswer, @NonNull QuickActionBarItem inboxMessageDetailAnswer,
            @NonNull QuickActionBarItem inboxMessageDetailDelete, @NonNull QuickActionBar inboxMessageDetailQuickActionBar,
            @NonNull LinearLayout layoutAttachmentContainer, @NonNull LinearLayout layoutAttachmentShowHide,
            @NonNull LinearLayout layoutAttachmentTopThinline, @NonNull LinearLayout layoutChannelBankMessage,
            @NonNull ScrollView scrollviewPostfachMessage, @NonNull TextView textviewAttachmentShowHide,
            @NonNull TextView textviewPostfachMessage, @NonNull TextView tvReceived, @NonNull TextView tvSender,
            @NonNull TextView tvSubject, @NonNull WebView webviewText) {
        this.rootView = rootView;
        this.AttachmentContainer = AttachmentContainer;
        this.buttonMessageLink = buttonMessageLink;
        this.imageviewAttachmentShowHide = imageviewAttachmentShowHide;
        this.inboxMessageDetailAllAnswer = inboxMessageDetailAllAnswer;
        this.inboxMessageDetailAnswer = inboxMessageDetailAnswer;
        this.inboxMessageDetailDelete = inboxMessageDetailDelete;
        this.inboxMessageDetailQuickActionBar = inboxMessageDetailQuickActionBar;
        this.layoutAttachmentContainer = layoutAttachmentContainer;
        this.layoutAttachmentShowHide = layoutAttachmentShowHide;
        this.layoutAttachmentTopThinline = layoutAttachmentTopThinline;
        this.layoutChannelBankMessage = layoutChannelBankMessage;
        this.scrollviewPostfachMessage = scrollviewPostfachMessage;
        this.textviewAttachmentShowHide = textviewAttachmentShowHide;
        this.textviewPostfachMessage = textviewPostfachMessage;
        this.tvReceived = tvReceived;
        this.tvSender = tvSender;
        this.tvSubject = tvSubject;
        this.webviewText = webviewText;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's real type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes produce no layout params until a
     * caller adds it to a container.
     */
    @NonNull
    public static InboxMessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static InboxMessageDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so it only supplies layout params for the root; with
        // true the inflater would return the parent instead of the layout's root, and bind would
        // search the wrong view.
        View root = inflater.inflate(R.layout.inbox_message_detail_fragment, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child, after inflation, so root stays
            // the value handed to bind.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of this layout, since findChildViewById searches the views under
     * it and the final step casts it to LinearLayout.
     */
    @NonNull
    public static InboxMessageDetailFragmentBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is then reported.
        int id;
        // Lookups run in field order, so when several views are absent only the first one's id
        // reaches the error.
        missingId: {
            id = R.id.AttachmentContainer;
            // findChildViewById returns its generic type unchecked, so a view found under this id
            // but of another class throws ClassCastException on this assignment, before the null
            // check.
            LinearLayout AttachmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (AttachmentContainer == null) {
                break missingId;
            }

            id = R.id.button_message_link;
            PrimaryButton buttonMessageLink = ViewBindings.findChildViewById(rootView, id);
            if (buttonMessageLink == null) {
                break missingId;
            }

            id = R.id.imageview_attachment_show_hide;
            ImageView imageviewAttachmentShowHide = ViewBindings.findChildViewById(rootView, id);
            if (imageviewAttachmentShowHide == null) {
                break missingId;
            }

            id = R.id.inbox_message_detail_all_answer;
            QuickActionBarItem inboxMessageDetailAllAnswer = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageDetailAllAnswer == null) {
                break missingId;
            }

            id = R.id.inbox_message_detail_answer;
            QuickActionBarItem inboxMessageDetailAnswer = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageDetailAnswer == null) {
                break missingId;
            }

            id = R.id.inbox_message_detail_delete;
            QuickActionBarItem inboxMessageDetailDelete = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageDetailDelete == null) {
                break missingId;
            }

            id = R.id.inbox_message_detail_quick_action_bar;
            QuickActionBar inboxMessageDetailQuickActionBar = ViewBindings.findChildViewById(rootView, id);
            if (inboxMessageDetailQuickActionBar == null) {
                break missingId;
            }

            id = R.id.layout_attachment_container;
            LinearLayout layoutAttachmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutAttachmentContainer == null) {
                break missingId;
            }

            id = R.id.layout_attachment_show_hide;
            LinearLayout layoutAttachmentShowHide = ViewBindings.findChildViewById(rootView, id);
            if (layoutAttachmentShowHide == null) {
                break missingId;
            }

            id = R.id.layout_attachment_top_thinline;
            LinearLayout layoutAttachmentTopThinline = ViewBindings.findChildViewById(rootView, id);
            if (layoutAttachmentTopThinline == null) {
                break missingId;
            }

            id = R.id.layout_channel_bank_message;
            LinearLayout layoutChannelBankMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutChannelBankMessage == null) {
                break missingId;
            }

            id = R.id.scrollview_postfach_message;
            ScrollView scrollviewPostfachMessage = ViewBindings.findChildViewById(rootView, id);
            if (scrollviewPostfachMessage == null) {
                break missingId;
            }

            id = R.id.textview_attachment_show_hide;
            TextView textviewAttachmentShowHide = ViewBindings.findChildViewById(rootView, id);
            if (textviewAttachmentShowHide == null) {
                break missingId;
            }

            id = R.id.textview_postfach_message;
            TextView textviewPostfachMessage = ViewBindings.findChildViewById(rootView, id);
            if (textviewPostfachMessage == null) {
                break missingId;
            }

            id = R.id.tv_received;
            TextView tvReceived = ViewBindings.findChildViewById(rootView, id);
            if (tvReceived == null) {
                break missingId;
            }

            id = R.id.tv_sender;
            TextView tvSender = ViewBindings.findChildViewById(rootView, id);
            if (tvSender == null) {
                break missingId;
            }

            id = R.id.tv_subject;
            TextView tvSubject = ViewBindings.findChildViewById(rootView, id);
            if (tvSubject == null) {
                break missingId;
            }

            id = R.id.webview_text;
            WebView webviewText = ViewBindings.findChildViewById(rootView, id);
            if (webviewText == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded; the cast throws ClassCastException
            // if rootView is not a LinearLayout.
            return new InboxMessageDetailFragmentBinding((LinearLayout) rootView, AttachmentContainer,
                    buttonMessageLink, imageviewAttachmentShowHide, inboxMessageDetailAllAnswer, inboxMessageDetailAnswer,
                    inboxMessageDetailDelete, inboxMessageDetailQuickActionBar, layoutAttachmentContainer,
                    layoutAttachmentShowHide, layoutAttachmentTopThinline, layoutChannelBankMessage,
                    scrollviewPostfachMessage, textviewAttachmentShowHide, textviewPostfachMessage, tvReceived,
                    tvSender, tvSubject, webviewText);
        }
        // id still holds the lookup that failed; for example, if the sender text view is absent,
        // id is R.id.tv_sender and getResourceName gives a name in package:type/entry form ending
        // in id/tv_sender.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is a StringTable entry chosen by the number shown, followed by that resource
        // name, and it is thrown as a NullPointerException.
        throw new NullPointerException(StringTable.get(8987).concat(missingId));
    }
}
