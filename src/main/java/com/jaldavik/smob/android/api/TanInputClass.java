package com.jaldavik.smob.android.api;

import android.content.Context;

import com.jaldavik.hbci.model.Benutzer;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingEvent;
import com.jaldavik.mobile.android.base.tracking.TrackingUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.model.InputRules;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.TanDialogFields;
import com.jaldavik.smob.android.pushtan.ITanProviderBridge;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import app.strings.StringTable;

/**
 * Enthält alle wesentlichen Geschäftslogik an einer Stelle um die Logik in den
 * TanDialogfragmente auf diese Klasse verwenden zu können.
 * 
 */
public class TanInputClass
{
	/**
	 * Two data sources: an account and a UserShellModel. Most getters prefer the account and fall
	 * back to the shell model.
	 */
	private Konto mKonto = null;
	private UserShellModel userShellModel = null;
	private InputRules mInputRules = null;
	private TanDialogFields mFieldValues = null;
	
	/**
	 * Setzt den aktuellen Typen des AppProviderBridges.
	 * 
	 * @param pushProviderName Der Name des Services, welches den Push-TAN-Code liefert.
	 * @param context Der <code>Context</code>, auf dessen Basis der Service angebunden wird.
	 * @param tanLength Die Anzahl der Stellen für den TAN-Code.
	 */
	public void setTanProviderBridge(String pushProviderName, final Context context, final int tanLength) {
		
		// Every bridge call tolerates a missing push-TAN bridge; without one the call does nothing
		// or returns null or false.
		ITanProviderBridge bridge = BankingApplication.getInstance().getPushTanBridge();
		if(bridge != null){
			// The auto-send flag is read from the feature manager at this moment, not passed in by
			// the caller.
			bridge.setTanProviderBridge(pushProviderName, context, tanLength,BankingApplication.getInstance().getFeatureManager().isAutoSendTan());
		}
	}
	/**
	 * Setzt den AppProviderBridge auf Initialzustand.
	 */
	public void resetAppProviderBridge(){
		
		ITanProviderBridge bridge = BankingApplication.getInstance().getPushTanBridge();
		if(bridge != null){
			bridge.reset();
		}
	}

	/**
	 * Liefert den aktuellen Push-TAN-Code. <code>null</code>, wenn dieser nicht gesetzt wurde
	 * 
	 * @return Der PushTan-Code, der erkannt wurde.
	 */
	public String getTanFromAppProviderBridge() {
		
		ITanProviderBridge bridge = BankingApplication.getInstance().getPushTanBridge();
		if(bridge != null){
			// Tracking fires on every call while a bridge exists, even when getTan returns null.
			TrackingUtils.track(TrackingEvent.T_PUSHTAN_UEBERTRAGEN);
			return bridge.getTan();
		}else return null;
	}
	/**
	 * Prüft, ob der AppProviderBridge über einen TAN-Code verfügt.
	 * 
	 * @return <code>true</code>, wenn einer hinterlegt wurde, <code>false</code>, wenn nicht.
	 */
	public boolean hasTanFromAppProviderBridge() {
		ITanProviderBridge bridge = BankingApplication.getInstance().getPushTanBridge();
		String tan = (bridge != null) ? bridge.getTan() : null;
		return tan != null && !tan.isEmpty();
	}

	/**
	 * Liefert zurück, ob die TAN nach erhalt sofort verschickt wird.
	 * 
	 * @return <code>true</code>, wenn die TAN sofort verschickt wird.
	 */
	public boolean isAutoSendTan() {
		ITanProviderBridge bridge = BankingApplication.getInstance().getPushTanBridge();
		
		return (bridge != null) ? bridge.isAutoSendTan() : false;
	}
	/**
	 * Setzt das UserShellModel.
	 * 
	 * @param userShellModel der Bankinguser.
	 */
	public void setUserShellModel(UserShellModel userShellModel)
	{
		this.userShellModel = userShellModel;
		// Rebuilds the input rules, so whichever of setKonto and setUserShellModel runs last
		// decides them. userShellModel must not be null here.
		mInputRules = new InputRules(userShellModel.getTanFormat(),userShellModel.getTanMinLength(),userShellModel.getTanMaxLength());
	}

	/**
	 * Setzt das zugehörige Konto.
	 * 
	 * @param konto das zugehörige Konto.
	 */
	public void setKonto(Konto konto)
	{
		mKonto = konto;
		// Rules come from the account. The last setter call also wins here, but the getters still
		// prefer the account.
		mInputRules = new InputRules(konto,false);
	}

