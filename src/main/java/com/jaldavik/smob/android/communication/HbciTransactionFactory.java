/*
 * Builds the HBCI business transactions the app sends for an account (Konto). These cover refresh
 * requests for turnovers, balances, depots and building-savings data, SEPA transfer,
 * scheduled-transfer, standing-order and instant-payment orders, and card, geo-blocking, PIN and
 * device-registration jobs. Most create methods construct a transaction from the account's HBCI
 * user and account, fill its model from Konto or TransferData, and then call setPinAndAccount,
 * which attaches the PIN and the Konto as application reference before returning. The refresh path
 * picks one request kind from the business transaction codes the account allows, and gets its
 * start date through getDateToFetchFrom, getFetchFrom and offsetTurnoverFetchDate. Some builders
 * also change shared state: the HBCI user's parameter versions and customer system ID, the
 * account's extension text, its stored turnovers, and the instant-payment ID in the caller's
 * TransferData.
 */
package com.jaldavik.smob.android.communication;

import com.google.common.primitives.Longs;
import com.jaldavik.hbci.model.Aboladen;
import com.jaldavik.hbci.model.BusinessTransaction;
import com.jaldavik.hbci.model.GeoBlockingInformation;
import com.jaldavik.hbci.model.Kontokarte;
import com.jaldavik.hbci.model.KontoumsaetzeAnfordernZeitraumCamtModel;
import com.jaldavik.hbci.model.KontoverbindungInternationalModel;
import com.jaldavik.hbci.model.KreditinstitutskennungModel;
import com.jaldavik.hbci.model.SepaKontoverbindung;
import com.jaldavik.hbci.model.SepaTransfer;
import com.jaldavik.hbci.model.SepaTransferDauerauftrag;
import com.jaldavik.hbci.transaction.AboladenAendernTransaction;
import com.jaldavik.hbci.transaction.AboladenEinrichtenTransaction;
import com.jaldavik.hbci.transaction.AboladenLoeschenTransaction;
import com.jaldavik.hbci.transaction.AktualisiereBausparkontoTransaction;
import com.jaldavik.hbci.transaction.BestandKlicksparEmpfaengerkontenTransaction;
import com.jaldavik.hbci.transaction.BestandVorhandenerKartenTransaction;
import com.jaldavik.hbci.transaction.DekaDepotaufstellungAnfordernTransaction;
import com.jaldavik.hbci.transaction.DepotaufstellungAnfordernTransaction;
import com.jaldavik.hbci.transaction.FestgeldbestandTransaction;
import com.jaldavik.hbci.transaction.FreischaltungGeoblockingTransaction;
import com.jaldavik.hbci.transaction.FreistellungsdatenAbfragenTransaction;
import com.jaldavik.hbci.transaction.KKSaldoTransaction;
import com.jaldavik.hbci.transaction.KKUmsatzTransaction;
import com.jaldavik.hbci.transaction.KontoinformationenTransaction;
import com.jaldavik.hbci.transaction.KontoumsaetzeAnfordernZeitraumCamtTransaction;
import com.jaldavik.hbci.transaction.NachtraeglicheTANFreigabeTransaction;
import com.jaldavik.hbci.transaction.NoGvTransaction;
import com.jaldavik.hbci.transaction.PINAendernTransaction;
import com.jaldavik.hbci.transaction.PINEntsperrenTransaction;
import com.jaldavik.hbci.transaction.PrepaidkarteAufladenTransaction;
import com.jaldavik.hbci.transaction.RegisterDeviceTransaction;
import com.jaldavik.hbci.transaction.SEPADauerauftragAendernTransaction;
import com.jaldavik.hbci.transaction.SEPADauerauftragBestandTransaction;
import com.jaldavik.hbci.transaction.SEPADauerauftragEinreichenTransaction;
import com.jaldavik.hbci.transaction.SEPADauerauftragLoeschenTransaction;
import com.jaldavik.hbci.transaction.SEPAHandyZuHandyUeberweisungTransaction;
import com.jaldavik.hbci.transaction.SEPAKlicksparUeberweisungTransaction;
import com.jaldavik.hbci.transaction.SEPAKontoverbindungAnfordernTransaction;
import com.jaldavik.hbci.transaction.SEPATerminueberweisungAendernTransaction;
import com.jaldavik.hbci.transaction.SEPATerminueberweisungBestandTransaction;
import com.jaldavik.hbci.transaction.SEPATerminueberweisungEinreichenTransaction;
import com.jaldavik.hbci.transaction.SEPATerminueberweisungLoeschenTransaction;
import com.jaldavik.hbci.transaction.SEPATransferTanBusinessTransaction;
import com.jaldavik.hbci.transaction.SEPAUebertragEmpfaengerkontenBestandTransaction;
import com.jaldavik.hbci.transaction.SEPAUeberweisungAufEinEmpfaengerkontoTransaction;
import com.jaldavik.hbci.transaction.SEPAUeberweisungTransaction;
import com.jaldavik.hbci.transaction.SaldoTransaction;
import com.jaldavik.hbci.transaction.SepaHandyZuHandyUeberweisungVerifiziertTransaction;
import com.jaldavik.hbci.transaction.SepaInstantPaymentStatusTransaction;
import com.jaldavik.hbci.transaction.SepaInstantPaymentTransaction;
import com.jaldavik.hbci.transaction.SepaInstantPaymentTransactionConditional;
import com.jaldavik.hbci.transaction.TanMedienBestandTransaction;
import com.jaldavik.hbci.transaction.UebersichtBausparTransaktion;
import com.jaldavik.hbci.transaction.UmsatzTransaction;
import com.jaldavik.hbci.transaction.VerwaltungFreilaenderGeoblockingTransaction;
import com.jaldavik.hbci.transaction.WhitelistEintragHinzufuegenTransaction;
import com.jaldavik.mobile.android.banking.click2credit.Click2CreditTransactionFactory;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.login.PinProvider;
import com.jaldavik.smob.android.model.GirogoKarte;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.Umsatz;
import com.jaldavik.smob.hbci.math.BDecimal;

import hbci.parser.groups.Betrag1;
import hbci.parser.groups.Dauerauftragdetails3;
import hbci.parser.groups.Institusmerkmal1;
import hbci.parser.groups.Kontoverbindung;
import hbci.parser.groups.Kontoverbindung3;
import hbci.parser.groups.ParameterFreistellungsdaten2;
import hbci.parser.segments.DIKKUS2;
import hbci.parser.segments.HICAZS;
import hbci.parser.segments.HIFRDS;
import hbci.parser.segments.HIFRDS4;
import hbci.parser.segments.HIKAZS;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Currency;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import org.koin.java.KoinJavaComponent;

import app.strings.StringTable;

public final class HbciTransactionFactory
{
	private static final String TAG = LogUtils.getLogTag(HbciTransactionFactory.class);

	/**
	 * Extra days that offsetTurnoverFetchDate adds to the days since the fetch date, so a refresh
	 * asks again for a week it already fetched. For example, a date 3 days back becomes 10 days
	 * back.
	 */
	private static final int TURNOVER_REQUEST_OFFSET = 7; // days
	/**
	 *  Name-Feld muss immer angegeben werden; fehlt der Empfängername, wird dieser Platzhalter gesetzt
	 */
	private static final String RECEIVER_NAME_PLACEHOLDER = "0,0";

	/**
	 * Never instantiated; every member is static.
	 */
	private HbciTransactionFactory()
	{

	}

