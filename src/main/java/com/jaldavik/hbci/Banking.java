package com.jaldavik.hbci;

import com.jaldavik.mobile.android.base.sfchannel.smobs.communication.HTTPError;
import com.jaldavik.hbci.model.Bank;
import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.CompoundTransaction;
import com.jaldavik.hbci.model.HbciAccount;
import com.jaldavik.hbci.model.Transaction;
import com.jaldavik.hbci.request.AccountSetupRequest;
import com.jaldavik.hbci.response.AccountSetupResponse;
import com.jaldavik.hbci.transaction.AnonymerZugangTransaction;
import com.jaldavik.hbci.transaction.NoGvTransaction;
import com.jaldavik.smob.connector.Connector;
import com.jaldavik.smob.connector.HBCIPTConnector;
import com.jaldavik.smob.connector.IConnectorFactory;
import com.jaldavik.smob.connector.SCSException;
import com.jaldavik.smob.hbci.exception.HbciException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

import hbci.parser.segments.HIBPA;
import hbci.parser.segments.HIUPD;

import java.util.List;
import java.util.Map;

import app.strings.O;

/**
 * The Banking class is the base class for accessing the functions of one bank.
 * It holds the connectors used for the communication with the bank as well as
 * references to the corresponding listener and handler objects.
 * <p>
 * If a Banking object has been created, {@link #requestUserShell} or
 * {@link #setupAccount} can be used to check the specified credentials and
 * initiate the setup of the account afterwards.
 * <p>
 * With a Benutzer object it is possible to create communication-objects and to
 * execute transactions.
 * <p>
 * To allow the use of an alternative BPD-class, the Banking constructor requires
 * a class parameter. Such class has to implement the IBpdUpdHandler
 * interface.
 */
public class Banking {
	/**
	 * The bank containing the communication details
	 */
	private final Bank bank;

	/**
	 * The connector with the connection to the bank
	 */
	private HBCIPTConnector con;
	
	/**
	 * The JAVA-connector with the connection to SCS
	 */
	public IConnectorFactory scsConnectorFactory;
	/**
	 * Stays null until setupAccount or startDialog runs with protocol 11 configured. Every other
	 * method checks it for null.
	 */
	private Connector scsJavaCon;

	/**
	 * The SB-connector with the connection to the bank
	 */
	public IConnectorFactory sbConnectorFactory;
	/**
	 * Same lifecycle as the SCS-Java connector, for protocol 13.
	 */
	private Connector sbCon;

	/**
	 * An HTTPClient object to be used for HTTP communication
	 */
	private final HTTPClient httpClient;

	/**
	 * An arbitrary CommunicationStatusListener object
	 */
	private CommunicationStatusListener commStatusListener;
	
	/**
	 * An arbitrary BankMessageListener object
	 */
	private BankMessageListener bankMessageListener;

	/**
	 * The durable product identifier of our in-house product
	 */
	private final String productIdentifier;

	/**
	 * The currently in-use product version of our in-house product
	 */
	private final String productVersion;

	/**
	 * The BPD-UPD-Handler class
	 */
	public static Class bpdUpdHandlerImpl;


	/**
	 * An arbitrary SendProtocolListener object
	 */
	private SendProtocolListener sendProtocolListener;

	/**
	 * The security medium changed handler
	 */
	private SecurityMediumSelectionHandler securityMediumChangedHandler;

	/**
	 * This flag indicates that the account has been changed in KEA
	 */
	public boolean zsvChangedInKea = false;

	/**
	 * flag that indicates whether the TAN-method should be changed
	 * automatically, if it is not supported
	 */
	private boolean changeTanMethodAutomatically = false;

	/**
	 * flag that indicates whether the user may use the mobileTAN procedure
	 */
	private boolean mayUseMobileTAN = true;

	/**
	 * flag that indicates whether the BankOwner Information should be fetched
	 * automatically
	 */
	private boolean updateOwnerAutomatically = true;

	/** libary's string resource provider implementation */
	private StringResourceProvider stringResourceProvider;

