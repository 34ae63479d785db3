/*
 * Serves the client configuration from a repository and refreshes it from the remote service when
 * the last update was not made on the current calendar day. refreshClientConfiguration compares
 * that date with now and, on a different day, starts an asynchronous request. The nested callback
 * later stores the new configuration together with the current date, or resets the stored
 * configuration on error.
 */
package com.jaldavik.mobile.android.handy2handy.ccm;

import com.jaldavik.mobile.android.handy2handy.ServiceResponseCallbacks;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceAsyncTask;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.communication.IHandy2HandyService;
import com.jaldavik.mobile.android.handy2handy.communication.response.BaseResponse;
import com.jaldavik.mobile.android.handy2handy.communication.response.GetClientConfigurationResponse;
import com.jaldavik.mobile.android.handy2handy.model.Participant;
import com.jaldavik.mobile.android.handy2handy.repositories.ClientConfigurationRepository;

import java.util.Calendar;
import java.util.Date;

public class ClientConfigurationManagerImpl implements ClientConfigurationManager
{

	private ClientConfigurationRepository repository;
	private IHandy2HandyService service;


	public ClientConfigurationManagerImpl(ClientConfigurationRepository repository, IHandy2HandyService service)
	{
		this.repository = repository;
		this.service = service;
	}


	@Override
	public ClientConfiguration getClientConfiguration()
	{
		return repository.getClientConfiguration();
	}


	@Override
	public void refreshClientConfiguration(Participant participant)
	{
		Date now = new Date();
		// For example, an update made earlier today skips the request, while one made yesterday,
		// or on the same day of an earlier year, triggers it.
		if (!isSameDay(now, repository.getLastUpdateDate()))
		{
			requestClientConfiguration(participant);
		}
	}


	private void requestClientConfiguration(Participant participant)
	{
		ServiceResponseCallbacks srCalls = new GetClientConfigurationRequestCallback(repository);
		Handy2HandyServiceAsyncTask hsAsync = new Handy2HandyServiceAsyncTask(service, srCalls);

		// The task is an inner class of the async task, so it is created through hsAsync and
		// executed by it with the callback set up above.
		Handy2HandyServiceAsyncTask.Handy2HandyServiceTask t = hsAsync.new GetClientConfigurationTask(participant);
		hsAsync.execute(t);
	}


	private static boolean isSameDay(Date date1, Date date2)
	{
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();

		calendar1.setTime(date1);
		calendar2.setTime(date2);

		// Compares only the day of year and the year in Calendar's default time zone, so the time
		// of day is ignored.
		return (calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR) &&
		        calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR));
	}

	private static class GetClientConfigurationRequestCallback implements ServiceResponseCallbacks
	{

		private ClientConfigurationRepository clientConfigurationRepository;


		private GetClientConfigurationRequestCallback(ClientConfigurationRepository clientConfigurationRepository)
		{
			this.clientConfigurationRepository = clientConfigurationRepository;
		}


		@Override
		public void onServicePostExecute(BaseResponse result)
		{
			if (result instanceof GetClientConfigurationResponse)
			{
				GetClientConfigurationResponse getClientConfigurationResponse = (GetClientConfigurationResponse) result;

				this.clientConfigurationRepository.storeClientConfiguration(getClientConfigurationResponse.getClientConfiguration());
				// The date is written only after a configuration response. Any other response type
				// leaves both date and configuration unchanged, so a later refresh still requests.
				this.clientConfigurationRepository.storeLastUpdateDate(new Date());
			}
		}


		@Override
		public void onError(Handy2HandyServiceException exception)
		{
			// On a service error the stored configuration is reset, and no update date is written
			// here.
			this.clientConfigurationRepository.resetClientConfiguration();
		}
	}
}
