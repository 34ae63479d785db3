/*
 * Decides whether accounts can recharge prepaid cards, and gathers the carrier parameters used for
 * recharging from two sources. initKonten walks DataManager's account list and, for each account
 * that allows the business transaction "PPD", turns that user's PPD parameter segment into
 * RechargePrePaidCarrierInfo objects stored on the account. The public
 * getRechargePrePaidCarrierInfos and deletePrepaidCard work on the cards read from DataManager's
 * prepaid database adapter instead. Callers reach one shared instance through getInstance.
 */
package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.data.model.RechargePrePaidCarrierInfo;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.PrepaidCard;

import hbci.parser.groups.Providermerkmale;
import hbci.parser.segments.HIPPDS1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Vector;

import app.strings.StringTable;

public class PrepaidManager
{
	public static final String TAG = LogUtils.getLogTag(PrepaidManager.class);

	private static PrepaidManager instance;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static PrepaidManager getInstance()
	{
		if (instance == null)
		{
			instance = new PrepaidManager();
		}
		return instance;
	}

	/**
	 * Ist es mit diesem Bankkonto möglich eine Prepaidkarte aufzuladen?
	 */
	public boolean isPrepaidEnabled(Konto pKonto)
	{
		// Wraps the single account in a one-element vector so the same check serves both
		// overloads.
		Vector<Konto> filteredKonten = new Vector<Konto>(1);
		filteredKonten.add(pKonto);

		return isPrepaidEnabled(filteredKonten);
	}

	/**
	 * Returns true as soon as any account allows "PPD"; a null or empty vector gives false, as
	 * does a ConcurrentModificationException raised while iterating.
	 */
	public boolean isPrepaidEnabled(Vector<Konto> filteredKonten)
	{
		try
		{
			if (filteredKonten != null)
			{
				List<Konto> list = Collections
						.synchronizedList(filteredKonten);
				// Iterating a synchronized list has to happen while holding its lock, otherwise
				// its synchronization covers single calls only.
				synchronized (list)
				{
					for (Konto konto : list)
					{
						if (konto.isGvAllowed("PPD"))
						{// Konto unterstützt die Methode
							return true;
						}
					}
				}
			}

		}
		catch (ConcurrentModificationException ex)
		{
			return false;
		}
		return false;
	}

	/**
	 * Setzt für alle Konten, die Prepaid unterstützen, die Ladeparameter
	 * aus den BPD.
	 */
	public void initKonten()
	{
		if (DataManager.getInstance().konten != null)
		{
			for (int i = 0; i < DataManager.getInstance().konten.size(); i++)
			{
				// Only accounts that allow "PPD" get carrier infos; the others keep whatever they
				// held before.
				if (DataManager.getInstance().konten.get(i).isGvAllowed(
						"PPD"))
				{

					// The user's "PPD" segment is cast to HIPPDS1; a null segment yields an empty
					// list rather than an error.
					DataManager
							.getInstance()
							.konten
							.get(i)
							.setRechargePrePaidCarrierInfos(
									this.getRechargePrePaidCarrierInfos((HIPPDS1) DataManager
											.getInstance().konten.get(i)
											.getAccount()
											.getAktuellerBenutzer()
											.getBpdUpdHandler()
											.getBpdSegment(
													"PPD")));

				}
			}
		}
	}

	/**
	 * Extracts the carrier parameters for recharging prepaid cards.
	 */
	private List<RechargePrePaidCarrierInfo> getRechargePrePaidCarrierInfos(
			HIPPDS1 ppd)
	{
		// Returns an empty list when the segment or its parameter vector is null.
		List<RechargePrePaidCarrierInfo> rechargePrePaidCarriers = new ArrayList<RechargePrePaidCarrierInfo>();
		if (ppd != null && ppd.prepaidKarteladenParameter != null)
		{
			for (Providermerkmale m : (Vector<Providermerkmale>) ppd.prepaidKarteladenParameter)
			{
				// Built without a PrepaidCard; every field is filled from one provider-features
				// group of the segment.
				RechargePrePaidCarrierInfo info = new RechargePrePaidCarrierInfo(
						null);
				info.setMobileProviderId(m.mobilFunkProviderId);
				info.setProductName(m.karteBezeichnung);
				info.setCarrierName(m.mobilFunkProviderName);
				info.setMinRechargeAmount(m.minimalerLadebetragPrepaid);
				info.setMaxRechargeAmount(m.maximalerLadebetragPrepaid);
				info.setAllowedRechargeAmount(parseAmounts(m.moeglicheLadebetraege));
				info.setFreeAmountChoice(m.freieBetragswahlErlaubt);
				rechargePrePaidCarriers.add(info);
			}
		}
		return rechargePrePaidCarriers;
	}

	/**
	 * Splits the amount string on a separator taken from StringTable and parses each part as an
	 * int; null input gives an empty list.
	 */
	private List<Integer> parseAmounts(String stringAmount)
	{
		List<Integer> amounts = new ArrayList<Integer>();
		if (stringAmount != null)
		{
			try
			{
				String[] amountSep = stringAmount.split(StringTable.get(9747));
				for (String string : amountSep)
				{
					// A part that doesn't parse ends the loop through the catch below, keeping
					// what was parsed so far: if the third part is not a number, the first two
					// values are returned.
					amounts.add(Integer.parseInt(string));
				}
			}
			catch (Exception e)
			{ // protect against wrong formatting of amount
			}
		}
		return amounts;
	}

	/**
	 * Builds one info per card stored in the prepaid database, in the order readAll returns them;
	 * database errors propagate as SFSQLiteException.
	 */
	public List<RechargePrePaidCarrierInfo> getRechargePrePaidCarrierInfos()
			throws SFSQLiteException
	{
		List<RechargePrePaidCarrierInfo> rechargePrePaidCarriers = new ArrayList<RechargePrePaidCarrierInfo>();
		List<PrepaidCard> prepaidCards = DataManager.getInstance()
				.getPrepaidDbAdapter().readAll();
		for (PrepaidCard card : prepaidCards)
		{
			rechargePrePaidCarriers.add(new RechargePrePaidCarrierInfo(card));
		}
		return rechargePrePaidCarriers;
	}

	/**
	 * Reads all stored cards and deletes each one whose id equals the given id; when none matches,
	 * nothing is deleted.
	 */
	public void deletePrepaidCard(long id) throws SFSQLiteException
	{
		List<PrepaidCard> prepaidCards = new ArrayList<PrepaidCard>();
		prepaidCards = DataManager.getInstance().getPrepaidDbAdapter()
				.readAll();
		for (PrepaidCard prepaidCard : prepaidCards)
		{
			if (prepaidCard.getId() == id)
				DataManager.getInstance().getPrepaidDbAdapter()
						.delete(prepaidCard);
		}
	}
}