	/**
	 * Instantiates the Banking object without a CommunicationListener.
	 * 
	 * @param bank
	 *            The bank to be connected to
	 * @param httpClient
	 *            An HTTPClient object to be used for HTTP communication
	 * @param bpdUpdHandlerImpl
	 *            an BPD/UPD-Handler class
	 * @param productIdentifier
	 *            The durable product identifier of our application
	 * @param productVersion
	 *            The currently in-use product version of our application
	 * @param scsConnectorFactory
	 *            (optional) IConnectorFactory for SCS
	 *
	 * @throws BankingConfigurationException
	 *             The parameters bank, httpClient, bpdUpdHandlerImpl,
	 *             productIdentifier and productVersion are mandatory
	 */
	public Banking(Bank bank, HTTPClient httpClient,
			Class bpdUpdHandlerImpl, String productIdentifier,
			String productVersion, IConnectorFactory scsConnectorFactory) 
	throws BankingConfigurationException {		
		// Delegates with no status listener and with automatic owner update off.
		this(bank, httpClient, null, bpdUpdHandlerImpl,
				productIdentifier, productVersion, scsConnectorFactory, false);
	}
	
	/**
	 * Instantiates the Banking object with a CommunicationListener.
	 * 
	 * @param bank
	 *            The bank to be connected to
	 * @param httpClient
	 *            An HTTPClient object to be used for HTTP communication
	 * @param commStatusListener
	 *            An arbitrary CommunicationStatusListener object (null if none)
	 * @param bpdUpdHandlerImpl
	 *            an BPD/UPD-Handler class
	 * @param productIdentifier
	 *            The durable product identifier of our application
	 * @param productVersion
	 *            The currently in-use product version of our application
	 * @param scsConnectorFactory
	 *            (optional) IConnectorFactory for SCS
	 * @param updateOwnerAutomatically
	 *	flag that indicates whether the BankOwner Information should be fetched
	 *	automatically
	 * @throws BankingConfigurationException
	 *             The parameters bank, httpClient, bpdUpdHandlerImpl,
	 *             productIdentifier and productVersion are mandatory
	 */
	public Banking(Bank bank, HTTPClient httpClient,
			CommunicationStatusListener commStatusListener,
			Class bpdUpdHandlerImpl, String productIdentifier,
			String productVersion, IConnectorFactory
			scsConnectorFactory, boolean updateOwnerAutomatically) 
	throws BankingConfigurationException {
		// All checks run before any field is set, so a rejected call changes no state, not even
		// the static handler class.
		if (bank == null)
			throw new BankingConfigurationException(
					"no bank communication provided");
		if (httpClient == null)
			throw new BankingConfigurationException("no httpClient provided");
		if (bpdUpdHandlerImpl == null)
			throw new BankingConfigurationException(
					"no BPD/UPD-Handler class provided");
		// Empty strings are rejected as well as null.
		if (productIdentifier == null || productIdentifier.length() == 0)
			throw new BankingConfigurationException(
					"no productIdentifier provided");
		if (productVersion == null || productVersion.length() == 0)
			throw new BankingConfigurationException(
					"no productVersion provided");

		if (bank.scsJavaParameters.comProtocol == Bank.COMPROTOCOL_SCS_JAVA && scsConnectorFactory == null)
			throw new BankingConfigurationException(O.a(10483));
		
		if (bank.sbParameters.comProtocol == Bank.COMPROTOCOL_SB && scsConnectorFactory == null)
			throw new BankingConfigurationException(
				"no sb ConnectorFactory provided");

		try {			
			// This call only proves the class can be built with its no-argument constructor. It
			// does not check the IBpdUpdHandler type, so a wrong type fails later, in
			// createBpdUpdHandler.
			bpdUpdHandlerImpl.newInstance().getClass(); 
		} catch (Exception e) {
			throw new BankingConfigurationException(
					"Cannot use BPD/UPD-Handler class provided", e);
		}
		
		
		this.bank = bank;
		this.httpClient = httpClient;
		this.commStatusListener = commStatusListener;
		// This field is static and shared by all Banking instances. The most recently constructed
		// one decides what createBpdUpdHandler builds.
		Banking.bpdUpdHandlerImpl = bpdUpdHandlerImpl;
		this.productIdentifier = productIdentifier;
		this.productVersion = productVersion;
		// A factory is kept only when its protocol is configured; otherwise the field stays null.
		// Code that uses it sits behind the same protocol check.
		if (bank.scsJavaParameters.comProtocol == Bank.COMPROTOCOL_SCS_JAVA)
			this.scsConnectorFactory = scsConnectorFactory;
		// The SB factory is taken from the scsConnectorFactory parameter too.
		if (bank.sbParameters.comProtocol == Bank.COMPROTOCOL_SB)
			this.sbConnectorFactory = scsConnectorFactory;
		// Always overwrites the field default of true. The shorter constructors pass false.
		this.updateOwnerAutomatically = updateOwnerAutomatically;
	}

