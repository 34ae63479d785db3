package com.jaldavik.smob.android.model;

import com.jaldavik.smob.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.strings.StringTable;

/* Beinhaltet alle relevanten Identifier fuer das Ueberweisungsformular
 *
 * */
public class TransferDataFields {

    public static final String ERROR_TEXT               = "errortext";
    public static final String TRANSFER_BTN             = "transferbutton";

    public static final String SOURCE                   = "source";
    public static final String SOURCE_ACCOUNT           = "source.account";
    public static final String SOURCE_BANK_CODE         = "source.bankcode";

    public static final String TARGET                   = "target";
    public static final String TARGET_IBAN              = "target.iban";
    public static final String TARGET_IBAN_CHECKSUM     = "target.iban.checksum";
    public static final String TARGET_NAME              = "target.name";
    public static final String TARGET_BIC               = "target.bic";
    
    public static final String AMOUNT                   = "amount";
    
    public static final String RECEIVER_NAME            = "receiver.name";
    public static final String RECEIVER                 = "receiver";
    public static final String RECEIVER_BIC             = "receiver.bic";
    public static final String RECEIVER_IBAN            = "receiver.iban";
    public static final String RECEIVER_IBAN_CHECKSUM   = "receiver.iban.checksum";
    
    public static final String PURPOSE                  = "purpose";
    
    public static final String FIRST_EXEC_DATE          = "firstexecdate";
    public static final String LAST_EXEC_DATE           = "lastexecdate";
    public static final String CYCLE                    = "cyclus";

    public static final String EMAIL                    = "email";

    public static final String REFERENCE_ACCOUNTS       = "reference.accounts";

    /**
     * Both maps are written only in the static initializer and are only read afterwards.
     */
    private static final Map<Integer, String>  MAP_ID_TO_STR;
    private static final Map<String, Integer>  MAP_STR_TO_ID;

    static
    {
        MAP_ID_TO_STR = new HashMap <Integer, String>();
        MAP_STR_TO_ID = new HashMap <String, Integer>();
        
        // Order matters: for a repeated id or identifier, the later pair() call wins in the map
        // keyed by it.
        pair(StringTable.getString(2751), R.id.actv_receiver_name);
        pair(RECEIVER_IBAN,         R.id.tie_receiver_iban);
        // Overwrites the id entry from the line above. idToField of tie_receiver_iban returns
        // RECEIVER_IBAN_CHECKSUM, while both identifiers map to that id.
        pair(RECEIVER_IBAN_CHECKSUM,R.id.tie_receiver_iban);
        pair(RECEIVER_BIC,          R.id.tie_receiver_bic);
        pair(SOURCE_ACCOUNT,        R.id.transferSourceAccount);
        pair(SOURCE_BANK_CODE,      R.id.transferSourceAccountBlz);
        // Second use of SOURCE_ACCOUNT: fieldToId returns transferSourceAccountKto, while both ids
        // translate back to SOURCE_ACCOUNT.
        pair(SOURCE_ACCOUNT,        R.id.transferSourceAccountKto);
        pair(PURPOSE,               R.id.tie_transfer_reference);
        pair(LAST_EXEC_DATE,        R.id.transferLastExecdateContainer);
        pair(FIRST_EXEC_DATE,       R.id.transferFirstExecdateContainer);
        pair(CYCLE,                 R.id.transferCycleContainer);
        pair(AMOUNT,                R.id.tie_amount_input);
    }

    private static void pair(String identifier, int id) {
        // An id of 0 is never stored, so 0 can serve as the "no match" result of fieldToId.
        if (id != 0)
            MAP_ID_TO_STR.put(id, identifier);
        if (identifier != null)
            MAP_STR_TO_ID.put(identifier, id);
    }

    /** Translate an identifier (string) into an id (=integer).
     *  Works for identifiers which are not in the map, too.
     *  If there is no match, the result is 0.
     *  Warning: An identifier may have several related ids.
     * @param identifier
     * @return
     */
    public static int fieldToId(String identifier) {
        // A null identifier returns 0, since null is never stored as a key.
        if (MAP_STR_TO_ID.containsKey(identifier))
            return MAP_STR_TO_ID.get(identifier);
        return 0;
    }

    /** Translate an id into an identifier; if there is no match, the result is null. */
    public static String idToField(int id) {
        if (MAP_ID_TO_STR.containsKey(id))
            return MAP_ID_TO_STR.get(id);
        return null;
    }

    /** @return all ids of all identifiers which are listed in the map. */
    public static List<Integer> getIds() {
        // The order follows HashMap iteration and is not fixed.
        List<Integer> ids = new ArrayList<Integer>();
        ids.addAll(MAP_ID_TO_STR.keySet());
        return ids;
    }

    /** @return all identifiers which are listed in the map. */
    public static List<String> getFields() {
        List<String> ids = new ArrayList<String>();
        // Built from the values, so SOURCE_ACCOUNT appears twice and RECEIVER_IBAN, overwritten
        // above, does not appear.
        ids.addAll(MAP_ID_TO_STR.values());
        return ids;
    }
}