	/**
	 * Stellt fest, ob die Eingabe der TAN nummerisch sein muss.
	 * @return <code>true</code>, wenn die Eingabe nur numerisch sein darf.
	 */
	public boolean isTanInputTypeNumeric()
	{
		boolean isInputTypeNumber = false;				
		if(mInputRules != null)
        {        
        	// Only format values 1 and 2 count as numeric. Any other value, or no rules at all,
        	// allows free input.
        	isInputTypeNumber = mInputRules.getFormat() == 2 ||
        						mInputRules.getFormat() == 1;
        }	
		return isInputTypeNumber; 
	}

	/**
	 * Liefert die maximalen Anzahl an Stellen für die TAN.
	 * 
	 * @return Die maximale Anzahl an Stellen für die TAN-Eingabe.
	 */
	public int getMaxTanLength()
	{
		// Falls back to 99 digits when no rules exist or their maximum is not positive.
		int maxTanLength = 99;
        if(mInputRules != null && mInputRules.getMaxLength() > 0)
        	maxTanLength = mInputRules.getMaxLength();
        return maxTanLength;
	}

	/**
	 * Setzt die Zielfelder.
	 * 
	 * @param fields die zugehörigen Felder einer TAN-Eingabe.
	 */
	public void setFieldValues(TanDialogFields fields)
	{
		mFieldValues = fields;
	}
	/**
	 * Liefert die Ziele der TAN-Eingabe.
	 * 
	 * @return Ziele der TAN-Eingabe,
	 */
	public TanDialogFields getFields(){
		return mFieldValues;
	}
	/**
	 * Stellt fest, ob eine iTan vorliegt.
	 * @return <code>true</code>, wenn iTan vorliegt, <code>false</code> sonst.
	 */
	public boolean isChallengeTypeItan()
	{
		// The account's HBCI user decides when present. Without an account and without a shell
		// model the answer is false.
		if(mKonto != null && mKonto.getHbciBenutzer() != null)
			return mKonto.getHbciBenutzer().isTanlistenVerfahren();	
		else if(userShellModel == null)
			return false;
		else
			return userShellModel.isTanlistenVerfahren();
	}

	/**
	 * Liefert den Namen des TanVerfahrens.
	 * @return Das TAN-Verfahren, leerer String, wenn keines bekannt ist.
	 */
	public String getTanVerfahren()
	{
		if(mKonto == null){
			if(userShellModel == null){
				// Empty string only when neither source is set.
				return "";
			}
			return userShellModel.getAktuellesVerfahren();
		}
		return mKonto.getTanVerfahrenName();
	}

	/**
	 * Liefert die Kennung des TAN-Verfahrens.
	 * 
	 * @return Kennung des TAN-Verfahrens
	 */
	public String getTanVerfahrenId()
	{
		// Falls back to the shell model unless the account, its user and its HBCI user are all
		// present.
		if(mKonto == null || mKonto.getBenutzer() == null || mKonto.getBenutzer().getHbciBenutzer() == null){
			if(userShellModel == null){
				return "";
			}
			return userShellModel.getAktuellesVerfahren();
		}
		return mKonto.getBenutzer().getHbciBenutzer().getAktuellesVerfahren();
	}

	/**
	 * Liefert die BLZ.
	 * 
	 * @return die BLZ
	 */
	public String getBankCodeNumber()
	{
		if(mKonto == null){
			if(userShellModel == null){
				// Without either source, a fixed text from the string table is returned rather
				// than null.
				return StringTable.get(9453);
			}
			return userShellModel.getBankCodeNumber();
		}
		return mKonto.getBankCodeNumber();
	}

	/**
	 * Liefert die zugehörige rzId der Bankverbindung.
	 * 
	 * @return die rzId des Instituts.
	 */
	public int getRzId()
	{
		// Stays -1 when no source provides the id. The account path needs every link down to
		// hbciPtParameters to be set.
		int rzId = -1;
		if(mKonto != null && mKonto.getHbciBenutzer() != null && mKonto.getHbciBenutzer().bank != null &&
				mKonto.getHbciBenutzer().bank.hbciPtParameters != null){
			rzId = mKonto.getHbciBenutzer().bank.hbciPtParameters.rzId;
		}else if(userShellModel != null){
			rzId = userShellModel.getRzId();
		}
		return rzId;
	}