	/**
	 * Instantiates the Banking object with a CommunicationListener, without
	 * fetching the BankOwner Information automatically.
	 */
	public Banking(Bank bank, HTTPClient httpClient,
			CommunicationStatusListener commStatusListener,
			Class bpdUpdHandlerImpl, String productIdentifier,
			String productVersion, IConnectorFactory scsConnectorFactory)
	throws BankingConfigurationException {
		this(bank, httpClient, commStatusListener, bpdUpdHandlerImpl,
				productIdentifier, productVersion, scsConnectorFactory, false);
	}
	

	/** 
	 * get an implementation of {@link IBpdUpdHandler} as configured earlier by
	 * the Banking constructor.
	 * @return well configured and ready for use {@link IBpdUpdHandler}.
	 */
	public static IBpdUpdHandler createBpdUpdHandler() {
		try {
			// Each call builds a new handler. Any failure, including no Banking constructed yet,
			// becomes a RuntimeException without the cause.
			return (IBpdUpdHandler) bpdUpdHandlerImpl.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("Cannot create IBpdUpdHandler");
		}
	}


	/**
	 * Creates the information object from user input. Can be used to determine
	 * whether strong customer authentication or a PIN change is required for
	 * the user.
	 *
	 * @param request
	 *            the AccountSetupRequest from user input
	 * @param userShellListener
	 *            listener passed on to the user shell request
	 * @param securityMediumChangedHandler
	 *            handler passed on to the user shell request
	 * @return the generated AccountSetupResponse
	 */
	public AccountSetupResponse requestUserShell(AccountSetupRequest request,
			UserShellListener userShellListener,
			SecurityMediumSelectionHandler securityMediumChangedHandler) {
		// Both stay false when the bank does not use HBCI-PT or when getUserShell throws.
		boolean sciRequired = false;
		boolean changePinRequired = false;

		AccountSetupResponse response = new AccountSetupResponse();
		Benutzer benutzer = fillBenutzerData(request);

		int protocolToUse = bank.hbciPtParameters.comProtocol;

		// check only, if the HBCI-PT protocol is used
		if (protocolToUse == Bank.COMPROTOCOL_HBCIPT) {
			// The new connector replaces any earlier one in con, so later setters and cancel reach
			// this one.
			con = new HBCIPTConnector(commStatusListener, productIdentifier,
					productVersion, sendProtocolListener, 
					stringResourceProvider, bankMessageListener, 
					updateOwnerAutomatically, this.securityMediumChangedHandler);
			con.setMayUseMobileTAN(mayUseMobileTAN);
			con.cleanup();
			// Only a manual setup has an account to bind; fillBenutzerData creates that account in
			// no other case.
			con.init(benutzer, request.isManualAccountSetup() ? 
					benutzer.kontoManuelleKontoeinrichtung : null, false, 0,
					httpClient, true);
			con.setCurrentTransaction(new AnonymerZugangTransaction(bank));

			// Every connector in this class receives the PIN under the ticket key "pin".
			con.ticket.setProperty("pin", request.getPin());

			try {
				Map<Integer, Boolean> ret;
				ret = con.getUserShell(userShellListener,
						securityMediumChangedHandler);
				// getUserShell must return both keys. A missing entry unboxes null into a
				// NullPointerException, which the catch below does not cover.
				sciRequired = ret.get(AccountSetupResponse.HKTAN6_REQUIRED_KEY);
				changePinRequired = ret.get(
						AccountSetupResponse.CHANGE_PIN_REQUIRED_KEY);
			} catch (HbciException e) {
				// For whatever reason there was a problem with the
				// UserShell for this HBCI-PT-user. Not setting sciRequired.
			}
		} // HBCIPT

		response.setScaRequired(sciRequired);
		response.setPinChangeRequired(changePinRequired);

		response.setBenutzer(benutzer);
		if (con != null)
			response.setRueckmeldungen(con.meldungen);

		return response;

	}

