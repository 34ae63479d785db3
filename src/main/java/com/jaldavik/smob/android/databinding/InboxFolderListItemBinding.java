/*
 * Holds four required child views of a LinearLayout-rooted layout, two TextViews and two
 * ImageViews. bind resolves them one by one under the given root; a missing view stops the chain,
 * and the exception names its id. Both inflate overloads delegate to bind after inflating, so
 * every way of getting an instance goes through the same checks.
 */
package com.jaldavik.smob.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.strings.StringTable;

import androidx.viewbinding.ViewBinding;
import com.jaldavik.smob.android.R;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding class for inbox_folder_list_item.xml file.
 */
public final class InboxFolderListItemBinding implements ViewBinding {
    /**
     * The same object bind was given, cast to LinearLayout.
     */
    private final LinearLayout rootView;
    
    /**
     * Direct reference to <code>R.id.inbox_folder_list_item</code> view
     */
    public final TextView inboxFolderListItem;
    /**
     * Direct reference to <code>R.id.inbox_folder_list_item_badge</code> view
     */
    public final TextView inboxFolderListItemBadge;
    /**
     * Direct reference to <code>R.id.inbox_folder_list_item_icon</code> view
     */
    public final ImageView inboxFolderListItemIcon;
    /**
     * Direct reference to <code>R.id.settings_custom_button_image_view</code> view
     */
    public final ImageView settingsCustomButtonImageView;
    
    /**
     * Only bind calls this, passing non-null references for all four children.
     */
    private InboxFolderListItemBinding(final LinearLayout rootView, final TextView inboxFolderListItem, final TextView inboxFolderListItemBadge, final ImageView inboxFolderListItemIcon, final ImageView settingsCustomButtonImageView) {
        this.rootView = rootView;
        this.inboxFolderListItem = inboxFolderListItem;
        this.inboxFolderListItemBadge = inboxFolderListItemBadge;
        this.inboxFolderListItemIcon = inboxFolderListItemIcon;
        this.settingsCustomButtonImageView = settingsCustomButtonImageView;
    }
    
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
    
    public static InboxFolderListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * The inflater is always given false; when attachToRoot is true the view is added by addView,
     * which needs a non-null root.
     */
    public static InboxFolderListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        final View view = inflater.inflate(R.layout.inbox_folder_list_item, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
    
    public static InboxFolderListItemBinding bind(View view) {
        // id tracks the lookup in progress; leaving the labeled block without returning means the
        // view for the current id was null.
        int id;
        // Example: if inbox_folder_list_item_icon is missing, the text and badge lookups succeed,
        // id is then set to the icon id, that lookup returns null, the last lookup is skipped, and
        // the message names the icon id.
        missingId: {
            id = R.id.inbox_folder_list_item;
            TextView inboxFolderListItem = (TextView) ViewBindings.findChildViewById(view, id);
            if (inboxFolderListItem != null) {
                id = R.id.inbox_folder_list_item_badge;
                TextView inboxFolderListItemBadge = (TextView) ViewBindings.findChildViewById(view, id);
                if (inboxFolderListItemBadge != null) {
                    id = R.id.inbox_folder_list_item_icon;
                    ImageView inboxFolderListItemIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (inboxFolderListItemIcon != null) {
                        id = R.id.settings_custom_button_image_view;
                        // The ImageView cast throws ClassCastException if a view with this id
                        // exists but has another type; that case is not reported through the
                        // missing-id message.
                        ImageView settingsCustomButtonImageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (settingsCustomButtonImageView != null) {
                            // The root cast requires the bound view to be a LinearLayout.
                            return new InboxFolderListItemBinding((LinearLayout) view, inboxFolderListItem, inboxFolderListItemBadge, inboxFolderListItemIcon, settingsCustomButtonImageView);
                        }
                    }
                }
            }
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException(StringTable.get(3825).concat(missingId));
    }
}
