/*
 * Shows a titled list of choices with a cancel button and reports the tapped index to the hosting
 * activity. The static factories pack a dialog id, title, choices and a preselected index into the
 * fragment arguments. onCreate reads those arguments back, and buildDialog turns them into either
 * a radio-button list or a plain item list. onActivityCreated takes the activity as listener when
 * it implements SelectionListener. A checked index of -1 selects the plain list.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldavik.mobile.android.base.R;

public class MultiChoiceIDialogFragment extends BaseDialogFragment
{    	
	
	private static final String ARG_DIALOG_CHOICES = "ARG_DIALOG_CHOICES";
	private static final String ARG_DIALOG_TITLE = "ARG_DIALOG_TITLE";
	private static final String ARG_DIALOG_CHECKED_ITEM = "ARG_DIALOG_CHECKED_ITEM";
	
	private String dialogTitle;
	private CharSequence[] dialogChoices;
	/**
	 * Null unless the host activity implements SelectionListener; both click handlers then skip
	 * the callback.
	 */
	private DialogCallbacks.SelectionListener selectedItemListener;
	/**
	 * Index of the preselected choice, or -1 when none was given.
	 */
	private int checkedItem;
	
	public static interface DialogCallbacks
	{
		public static interface SelectionListener
		{
			public void onSelectItem(int dialogId, int which);
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        dialogChoices = args.getCharSequenceArray(ARG_DIALOG_CHOICES);        
        dialogTitle = args.getString(ARG_DIALOG_TITLE);
        // A missing key falls back to -1, so a fragment without that argument builds a plain list.
        checkedItem = args.getInt(ARG_DIALOG_CHECKED_ITEM, -1);
    }   

	
	@Override
	protected AlertDialog.Builder buildDialog()
	{
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(getActivity());
        alertDialogBuilder.setTitle(dialogTitle);        
		alertDialogBuilder.setNegativeButton(getString(R.string.dialog_button_text_abbrechen), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
        
		// For example, checkedItem 2 gives a radio list with the third entry selected, while -1
		// gives a plain list.
		if (checkedItem != -1)
		{
			alertDialogBuilder.setSingleChoiceItems(dialogChoices, checkedItem, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					// A single-choice list does not close on selection by itself, so the fragment
					// dismisses first and then notifies the listener.
					dismiss();
					if (selectedItemListener != null)
						selectedItemListener.onSelectItem(dialogId, which);
				}
			});			
		}
		else
		{
			// Tapping an item in a setItems list closes the dialog on its own, so only the
			// listener is called here.
			alertDialogBuilder.setItems(dialogChoices, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					if (selectedItemListener != null)
						selectedItemListener.onSelectItem(dialogId, which);
				}
			});
		}		
		
        return alertDialogBuilder;
	};
    
    public static MultiChoiceIDialogFragment createMultiChoiceDialog(String title, String message, String[] choices)
    {
    	// Uses dialog id 0; the String array is accepted where the overload expects a CharSequence
    	// array.
    	return createMultiChoiceDialog(0, title, message, choices);
    }   
    
    public static MultiChoiceIDialogFragment createMultiChoiceDialog(int dialogId, String title, String message, CharSequence[] choices)
    {
    	return createMultiChoiceDialog(dialogId, title, message, choices, -1); 
    }
    
    
    public static MultiChoiceIDialogFragment createMultiChoiceDialog(int dialogId, String title, String message,
            CharSequence[] choices, int checkedItem)
    {
    	// Passes the platform cancel text as the second button title, no first or third title, and
    	// true for cancelable.
    	return createInstance(dialogId, title, message, null, SFApplication.getContext().getString(android.R.string.cancel), null, choices, checkedItem, true);     		
    }
    
    private static MultiChoiceIDialogFragment createInstance(int dialogId, String title, String message,
            String title1, String title2, String title3, CharSequence[] choices, int checkedItem, boolean cancelable)
    {
        MultiChoiceIDialogFragment result = new MultiChoiceIDialogFragment();
			Bundle args = getArgs(dialogId, title, message, title1, title2, title3, cancelable);
			// Choices and title are stored only when both are non-null; otherwise the bundle holds
			// only the base arguments and the checked index.
			if (choices != null && title != null)
			{
				args.putCharSequenceArray(app.strings.O.a(6227), choices);
				args.putString(ARG_DIALOG_TITLE, title);  
			}
			args.putInt(ARG_DIALOG_CHECKED_ITEM, checkedItem);
			
        result.setArguments(args);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The listener is taken from the activity only at this point, after the activity has been
        // created.
        if (activity instanceof DialogCallbacks.SelectionListener)
        {
        	selectedItemListener = (DialogCallbacks.SelectionListener)activity;
        }
    }
    
}