	/**
	 * Sets up the accounts of the user from user input and reports the
	 * result in the returned information object.
	 * 
	 * @param request
	 *            the AccountSetupRequest from user input
	 * @param moreBenutzer
	 *            an existing Benutzer object, or null to create one from the
	 *            request
	 * @param tanInputHandler
	 *            the tan-input-handler
	 * @return the generated AccountSetupResponse
	 * @throws SCSException
	 * @throws HTTPError 
	 * 
	 */
	public AccountSetupResponse setupAccount(AccountSetupRequest request,
			Benutzer moreBenutzer, TanInputHandler tanInputHandler)
			throws HTTPError, SCSException {

		AccountSetupResponse response = new AccountSetupResponse();
		Benutzer benutzer;

		// With an existing Benutzer, the request still supplies the PIN and the manual-setup flag.
		// The identity data comes from moreBenutzer.
		if (moreBenutzer == null) {
			benutzer = fillBenutzerData(request);
		} else {
			benutzer = moreBenutzer;
		}

		if (bank.hbciPtParameters.comProtocol == Bank.COMPROTOCOL_HBCIPT) {			
			con = new HBCIPTConnector(commStatusListener, productIdentifier,
					productVersion, sendProtocolListener,
					stringResourceProvider, bankMessageListener, 
					updateOwnerAutomatically, securityMediumChangedHandler);
			con.setMayUseMobileTAN(mayUseMobileTAN);
			con.cleanup();
			con.init(benutzer, request.isManualAccountSetup() ? 
					benutzer.kontoManuelleKontoeinrichtung : null,false,0,httpClient,true);
			con.setCurrentTransaction(new AnonymerZugangTransaction(bank));

			con.ticket.setProperty("pin", request.getPin());
			try {
				// Errors do not stop the setup. The loop below still runs over whatever
				// benutzer.konten holds.
				con.getHBCIAccounts(benutzer, tanInputHandler);
			} catch (UserAbortException e) {
				// ignored; the response carries the connector's messages
			} catch (HbciException e) {
				// ignored; the response carries the connector's messages
			}

			for (int i = 0; i < benutzer.konten.size(); i++) {
				HbciAccount account = benutzer.konten.get(i);

				// This check does not depend on the account, so it never runs when there are no
				// accounts. If the current TAN method is not offered, the first offered one is
				// taken; an empty list leaves it unchanged.
				if ((!benutzer.getVerfahren().isEmpty())
						&& (!benutzer.getVerfahren().contains(
								benutzer.getAktuellesVerfahren()))) {
					benutzer.setAktuellesVerfahren(benutzer.getVerfahren()
							.get(0));
				}

				// A blank or missing country code is filled from the BPA segment. It stays blank
				// if that segment or its institution id is absent.
				if (account.laenderKennzeichen == null
						|| account.laenderKennzeichen.trim().equals("")) {
					// take the country code from the bank parameter data
					HIBPA bankDataSegment = (HIBPA) benutzer
							.getBpdUpdHandler().getBpdSegment("BPA");
					if (bankDataSegment != null
							&& bankDataSegment.kreditinstitutsKennung != null)
						account.laenderKennzeichen = bankDataSegment.kreditinstitutsKennung.laenderkennzeichen;
				}
			}

			response.setBenutzer(benutzer);
			response.setRueckmeldungen(con.meldungen);

			con.cleanup();

		}

		/* 
		 * SCS-Java: only if no errors have been reported so far
		 */
		if (bank.scsJavaParameters.comProtocol == Bank.COMPROTOCOL_SCS_JAVA
				&& !response.hasFehlerRueckmeldungen()) {
			// Each setup creates a new connector and keeps it in the field, replacing any earlier
			// one, so cancel and setCommStatusListener reach it.
			scsJavaCon = scsConnectorFactory.createConnector(
					bank.scsJavaParameters.rzId, commStatusListener, 
					productIdentifier, productVersion, 
					sendProtocolListener, stringResourceProvider);
			scsJavaCon.cleanup();
			scsJavaCon.init(benutzer, null, false, 0, httpClient, true);
			scsJavaCon.ticket.setProperty("pin", request.getPin());
			// Any exception is swallowed here. Failures show only through the connector messages
			// copied into the response.
			try {
				NoGvTransaction tempTrans = new NoGvTransaction(benutzer, null,
						"Kontoeinrichtung");
				scsJavaCon.setCurrentTransaction(tempTrans);
				scsJavaCon.executeTransaction(tempTrans, false);
				scsJavaCon.dialogEnde(false);
			} catch (Exception e) {
			}
			response.setBenutzer(benutzer);
			response.setRueckmeldungen(scsJavaCon.meldungen);
			scsJavaCon.cleanup();
		}

		/* SB: only if no errors have been reported so far
		 */
		if (bank.sbParameters.comProtocol == Bank.COMPROTOCOL_SB
				&& !response.hasFehlerRueckmeldungen()) {
			sbCon = sbConnectorFactory.createConnector(
					bank.sbParameters.rzId, commStatusListener, 
					productIdentifier, productVersion, 
					sendProtocolListener, stringResourceProvider);
			sbCon.cleanup();
			sbCon.init(benutzer, null, false, 0, httpClient, true);
			sbCon.ticket.setProperty("pin", request.getPin());
			try {
				NoGvTransaction tempTrans = new NoGvTransaction(benutzer, null,
						"Kontoeinrichtung");
				sbCon.setCurrentTransaction(tempTrans);
				sbCon.executeTransaction(tempTrans, false);
				sbCon.dialogEnde(false);
			} catch (Exception e) {
			}

			response.setBenutzer(benutzer);
			response.setRueckmeldungen(sbCon.meldungen);
			sbCon.cleanup();
		}

		return response;
	}

