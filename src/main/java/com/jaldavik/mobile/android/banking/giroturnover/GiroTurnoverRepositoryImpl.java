/*
 * Answers each load by delegating to the DataManager singleton's loadGiroUmsaetze with the same
 * account and booking ids, and returns its list directly.
 */
package com.jaldavik.mobile.android.banking.giroturnover;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.smob.android.data.DataManager;

import java.util.List;

public class GiroTurnoverRepositoryImpl implements GiroTurnoverRepository {

    @Override
    public List<IListDto> loadGiroTurnoversUntil(long accountId, int bookingId) {
        return DataManager.getInstance().loadGiroUmsaetze(accountId, bookingId);
    }
}
