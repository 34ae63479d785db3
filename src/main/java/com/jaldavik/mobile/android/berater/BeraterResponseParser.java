/*
 * Turns the advisor service's JSON reply into one Berater. parseBeraterResponse parses the text,
 * takes a data object from the root under a string-table key, and walks its items array. Each
 * known field present in an item is copied into the same Berater through its setter. The nested
 * beraterBild and beraterDatenKundenreferenz objects supply the image URL, the personnel number
 * and the validation value. The parsed root stays in the root field after the call.
 */
package com.jaldavik.mobile.android.berater;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringTable;

public class BeraterResponseParser {

    private static final String TAG = LogUtils
            .getLogTag(BeraterResponseParser.class);

    private static final String JSON_ITEMS = "items";
    private static final String JSON_DATA = "data";

    private static final String JSON_BERATER_EMAIL = "elektronAdr";
    private static final String JSON_BERATER_NAME = "maKndIndvTxt1";
    private static final String JSON_BERATER_OEBZNGKND1 = "oeBzngKnd1";
    private static final String JSON_BERATER_OEBZNGKND2 = "oeBzngKnd2";
    private static final String JSON_BERATER_OESTLLBZNGEXT1 = "oeStllBzngExt1";
    private static final String JSON_BERATER_OESTLLBZNGEXT2 = "oeStllBzngExt2";
    private static final String JSON_BERATER_ORT = "plzOrt";
    private static final String JSON_BERATER_STRASSE = "strasseHausNr";
    private static final String JSON_BERATER_TEL = "telefonNummer";
    private static final String JSON_BERATER_TEL_INFO = "gebVerw";
    private static final String JSON_BERATER_FAX = "telefaxNummer";

    private static final String JSON_BERATER_BILD = "beraterBild";
    private static final String JSON_BERATER_BILDURL = "url";

    private static final String JSON_BERATER_KUNDENREFERENZ = "beraterDatenKundenreferenz";
    private static final String JSON_BERATER_PERSNR = "persNr";
    private static final String JSON_BERATER_VALIDATION = "validation";

    /**
     * Holds the last parsed document; each call overwrites it, so concurrent calls on one instance
     * share this field.
     */
    protected JSONObject root;

    public BeraterResponseParser() {
    }

    /**
     * Returns null for null input. Throws JSONException when the text is not a JSON object, when
     * the data object is missing, or when items, beraterBild or beraterDatenKundenreferenz holds a
     * value of the wrong type.
     */
    public Berater parseBeraterResponse(String jsonBeraterRequest)
            throws JSONException {
        // check if response is not set, e.g. error in web service request
        if (jsonBeraterRequest == null) {
            return null;
        }
        // create the berater object
        Berater berater = new Berater();

        root = new JSONObject(jsonBeraterRequest);

        JSONObject data = root.getJSONObject(StringTable.get(5008));
        // A data object without items still yields a Berater, with no fields set, rather than
        // null.
        if (data.has(JSON_ITEMS)) {
            JSONArray items = data.getJSONArray(JSON_ITEMS);
            // Every item writes into the same Berater. For example, items whose elektronAdr values
            // are "a" and then "b" end with email "b", while a field that appears only in the
            // first item survives.
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // Each key is optional; an absent key leaves its setter uncalled and that field as
                // Berater's constructor left it.
                if (item.has(JSON_BERATER_EMAIL)) {
                    berater.setEmail(item.getString(JSON_BERATER_EMAIL));
                }
                if (item.has(JSON_BERATER_NAME)) {
                    berater.setName(item.getString(JSON_BERATER_NAME));
                }
                if (item.has(JSON_BERATER_OEBZNGKND1)) {
                    berater.setOeBezeichnung1(item
                            .getString(JSON_BERATER_OEBZNGKND1));
                }
                if (item.has(JSON_BERATER_OEBZNGKND2)) {
                    berater.setOeBezeichnung2(item
                            .getString(JSON_BERATER_OEBZNGKND2));
                }
                if (item.has(JSON_BERATER_OESTLLBZNGEXT1)) {
                    berater.setOeStellenBezeichnung1(item
                            .getString(JSON_BERATER_OESTLLBZNGEXT1));
                }
                if (item.has(JSON_BERATER_OESTLLBZNGEXT2)) {
                    berater.setOeStellenBezeichnung2(item
                            .getString(JSON_BERATER_OESTLLBZNGEXT2));
                }
                if (item.has(JSON_BERATER_ORT)) {
                    berater.setCity(item.getString(JSON_BERATER_ORT));
                }
                if (item.has(JSON_BERATER_STRASSE)) {
                    berater.setStreet(item.getString(JSON_BERATER_STRASSE));
                }
                if (item.has(JSON_BERATER_FAX)) {
                    berater.setFax(item.getString(JSON_BERATER_FAX));
                }
                if (item.has(JSON_BERATER_TEL)) {
                    berater.setPhone(item.getString(JSON_BERATER_TEL));
                }
                if (item.has(JSON_BERATER_TEL_INFO)) {
                    berater.setPhoneInfo(item.getString(JSON_BERATER_TEL_INFO));
                }
                // The image URL comes only from the url key of the nested beraterBild object; a
                // beraterBild without url sets nothing.
                if (item.has(JSON_BERATER_BILD)) {
                    JSONObject imageDetails = item
                            .getJSONObject(JSON_BERATER_BILD);
                    if (imageDetails.has(JSON_BERATER_BILDURL)) {
                        berater.setImageUrl(imageDetails
                                .getString(JSON_BERATER_BILDURL));
                    }
                }
                // The persNr and validation pair is nested the same way ServletRequest builds it
                // for a KundenRefParameter request.
                if (item.has(JSON_BERATER_KUNDENREFERENZ)) {
                    JSONObject kundenReferenz = item
                            .getJSONObject(JSON_BERATER_KUNDENREFERENZ);
                    if (kundenReferenz.has(JSON_BERATER_PERSNR)) {
                        berater.setPersNr(kundenReferenz
                                .getString(JSON_BERATER_PERSNR));
                    }
                    if (kundenReferenz.has(JSON_BERATER_VALIDATION)) {
                        berater.setValidation(kundenReferenz
                                .getString(JSON_BERATER_VALIDATION));
                    }
                }
            }
        }
        return berater;
    }

}