	/**
	 * Builds a new Benutzer from the request. The manual account always gets the bank's BLZ, never
	 * one from the request, and points back to its Benutzer.
	 */
	private Benutzer fillBenutzerData(AccountSetupRequest request) {
		Benutzer benutzer = new Benutzer();
		benutzer.bank = bank;
		benutzer.benutzerKennung = request.getBenutzerKennung();
		benutzer.keaBlz = bank.blz;
		benutzer.kundenId = request.getKundenId();

		if (request.isManualAccountSetup()) {
			HbciAccount manuellesKonto = new HbciAccount();
			manuellesKonto.blz = bank.blz;
			manuellesKonto.kontoNr = request.getKontoNummer();
			manuellesKonto.owner = request.getKontoInhaber();
			manuellesKonto.name = request.getKontoName();
			manuellesKonto.setAktuellerBenutzer(benutzer);
			benutzer.kontoManuelleKontoeinrichtung = manuellesKonto;
		}
		return benutzer;
	}

	/**
	 * Sets a different CommunicationStatusListener after instantiation.
	 * 
	 * @param commStatusListener
	 *            The new CommunicationStatusListener to registered with the
	 *            Banking.
	 */
	public void setCommStatusListener(
			CommunicationStatusListener commStatusListener) {
		// Pushed to connectors that already exist. Connectors created later receive it through
		// their constructor.
		this.commStatusListener = commStatusListener;
		// push the status listener down to our current connectors.
		if (con != null)
			con.setStatusListener(commStatusListener);
		if (scsJavaCon != null)
			scsJavaCon.setStatusListener(commStatusListener);
		if (sbCon != null)
			sbCon.setStatusListener(commStatusListener);
	}

	/**
	 * @return The CommunicationStatusListener defined for the Banking object.
	 */
	public CommunicationStatusListener getCommStatusListener() {
		return commStatusListener;
	}

	/**
	 * @return The StringResourceProvider defined for the Banking object.
	 */
	public StringResourceProvider getStringResourceProvider() {
		return stringResourceProvider;
	}

	/**
	 * Sets a StringResourceProvider object to be used for qualifying statuses.
	 * 
	 * @param stringResourceProvider
	 *            The StringResourceProvider object to be registered with the
	 *            Banking (null if none).
	 */
	public void setStringResourceProvider(
			StringResourceProvider stringResourceProvider) {
		// Only connectors created afterwards get this provider; existing ones keep theirs.
		this.stringResourceProvider = stringResourceProvider;
	}

