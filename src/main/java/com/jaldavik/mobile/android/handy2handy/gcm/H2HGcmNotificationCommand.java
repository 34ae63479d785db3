/*
 * Turns a push message Bundle into a command object that words the notification text and builds
 * the intent opened when the notification is tapped. createFromBundle reads the version through
 * H2HGcmMessageParser, parses a JSON payload from the bundle and picks a subclass by version and
 * the payload's type field, returning null for anything it cannot map. Each subclass wraps its
 * JSON in a typed data object exposed by getData, which createMessage and createPendingIntent then
 * read. Both pending intents relaunch the app's own launcher activity carrying a nested
 * KwittActivity intent, and also write the same entry screen and id to SharedPrefs.
 */
package com.jaldavik.mobile.android.handy2handy.gcm;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittActivity;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.SharedPrefs;
import com.jaldavik.mobile.android.handy2handy.gcm.data.MembershipStatusData;
import com.jaldavik.mobile.android.handy2handy.gcm.data.TransactionStatusData;
import com.jaldavik.mobile.android.handy2handy.model.KwittEventMembership;
import com.jaldavik.mobile.android.handy2handy.model.STATUS;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

/**
 * Push Message verarbeitung wird ermöglicht.
 *
 */
public abstract class H2HGcmNotificationCommand<T>
{
	
	/**
	 * Values for KEY_ENTRY_ACTIVITY that tell KwittActivity which screen to open; they go into the
	 * nested intent as int extras and into SharedPrefs as strings.
	 */
	public static final int ACTIVITY_CONTACT_DETAILS = 1;

	public static final int ACTIVITY_CONTACT_LIST = 2;

	public static final int ACTIVITY_GROUP_EVENT_LIST = 3;

	public static final String KEY_ENTRY_ACTIVITY = "KEY_ENTRY_ACTIVITY";

	private static final String KEY_DATA = "data";
	
	private static final String KEY_TYPE = "type";
	
	private static final String KEY_PAYLOAD = "payload";

	public static final String TAG = H2HGcmNotificationCommand.class.getName();

	/**
	 * Supplied by each subclass from a string-table lookup; the base class only stores and returns
	 * it.
	 */
	private final String type;

	private final T data;

	public H2HGcmNotificationCommand(String type, T data)
	{
		this.type = type;
		this.data = data;
	}

	/**
	 * Returns null when the payload cannot be parsed, lacks a type key, or the version is neither
	 * 1 nor 2; a JSONException thrown here or inside createNotificationCommand is swallowed into
	 * that null result.
	 */
	public static H2HGcmNotificationCommand createFromBundle(Bundle bundle)
	{

		H2HGcmNotificationCommand cmd = null;

		int version = H2HGcmMessageParser.parseVersionFromBundle(bundle);
		try
		{

			JSONObject payload = new JSONObject(bundle.getString(StringTable.get(18273)));
			// getString throws JSONException when the type key is absent, so the version 1
			// fallback below is reached only when type is present but empty.
			String type = payload.getString(KEY_TYPE);

			if (version == 1)
			{
				if (!StringUtils.isNullOrEmpty(type))
				{
					cmd = createNotificationCommand(payload);
				}
				else
				{
					// Version 1 messages with an empty type become transaction status commands
					// whose fields are read from the whole payload rather than from a nested data
					// object.
					cmd = new TransactionStatusNotificationCommand(payload);
				}

			}
			else if (version == 2)
			{
				cmd = createNotificationCommand(payload);
			}
		}
		catch (JSONException e)
		{
			// kein Error-Logging
		}

		return cmd;
	}

	/**
	 * TX_STATUS and MEMBERSHIP_ROLE get their subclass built from the nested data object; any
	 * other type yields null, and a missing data object throws to the caller.
	 */
	private static H2HGcmNotificationCommand createNotificationCommand(JSONObject payload)
			throws JSONException
	{
		H2HGcmNotificationCommand cmd = null;
		String type = payload.getString(KEY_TYPE);
		JSONObject data = payload.getJSONObject(KEY_DATA);
		if ("TX_STATUS".equals(type))
		{
			cmd = new TransactionStatusNotificationCommand(data);
		}
		else if ("MEMBERSHIP_ROLE".equals(type))
		{
			cmd = new MembershipStatusNotificationCommand(data);
		}
		return cmd;
	}

	public abstract String createMessage();

	public abstract PendingIntent createPendingIntent();

	public String getType()
	{
		return type;
	}

	public T getData()
	{
		return data;
	}

