/*
 * Runs a background task that deletes an account's transactions up to a given date and reports the
 * outcome to a Handler. Before the task starts, the factory method writes one string-table value
 * into both extension fields of the account. doInBackground moves the account's fetch start date,
 * deletes through DataManager and returns a result code; onPostExecute then packs that code into a
 * Message for the handler.
 */
package com.jaldavik.smob.android.data;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.lib.DateUtils;
import com.jaldavik.mobile.android.base.lib.HinweisCode;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.model.Konto;

import app.strings.StringTable;

public final class DataManagerAsyncTaskFactory {

	public static void executeDeleteUmsaetzeByDateAsyncTask(Konto konto, DateUtils.SimpleDate date,
			Handler onFinishedHandler) {
		DeleteUmsaetzeByDateAsyncTask deleteUmsaetzeByDateAsyncTask = new DeleteUmsaetzeByDateAsyncTask(
				konto, date, onFinishedHandler);
		String neuErweiterung = StringTable.get(18038);
		// Both setters run on the calling thread before execute, so the account already carries
		// the new value while the deletion is still pending.
		konto.setNeuKontobezogeneErweiterung(neuErweiterung);
		konto.setKontobezogeneErweiterung(neuErweiterung);
		deleteUmsaetzeByDateAsyncTask.execute();
	}

	private static class DeleteUmsaetzeByDateAsyncTask extends
			MultithreadedAsyncTask<Void, Void, Object> {

		private Konto konto;

		private Handler onFinishedHandler;

		private DateUtils.SimpleDate deleteTillDate;

		private DeleteUmsaetzeByDateAsyncTask(Konto konto, DateUtils.SimpleDate deleteTillDate, Handler onFinishedHandler) {
			this.konto = konto;
			this.onFinishedHandler = onFinishedHandler;
			this.deleteTillDate = deleteTillDate;
		}

		@Override
		protected Object doInBackground(Void... params) {
			// This is the result when deleteUmsaetzeBisEnde returns false; it is replaced by the
			// success string resource only when that call returns true.
			int hinweisCode = R.string.hinweis_fehler_unbekannt;
			// Aktuelles Abholdatum muss ebenfalls gesetzt werden
			konto.setAbholenAb(deleteTillDate.getCalendar());
			try {
				if (DataManager.getInstance().deleteUmsaetzeBisEnde(deleteTillDate.getCalendar(),
						konto)) {
					// On success, both the account list and this account's content list are marked
					// for refresh.
					DataManager.getInstance().setRefreshAccountList(true);
					DataManager.getInstance().addRefreshAccountContentList(konto.getId());
					hinweisCode = R.string.success_alte_umsaetze_loeschen;
				}
			} catch (SFSQLiteException e) {
				// A database error returns the exception's HinweisCode instead of a string
				// resource id, so onPostExecute receives either an Integer or a HinweisCode.
				return e.getHinweisCode();
			}
			deleteTillDate = null;
			return hinweisCode;
		}

		@Override
		protected void onPostExecute(Object irgendwas) {
			if (onFinishedHandler != null) {
				Bundle bundle = new Bundle();
				Message message = Message.obtain();
				String key = StringTable.get(4665);
				// The result goes into the bundle under one string-table key; if it is neither
				// type, a message without data is still sent.
				if (irgendwas instanceof Integer) {
					bundle.putSerializable(key,
							(Integer) irgendwas);
					message.setData(bundle);
				} else if (irgendwas instanceof HinweisCode) {
					bundle.putSerializable(key,
							(HinweisCode) irgendwas);
					message.setData(bundle);
				}
				onFinishedHandler.sendMessage(message);
			}
		}
	}
}
