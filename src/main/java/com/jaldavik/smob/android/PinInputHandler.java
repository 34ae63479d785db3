/*
 * A Handler that, for each message it receives, opens a PinInputDialogFragment on a weakly held
 * activity. It copies the purpose, user ID, label, a pass-through value and the input rules from
 * the message into the dialog's arguments. If the activity is gone, the message is kept and
 * replayed when setActivity supplies a non-null activity. An OK result is passed to
 * HbciTransactionTaskManager and may also fill the PIN and save flag returned by getPin and
 * isSavePin. A cancel cancels the HBCI transaction and pending ChangeDeviceTokenRequest tasks.
 */
package com.jaldavik.smob.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldavik.mobile.android.base.app.BaseFragmentActivity;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.alarm.request.ChangeDeviceTokenRequest;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.model.InputRules;

import java.lang.ref.WeakReference;

import app.strings.StringTable;

public class PinInputHandler extends Handler
{
	private static final String TAG = LogUtils.getLogTag(PinInputHandler.class);
	/**
	 * Weakly held so that a pending handler does not keep a destroyed activity alive.
	 */
	private WeakReference<BaseFragmentActivity> activity;
	private String purpose;
	/**
	 * Stays null until OnSuccesPinDialog finds both of its keys in a result.
	 */
	private char[] tmpPin = null;
	private boolean savePin;
	private Message cachedMessage;

	public PinInputHandler(String purpose, BaseFragmentActivity activity)
	{
		this.purpose = purpose;
		this.activity = new WeakReference<BaseFragmentActivity>(activity);
	}
	
	/**
	 * Without a purpose, the fallback resource string is used as the dialog's purpose text.
	 */
	public PinInputHandler(BaseFragmentActivity activity)
	{
		this.activity = new WeakReference<BaseFragmentActivity>(activity);
	}
	
	
	
	/**
	 * Replays a message that arrived while no activity was available, which opens the dialog on
	 * the new activity.
	 */
	public void setActivity(BaseFragmentActivity activity)
	{
		this.activity = new WeakReference<BaseFragmentActivity>(activity);
		if(activity != null && cachedMessage != null)
		{
			handleMessage(cachedMessage);
		}
	}



	@Override
	public void handleMessage(Message msg)
	{
		 // A copy is kept because the Message passed in is recycled after dispatch. The copy is
		 // cleared only after the dialog has been added.
		 cachedMessage = Message.obtain();
		 cachedMessage.copyFrom(msg);
		final BaseFragmentActivity a = activity.get();
		if (a != null)
		{
			Bundle msgData = msg.getData();
			String passThroughKey = StringTable.get(7817);
			String passThroughValue = msgData.getString(passThroughKey);
			String zweck = msg.getData().getString(PinInputDialogFragment.INTENT_EXTRA_ZWECK);
			String bkenn = msg.getData().getString(PinInputDialogFragment.INTENT_EXTRA_BENUTZERKENNUNG);
			String label = msg.getData().getString(PinInputDialogFragment.INTENT_EXTRA_BENUTZERKENNUNG_LABEL);
			
		
			Bundle args = new Bundle();
			
			if (passThroughValue != null)
			{
				args.putString(passThroughKey, passThroughValue);
			}
			
			if(bkenn != null){
				args.putString(PinInputDialogFragment.INTENT_EXTRA_BENUTZERKENNUNG, bkenn);
			}
			
			if(label != null){
				args.putString(PinInputDialogFragment.INTENT_EXTRA_BENUTZERKENNUNG_LABEL, label);
			}
			
			// The purpose comes from the message first, then from the constructor, then from the
			// default resource string.
			if (zweck == null)
			{
				if (purpose != null)
				{
					zweck = purpose;
				}
				else
				{
					zweck = SFApplication.getContext().getString(R.string.pin_eingeben_umsaetze);
				}
			}
			
			args.putString(PinInputDialogFragment.INTENT_EXTRA_ZWECK, zweck);
			// The input rules are read from the message and written into the dialog arguments,
			// where showContent reads them back.
			InputRules.toBundle(args, InputRules.fromBundle(msg.getData()));
			final PinInputDialogFragment dialog = PinInputDialogFragment
					.createInstance(SFApplication.getContext(), args);
			dialog.setOnOkClickedHandler(new OnSuccesPinDialog());
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new OnCancelPinDialog());
			if (a instanceof BaseFragmentActivity)
			{
				final BaseFragmentActivity b = (BaseFragmentActivity) a;
				// The dialog is added through addFragment because PinInputDialogFragment.show does
				// nothing.
				b.addFragment(dialog, "PIN_DIALOG_FRAGMENT_TAG");
			}
			else
			{
				final FragmentManager fm = a.getSupportFragmentManager();
				final FragmentTransaction ft = fm.beginTransaction();
				ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				ft.add(dialog, "PIN_DIALOG_FRAGMENT_TAG");
				ft.commitAllowingStateLoss();
			}
			cachedMessage = null;			
		}
	}
	
	public char[] getPin(){
		return tmpPin;
	}
	
	public boolean isSavePin()
	{
		return savePin;
	}

	/**
	 * Handles the response from the PinInputDialog
	 */
	private class OnSuccesPinDialog extends Handler
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (msg != null && msg.getData() != null)
			{
				// The whole result bundle, including PIN and input type, is handed over whether or
				// not the keys below are present.
				HbciTransactionTaskManager.getInstance().setPinData(msg.getData());
				Bundle msgData = msg.getData();
				String savePinKey = StringTable.get(11864);
				// savePin and tmpPin are updated together, and only when both keys exist.
				if (msgData.containsKey(savePinKey)
						&& msg.getData().containsKey(PinInputDialogFragment.INTENT_EXTRA_PIN))
				{
					savePin = msg.getData().getBoolean(savePinKey, false);
					tmpPin = msg.getData().getCharArray(PinInputDialogFragment.INTENT_EXTRA_PIN);
				}
			}	
		}
	}

	private class OnCancelPinDialog extends Handler
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Cancelling the dialog also cancels any pending ChangeDeviceTokenRequest tasks, not
			// only the HBCI transaction.
			HbciTransactionTaskManager.getInstance().cancelTransaction();
			SFApplication.getAsyncTaskCoordinator().cancelTasks(ChangeDeviceTokenRequest.class);
		}

	}


}
