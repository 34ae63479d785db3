/*
 * Defines two enums: TransferType lists the kinds of transfer and related orders, with NONE as the
 * unset value, and TimeUnit gives the repeat unit of a standing order. TransferType's
 * getDescription gives a readable label for four of its values by looking up a short key through
 * an HBCI string resource provider built from the caller's context.
 */
package com.jaldavik.smob.android.model;

import android.content.Context;

import com.jaldavik.smob.android.communication.HbciStringResourcesProvider;

public class TransferTypes {
	public enum TransferType {
	    NONE,   // Nicht definiert.
        HKCCS,
        HKIPZ,
        HKCSE,
        HKCDE,
        HKCDB,
        HKCSB,
        HKCSL,
        HKCDL,
        HKCDN,
        HKCSA,
        HKCUM,
        HKUEB,
        VORLAGE,
        VORLAGE_LISTE,
        GEOBLOCKING,
        HKPPD,
        DKHHU_SEND,
        DKHHV_SEND,
        DEKA_KAUFEN,
        DEKA_SPAR,
        DEKA_AUFTR,
        DEKA_DEPOTUMS,
        SMS2PUSH,
        S_INVEST;

        /**
         * HKCCS, HKIPZ, DKHHU_SEND and DKHHV_SEND map to keys and every other value to null. The
         * lookup still runs for a null key, but the check below then returns null. A result equal
         * to its own key is also treated as having no text.
         */
        public String getDescription(Context ctx) {
            String key = null;
            switch(this) {
                case HKCCS:
                    key = "CCS";
                    break;
                case HKIPZ:
                    key = "IPZ";
                    break;
                case DKHHU_SEND:
                    key = "HHU";
                    break;
                case DKHHV_SEND:
                    key = "HHV";
                    break;
                default:
                    key = null;
            }

            HbciStringResourcesProvider provider = new HbciStringResourcesProvider(ctx);
            String result = provider.getHBCIStringResource(key);
            if ((result == null) || (key == null) || result.equals(key))
                result = null;

            return result;
        }
	}
	
	public enum TimeUnit
	{
		NONE,
		WEEKLY,
		MONTHLY
	}
}
