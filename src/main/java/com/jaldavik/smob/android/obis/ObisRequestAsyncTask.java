package com.jaldavik.smob.android.obis;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;
import com.jaldavik.mobile.android.obis.ObisResponse;
import com.jaldavik.smob.android.obis.command.IObisCommand;

import app.strings.StringTable;

/**
 * Defines an {@link AsyncTask} that is able to receive implementation of the
 * {@link IObisCommand} interface and call their <code>execute()</code> methods.
 * 
 */
public class ObisRequestAsyncTask extends MultithreadedAsyncTask<IObisCommand, Void, ObisResponse> {

	/** Handler that is able to receive a {@link Message} after <code>execute()</code> was called. */
	private Handler postExecuteHandler;

	/**
	 * Runs only the first command and ignores any others. A call with no command throws
	 * ArrayIndexOutOfBoundsException.
	 */
	@Override
	protected ObisResponse doInBackground(IObisCommand... commands) {
		ObisResponse obisResponse = null;
		
		// execute command and save response
		IObisCommand command = commands[0];
		// The handler is kept in a field so that onPostExecute knows where to deliver the
		// response.
		postExecuteHandler = command.getPostExecuteHandler();
		obisResponse = command.execute();

		return obisResponse;
	}

	@Override
	protected void onPostExecute(ObisResponse response) {
		// Without a handler the response is dropped. Otherwise it is sent as a serializable extra,
		// even when it is null.
		if (postExecuteHandler != null) {
			Message msg = Message.obtain();
			Bundle extras = new Bundle();
			extras.putSerializable(StringTable.get(17699), response);
			msg.setData(extras);
			postExecuteHandler.sendMessage(msg);
		}
		super.onPostExecute(response);
	}

}
