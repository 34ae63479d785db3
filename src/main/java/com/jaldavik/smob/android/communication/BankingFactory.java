package com.jaldavik.smob.android.communication;

import android.os.Handler;

import com.jaldavik.hbci.Banking;
import com.jaldavik.hbci.BankingConfigurationException;
import com.jaldavik.hbci.HTTPClient;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.smob.android.data.BankingApplication;

import java.util.Collection;

/**
 * Produces HBCI-Connection-objects and the required additional objects.
 */
public abstract class BankingFactory {

	/**
	 * Public and static, so replacing it changes the HTTP client of every Banking object created
	 * afterwards.
	 */
	public static HTTPClientProvider httpClientProvider = new DefaultHTTPClientProvider();

	/**
	 * Avoid instantiation of this class.
	 */
	private BankingFactory() {
	}

	/**
	 * Creates a new Banking object.
	 * 
	 * @param pBank
	 *            institute data object
	 * @param pUrl
	 *            value passed to the HTTP client provider
	 * @param pHandler
	 *            message handler
	 * @param pUserId
	 *            user-id
	 * @param pUserPW
	 *            user password
	 * @param strNameOfProduct
	 *            name of product
	 * @return new banking object
	 * @throws BankingConfigurationException
	 */
	public static Banking getBanking(Bank pBank, String pUrl,
			Handler pHandler, String pUserId, String pUserPW,
			String strNameOfProduct) throws BankingConfigurationException {
		// The bank's thumbprint list goes to the client as accepted certificate fingerprints. A
		// null list is turned into an empty one by BankingHttpClient.
		final Banking banking = new Banking(
				pBank,
				httpClientProvider.get(pUrl, pBank.hbciPtParameters.thumbprintList),
				new HbciCommunicationStatusListener(pHandler, strNameOfProduct),
				KeepAllBpdUpdHandler.class, pUserId, pUserPW, null, false);
		// Mobile TAN is offered to the banking object only when the feature manager allows SMS
		// TAN.
		banking.setMayUseMobileTAN(BankingApplication.getInstance()
				.getFeatureManager().isSmsTanAllowed());
		banking.setStringResourceProvider(new HbciStringResourcesProvider(
				SFApplication.getContext()));
		// Bank messages are stored through a listener keyed by pBank.blz.
		banking.setBankMessageListener(new DbBankMessageListener(pBank.blz));
		return banking;
	}

	/**
	 * Provides the HTTP client used by the banking object.
	 */
	public interface HTTPClientProvider {
		HTTPClient get(String url, Collection<String> certificateFingerprints);
	}

	/**
	 * Default provider creating a {@link BankingHttpClient}.
	 */
	public static class DefaultHTTPClientProvider implements
			HTTPClientProvider {

		/**
		 * The value named url becomes the user agent of the client. The request URL is passed per
		 * call to processRequest.
		 */
		@Override
		public HTTPClient get(String url,
				Collection<String> certificateFingerprints) {
			return new BankingHttpClient(url, certificateFingerprints);
		}

	}
}