	/**
	 * Cancel the active transaction and close the connection.
	 * 
	 */
	public void cancel() {
		// Connectors that were never created are skipped. Cancelled ones stay in their fields.
		if (con != null)
			con.cancel();
		if (scsJavaCon != null)
			scsJavaCon.cancel();
		if (sbCon != null)
			sbCon.cancel();
	}

	/**
	 * Executes the given transaction. On errors the messages of the connectors
	 * are attached to the transaction before the exception is rethrown.
	 * 
	 * @param transaction
	 *            the transaction to be executed
	 * @throws UserAbortException
	 * @throws HbciException
	 * @throws HTTPError
	 * @throws SCSException
	 */
	public void executeTransaction(Transaction transaction)
			throws UserAbortException, HbciException, HTTPError, SCSException {

		try {

			transaction.execute(this);

		} catch (HbciException e) {
			// Only HbciException and SCSException get the connector messages attached.
			// UserAbortException and HTTPError pass through unchanged.
			setRueckmeldungen(transaction);
			throw e;
		} catch (SCSException e) {
			setRueckmeldungen(transaction);
			throw e;
		} finally {
			// Runs on success and failure alike, and finish is called on every execution. For a
			// compound transaction, only its current sub-transaction's error state is reported.
			if (sendProtocolListener != null) {
				if (sendProtocolListener instanceof ISendProtocolHelpListener) {
					BusinessTransaction trans = null;
					if (transaction instanceof BusinessTransaction) {
						trans = ((BusinessTransaction) transaction);
					} else if (transaction instanceof CompoundTransaction) {
						trans = ((CompoundTransaction) transaction)
								.getCurrTransaction();
					}
					if (trans != null) {
						((ISendProtocolHelpListener) sendProtocolListener)
								.setFehlerRueckmeldungen(
										trans.hasFehlerRueckmeldungen());
					}
				}
				sendProtocolListener.finish();
			}
			// Only the HBCI-PT connector is cleaned here. The SCS-Java and SB connectors stay
			// until endDialog.
			if (con != null)
				con.cleanup();
		}
	}

	private void setRueckmeldungen(Transaction transaction) {
		BusinessTransaction trans = null;
		if (transaction instanceof BusinessTransaction) {
			trans = ((BusinessTransaction) transaction);
		} else if (transaction instanceof CompoundTransaction) {
			trans = ((CompoundTransaction) transaction).getCurrTransaction();
		}

		if (trans != null) {
			// HBCI-PT messages only fill an empty slot. SCS-Java and then SB messages are set
			// unconditionally, so SB's are applied last.
			if (trans.getRueckmeldungen() == null) {
				if (con != null && con.meldungen != null) {
					trans.setRueckmeldungen(con.meldungen);
				}
			}
			if (scsJavaCon != null && scsJavaCon.meldungen != null) {
				trans.setRueckmeldungen(scsJavaCon.meldungen);
			}
			if (sbCon != null && sbCon.meldungen != null) {
				trans.setRueckmeldungen(sbCon.meldungen);
			}
		}
	}

