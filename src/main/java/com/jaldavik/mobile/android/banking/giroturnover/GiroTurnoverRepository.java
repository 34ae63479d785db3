/*
 * Loads an account's giro turnovers as list rows, bounded by a booking id.
 */
package com.jaldavik.mobile.android.banking.giroturnover;

import com.jaldavik.mobile.android.banking.IListDto;

import java.util.List;

public interface GiroTurnoverRepository {

    List<IListDto> loadGiroTurnoversUntil(long accountId, int bookingId);
}
