/*
 * Explains a denied permission and offers to open the app's system settings page. show looks up
 * the title and button texts, maps the permission option to a message, and builds a two-button
 * dialog with id 7. It passes false for cancelable and then shows the dialog. The fragment swaps
 * the base click wrapper for its own. On the positive button, that wrapper starts the app-details
 * settings screen before handing the click to the base handling.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.base.R;
import com.jaldavik.mobile.android.commons.logging.LogUtils;

public class PermissionDialogFragment extends BaseDialogFragment
{
	/**
	 * Used as the dialog id for every dialog built by show.
	 */
	public static final int DIALOG_ID_PERMISSION = 7;
	/**
	 * Request code used when the positive button launches the settings screen.
	 */
	public static final int SETTINGS_FRAGMENT_REQUEST_CODE = 1;

    public static final String TAG = LogUtils.getLogTag(PermissionDialogFragment.class);

    public static void show(String permissionOption, FragmentManager fragmentManager)
    {
    	String title = SFApplication.getContext().getString(R.string.dialog_push_disabled_title);
    	String title1 = SFApplication.getContext().getString(R.string.dialog_push_go_to_settings);
    	String title2 = SFApplication.getContext().getString(R.string.dialog_button_text_abbrechen);
    	String dialogMessage = getDialogMessageForOption(permissionOption);
    	// The cast holds because createTwoButtonDialog builds its result through this class's
    	// createInstance.
    	PermissionDialogFragment dialogFragment = (PermissionDialogFragment)PermissionDialogFragment.createTwoButtonDialog(DIALOG_ID_PERMISSION,
    			title, dialogMessage, title1, title2);
    	dialogFragment.show(fragmentManager);
    }
    
    public static BaseDialogFragment createTwoButtonDialog(int dialogId, String title, String message,
            String title1, String title2)
    {
    	// The button titles are passed as first then second, with no third title and false for
    	// cancelable.
    	return createInstance(dialogId, title, message, title1, title2, null, false);     		
    }
    
    private static PermissionDialogFragment createInstance(int dialogId, String title, String message,
            String title1, String title2, String title3, boolean cancelable)
    {
    	PermissionDialogFragment result = new PermissionDialogFragment();
        Bundle args = getArgs(dialogId, title, message, title1, title2, title3, cancelable);            		
		result.setArguments(args);
        return result;
    }
    
    private Intent getIntentForSettings()
    {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI, such as package: followed by the application id, opens the details screen
        // for this app.
        intent.setData(Uri.parse("package:" + SFApplication.getContext().getPackageName()));
        return intent;
    }

    public static String getDialogMessageForOption(String permissionOption)
    {
        String dialogMessage;

        // Switching on a String throws NullPointerException when permissionOption is null.
        switch(permissionOption) {

            case "OP_CAMERA":
                dialogMessage = SFApplication.getContext().getString(R.string.dialog_camera_permission_denied_message);
                break;
            case "OP_AUTO_BACKUP":
                dialogMessage = SFApplication.getContext().getString(R.string.dialog_auto_backup_permission_denied_message);
                break;
            case "OP_BACKUP":
                dialogMessage = SFApplication.getContext().getString(R.string.dialog_backup_permission_denied_message);
                break;
            case "OP_DOWNLOAD_PDF":
                dialogMessage = SFApplication.getContext().getString(R.string.dialog_download_pdf_permission_denied_message);
                break;
            case "OP_EXTERNAL_STORAGE":
                dialogMessage = SFApplication.getContext().getString(R.string.dialog_external_storage_permission_denied_message);
                break;
            case "OP_PROTOCOL":
                dialogMessage = SFApplication.getContext().getString(R.string.dialog_protocol_permission_denied_message);
                break;
            case "OP_POST_NOTIFICATION":
                dialogMessage = SFApplication.getContext().getString(R.string.dialog_push_for_alarmer_disabled_message);
                break;
            default:
                // An option outside the listed cases is compared to one more key; anything else
                // yields an empty message.
                if (permissionOption.equals(app.strings.O.a(18484)))
                    dialogMessage = SFApplication.getContext().getString(R.string.dialog_contacts_permission_denied_message);
                else
                    dialogMessage = "";
        }
        return dialogMessage;
    }
    
    /**
     * Installed by getClickListenerWrapper, so the dialog's button clicks pass through this class.
     */
    protected class OnClickListenerWrapper extends BaseDialogFragment.OnClickListenerWrapper
    {
        @Override
        public void onClick(DialogInterface dialog, int choice)
        {
            if(choice == DialogInterface.BUTTON_POSITIVE){
                Intent intent = getIntentForSettings();
                // Started from the activity, so the result for request code 1 arrives in the
                // activity's onActivityResult, not in this fragment.
                getActivity().startActivityForResult(intent, SETTINGS_FRAGMENT_REQUEST_CODE);
            }
            // Runs after the settings launch so the base handling still happens for every button.
            super.onClick(dialog, choice);
        }
    }

    @Override
    protected BaseDialogFragment.OnClickListenerWrapper getClickListenerWrapper()
    {
        return new OnClickListenerWrapper();
    }
}