	/**
	 * creates the connectors configured for the bank and initializes them
	 * 
	 * @param benutzer
	 *            benutzer object
	 * @param account
	 *            the account to be used
	 * @param pin
	 *            optional modified pin
	 * @throws SCSException
	 */
	public void startDialog(Benutzer benutzer, HbciAccount account, String pin) 
		throws SCSException {
		// HBCIPT
		if (bank.hbciPtParameters.comProtocol == Bank.COMPROTOCOL_HBCIPT) {
			// Rebuilt on every call, so it picks up the current flags, listeners and handlers.
			con = new HBCIPTConnector(commStatusListener, productIdentifier,
					productVersion, sendProtocolListener,
					stringResourceProvider, bankMessageListener, 
					updateOwnerAutomatically, securityMediumChangedHandler);
			con.setChangeTanMethodAutomatically(changeTanMethodAutomatically);
			con.setMayUseMobileTAN(mayUseMobileTAN);
			// initialize the connection
			con.init(benutzer, account, false, 0, httpClient,true);
			// An explicit PIN overrides the one stored in the Benutzer; the same rule holds for
			// all three connectors.
			if (pin == null)
				con.ticket.setProperty("pin", benutzer.getPin());
			else
				con.ticket.setProperty("pin", pin);
			// Wenn das Konto in der KEA verändert wurde, wird dies an den
			// Connector weitergegeben
			if (zsvChangedInKea) {
				// This is a one-shot hand-over: only the next HBCI-PT connector sees it. Without
				// HBCI-PT the flag stays set.
				con.zsvChangedInKea = true;
				zsvChangedInKea = false;
			}
		}
		
		if (bank.scsJavaParameters.comProtocol == Bank.COMPROTOCOL_SCS_JAVA) {
			// Unlike the HBCI-PT connector, this one is created once. Later startDialog calls
			// reuse it with the Benutzer, account and PIN given first, because endDialog does not
			// clear the field.
			if (scsJavaCon == null) {
				scsJavaCon = scsConnectorFactory.createConnector(
						bank.scsJavaParameters.rzId, commStatusListener,
						productIdentifier, productVersion, sendProtocolListener, 
						stringResourceProvider);
				// initialize the connection
				scsJavaCon.init(benutzer, account, false, 0, httpClient,true);
				if (pin == null)
					scsJavaCon.ticket.setProperty("pin", benutzer.getPin());
				else
					scsJavaCon.ticket.setProperty("pin", pin);
			}
		}
		
		if (bank.sbParameters.comProtocol == Bank.COMPROTOCOL_SB) {
			// Same reuse rule as the SCS-Java connector.
			if (sbCon == null) {
				sbCon = sbConnectorFactory.createConnector(
						bank.sbParameters.rzId, commStatusListener, productIdentifier,
						productVersion, sendProtocolListener, stringResourceProvider);
				// initialize the connection
				sbCon.init(benutzer, account, false, 0, httpClient,true);
				if (pin == null)
					sbCon.ticket.setProperty("pin", benutzer.getPin());
				else
					sbCon.ticket.setProperty("pin", pin);
			}
		}
	}

	/**
	 * executes the transaction using the connector matching its
	 * communication protocol
	 * 
	 * @param transaction
	 *            the transaction to be executed.
	 * @param init
	 *            passed on to the connector's executeTransaction
	 * @throws UserAbortException
	 * @throws HbciException
	 * @throws HTTPError
	 */
	public void executeGV(BusinessTransaction transaction, boolean init)
			throws UserAbortException, HbciException, HTTPError {
		// These checks are not exclusive. Anonymous and NoGv transactions always run on HBCI-PT,
		// and also on SCS-Java or SB when their protocol is 11 or 13. Any other protocol does
		// nothing.
		int comProtocol = transaction.getComProtocol();

		// HBCIPT
		if (comProtocol == Bank.COMPROTOCOL_HBCIPT
				|| transaction instanceof AnonymerZugangTransaction
				|| transaction instanceof NoGvTransaction) {

			// startDialog or an account setup must have created the connector first.
			if (con == null) {
				throw new HbciException("executeGV without HBCIPTConnector");
			}
			con.setCurrentTransaction(transaction);
			con.executeTransaction(transaction, init);
		}

		// SCSJava
		if (comProtocol == Bank.COMPROTOCOL_SCS_JAVA) {
			if (scsJavaCon == null) {
				throw new HbciException("executeGV without SCSConnector");
			}
			scsJavaCon.setCurrentTransaction(transaction);
			scsJavaCon.executeTransaction(transaction, init);
		}

		// sb
		if (comProtocol == Bank.COMPROTOCOL_SB) {
			if (sbCon == null) {
				throw new HbciException("executeGV without SBConnector");
			}
			sbCon.setCurrentTransaction(transaction);
			sbCon.executeTransaction(transaction, init);
		}

	}

	/**
	 * ends the Dialogue with the HBCI-Server and cleans the
	 * connector-Objects
	 * 
	 * @param force
	 *            currently unused; the dialogs are always ended with force
	 * @throws UserAbortException
	 * @throws HbciException
	 * @throws HTTPError
	 */
	public void endDialog(boolean force) throws UserAbortException,
			HbciException, HTTPError {
		// force is ignored, and every existing dialog is ended with true. The fields are not
		// cleared, so getConnector still returns the connectors. An exception from one connector
		// skips the ones after it.
		if (con != null) {
			con.dialogEnde(true);
			con.cleanup();
		}

		if (scsJavaCon != null) {
			scsJavaCon.dialogEnde(true);
			scsJavaCon.cleanup();
		}

		if (sbCon != null) {
			sbCon.dialogEnde(true);
			sbCon.cleanup();
		}
	}