	/**
	 * Checks whether the given date lies more than 90 days in the past.
	 * @param lastTimeUntilOfLatest the since date
	 * @return true if the date is older than 90 days
	 */
	public static boolean tanMightBeNecessary(Calendar lastTimeUntilOfLatest)
	{
		final Calendar heute = Calendar.getInstance();

		heute.add(Calendar.DAY_OF_MONTH, -90);

		// The comparison is strict against now minus 90 days. A date exactly at that cutoff gives
		// false, and so does null, so a missing date never triggers the TAN window.
		return (lastTimeUntilOfLatest != null && lastTimeUntilOfLatest.before(heute));
	}

	/**
	 * Builds the refresh batch for one account. Exactly one branch runs, tried in this order: CAZ
	 * turnovers (needs BIC and IBAN), KAZ turnovers, credit-card KKU/KKS, WPD depot, FAF Deka
	 * depot, then the building-savings, balance, fixed-deposit or no-GV fallback.
	 * SFSQLiteException comes from the database calls, which read stored turnover dates and, in
	 * the building-savings case, delete stored turnovers.
	 */
	public static Vector<BusinessTransaction> createRefreshTransactions(final Konto konto, final boolean bausparkasseCostReductionActivated,
																		boolean withTanWindow) throws SFSQLiteException
	{
		final Vector<BusinessTransaction> transactions = new Vector<>();

		Calendar fetchFrom = getDateToFetchFrom(konto);

		// When a TAN window is requested, a start date more than 90 days old is replaced by today
		// minus 90 days, so the turnover request never reaches back further. A null start date,
		// which occurs when no turnover GV is allowed, is left unchanged.
		if (withTanWindow && tanMightBeNecessary(fetchFrom))
		{
			fetchFrom = Calendar.getInstance();
			fetchFrom.add(Calendar.DAY_OF_MONTH, -90);
		}

		// +1: Umsätze
		if (konto.isGvAllowed("CAZ") && konto.hasBicAndIban())
		{
			// Runs before the request is built. For the accounts it matches, it sets the
			// account-specific extension text; see that method for the exact condition.
			clearAccountExtensionIfNecessary(konto);

			final KontoumsaetzeAnfordernZeitraumCamtModel kontoumsaetzeAnfordern = new KontoumsaetzeAnfordernZeitraumCamtModel();
			final KontoverbindungInternationalModel konto2 = new KontoverbindungInternationalModel();

			final KreditinstitutskennungModel x = new KreditinstitutskennungModel();
			x.setLaenderkennzeichen(konto.getCountryIndicator());
			x.setKreditinstitutscode(konto.getBankCodeNumber());
			konto2.setKreditinstitutskennung(x);
			konto2.setBic(konto.getBic());
			konto2.setIban(konto.getIban());
			konto2.setKontoDepotnummer(konto.getAccountNumber());
			konto2.setUnterkontomerkmal(konto.getSubAccAttribute());

			kontoumsaetzeAnfordern.setKontoverbindungInternational(konto2);

			// offsetTurnoverFetchDate changes fetchFrom in place, and the same adjusted Calendar
			// goes to the model, the writer and the transaction. For example, a start 10 days back
			// becomes today minus 17 days, while a start already clamped to 90 days back stays
			// unchanged.
			Calendar help = offsetTurnoverFetchDate(fetchFrom);
			kontoumsaetzeAnfordern.setVonDatum(help);

			final KontoumsaetzeAnfordernZeitraumCamtTransaction umsatz = new KontoumsaetzeAnfordernZeitraumCamtTransaction(
					konto.getBenutzer().getHbciBenutzer(), konto.getAccount(), kontoumsaetzeAnfordern,
					new DatabaseTurnoverWriter(konto, help, Umsatz.ORIGIN.CAMT));
			umsatz.setVonDatum(help);
			setPinAndAccount(konto, umsatz);
			transactions.add(umsatz);

			// Only this CAZ branch lets Click2Credit append its own transactions to the same
			// batch.
			Click2CreditTransactionFactory.INSTANCE.addClick2CreditTransaction(konto, transactions);
		}
		else if (konto.isGvAllowed("KAZ"))
		{
			clearAccountExtensionIfNecessary(konto);

			// KAZ uses fetchFrom as is, without the 7-day widening, and tags the written turnovers
			// with SWIFT_MT origin.
			final UmsatzTransaction umsatz = new UmsatzTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount(),
					new DatabaseTurnoverWriter(konto, fetchFrom, Umsatz.ORIGIN.SWIFT_MT));
			umsatz.setVonDatum(fetchFrom);
			setPinAndAccount(konto, umsatz);
			transactions.add(umsatz);
		}
		else if (konto.isGvAllowed("KKU") || konto.isGvAllowed("KKS"))
		{
			// Stays null when only KKS is allowed. In that case the balance request is sent
			// without a linked turnover request.
			KKUmsatzTransaction umsatz = null;

			if (konto.isGvAllowed("KKU"))
			{
				Calendar help = offsetTurnoverFetchDate(fetchFrom);
				umsatz = new KKUmsatzTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount(),
						new DatabaseTurnoverWriter(konto, help, Umsatz.ORIGIN.SWIFT_MT));
				umsatz.setVonDatum(help);
				setPinAndAccount(konto, umsatz);
				transactions.add(umsatz);
			}

			if (konto.isGvAllowed("KKS"))
			{
				// Saldo wird mit dem vorangehenden Umsatzauftrag verknüpft
				final KKSaldoTransaction saldo = new KKSaldoTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount());
				setPinAndAccount(konto, saldo);

				if (umsatz != null)
				{
					saldo.setPreviousUmsatzTransaction(umsatz);
				}

