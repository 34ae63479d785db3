/*
 * Runs an Actions callback as a MultithreadedAsyncTask, forwarding the pre, background and post
 * steps to it and ignoring the execute parameters. An exception in the background step becomes a
 * null result. The actions are dropped after onPostExecute or on cancel, so later calls find
 * nothing to run.
 */
package com.jaldavik.mobile.android.handy2handy.utils;

import com.jaldavik.mobile.android.base.communication.MultithreadedAsyncTask;

public class BackgroundWorkerAsyncTask<T> extends MultithreadedAsyncTask<BackgroundWorkerAsyncTask.Actions<T>, Void, T>
{
	public static final String TAG = BackgroundWorkerAsyncTask.class.getName();
    private Actions<T> actions;
	
	public BackgroundWorkerAsyncTask(Actions<T> actions)
	{
		super();
		this.actions = actions;
	}
	
	@Override
	protected void onPreExecute()
	{
		if(this.actions != null)
		{
			this.actions.onPreExecute();
		}
	}
	
	@Override
	protected T doInBackground(final Actions<T>... params)
	{
		try
		{
			if(this.actions != null)
			{
				return this.actions.doInBackground();
			}
			
		}
		catch(Exception e){
			// failures result in a null result
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(final T result)
	{
		if(this.actions != null)
		{
			this.actions.onPostExecute(result);
			this.actions = null;
		}
	}
	
	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		this.actions = null;
	}

    public interface Actions<T>
	{
		void onPreExecute();
		T doInBackground();
		void onPostExecute(T object);
	}
}