	/**
	 * Liefert eine TAN-Rückmeldung für das verwendete TAN-Mittel.
	 * 
	 * @return TAN-Rückmeldung.
	 */
	public String getTanMedium()
	{
		if(mKonto == null || mKonto.getBenutzer() == null || mKonto.getBenutzer().getHbciBenutzer() == null){
			if(userShellModel == null){
				// Null when neither source is set.
				return null;
			}
			return userShellModel.getTanMedium();
		}
		String tanMedium = null;
		Benutzer bankuser = mKonto.getBenutzer().getHbciBenutzer();
		TanMediumDescription tanMediumDescription = getVerwendetesTanMedium();
		// Mobile TAN prefers the phone number, then the hidden number. ChipTAN prefers the medium
		// text, then the masked card number. The chipTAN branch runs second and overwrites the
		// mobile result if both flags are set.
		if (bankuser.isMobileTanVerfahren()) {
			if(tanMediumDescription != null){
				tanMedium = tanMediumDescription.getPhoneNumber();
				// Null and empty both count as missing.
				if(tanMedium == null || tanMedium.length() == 0){
					tanMedium = tanMediumDescription.getPhoneNumberHide();
				}
			}
		}
		if (bankuser.isChiptanVerfahren()) {
			if(tanMediumDescription != null){
				tanMedium = tanMediumDescription.getTanMediumText();
				if (tanMedium == null || tanMedium.length() == 0) {
					tanMedium = UIBaseUtils.maskCardNumber(tanMediumDescription.getCardNumber());
				}
			}
		}		
		return tanMedium;
	}


	/**
	 * Liefert die Beschreibung des verwendeten Tan-Mittels, wenn keines
	 * ausgewählt wurde, aber es nur ein einzelnes Medium gibt, wird diese
	 * zurückgegeben.
	 * 
	 * @return Das Tan-Medium, was verwendet wird, <code>null</code>, wenn es
	 *         keines gibt.
	 */
	public TanMediumDescription getVerwendetesTanMedium() {

		TanMediumDescription tanMedium = null;
		Konto konto = mKonto;
		if (konto != null && konto.getBenutzer() != null
				&& konto.getBenutzer().getHbciBenutzer() != null) {
			Benutzer bankuser = konto.getBenutzer().getHbciBenutzer();

			// An explicitly selected medium wins. Otherwise a list with exactly one entry yields
			// that entry; zero or several entries give null.
			tanMedium = bankuser.getVerwendetesTanMedium();

			if (tanMedium == null
					&& bankuser.getTanMediumListe().size() == 1) {
				tanMedium = (TanMediumDescription) bankuser.getTanMediumListe().get(0);
			}
		}
		return tanMedium;
	}
	/**
	 * Validiert die TAN.
	 * 
	 * @param editTAN
	 *            TAN, die geprüft werden soll.
	 * @param context
	 *            Context, wenn benötigt.
	 * @return Fehlermeldung, leerer String, wenn die TAN gültig ist.
	 */
	public String validateTan(String editTAN, Context context)
	{
		String error = "";
		// Null and empty input get the "enter TAN" message. Only the minimum length is checked
		// here; the maximum is not. Example: with a minimum of 6, "12345" fails and "123456"
		// passes.
		if (editTAN == null || "".equals(editTAN)) {
			error = context.getString(R.string.bitte_tan_eingeben);
		}
        else
        if (mInputRules != null && mInputRules.getMinLength() > 0 && editTAN.length() < mInputRules.getMinLength()) {
			error = context.getString(R.string.tan_error_minlaenge,mInputRules.getMinLength());
		}
		return error;
	}

	/**
	 * Liefert den Banknamen.
	 * 
	 * @return Der Banknamen.
	 */
	public String getBankName()
	{
		if(mKonto != null && mKonto.getBenutzer() != null)
			return mKonto.getBenutzer().getBankname();
		return (userShellModel != null) ? userShellModel.getBankName() : "";
	}

	/**
	 * Liefert die Bezeichnung des Kontos.
	 * 
	 * @return Die Bezeichnung des Kontos.
	 */
	public String getKontoBezeichnung()
	{
		// Empty string when no account is set.
		return (mKonto != null) ? mKonto.getAccountName() : "";
	}

	/**
	 * Stellt fest, ob es sich um die Verwendung einer Push-Tan-App handelt.
	 * 
	 * @return <code>true</code>, wenn es sich um eine Push-Tan-APP handelt, <code>false</code> sonst.
	 */
	public boolean isPushTan() {
		// Either source may report push TAN. The account is checked first, but the shell model
		// alone is enough.
		if (mKonto != null && mKonto.getBenutzer() != null
				&& mKonto.getBenutzer().getHbciBenutzer() != null
				&& mKonto.getBenutzer().getHbciBenutzer().isPushTANVerfahren()) {
			return true;
		} else if (userShellModel != null && userShellModel.isPushTan()) {
			return true;
		} else {
			return false;
		}
	}
}
