package com.jaldavik.smob.android.alarm.response;

import com.jaldavik.mobile.android.commons.http.HttpException;
import com.jaldavik.mobile.android.commons.http.HttpJsonResponse;
import com.jaldavik.smob.android.alarm.model.AlarmAutoRegister;

import org.json.JSONObject;

import app.strings.StringTable;

/**
 * Parses a JSON reply into an AlarmAutoRegister. The model exists from construction, so
 * getAlarmAutoRegister never returns null, even before process() runs.
 */
public class AlarmAutoRegisterResponse extends HttpJsonResponse {
	
	private AlarmAutoRegister alarmAutoRegister = new AlarmAutoRegister();

	/**
	 * Prüft, ob der Request verarbeitet werden kann
	 */
	@Override
	public boolean isProcessible() {
		// Only HTTP 200 counts as processible; any other status, including other 2xx codes, is
		// rejected.
		return getHttpResponseCode() == 200;
	}

	/**
	 * Verarbeitet die JSON-Antwort und überträgt sie in das AlarmAutoRegister.
	 * 
	 * @throws HttpException Fehler bei der Verarbeitung der Antwort
	 */
	@Override
	public void process() throws HttpException {
		super.process();
		alarmAutoRegister.fromJson(getJson());
	}

	/**
	 * Wandelt die JSON-Antwort in einen String um.
	 * 
	 * @return String-Darstellung der JSON
	 */
	@Override
	public String toString() {
		JSONObject json = getJson();
		// Without JSON, a fixed fallback text from the string table is returned instead of null.
		return json != null ? json.toString() : StringTable.get(581);
	}

	/**
	 * Liefert Daten zur Auto-Registrierung.
	 * 
	 * @return Alarmdaten zur AutoRegistrierung.
	 */
	public AlarmAutoRegister getAlarmAutoRegister() {
		return alarmAutoRegister;
	}
}