				transactions.add(saldo);
			}
		}
		else if (konto.isGvAllowed("WPD") && konto.getHbciBenutzer().bpdUpdHandler
				.getBpdSegment("WPD").segmentVersion >= 5)
		{
			// +1: Depotbestand
			final DepotaufstellungAnfordernTransaction da = new DepotaufstellungAnfordernTransaction(konto.getBenutzer()
					.getHbciBenutzer(), konto.getAccount());
			setPinAndAccount(konto, da);
			transactions.add(da);
		}
		else if (konto.isGvAllowed("FAF"))
		{
			// +1: Deka-Depotbestand
			final DekaDepotaufstellungAnfordernTransaction da = new DekaDepotaufstellungAnfordernTransaction(konto.getBenutzer()
					.getHbciBenutzer(), konto.getAccount());
			setPinAndAccount(konto, da);
			transactions.add(da);
		}
		else
		{
			// The caller's bausparkasseCostReductionActivated flag only counts together with the
			// feature switch. When both are on and BKU is allowed, the batch holds just the
			// overview request.
			FeatureManager featureManager = BankingApplication.getInstance().getFeatureManager();

			if (featureManager.isBausparCostReductionActivated() && bausparkasseCostReductionActivated
					&& konto.isGvAllowed("BKU"))
			{
				final UebersichtBausparTransaktion bausparTransaktion = new UebersichtBausparTransaktion(
						konto.getBenutzer().getHbciBenutzer(), konto.getAccount());
				setPinAndAccount(konto, bausparTransaktion);
				transactions.add(bausparTransaktion);
			}
			else if (featureManager.isBausparCostReductionActivated()
						&& (!featureManager.isBausparCostReductionActivated() || bausparkasseCostReductionActivated)
						|| !konto.isGvAllowed("BUM") || !konto
						.isGvAllowed("BKU"))
			{
				// Fallback chain: a balance request if SAL is allowed, otherwise fixed-deposit
				// holdings if FGB is allowed, otherwise a NoGvTransaction, so the account still
				// contributes one request to the batch.
				if (konto.isGvAllowed("SAL"))
				{
					// +1: Saldo
					transactions.add(createSaldoTransaction(konto, false));
				}
				else if (konto.isGvAllowed("FGB"))
				{
					final FestgeldbestandTransaction festgeldbestand = new FestgeldbestandTransaction(konto.getBenutzer().getHbciBenutzer(),
							konto.getAccount());
					final Kontoverbindung kontoverbindung = new Kontoverbindung3();
					kontoverbindung.kontoNummer = konto.getAccountNumber();
					kontoverbindung.kreditinstitutscode = konto.getBankCodeNumber();
					kontoverbindung.laenderkennzeichen = konto.getCountryIndicator();
					kontoverbindung.unterkontomerkmal = konto.getSubAccAttribute();
					
					festgeldbestand.setAnlagekonto(kontoverbindung);
					setPinAndAccount(konto, festgeldbestand);
					transactions.add(festgeldbestand);
				}
				else
				{
					final NoGvTransaction pauseTransaction = new NoGvTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount());
					setPinAndAccount(konto, pauseTransaction);
					transactions.add(pauseTransaction);
				}
			}
			else
			{
				// Umsätze und Saldo werden aus den Bauspardaten geholt
				DataManager.getInstance().deleteAllUmsaetzeOfKonto(konto);
				// The account's stored turnovers are deleted while the batch is built, before any
				// response arrives. The new writer is bound to the same account.
				final AktualisiereBausparkontoTransaction aktualisiereBausparkonto = new AktualisiereBausparkontoTransaction(
						konto.getBenutzer().getHbciBenutzer(), konto.getAccount(), new BausparkontoTurnoverwriter(konto));
				setPinAndAccount(konto, aktualisiereBausparkonto);
				transactions.add(aktualisiereBausparkonto);
			}
		}

		// The batch holds one transaction, two when KKU and KKS are both allowed, or more when
		// Click2Credit adds to the CAZ branch.
		return transactions;
	}

	/**
	 * Moves the fetch date back to today minus the days since the date plus {@link #TURNOVER_REQUEST_OFFSET},
	 * at most 90 days. Dates 90 or more days in the past are returned unchanged.
	 *
	 * @param fetchFrom the time to fetch from, the offset starts from this date
	 * @return the change date
	 */
	private static Calendar offsetTurnoverFetchDate(Calendar fetchFrom)
	{
		// Null passes straight through, so a missing start date stays missing.
		if (fetchFrom == null)
		{
			return null;
		}

		Calendar today = Calendar.getInstance();

		// Counts whole elapsed days with truncation, so 10.9 days counts as 10. A fetch date in
		// the future gives a negative count.
		final long daysSinceActualDate = TimeUnit.MILLISECONDS
				.toDays(today.getTimeInMillis() - fetchFrom.getTimeInMillis());

		final int offset;
		final boolean todayAdded;

		if (daysSinceActualDate >= 90)
		{
			offset = 0;
			todayAdded = false;
		}
		else
		{
			// Examples: 10 days back gives min(90, 17) = 17; 85 days back gives min(90, 92) = 90;
			// a date 2 days ahead gives -2 + 7 = 5; a date 10 days ahead gives -3, which means
			// three days after today.
			offset = (int) Longs.min(90L, daysSinceActualDate + TURNOVER_REQUEST_OFFSET);
			todayAdded = true;
		}

		if (todayAdded)
		{
			// The passed Calendar is overwritten with now and then shifted, and the same object is
			// returned, so the caller's Calendar changes too.
			fetchFrom.setTime(today.getTime());
		}

		fetchFrom.add(Calendar.DAY_OF_MONTH, -offset);

		return fetchFrom;
	}

	/**
	 * Only when the user's getRzId() is 8 and the account balance is null or zero does this set
	 * the account-specific extension from the string table. A null account or user, or any other
	 * case, leaves the account untouched.
	 */
	private static void clearAccountExtensionIfNecessary(Konto konto)
	{
		if (konto != null && konto.getBenutzer() != null && konto.getBenutzer().getRzId() == 8)
		{
			// BigDecimal.ZERO.equals matches only a BigDecimal zero with scale 0. A value such as
			// 0.00, or a non-BigDecimal value, does not count as zero here.
			if (konto.getSaldo() == null || BigDecimal.ZERO.equals(konto.getSaldo()))
			{
				konto.setKontobezogeneErweiterung(StringTable.get(13547));
			}
		}
	}

	/**
	 * Looks up the PinProvider through Koin on every call and fetches the PIN stored for the
	 * account's user ID. A null PIN leaves the transaction's PIN null.
	 */
	private static void setPinAndAccount(final Konto konto, final BusinessTransaction transaction)
	{
		PinProvider pinProvider = KoinJavaComponent.<PinProvider> inject(PinProvider.class).getValue();
		final char[] pin = pinProvider.getPin(Long.valueOf(konto.getBenutzer().getId()));
		setPinAndAccount(konto, pin, transaction);
	}

	/**
	 * Final step shared by the create methods: the char[] PIN is turned into a String for the
	 * transaction, and the Konto is set as its application reference.
	 */
	private static void setPinAndAccount(final Konto konto, final char[] pin, final BusinessTransaction transaction)
	{
		transaction.setPin(pin != null ? new String(pin) : null);
		transaction.setApplicationReference(konto);
	}

	/**
	 * The raw Vector is handed to the transaction constructor; its element type is not checked
	 * here.
	 */
	public static SEPATerminueberweisungBestandTransaction createSEPATerminueberweisungBestandTransaction(final Konto konto,
			final Vector transfers)
	{
		final SEPATerminueberweisungBestandTransaction tue = new SEPATerminueberweisungBestandTransaction(konto.getBenutzer()
				.getHbciBenutzer(), konto.getAccount(), transfers);
		setPinAndAccount(konto, tue);
		return tue;
	}

	public static SEPADauerauftragBestandTransaction createSepaDauerauftragBestandTransaction(final Konto konto,
			final Vector da)
	{
		final SEPADauerauftragBestandTransaction sepaDauerauftragBestand = new SEPADauerauftragBestandTransaction(konto.getBenutzer()
				.getHbciBenutzer(), konto.getAccount(), da);
		setPinAndAccount(konto, sepaDauerauftragBestand);

		return sepaDauerauftragBestand;
	}

	/**
	 * Delegates with a null card, which the two-argument form skips, so no card is set.
	 */
	public static BestandVorhandenerKartenTransaction createBestandVorhandenerKartenTransaction(final Konto konto)
	{
		return createBestandVorhandenerKartenTransaction(konto, null);
	}

	public static BestandVorhandenerKartenTransaction createBestandVorhandenerKartenTransaction(final Konto konto,
			final Kontokarte kontokarte)
	{
		final BestandVorhandenerKartenTransaction transaction = new BestandVorhandenerKartenTransaction(konto.getBenutzer()
				.getHbciBenutzer(), konto.getAccount());

		// The card is set only when one is given; otherwise the transaction keeps whatever it had
		// after construction.
		if (kontokarte != null)
		{
			transaction.setKontokarte(kontokarte);
		}

		setPinAndAccount(konto, transaction);

		return transaction;
	}

	public static FreischaltungGeoblockingTransaction createFreischaltungGeoblockingTransaction(final Konto konto,
			final Kontokarte kontokarte, final String geoBlockingKennzeichen)
	{
		final FreischaltungGeoblockingTransaction transaction = new FreischaltungGeoblockingTransaction(konto.getBenutzer().getHbciBenutzer(),
				konto.getAccount());

		// Unlike the card-inventory builder, card and flag are set here even when they are null.
		transaction.setKontokarte(kontokarte);
		transaction.setGeoBlockingKennzeichen(geoBlockingKennzeichen);

		setPinAndAccount(konto, transaction);

		return transaction;
	}

	public static VerwaltungFreilaenderGeoblockingTransaction createVerwaltungFreilaenderGeoblockingTransaction(final Konto konto,
			final Kontokarte kontokarte, final GeoBlockingInformation geoBlockingInformation)
	{
		final VerwaltungFreilaenderGeoblockingTransaction transaction = new VerwaltungFreilaenderGeoblockingTransaction(konto.getBenutzer()
				.getHbciBenutzer(), konto.getAccount());

		transaction.setKontokarte(kontokarte);
		// Adds exactly one geo-blocking entry per transaction.
		transaction.addGeoBlockingInformationen(geoBlockingInformation);

		setPinAndAccount(konto, transaction);

		return transaction;
	}

	public static NoGvTransaction createKontoparameterAbholenTransaction(final Konto konto, final boolean resetKundenSystemId, String kennzeichen)
	{
		// Resets the BPD and UPD versions to 0 on the shared HBCI user while the transaction is
		// built, so the reset stays in place whether or not this transaction is ever sent.
		konto.getBenutzer().getHbciBenutzer().bpdUpdHandler.setBpdVersion(0);
		konto.getBenutzer().getHbciBenutzer().bpdUpdHandler.setUpdVersion(0);

		// The customer system ID is set to "0" only when the caller asks for it and HbciUtils
		// classifies the user as Sparkassen RZ FI.
		if (resetKundenSystemId && HbciUtils.isSparkassenRzFi(konto.getBenutzer()))
		{
			konto.getBenutzer().getHbciBenutzer().setKundenSystemId("0");
		}

		final NoGvTransaction pauseTransaction = new NoGvTransaction(konto.getHbciBenutzer(), konto.getAccount(), kennzeichen);
		setPinAndAccount(konto, pauseTransaction);
		return pauseTransaction;
	}

	public static PrepaidkarteAufladenTransaction createPrepaidkarteAufladenTransaction(final Konto konto,
			final RechargePrePaidCarrierInfo prePaidInfo)
	{
		final PrepaidkarteAufladenTransaction transaction = new PrepaidkarteAufladenTransaction(konto.getHbciBenutzer(), konto.getAccount(),
				null);

		// The int amount is written as its decimal string (15 becomes "15"), and the mobile
		// provider ID is narrowed to int via Long.intValue.
		transaction.ladeBetragPrepaid = getLadeBetragPrepaid(prePaidInfo.getAmount(), prePaidInfo.getCurrency());
		transaction.mobilFunkProviderId = Long.valueOf(prePaidInfo.getMobileProviderId()).intValue();
		transaction.msisdn = prePaidInfo.getMobileNumber();

		setPinAndAccount(konto, transaction);

		return transaction;
	}

	/**
	 * Requires a non-null currency, otherwise getCurrencyCode throws NullPointerException. The ISO
	 * 4217 code becomes the amount's currency.
	 */
	private static Betrag1 getLadeBetragPrepaid(int ladeBetrag, Currency waehrung)
	{
		final Betrag1 betrag = new Betrag1();

		betrag.wert = new BDecimal(String.valueOf(ladeBetrag));
		betrag.waehrung = waehrung.getCurrencyCode();

		return betrag;
	}

	public static FreistellungsdatenAbfragenTransaction createFreistellungsdatenAbfragenTransaction(Konto konto)
	{
		FreistellungsdatenAbfragenTransaction transaction = new FreistellungsdatenAbfragenTransaction(konto.getBenutzer().getHbciBenutzer(),
				konto.getAccount());
		setPinAndAccount(konto, transaction);

		// Institutskennzeichen der Deka aus den BPD übernehmen
		HIFRDS segmentFRD = (HIFRDS) konto.getHbciBenutzer().getBpdUpdHandler().getBpdSegment("FRD");
		// Runs only for Deka depot accounts whose FRD segment is present with version 4; otherwise
		// the transaction keeps its defaults.
		if (konto.isDekaDepotKonto() && segmentFRD != null && segmentFRD.segmentVersion == 4)
		{
			HIFRDS4 segment4 = (HIFRDS4) segmentFRD;
			ParameterFreistellungsdaten2 parameter = segment4.parameterFreistellungsdaten;
			if (parameter != null && parameter.institutsmerkmale != null)
			{
				// Unchecked cast of the raw Vector. Each entry whose name contains "deka"
				// (compared in lower case under the default locale) clears the bank identifier,
				// sets its own institution code and turns off the all-institutions flag. The loop
				// does not stop at a match, so the last matching entry wins.
				for (Institusmerkmal1 institutsmerkmal : (Vector<Institusmerkmal1>) parameter.institutsmerkmale)
				{
					if (institutsmerkmal != null && institutsmerkmal.institutsname != null
								&& institutsmerkmal.institutsname.toLowerCase().contains("deka"))
					{
						transaction.setKreditinstitutskennung(null);
						transaction.setInstitutskennzeichen(institutsmerkmal.institutskennzeichen);
						transaction.setAlleInstitute(false);
					}
				}
			}
		}

		return transaction;
	}

	public static SEPAKontoverbindungAnfordernTransaction createSepaDatenAbholenTransaction(final Konto konto, boolean isEinzelauftrag)
	{
		final SEPAKontoverbindungAnfordernTransaction s = new SEPAKontoverbindungAnfordernTransaction(konto.getBenutzer().getHbciBenutzer(),
				konto.getAccount(), isEinzelauftrag);
		setPinAndAccount(konto, s);
		return s;
	}

	/**
	 * Both TAN-media overloads take the PIN from the caller instead of from the PinProvider
	 * lookup.
	 */
	public static TanMedienBestandTransaction createTanMedienBestandTransaction(final Konto konto, final char[] pin)
	{
		final TanMedienBestandTransaction tan = new TanMedienBestandTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount());

		setPinAndAccount(konto, pin, tan);

		return tan;
	}

	public static TanMedienBestandTransaction createTanMedienBestandTransaction(final Konto konto, final char[] pin,
			final boolean autoLoadOnAbsentMobileNumber)
	{
		final TanMedienBestandTransaction tan = new TanMedienBestandTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount(),
				autoLoadOnAbsentMobileNumber);

		setPinAndAccount(konto, pin, tan);

		return tan;
	}

	public static SaldoTransaction createSaldoTransaction(final Konto konto, final boolean isSaveContext)
	{
		// When isSaveContext is set and getRzId() is 8, the account-specific extension is cleared
		// to an empty string. The refresh path calls this with false, so it never clears the
		// extension there.
		if (isSaveContext && konto != null && konto.getBenutzer() != null && konto.getBenutzer().getRzId() == 8)
		{
			konto.setKontobezogeneErweiterung("");
		}

		final SaldoTransaction saldo = new SaldoTransaction(konto.getHbciBenutzer(), konto.getAccount());
		setPinAndAccount(konto, saldo);
		return saldo;
	}

	public static KKSaldoTransaction createKreditkartenSaldoTransaction(final Konto konto)
	{
		final KKSaldoTransaction saldo = new KKSaldoTransaction(konto.getHbciBenutzer(), konto.getAccount());
		setPinAndAccount(konto, saldo);
		return saldo;
	}

	public static KontoinformationenTransaction createKontoinformationTransaction(final Konto konto, Boolean alleKonten)
	{
		final KontoinformationenTransaction transaction = new KontoinformationenTransaction(konto.getBenutzer().getHbciBenutzer(),
				konto.getAccount());
		setPinAndAccount(konto, transaction);

		// For Sparkassen RZ FI users the all-accounts flag is forced to false, whatever alleKonten
		// says; for everyone else it is passed through.
		if (HbciUtils.isSparkassenRzFi(konto.getBenutzer()))
		{
			transaction.setAlleKonten(false);
		}
		else
		{
			transaction.setAlleKonten(alleKonten);
		}
		return transaction;
	}

	public static BestandKlicksparEmpfaengerkontenTransaction createBestandKlicksparEmpfaengerkontenTransaction(
			final Konto konto)
	{
		final BestandKlicksparEmpfaengerkontenTransaction bestandKlicksparEmpfaenger = new BestandKlicksparEmpfaengerkontenTransaction(
				konto.getBenutzer().getHbciBenutzer(), konto.getAccount());
		setPinAndAccount(konto, bestandKlicksparEmpfaenger);

		return bestandKlicksparEmpfaenger;
	}

	public static SEPAKlicksparUeberweisungTransaction createSepaKlicksparUeberweisungTransaction(final Konto konto,
			final SepaTransfer transfer)
	{
		final SEPAKlicksparUeberweisungTransaction sepaKlick = new SEPAKlicksparUeberweisungTransaction(konto.getBenutzer()
				.getHbciBenutzer(), konto.getAccount(), transfer);
		setPinAndAccount(konto, sepaKlick);
		return sepaKlick;
	}

	public static AboladenLoeschenTransaction createAboladenLoeschenTransaction(final GirogoKarte aboladenKarte, final Konto konto)
	{
		// The three Aboladen builders each wrap the GirogoKarte in a new Aboladen and differ only
		// in the transaction class.
		final AboladenLoeschenTransaction aboladenLoeschen = new AboladenLoeschenTransaction(konto.getBenutzer().getHbciBenutzer(),
				konto.getAccount(), new Aboladen(aboladenKarte));
		setPinAndAccount(konto, aboladenLoeschen);

		return aboladenLoeschen;

	}

	public static AboladenEinrichtenTransaction createAboladenEinrichtenTransaction(final GirogoKarte aboladenKarte, final Konto konto)
	{
		final AboladenEinrichtenTransaction aboladenEinrichten = new AboladenEinrichtenTransaction(konto.getBenutzer().getHbciBenutzer(),
				konto.getAccount(), new Aboladen(aboladenKarte));

		setPinAndAccount(konto, aboladenEinrichten);

		return aboladenEinrichten;
	}

	public static AboladenAendernTransaction createAboladenAendernTransaction(final GirogoKarte aboladenKarte, final Konto konto)
	{
		final AboladenAendernTransaction aboladenAendern = new AboladenAendernTransaction(konto.getBenutzer().getHbciBenutzer(),
				konto.getAccount(), new Aboladen(aboladenKarte));
		setPinAndAccount(konto, aboladenAendern);

		return aboladenAendern;
	}

	/**
	 * Returns the date from which turnovers are fetched, or null if the account allows no turnover request.
	 */
	public static Calendar getDateToFetchFrom(final Konto konto) throws SFSQLiteException
	{
		// Null here means no turnover request at all. An account with only KKS allowed also gets
		// null, even though getFetchFrom has a KKS branch.
		if (!konto.isGvAllowed("CAZ") && !konto.isGvAllowed("KAZ")
				&& !konto.isGvAllowed("KKU"))
		{
			return null;
		}

		// Both dates come from the local database and may be null. getFetchFrom is then called
		// with the current-date fallback on.
		Calendar latest = DataManager.getInstance().getLatestBookedTurnoverDate(konto);
		Calendar oldest = DataManager.getInstance().getOldestUnbookedTurnoverDate(konto);

		return getFetchFrom(konto, true, latest, oldest);
	}

	/**
	 * Determines the date from which turnovers are requested. Uses the fetch date stored at the account if present,
	 * otherwise the storage period from the BPD, the last booking and the earliest unbooked turnover.
	 * The result never lies in the future.
	 *
	 * @param konto                         the account
	 * @param returnCurrentDateAsFallback   if false and no last booking is known, the current date is returned
	 * @param lastBooking                   the last booking if available
	 * @param earliestUnbookedTurnoverEntry the earliest turnover which is unbooked
	 * @return the date to fetch from
	 */
	public static Calendar getFetchFrom(final Konto konto, boolean returnCurrentDateAsFallback, Calendar lastBooking,
			Calendar earliestUnbookedTurnoverEntry)
	{
		// A null account yields the epoch, 1970-01-01T00:00Z.
		if (konto == null)
		{
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(0);
			return c;
		}

		// A stored fetch date overrides everything below and skips the future check at the end.
		if (konto.getAbholenAb() != null)
		{
			return konto.getAbholenAb();
		}

		Calendar fetchFrom = Calendar.getInstance();

		// Credit-card branch: the base date is today minus the KKU storage period from the BPD, or
		// 90 days in milliseconds when the segment is missing.
		if ((konto.isGvAllowed("KKU")) || (konto.isGvAllowed("KKS")))
		{
			DIKKUS2 segmentKKU = null;

			if (konto.getBenutzer() != null && konto.getBenutzer().getHbciBenutzer() != null
						&& konto.getBenutzer().getHbciBenutzer().bpdUpdHandler != null)
			{
				segmentKKU = (DIKKUS2) konto.getBenutzer().getHbciBenutzer().bpdUpdHandler
						.getBpdSegment("KKU");
			}

			if (segmentKKU != null)
			{
				int speicherzeitraumTage = segmentKKU.parameterKreditkartenUmsaetze.speicherzeitraum;
				fetchFrom.add(Calendar.DAY_OF_YEAR, -speicherzeitraumTage);
			}
			else
			{
				// 90 Tage in Millisekunden
				fetchFrom.setTimeInMillis(fetchFrom.getTimeInMillis() - 7776000000L);
			}

			// Whichever is earlier, the last booking or the earliest unbooked turnover, becomes
			// lastBooking, and a tie picks the unbooked one. For example, bookings up to the 20th
			// plus an unbooked entry from the 12th give the 12th.
			if (earliestUnbookedTurnoverEntry != null && (lastBooking == null || !lastBooking.before(earliestUnbookedTurnoverEntry)))
			{
				lastBooking = earliestUnbookedTurnoverEntry;
			}
		}
		else
		{
			HIKAZS segmentKAZ = null;
			HICAZS segmentCAZ = null;

			if (konto.getBenutzer() != null && konto.getBenutzer().getHbciBenutzer() != null
						&& konto.getBenutzer().getHbciBenutzer().bpdUpdHandler != null)
			{
				segmentKAZ = (HIKAZS) konto.getBenutzer().getHbciBenutzer().bpdUpdHandler
						.getBpdSegment("KAZ");
				segmentCAZ = (HICAZS) konto.getBenutzer().getHbciBenutzer().bpdUpdHandler
						.getBpdSegment("CAZ");
			}

			// -1 means no storage period was found. CAZ accounts read the CAZ segment and all
			// others the KAZ segment; this branch ignores the earliest unbooked entry.
			int days = -1;

			if (konto.isGvAllowed("CAZ"))
			{
				if (segmentCAZ != null && segmentCAZ.parameter != null)
				{
					days = segmentCAZ.parameter.speicherzeitraum;
				}
			}
			else
			{
				if (segmentKAZ != null && segmentKAZ.parameterKontoumsaetze != null)
				{
					days = segmentKAZ.parameterKontoumsaetze.speicherzeitraum;
				}
			}

			if (days != -1)
			{
				// For example, a storage period of 360 days puts the base at today minus 360 days,
				// and 0 leaves it at now.
				fetchFrom.add(Calendar.DAY_OF_YEAR, -days);
			}
			else
			{
				// Ohne Speicherzeitraum in den BPD 90 Tage in die Vergangenheit:
				// 90 Tage * 24 Stunden * 60 Minuten * 60 Sekunden * 1000
				// Millisekunden:
				// 7776000000
				fetchFrom.setTimeInMillis(fetchFrom.getTimeInMillis() - 7776000000L);
			}

			// Ohne letzte Buchung wird das Datum des Kontosaldos verwendet
			if ((lastBooking == null) && (konto.getAccountSaldo() != null)
						&& (konto.getAccountSaldo().datum != null))
			{
				lastBooking = (konto.getAccountSaldo().datum.getCalendar());
			}
		}

		// Without a last booking and with the fallback on, the base is limited to 90 days back:
		// 360 days becomes 90, while 30 stays 30. With the fallback off, the current time is
		// returned at once.
		if (lastBooking == null)
		{
			if (returnCurrentDateAsFallback)
			{
				Calendar heute = Calendar.getInstance();
				heute.add(Calendar.DAY_OF_MONTH, -90);

				if (fetchFrom.before(heute))
				{
					fetchFrom.setTime(heute.getTime());
				}
			}
			else
			{
				return Calendar.getInstance();
			}
		}
		else
		{
			// When a last booking exists, the later of the two dates wins. Storage 360 with a last
			// booking 20 days back gives 20 days back. A booking 400 days back keeps the 360-day
			// base, with no 90-day limit on this path, and the returned object may be the
			// lastBooking instance itself.
			if (!lastBooking.before(fetchFrom))
			{
				fetchFrom = lastBooking;
			}
		}
		Calendar now = Calendar.getInstance();

		// A start date in the future is replaced by now.
		if (now.before(fetchFrom))
		{
			return now;
		}
		else
		{
			return fetchFrom;
		}
	}

	public static SEPAUeberweisungTransaction createSepaUeberweisungTransaction(Konto senderAccount, TransferData data)
	{
		final SepaTransfer transfer = new SepaTransfer();
		transfer.senderKontonummer = senderAccount.getAccountNumber();
		transfer.senderName = senderAccount.getOwner();
		transfer.senderUnterkontomerkmal = senderAccount.getSubAccAttribute();
		transfer.senderIban = senderAccount.getIban();
		transfer.senderBic = senderAccount.getBic();
		transfer.senderBlz = senderAccount.getBankCodeNumber();

		// accNumber is used as the receiver IBAN and bankCode as the BIC. The amount is copied
		// unformatted, whereas the scheduled-transfer and standing-order builders pass it through
		// HbciUtils.formatAmount.
		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = data.amount;
		transfer.purposeCode = data.purposeCode;
		transfer.reference = data.purposeLines;

		final SEPAUeberweisungTransaction ueberweisungTransaction =
				new SEPAUeberweisungTransaction(senderAccount.getBenutzer().getHbciBenutzer(), senderAccount.getAccount(),
						transfer);
		setPinAndAccount(senderAccount, ueberweisungTransaction);

		return ueberweisungTransaction;
	}

	public static WhitelistEintragHinzufuegenTransaction createWhitelistEintragHinzufuegenTransaction(Konto senderAccount,
			TransferData data)
	{
		final SepaTransfer transfer = new SepaTransfer();
		transfer.senderKontonummer = senderAccount.getAccountNumber();
		transfer.senderName = senderAccount.getOwner();
		transfer.senderUnterkontomerkmal = senderAccount.getSubAccAttribute();
		transfer.senderIban = senderAccount.getIban();
		transfer.senderBic = senderAccount.getBic();
		transfer.senderBlz = senderAccount.getBankCodeNumber();

		// Same SepaTransfer mapping as the plain transfer, purpose code included; only the
		// transaction class differs.
		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = data.amount;
		transfer.purposeCode = data.purposeCode;
		transfer.reference = data.purposeLines;

		final WhitelistEintragHinzufuegenTransaction whitelistHinzufuegenTransaction =
				new WhitelistEintragHinzufuegenTransaction(senderAccount.getBenutzer().getHbciBenutzer(), senderAccount.getAccount(),
						transfer);
		setPinAndAccount(senderAccount, whitelistHinzufuegenTransaction);

		return whitelistHinzufuegenTransaction;
	}

	public static NachtraeglicheTANFreigabeTransaction createNachtraeglicheFreigabeTransaction(final Konto senderAccount)
	{
		// Carries no order data, only the account and the PIN.
		final NachtraeglicheTANFreigabeTransaction transaction =
				new NachtraeglicheTANFreigabeTransaction(senderAccount.getBenutzer().getHbciBenutzer(), senderAccount.getAccount());

		setPinAndAccount(senderAccount, transaction);

		return transaction;
	}

	public static SepaHandyZuHandyUeberweisungVerifiziertTransaction createSepaHandyZuHandyVerifiziertTransaction(Konto senderAccount, TransferData data)
	{
		final SepaTransfer transfer = new SepaTransfer();
		transfer.senderKontonummer = senderAccount.getAccountNumber();
		transfer.senderName = senderAccount.getOwner();
		transfer.senderUnterkontomerkmal = senderAccount.getSubAccAttribute();
		transfer.senderIban = senderAccount.getIban();
		transfer.senderBic = senderAccount.getBic();
		transfer.senderBlz = senderAccount.getBankCodeNumber();

		// Receiver, amount and purpose code are mapped exactly as for the plain SEPA transfer.
		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = data.amount;
		transfer.purposeCode = data.purposeCode;
		transfer.reference = data.purposeLines;

		final SepaHandyZuHandyUeberweisungVerifiziertTransaction instantPaymentTransaction = new SepaHandyZuHandyUeberweisungVerifiziertTransaction(
				senderAccount.getBenutzer().getHbciBenutzer(), senderAccount.getAccount(),
				transfer);
		setPinAndAccount(senderAccount, instantPaymentTransaction);

		return instantPaymentTransaction;
	}

	public static SEPATransferTanBusinessTransaction createSepaInstantPaymentTransaction(final Konto senderAccount, TransferData data)
	{
		final SepaTransfer transfer = new SepaTransfer();
		transfer.senderKontonummer = senderAccount.getAccountNumber();
		transfer.senderName = senderAccount.getOwner();
		transfer.senderUnterkontomerkmal = senderAccount.getSubAccAttribute();
		transfer.senderIban = senderAccount.getIban();
		transfer.senderBic = senderAccount.getBic();
		transfer.senderBlz = senderAccount.getBankCodeNumber();

		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = data.amount;
		transfer.purposeCode = data.purposeCode;
		transfer.reference = data.purposeLines;

		final SEPATransferTanBusinessTransaction instantPaymentTransaction;
		// If the account allows IPC, the conditional variant is used. Its callback takes the order
		// ID from the details, or writes null when no details arrive. Otherwise the plain variant
		// hands the ID straight to data.setInstantPaymentId. Either way, the ID is written into
		// the caller's TransferData whenever the transaction calls back.
		if (senderAccount.isGvAllowed("IPC"))
		{
			instantPaymentTransaction = new SepaInstantPaymentTransactionConditional(
					senderAccount.getBenutzer().getHbciBenutzer(), senderAccount.getAccount(),
					transfer,
					details -> data.setInstantPaymentId(details != null ? details.getAuftragsIdentifikation() : null));
		}
		else
		{
			instantPaymentTransaction = new SepaInstantPaymentTransaction(
					senderAccount.getBenutzer().getHbciBenutzer(), senderAccount.getAccount(),
					transfer,
					data::setInstantPaymentId);
		}
		setPinAndAccount(senderAccount, instantPaymentTransaction);

		return instantPaymentTransaction;
	}

	public static SepaInstantPaymentStatusTransaction createSepaInstantPaymentStatusTransaction(final Konto senderAccount,
			final String instantPaymentId,
			SepaInstantPaymentStatusTransaction.SepaInstantPaymentStatusTransactionCallback callback)
	{
		// Kontoverbindung des Senders, Länderkennzeichen 280 (Deutschland)
		final SepaKontoverbindung kontoverbindung = new SepaKontoverbindung();
		kontoverbindung.bic = senderAccount.getBic();
		kontoverbindung.iban = senderAccount.getIban();
		kontoverbindung.laenderkennzeichen = "280";

		// The sender is identified only by BIC, IBAN and country code, together with the
		// instant-payment ID; the callback is passed on unchanged.
		final SepaInstantPaymentStatusTransaction instantPaymentStatusTransaction = new SepaInstantPaymentStatusTransaction(
				senderAccount.getBenutzer().getHbciBenutzer(), senderAccount.getAccount(), kontoverbindung, instantPaymentId, callback);

		setPinAndAccount(senderAccount, instantPaymentStatusTransaction);

		return instantPaymentStatusTransaction;
	}

	/**
	 * SEPA-Überträge für Empfängerkonten: Bestandsauftrag
	 */
	public static SEPAUebertragEmpfaengerkontenBestandTransaction createSepaUebertragBestandTransaction(
			final Konto konto)
	{
		final SEPAUebertragEmpfaengerkontenBestandTransaction sepaUebertragEmpfaenger =
				new SEPAUebertragEmpfaengerkontenBestandTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount());

		setPinAndAccount(konto, sepaUebertragEmpfaenger);

		return sepaUebertragEmpfaenger;
	}

	/**
	 * SEPA-Überträge für Empfängerkonten: Einreichen eines Uebertrags auf ein Empfaengerkonto.
	 */
	public static SEPAUeberweisungAufEinEmpfaengerkontoTransaction createSepaUebertragEinreichenTransaction(
			Konto senderAccount, TransferData data)
	{
		final SepaTransfer transfer = new SepaTransfer();
		transfer.senderKontonummer = senderAccount.getAccountNumber();
		transfer.senderName = senderAccount.getOwner();
		transfer.senderUnterkontomerkmal = senderAccount.getSubAccAttribute();
		transfer.senderIban = senderAccount.getIban();
		transfer.senderBic = senderAccount.getBic();
		transfer.senderBlz = senderAccount.getBankCodeNumber();

		// Unlike the other transfer builders, this one sets no purpose code, and the amount is
		// copied unformatted.
		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = data.amount;
		transfer.reference = data.purposeLines;

		final SEPAUeberweisungAufEinEmpfaengerkontoTransaction uebertragEinreichenTransaction =
				new SEPAUeberweisungAufEinEmpfaengerkontoTransaction(senderAccount.getBenutzer().getHbciBenutzer(),
						senderAccount.getAccount(), transfer);
		setPinAndAccount(senderAccount, uebertragEinreichenTransaction);

		return uebertragEinreichenTransaction;
	}

	public static SEPATerminueberweisungEinreichenTransaction createSepaTerminueberweisungEinreichenTransaction(Konto senderAccount,
			TransferData data)
	{
		final SepaTransfer transfer = new SepaTransfer();
		transfer.senderKontonummer = senderAccount.getAccountNumber();
		transfer.senderName = senderAccount.getOwner();
		transfer.senderUnterkontomerkmal = senderAccount.getSubAccAttribute();
		transfer.senderIban = senderAccount.getIban();
		transfer.senderBic = senderAccount.getBic();
		transfer.senderBlz = senderAccount.getBankCodeNumber();

		// The execution date comes from firstExecDate, and the amount goes through
		// HbciUtils.formatAmount.
		transfer.ausfuehrungsdatum = data.firstExecDate;

		// A null or empty receiver name is replaced by the placeholder, so "" becomes "0,0". Only
		// this submit builder does that; the change and delete builders copy the name as given.
		if (data.receiver != null && !data.receiver.isEmpty())
		{
			transfer.receiverName = data.receiver;
		}
		else
		{
			transfer.receiverName = RECEIVER_NAME_PLACEHOLDER;
		}

		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = HbciUtils.formatAmount(data.amount);
		transfer.reference = data.purposeLines;
		// The order ID, SEPA descriptor and pain message are taken over, exactly as in the change
		// and delete builders.
		transfer.auftragsidentifikation = data.transferId;

		transfer.sepaDescriptor = data.sepaDescriptor;
		transfer.sepaPainMessage = data.sepaPainMessage;

		final SEPATerminueberweisungEinreichenTransaction einreichen = new SEPATerminueberweisungEinreichenTransaction(senderAccount
				.getBenutzer().getHbciBenutzer(), senderAccount.getAccount(), transfer);
		setPinAndAccount(senderAccount, einreichen);

		return einreichen;
	}

	public static SEPATerminueberweisungAendernTransaction createSepaTerminueberweisungAendernTransaction(Konto senderAccount,
			TransferData data)
	{
		final SepaTransfer transfer = new SepaTransfer();
		transfer.senderKontonummer = senderAccount.getAccountNumber();
		transfer.senderName = senderAccount.getOwner();
		transfer.senderUnterkontomerkmal = senderAccount.getSubAccAttribute();
		transfer.senderIban = senderAccount.getIban();
		transfer.senderBic = senderAccount.getBic();
		transfer.senderBlz = senderAccount.getBankCodeNumber();

		transfer.ausfuehrungsdatum = data.firstExecDate;

		// Same mapping as the submit builder, except that the receiver name is copied without the
		// placeholder.
		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = HbciUtils.formatAmount(data.amount);
		transfer.reference = data.purposeLines;
		transfer.auftragsidentifikation = data.transferId;

		transfer.sepaDescriptor = data.sepaDescriptor;
		transfer.sepaPainMessage = data.sepaPainMessage;

		final SEPATerminueberweisungAendernTransaction transaction = new SEPATerminueberweisungAendernTransaction(
				senderAccount.getBenutzer().getHbciBenutzer(), senderAccount.getAccount(), transfer);
		setPinAndAccount(senderAccount, transaction);

		return transaction;
	}

	public static SEPATerminueberweisungLoeschenTransaction createSepaTerminueberweisungLoeschenTransaction(Konto senderAccount,
			TransferData data)
	{
		final SepaTransfer transfer = new SepaTransfer();
		transfer.senderKontonummer = senderAccount.getAccountNumber();
		transfer.senderName = senderAccount.getOwner();
		transfer.senderUnterkontomerkmal = senderAccount.getSubAccAttribute();
		transfer.senderIban = senderAccount.getIban();
		transfer.senderBic = senderAccount.getBic();
		transfer.senderBlz = senderAccount.getBankCodeNumber();

		transfer.ausfuehrungsdatum = data.firstExecDate;

		// The delete request carries the full transfer, not just the order ID, using the same
		// mapping as the change builder.
		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = HbciUtils.formatAmount(data.amount);
		transfer.reference = data.purposeLines;
		transfer.auftragsidentifikation = data.transferId;

		transfer.sepaDescriptor = data.sepaDescriptor;
		transfer.sepaPainMessage = data.sepaPainMessage;

		final SEPATerminueberweisungLoeschenTransaction transaction = new SEPATerminueberweisungLoeschenTransaction(
				senderAccount.getBenutzer().getHbciBenutzer(), senderAccount.getAccount(), transfer);
		setPinAndAccount(senderAccount, transaction);

		return transaction;
	}

	public static SEPADauerauftragEinreichenTransaction createSepaDauerauftragTransaction(final Konto konto, TransferData data)
	{
		final SepaTransferDauerauftrag transfer = new SepaTransferDauerauftrag();
		transfer.senderKontonummer = konto.getAccountNumber();
		transfer.senderName = konto.getOwner();
		transfer.senderUnterkontomerkmal = konto.getSubAccAttribute();
		transfer.senderIban = konto.getIban();
		transfer.senderBic = konto.getBic();
		transfer.senderBlz = konto.getBankCodeNumber();

		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = HbciUtils.formatAmount(data.amount);
		transfer.reference = data.purposeLines;
		transfer.auftragsidentifikation = data.transferId;

		// The standing-order details take the execution day, the first and last execution dates
		// and the cycle from TransferData.
		final Dauerauftragdetails3 daDetails = new Dauerauftragdetails3();
		daDetails.ausfuehrungstag = data.ausfuehrungstag;
		daDetails.erstmaligeAusfuehrung = data.firstExecDate;
		daDetails.letztmaligeAusfuehrung = data.lastExecDate;
		daDetails.turnus = data.cycle;
		// The time unit is "W" when TransferData reports weekly, and "M" for any other unit.
		daDetails.zeiteinheit = (data.isTimeUnitWeekly()) ? "W" : "M";

		transfer.dauerauftragDetails = daDetails;
		// detailsAendern is copied from dataChanged. Unlike the change and delete builders, this
		// one sets no messageId.
		transfer.detailsAendern = data.dataChanged;

		transfer.sepaDescriptor = data.sepaDescriptor;
		transfer.sepaPainMessage = data.sepaPainMessage;

		final SEPADauerauftragEinreichenTransaction sepaDauerauftrag = new SEPADauerauftragEinreichenTransaction(konto.getBenutzer()
				.getHbciBenutzer(), konto.getAccount(), transfer);
		setPinAndAccount(konto, sepaDauerauftrag);

		return sepaDauerauftrag;
	}

	public static SEPADauerauftragAendernTransaction createSepaDauerauftragAendernTransaction(final Konto konto, TransferData data)
	{
		final SepaTransferDauerauftrag transfer = new SepaTransferDauerauftrag();
		transfer.senderKontonummer = konto.getAccountNumber();
		transfer.senderName = konto.getOwner();
		transfer.senderUnterkontomerkmal = konto.getSubAccAttribute();
		transfer.senderIban = konto.getIban();
		transfer.senderBic = konto.getBic();
		transfer.senderBlz = konto.getBankCodeNumber();

		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = HbciUtils.formatAmount(data.amount);
		transfer.reference = data.purposeLines;
		transfer.auftragsidentifikation = data.transferId;

		final Dauerauftragdetails3 daDetails = new Dauerauftragdetails3();
		daDetails.ausfuehrungstag = data.ausfuehrungstag;
		daDetails.erstmaligeAusfuehrung = data.firstExecDate;
		daDetails.letztmaligeAusfuehrung = data.lastExecDate;
		daDetails.turnus = data.cycle;
		daDetails.zeiteinheit = (data.isTimeUnitWeekly()) ? "W" : "M";

		transfer.dauerauftragDetails = daDetails;
		transfer.detailsAendern = data.dataChanged;

		transfer.sepaDescriptor = data.sepaDescriptor;
		transfer.sepaPainMessage = data.sepaPainMessage;
		// The change request also carries the original message ID from TransferData.
		transfer.messageId = data.originalMessageId;

		final SEPADauerauftragAendernTransaction sepaDauerauftrag = new SEPADauerauftragAendernTransaction(konto.getBenutzer()
				.getHbciBenutzer(), konto.getAccount(), transfer);
		setPinAndAccount(konto, sepaDauerauftrag);

		return sepaDauerauftrag;
	}

	public static SEPADauerauftragLoeschenTransaction createSepaDauerauftragLoeschenTransaction(final Konto konto, TransferData data)
	{
		final SepaTransferDauerauftrag transfer = new SepaTransferDauerauftrag();
		transfer.senderKontonummer = konto.getAccountNumber();
		transfer.senderName = konto.getOwner();
		transfer.senderUnterkontomerkmal = konto.getSubAccAttribute();
		transfer.senderIban = konto.getIban();
		transfer.senderBic = konto.getBic();
		transfer.senderBlz = konto.getBankCodeNumber();

		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		transfer.amount = HbciUtils.formatAmount(data.amount);
		transfer.reference = data.purposeLines;
		transfer.auftragsidentifikation = data.transferId;

		final Dauerauftragdetails3 daDetails = new Dauerauftragdetails3();
		daDetails.ausfuehrungstag = data.ausfuehrungstag;
		daDetails.erstmaligeAusfuehrung = data.firstExecDate;
		daDetails.letztmaligeAusfuehrung = data.lastExecDate;
		daDetails.turnus = data.cycle;
		daDetails.zeiteinheit = (data.isTimeUnitWeekly()) ? "W" : "M";

		transfer.dauerauftragDetails = daDetails;
		transfer.detailsAendern = data.dataChanged;

		transfer.sepaDescriptor = data.sepaDescriptor;
		transfer.sepaPainMessage = data.sepaPainMessage;
		// Delete uses the same mapping as change, including the original message ID.
		transfer.messageId = data.originalMessageId;

		final SEPADauerauftragLoeschenTransaction sepaDauerauftrag = new SEPADauerauftragLoeschenTransaction(konto.getBenutzer()
				.getHbciBenutzer(), konto.getAccount(), transfer);
		setPinAndAccount(konto, sepaDauerauftrag);

		return sepaDauerauftrag;
	}

	public static SEPAHandyZuHandyUeberweisungTransaction createSepaHandyZuHandyUeberweisungTransaction(
			final Konto konto, TransferData data)
	{
		final SepaTransfer transfer = new SepaTransfer();
		transfer.senderKontonummer = konto.getAccountNumber();
		transfer.senderName = konto.getOwner();
		transfer.senderUnterkontomerkmal = konto.getSubAccAttribute();
		transfer.senderIban = konto.getIban();
		transfer.senderBic = konto.getBic();
		transfer.senderBlz = konto.getBankCodeNumber();

		transfer.receiverName = data.receiver;
		transfer.receiverIban = data.accNumber;
		transfer.receiverBic = data.bankCode;
		// Phone-to-phone transfer uses the plain transfer mapping, with the amount unformatted and
		// the purpose code included.
		transfer.amount = data.amount;
		transfer.purposeCode = data.purposeCode;
		transfer.reference = data.purposeLines;

		final SEPAHandyZuHandyUeberweisungTransaction handyZuHandyTransaction =
				new SEPAHandyZuHandyUeberweisungTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount(), transfer);
		setPinAndAccount(konto, handyZuHandyTransaction);

		return handyZuHandyTransaction;
	}

	public static PINAendernTransaction createPINAendernTransaction(final Konto konto, final String newPin)
	{
		final PINAendernTransaction transaction = new PINAendernTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount());
		setPinAndAccount(konto, transaction);
		// The current PIN from the PinProvider goes into setPin and the new PIN into setNeuePIN,
		// so the call order here does not matter.
		transaction.setNeuePIN(newPin);

		return transaction;
	}

	public static PINEntsperrenTransaction createPINEntsperrenTransaction(final Konto konto, final String pin)
	{
		final PINEntsperrenTransaction transaction = new PINEntsperrenTransaction(konto.getBenutzer().getHbciBenutzer(), konto.getAccount());

		// Uses the PIN given by the caller, not the PinProvider; a null pin throws
		// NullPointerException at toCharArray.
		setPinAndAccount(konto, pin.toCharArray(), transaction);

		return transaction;
	}

	public static RegisterDeviceTransaction createRegisterDeviceTransaction(final Konto account)
	{
		// Built from the app identifier string resource and the HBCI user rather than from the
		// account. The account only supplies the PIN and the application reference.
		final RegisterDeviceTransaction transaction = new RegisterDeviceTransaction(SFApplication.getContext()
				.getString(R.string.hbci_app_kennung), account.getBenutzer().getHbciBenutzer());

		setPinAndAccount(account, transaction);

		return transaction;
	}
}