	/**
	 * will end the HBCI-Dialog (when existing) and sets any caller account
	 * status to the given message
	 * 
	 * @param force
	 *            force this dialog to be ended.
	 * @param caller
	 *            The caller that should be updated with the given status
	 * @param statusMessage
	 *            The message sent to the caller's status listener.
	 * @throws UserAbortException
	 * @throws HbciException
	 * @throws HTTPError
	 */
	public void endDialog(boolean force, Object caller, String statusMessage)
			throws UserAbortException, HbciException, HTTPError {

		// Without an HBCI-PT connector this does nothing at all, and the SCS-Java and SB dialogs
		// are not ended either.
		if (con != null) {
			CommunicationStatusListener statusListener = con
					.getStatusListener();
			StringResourceProvider stringResourceProvider = con
					.getStringResourceProvider();
			// statusMessage is a resource key translated by the connector's provider. No status is
			// sent unless both listener and provider are set, nor for a caller that is neither a
			// Benutzer nor an HbciAccount.
			if (statusListener != null && stringResourceProvider != null) {
				statusMessage = stringResourceProvider
						.getStringResource(statusMessage);

				if (caller instanceof Benutzer)
					statusListener.statusChanged(statusMessage,
							(Benutzer) caller);

				if (caller instanceof HbciAccount)
					statusListener.statusChanged(statusMessage,
							(HbciAccount) caller);
			}
			endDialog(force);
		}
	}

	public Bank getBank() {
		return bank;
	}

	public SendProtocolListener getSendProtocolListener() {
		return sendProtocolListener;
	}

	public void setSendProtocolListener(
			SendProtocolListener sendProtocolListener) {
		// Existing connectors keep the listener they were created with. executeTransaction always
		// uses the current one.
		this.sendProtocolListener = sendProtocolListener;
	}
	
	public BankMessageListener getBankMessageListener() {
		return bankMessageListener;
	}

	/**
	 * Reaches only the HBCI-PT connector; the SCS-Java and SB connectors never get this listener.
	 */
	public void setBankMessageListener(BankMessageListener bankMessageListener) {
		this.bankMessageListener = bankMessageListener;
		if (con != null)
			con.setBankMessageListener(bankMessageListener);
	}	

	/**
	 * Returns null for an unknown protocol or for a connector not yet created.
	 */
	public Connector getConnector(int comProtocol) {
		if (comProtocol == Bank.COMPROTOCOL_HBCIPT)
			return con;
		if (comProtocol == Bank.COMPROTOCOL_SCS_JAVA)
			return scsJavaCon;
		if (comProtocol == Bank.COMPROTOCOL_SB)
			return sbCon;
		return null;
	}

	/**
	 * Like the bank message listener, this reaches only the HBCI-PT connector.
	 */
	public void setSecurityMediumChangedHandler(
			SecurityMediumSelectionHandler securityMediumChangedHandler) {
		this.securityMediumChangedHandler = securityMediumChangedHandler;
		if (con != null)
			con.setSecMedHandler(securityMediumChangedHandler);
	}

	public void setChangeTanMethodAutomatically(boolean change) {
		changeTanMethodAutomatically = change;
		if (con != null)
			con.setChangeTanMethodAutomatically(change);
	}

	/**
	 * flag that indicates whether the user can use the mobileTAN procedure
	 * 
	 * @param mayUseMobileTAN
	 */
	public void setMayUseMobileTAN(boolean mayUseMobileTAN) {
		// Not pushed to an existing connector, unlike setChangeTanMethodAutomatically. It applies
		// to HBCI-PT connectors created afterwards.
		this.mayUseMobileTAN = mayUseMobileTAN;
	}

	/**
	 * Needs an HBCI-PT connector from an earlier setup or startDialog, since con is null before
	 * that.
	 */
	public List<HIUPD> getAccounts() {
		return con.getAllUpdAccounts();
	}

	public List<HIUPD> getFilteredAccounts() {
		return con.getFilteredUpdAccounts();
	}

}