	public static class MembershipStatusNotificationCommand extends
			H2HGcmNotificationCommand<MembershipStatusData>
	{
		public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
		
		private static final String stringTableMembershipStatusTYPE = StringTable.get(3262);

		public MembershipStatusNotificationCommand(JSONObject data)
		{
			super(stringTableMembershipStatusTYPE, new MembershipStatusData(data));
		}

		@Override
		public PendingIntent createPendingIntent()
		{
			// The group-event screen and event id go into an inner KwittActivity intent, which is
			// then attached as a parcelable extra to the package's launcher intent.
			Intent applicationIntent = new Intent(SFApplication.getContext(), KwittActivity.class);
			applicationIntent.putExtra(KEY_ENTRY_ACTIVITY,
					H2HGcmNotificationCommand.ACTIVITY_GROUP_EVENT_LIST);
			applicationIntent.putExtra(KEY_GROUP_ID, getData().getKwittEventId());
			// These SharedPrefs writes happen when the pending intent is built, so the flag, group
			// id and entry screen are stored alongside the intent extras.
			SharedPrefs sharedPrefs = SharedPrefs.getInstance(SFApplication.getContext());
			sharedPrefs.store("USER_CLICKED_ON_PUSH_NOTIFICATION", true);
			sharedPrefs.store(KEY_GROUP_ID, getData().getKwittEventId());
			sharedPrefs.store(KEY_ENTRY_ACTIVITY,
					String.valueOf(H2HGcmNotificationCommand.ACTIVITY_GROUP_EVENT_LIST));

			Intent launchIntent = SFApplication.getContext().getPackageManager()
					.getLaunchIntentForPackage(SFApplication.getContext().getPackageName());
			Bundle bundle = new Bundle();
			bundle.putParcelable("INTENT_FROM_PUSH_TO_H2H_ACTIVITY", applicationIntent);
			launchIntent.putExtras(bundle);

			// NEW_TASK together with CLEAR_TASK clears any existing task of the app, so a tap
			// starts the launcher activity in a fresh task.
			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			// The current time truncated to int serves as the request code, giving each
			// notification its own PendingIntent instead of matching an earlier one with equal
			// code and intent; ONE_SHOT lets it fire only once.
			return PendingIntent.getActivity(SFApplication.getContext(),
					(int) System.currentTimeMillis(), launchIntent,
					PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		}

		@Override
		public String createMessage()
		{
			// Statuses not listed fall through to the empty string, which H2HPushConsumer treats
			// as a message to consume without showing a notification.
			switch (KwittEventMembership.Status.fromString(getData().getMembershipStatus()))
			{
				case ACTIVE:
				case MEMBER:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_group_join);
				case KICKED:
				case EXMEMBER:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_group_kicked);
				case ORPHANED:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_group_orphaned);
				default:
			}
			return "";
		}
	}

	public static class TransactionStatusNotificationCommand extends
			H2HGcmNotificationCommand<TransactionStatusData>
	{
		public static final String KEY_TX_ID = "KEY_TX_ID";
		
		private static final String TYPE = StringTable.get(2299);

		public TransactionStatusNotificationCommand(JSONObject data)
		{
			super(TYPE, new TransactionStatusData(data));
		}

		@Override
		public PendingIntent createPendingIntent()
		{
			// A txCount of exactly 1 opens the contact details screen; any other count, including
			// 0, opens the contact list.
			String txId = getData().getTxId();
			int txActivity;
			if (getData().getTxCount() == 1)
			{
				txActivity = H2HGcmNotificationCommand.ACTIVITY_CONTACT_DETAILS;
			}
			else
			{
				txActivity = H2HGcmNotificationCommand.ACTIVITY_CONTACT_LIST;
			}

			Intent applicationIntent = new Intent(SFApplication.getContext(), KwittActivity.class);
			applicationIntent
					.putExtra(KEY_ENTRY_ACTIVITY, txActivity);
			applicationIntent.putExtra(KEY_TX_ID, txId);
			SharedPrefs sharedPrefs = SharedPrefs.getInstance(SFApplication.getContext());
			sharedPrefs.store("USER_CLICKED_ON_PUSH_NOTIFICATION", true);
			sharedPrefs.store(KEY_TX_ID, txId);
			sharedPrefs.store(KEY_ENTRY_ACTIVITY, String.valueOf(txActivity));

			Intent launchIntent = SFApplication.getContext().getPackageManager()
					.getLaunchIntentForPackage(SFApplication.getContext().getPackageName());
			Bundle bundle = new Bundle();
			bundle.putParcelable("INTENT_FROM_PUSH_TO_H2H_ACTIVITY", applicationIntent);
			launchIntent.putExtras(bundle);

			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			return PendingIntent.getActivity(SFApplication.getContext(),
					(int) System.currentTimeMillis(), launchIntent,
					PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		}

		@Override
		public String createMessage()
		{
			// DECLINED and ACKNOWLEDGED share one text, and statuses not listed leave the switch
			// and get the request text below.
			switch (STATUS.fromString(getData().getTxStatus()))
			{
				case REQUESTED:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_request);
				case SENT:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_sent);
				case ACCEPTED:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_request_accepted);
				case DECLINED:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_answered);
				case ACKNOWLEDGED:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_answered);
				case EXPIRED:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_request_timed_out);
				case REMINDED:{
					// The timeout is parsed as epoch milliseconds; an empty string falls back to
					// the plain request text.
					String timeout = getData().getTxTimeout();
					if (timeout.length() > 0){
						long timestamp = Long.parseLong(timeout);
						GiroPayManagerImpl gPayMgrInstance = GiroPayManagerImpl.getInstance();
						long now = gPayMgrInstance.getBankingProvider().getNtpCorrectedTimeStamp();
						// convert truncates to whole days: a timestamp 5 days 3 hours before the
						// NTP-corrected now gives daysElapsed 5, so the format arguments are 16
						// and 5.
						long daysElapsed = TimeUnit.DAYS.convert(now - timestamp, TimeUnit.MILLISECONDS);
						return SFApplication.getContext().getString(R.string.h2h_push_notification_request_notification, 21 - daysElapsed, daysElapsed);
					} else {
						return SFApplication.getContext().getString(
								R.string.h2h_push_notification_request);
					}
				}
				case PROVIDED:
					return SFApplication.getContext().getString(
							R.string.h2h_push_notification_anonymous_provided_iban);
			}
			return SFApplication.getContext().getString(
					R.string.h2h_push_notification_request);
		}
	}
}
