/*
 * Reads, writes and counts turnover rows for giro, credit-card, Bauspar, depot-holding and
 * sub-position tables. Most public methods first check the database handle, and often the table
 * singleton or the konto's own table. They then pass the adapter's database to a table class and
 * send any SQLException to the inherited handleSQLException. If a guard fails, or handling returns
 * normally, the method returns its default of null, false or 0. Schema creation, upgrade and
 * post-migration hooks pass through to the table classes in a fixed order. Deleting an account's
 * turnovers also removes its documents through the document adapter, and clears and saves the
 * account's saldo once no turnovers remain.
 */
package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.AppVersionInfo;
import com.jaldavik.mobile.android.base.data.IMigrationDoneListener;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.data.SQLStatementParameter;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.categorization.Category;
import com.jaldavik.smob.android.data.model.BausparUmsatzTable;
import com.jaldavik.smob.android.data.model.DepotBestandPostenTable;
import com.jaldavik.smob.android.data.model.GiroUmsatzTable;
import com.jaldavik.smob.android.data.model.KKUmsatzTable;
import com.jaldavik.smob.android.data.model.UmsatzTable;
import com.jaldavik.smob.android.data.model.UnterpostenTable;
import com.jaldavik.smob.android.model.AutoCompleteListItem;
import com.jaldavik.smob.android.model.BausparUmsatz;
import com.jaldavik.smob.android.model.DepotBestandPosten;
import com.jaldavik.smob.android.model.GiroUmsatz;
import com.jaldavik.smob.android.model.KKUmsatz;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.Umsatz;
import com.jaldavik.smob.android.model.UmsatzArrayList;
import com.jaldavik.smob.android.model.UmsatzId;
import com.jaldavik.smob.android.model.Unterposten;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

import strings.StringDecoder;

/**
 * This class interacts with the local data base to load, add, delete
 * and update different {@link Umsatz Umsätze}.
 */
public class DefaultUmsatzDbAdapter extends AbstractStarMoneyDbAdapter implements IMigrationDoneListener {
	private static final String TAG = LogUtils.getLogTag(DefaultUmsatzDbAdapter.class);
	
	/**
	 * Creates the five tables in a fixed order. A null database is ignored. An SQLException from
	 * one table skips the tables after it and goes to handleSQLException.
	 */
	@Override
	protected void onDatabaseCreate(SQLiteDatabase database) throws SFSQLiteException {
		if (database != null) {
			try {
				GiroUmsatzTable.onCreate(database);
				KKUmsatzTable.onCreate(database);
				BausparUmsatzTable.onCreate(database);
				DepotBestandPostenTable.onCreate(database);
				UnterpostenTable.onCreate(database);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
	}
	
	/**
	 * Each table class gets the same old/new version pair and decides for itself whether to change
	 * its schema. A failure in one table skips every table after it in this sequence.
	 */
	@Override
	protected void onDatabaseUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) throws SFSQLiteException {
		if (database != null) {
			try {
				GiroUmsatzTable.onUpgrade(database, oldVersion, newVersion);
				KKUmsatzTable.onUpgrade(database, oldVersion, newVersion);
				BausparUmsatzTable.onUpgrade(database, oldVersion, newVersion);
				DepotBestandPostenTable.onUpgrade(database, oldVersion, newVersion);
				UnterpostenTable.onUpgrade(database, oldVersion, newVersion);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
	}
	
	/**
	 * Loads one page of earmarked giro turnovers for an account, taking limit before offset.
	 * Returns null if the database or the giro table singleton is missing, or if an SQLException
	 * was handled.
	 */
	public List<IListDto> loadEarmarkedGiroTurnoverListDtosInRange(long kontoId, int limit, int offset) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null && GiroUmsatzTable.getInstance() != null) {
			try {
				result = GiroUmsatzTable.getInstance().loadEarmarkedGiroTurnoverListDtosInRange(getDatabase(), kontoId, limit, offset);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Same guard and null fallback as the earmarked loader, but asks the giro table for the new
	 * turnovers page.
	 */
	public List<IListDto> loadNewGiroTurnoverListDtosInRange(long kontoId, int limit, int offset) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null && GiroUmsatzTable.getInstance() != null) {
			try {
				result = GiroUmsatzTable.getInstance().loadNewGiroTurnoverListDtosInRange(getDatabase(), kontoId, limit, offset);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Pages through previous giro turnovers, with the same null-on-guard-failure contract as the
	 * other giro range loaders.
	 */
	public List<IListDto> loadPreviousGiroTurnoverListDtosInRange(long kontoId, int limit, int offset) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null && GiroUmsatzTable.getInstance() != null) {
			try {
				result = GiroUmsatzTable.getInstance().loadPreviousGiroTurnoverListDtosInRange(getDatabase(), kontoId, limit, offset);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Unlike the range loaders, the bound here is an UmsatzTable.Limit value rather than an int
	 * limit/offset pair.
	 */
	public List<IListDto> loadAllGiroTurnoverListDtos(long kontoId, UmsatzTable.Limit limit) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null && GiroUmsatzTable.getInstance() != null) {
			try {
				result = GiroUmsatzTable.getInstance().loadAllGiroTurnoverListDtos(getDatabase(), kontoId, limit);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Looks up one list entry by turnover id, scoped to the given account id. Null if either guard
	 * fails.
	 */
	public IListDto loadGiroTurnoverListDto(long kontoId, long umsatzId) throws SFSQLiteException {
		IListDto result = null;
		
		if (getDatabase() != null && GiroUmsatzTable.getInstance() != null) {
			try {
				result = GiroUmsatzTable.getInstance().loadGiroTurnoverListDto(getDatabase(), kontoId, umsatzId);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Delegates to the credit-card table's loadAllKKTurnoverListDtos, guarded by that table's
	 * singleton rather than the giro one.
	 */
	public List<IListDto> loadAllCreditTurnoverListDtos(long kontoId, UmsatzTable.Limit limit) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null && KKUmsatzTable.getInstance() != null) {
			try {
				result = KKUmsatzTable.getInstance().loadAllKKTurnoverListDtos(getDatabase(), kontoId, limit);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Credit-card counterpart of the giro "new" page loader, with the same limit-then-offset
	 * argument order.
	 */
	public List<IListDto> loadNewCreditTurnoverListDtosInRange(long kontoId, int limit, int offset) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null && KKUmsatzTable.getInstance() != null) {
			try {
				result = KKUmsatzTable.getInstance().loadNewCreditTurnoverListDtosInRange(getDatabase(), kontoId, limit, offset);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Credit-card counterpart of the giro "previous" page loader.
	 */
	public List<IListDto> loadPreviousCreditTurnoverListDtosInRange(long kontoId, int limit, int offset) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null && KKUmsatzTable.getInstance() != null) {
			try {
				result = KKUmsatzTable.getInstance().loadPreviousCreditTurnoverListDtosInRange(getDatabase(), kontoId,limit, offset);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Single credit-card list entry by account and turnover id. Null when the database or the
	 * credit-card table singleton is missing.
	 */
	public IListDto loadCreditTurnoverListDto(long kontoId, long umsatzId) throws SFSQLiteException {
		IListDto result = null;
		
		if (getDatabase() != null && KKUmsatzTable.getInstance() != null) {
			try {
				result = KKUmsatzTable.getInstance().loadCreditTurnoverListDto(getDatabase(), kontoId, umsatzId);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * The argument order here is offset then limit, the reverse of the giro and credit range
	 * loaders. The depot table is called statically, so only the database handle is checked.
	 */
	public List<IListDto> loadDepotTurnoverListDtosInRange(long kontoId, int positionOffset, int limit) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null) {
			try {
				result = DepotBestandPostenTable.loadDepotTurnoverListDtosInRange(getDatabase(), kontoId, positionOffset, limit);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns every depot holding row of the account as list entries, or null when there is no
	 * database.
	 */
	public List<IListDto> loadAllDepotTurnoverListDtos(long kontoId) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null) {
			try {
				result = DepotBestandPostenTable.loadAllDepotTurnoverListDtos(getDatabase(), kontoId);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Only the database handle is checked before the Bauspar table singleton is used.
	 */
	public List<IListDto> loadAllBLCTUrnoverListDtos(long kontoId) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null) {
			try {
				result = BausparUmsatzTable.getInstance().loadAllBLCTUrnoverListDtos(getDatabase(), kontoId);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Single Bauspar list entry. Both the database and the Bauspar singleton must be present,
	 * otherwise null.
	 */
	public IListDto loadBLCTUrnoverListDto(long kontoId, long umsatzId) throws SFSQLiteException {
		IListDto result = null;
		
		if (getDatabase() != null && BausparUmsatzTable.getInstance() != null) {
			try {
				result = BausparUmsatzTable.getInstance().loadBLCTurnoverListDto(getDatabase(), kontoId, umsatzId);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Uses the database field directly, with no guard and no SQLException handling, so any
	 * exception reaches the caller. Takes offset before limit, like the depot loader.
	 */
	public List<IListDto> loadUmsaetzeForPhase(long kontoId, IListDto.TYPE phase, int positionOffset, int limit) {
		return BausparUmsatzTable.getInstance().selectUmsaetzeForPhase(database, kontoId, phase, positionOffset, limit);
	}
	
	/**
	 * The konto supplies its own UmsatzTable, so the account type chooses the backing table.
	 * dateToLoadSince is forwarded to it unchanged.
	 */
	public List<Umsatz> loadUmsaetze(Konto konto, Calendar dateToLoadSince) throws SFSQLiteException {
		List<Umsatz> result = null;
		
		if (getDatabase() != null && konto != null && konto.getUmsatzTable() != null) {
			try {
				result = konto.getUmsatzTable().loadUmsaetze(database, konto, dateToLoadSince);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Depot accounts are searched in the depot holdings table, where loadUngebucht is not used.
	 * Other accounts are searched in their own turnover table. The guard lets a depot konto
	 * through even when it has no turnover table.
	 */
	public List<IListDto> loadUmsaetzeInRangeForSearch(Konto konto, String search, boolean loadUngebucht, int startPosition, int endPosition) throws SFSQLiteException {
		List<IListDto> result = null;
		
		if (getDatabase() != null && konto != null && (konto.getUmsatzTable() != null || konto.isDepot())) {
			try {
				result = konto.isDepot() ? DepotBestandPostenTable.loadDepotBestandPostenInRangeForSearch(database, search, konto, startPosition, endPosition)
						: konto.getUmsatzTable().loadUmsaetzeInRangeForSearch(database, search, konto, loadUngebucht, startPosition, endPosition);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Loads the account's unbooked turnovers from its own table, keyed by konto id.
	 */
	public List<Umsatz> loadUnbookedTurnovers(Konto konto) throws SFSQLiteException {
		List<Umsatz> result = null;
		
		if (getDatabase() != null && konto != null && konto.getUmsatzTable() != null) {
			try {
				result = konto.getUmsatzTable().loadUnbookedTurnovers(database, konto.getId());
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Suggestions come from the giro table only, whatever account types exist.
	 */
	public List<AutoCompleteListItem> loadUniqueSuggestionsBySearchTerm(String suggestionTerm) throws SFSQLiteException {
		List<AutoCompleteListItem> result = null;
		
		if (getDatabase() != null) {
			try {
				result = GiroUmsatzTable.getInstance().loadUniqueSuggestionsBySearchTerm(database, suggestionTerm);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * These four aggregate helpers pass caller-chosen column, currency column, table parameter and
	 * sign straight to the giro table singleton. They have no guards and no exception handling.
	 */
	public long loadMonthHighestPositiveAmount(String column, String currencyColumn, Konto konto, Calendar since, SQLStatementParameter table, int sign) {
		return GiroUmsatzTable.getInstance().loadMonthHighestPositiveAmount(database, column, currencyColumn, konto, since, table, sign);
	}
	
	public long loadMonthHighestNegativeAmount(String column, String currencyColumn, Konto konto, Calendar since, SQLStatementParameter table, int sign) {
		return GiroUmsatzTable.getInstance().loadMonthHighestNegativeAmount(database, column, currencyColumn, konto, since, table, sign);
	}
	
	public long loadSumPositiveAmountPerMonth(String column, String currencyColumn, Konto konto, SQLStatementParameter table, int sign) {
		return GiroUmsatzTable.getInstance().loadSumPositiveAmountPerMonth(database, column, currencyColumn, konto, table, sign);
	}
	
	public long loadSumNegativAmountPerMonth(String column, String currencyColumn, Konto konto, SQLStatementParameter table, int sign) {
		return GiroUmsatzTable.getInstance().loadSumNegativAmountPerMonth(database, column, currencyColumn, konto, table, sign);
	}
	
	/**
	 * Reads through a local database handle that must exist and be open. An IllegalStateException
	 * from the table becomes null. SQLException is not caught here.
	 */
	public Umsatz loadUmsatz(Konto konto, long id) {
		Umsatz result = null;
		
		if (konto != null && konto.getUmsatzTable() != null) {
			final SQLiteDatabase database = getDatabase();
			
			if (database != null && database.isOpen()) {
				try {
					result = konto.getUmsatzTable().loadUmsatz(database, konto, id);
				} catch (IllegalStateException e) {
					result = null;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null for a null konto. Otherwise it queries the depot table by konto id and holding
	 * id, without checking the database.
	 */
	public DepotBestandPosten loadDepotBestandPosten(Konto konto, long postenId) {
		return konto != null ? DepotBestandPostenTable.loadDepotBestandPosten(database, konto.getId(), postenId) : null;
	}
	
	/**
	 * String-id overload. Unlike the long-id version, it neither checks the database nor catches
	 * exceptions.
	 */
	public Umsatz loadUmsatz(Konto konto, String id) {
		Umsatz result = null;
		
		if (konto != null && konto.getUmsatzTable() != null) {
			result = konto.getUmsatzTable().loadUmsatz(database, konto, id);
		}
		
		return result;
	}
	
	/**
	 * Null unless the database, konto and konto table all exist. The table computes the date from
	 * the konto id.
	 */
	public Calendar getLatestBookedTurnoverDate(Konto konto) {
		Calendar result = null;
		
		if (getDatabase() != null && konto != null && konto.getUmsatzTable() != null) {
			result = konto.getUmsatzTable().getLatestBookedTurnoverDate(database, konto.getId());
		}
		
		return result;
	}
	
	/**
	 * Mirrors getLatestBookedTurnoverDate but asks for the oldest unbooked turnover date.
	 */
	public Calendar getOldestUnbookedTurnoverDate(Konto konto) {
		Calendar result = null;
		
		if (getDatabase() != null && konto != null && konto.getUmsatzTable() != null) {
			result = konto.getUmsatzTable().getOldestUnbookedTurnoverDate(database, konto.getId());
		}
		
		return result;
	}
	
	/**
	 * Empties the five turnover-related tables for every account. Returns true only if every
	 * deletion call returns true.
	 */
	public boolean deleteAllUmsaetze() throws SFSQLiteException {
		boolean result = false;
		
		if (getDatabase() != null) {
			try {
				// stops at the first table whose deletion fails
				result = GiroUmsatzTable.deleteAllGiroUmsatz(database)
						&& KKUmsatzTable.getInstance().deleteAllKKUmsatz(database)
						&& BausparUmsatzTable.deleteAllBausparUmsatz(database)
						&& DepotBestandPostenTable.deleteAllDepotBestandPosten(database)
						&& UnterpostenTable.deleteAllUnterposten(database);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Removes the account's unbooked turnovers. No SQLException handling is done here.
	 */
	public boolean deleteUnbookedTurnovers(Konto konto) {
		boolean result = false;
		
		if (getDatabase() != null && konto != null && konto.getUmsatzTable() != null) {
			result = konto.getUmsatzTable().deleteUnbookedTurnovers(database, konto.getId());
		}
		
		return result;
	}
	
	/**
	 * Both date bounds are null and deleteDocuments is true. Because newestOldestDate is null,
	 * every document of the account is removed as well.
	 */
	public boolean deleteAllUmsaetzeOfKonto(Konto konto) throws SFSQLiteException {
		return deleteUmsaetzeOfKonto(konto, null, null, true);
	}
	
	/**
	 * Passes only the lower bound and deleteDocuments=false, so documents tied to the removed
	 * turnovers are kept.
	 */
	public boolean deleteNewestUmsaetzeOfKonto(Konto konto, Calendar oldestNewestDate) throws SFSQLiteException {
		return deleteUmsaetzeOfKonto(konto, oldestNewestDate, null, false);
	}
	
	/**
	 * Passes only the upper bound with deleteDocuments=true. Documents are then removed by the ids
	 * of the deleted turnovers, not account-wide.
	 */
	public boolean deleteOldestUmsaetzeOfKonto(Konto konto, Calendar newestOldestDate) throws SFSQLiteException {
		return deleteUmsaetzeOfKonto(konto, null, newestOldestDate, true);
	}
	
	/**
	 * Collects the ids to delete, deletes the rows, checks that the count matches, removes
	 * documents if asked, and then resets the konto when it has no turnovers left.
	 */
	private boolean deleteUmsaetzeOfKonto(Konto konto, Calendar oldestNewestDate, Calendar newestOldestDate, boolean deleteDocuments) {
		boolean result = false;
		final SQLiteDatabase database = getDatabase();
		
		if (database != null && konto != null) {
			// If the konto carries no table reference, the table is looked up from the database
			// for that konto.
			final UmsatzTable umsatzTable = konto.getUmsatzTable() != null ? konto.getUmsatzTable() : UmsatzTable.getTableByKontoId(database, konto);
			
			// No table, or no matching ids below, means there is nothing to delete, and that
			// counts as success.
			if (umsatzTable == null) {
				return true;
			}
			
			// Ids are gathered before the delete so they can be compared with the deleted row
			// count and used to remove documents by id afterwards.
			final List<UmsatzId> deletedUmsatzIds = umsatzTable.getUmsatzIdsToDelete(database, konto.getId(), oldestNewestDate, newestOldestDate);
			
			if (deletedUmsatzIds == null || deletedUmsatzIds.isEmpty()) {
				return true;
			}
			
			final int deletedRowsCount = (int) umsatzTable.deleteUmsatz(database, konto.getId(), oldestNewestDate, newestOldestDate);
			
			// A mismatch, such as 5 ids collected but 4 rows deleted, returns false. Documents and
			// account saldo are then left alone.
			if (deletedRowsCount == deletedUmsatzIds.size()) {
				if (deleteDocuments) {
					result = true;
					
					try {
						final DefaultDocumentDbAdapter adapter = DataManager.getInstance().getDocumentDbAdapter();
						
						// With no upper bound every document of the account is deleted. Otherwise
						// only documents whose turnover ids were just removed are deleted.
						final boolean deletedDocuments = newestOldestDate == null ? adapter.deleteDocumentsOfKonto(konto.getId()) : adapter.deleteDocumentsByUmsatzIds(deletedUmsatzIds);
						// Result stays true only if the document deletion also reports true. An
						// SFSQLiteException from the document adapter sets it to false.
						result &= deletedDocuments;
					} catch (SFSQLiteException e) {
						result = false;
					}
				} else {
					result = true;
				}
				
				try {
					// Runs whether or not documents were handled. Once the account has zero
					// turnovers in all three tables, its saldo fields and refresh timestamp are
					// cleared and the konto is saved.
					if (getCountUmsaetze(konto) == 0) {
						konto.setSaldoDate(null);
						konto.setSaldoCurrency(null);
						konto.setSaldoValue(null);
						konto.setRefreshTimestamp(null);
						konto.updateValuesFromAccount();
						DataManager.getInstance().updateKonto(konto, true);
					}
				} catch (SFSQLiteException e) {
					// A failure while counting or saving marks the call as failed, even though the
					// turnover rows are already gone.
					result = false;
				}
			} else {
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * With deleteOldUmsaetze, the delete result and the insert result are combined with the
	 * non-short-circuit &=. So insertion still runs after a failed delete, but the overall result
	 * becomes false. Example: delete false and insert true gives false, and the data-changed
	 * preference is not set.
	 */
	public boolean updateUmsaetze(UmsatzArrayList<Umsatz> umsaetze, boolean deleteOldUmsaetze) throws SFSQLiteException {
		boolean result = false;
		
		if (getDatabase() != null && umsaetze != null) {
			result = true;
			
			try {
				if (deleteOldUmsaetze) {
					result = deleteAllUmsaetzeOfKonto(umsaetze.getKontoObj());
				}
				result &= insertUmsaetze(umsaetze);
				
				if (result) {
					PreferenceManager.getInstance().setPrefDataChanged(true);
				}
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Picks the table by the turnover's runtime type. Any other Umsatz subtype leaves the result
	 * false without touching the database.
	 */
	public boolean updateUmsatz(Umsatz umsatz) throws SFSQLiteException {
		boolean result = false;
		
		if (getDatabase() != null && umsatz != null) {
			try {
				if (umsatz instanceof GiroUmsatz) {
					result = GiroUmsatzTable.getInstance().updateUmsatz(database, umsatz);
				} else if (umsatz instanceof KKUmsatz) {
					result = KKUmsatzTable.getInstance().updateUmsatz(database, umsatz);
				} else if (umsatz instanceof BausparUmsatz) {
					result = BausparUmsatzTable.getInstance().updateUmsatz(database, umsatz);
				}
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Marks all turnovers of the account as read in the konto's own table. Returns false if a
	 * guard fails.
	 */
	public boolean markUmsaetzeAsRead(Konto konto) throws SFSQLiteException {
		boolean result = false;
		
		if (getDatabase() != null && konto != null && konto.getUmsatzTable() != null) {
			try {
				result = konto.getUmsatzTable().markUmsaetzeAsRead(database, konto.getId());
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Clears the removed category from this account's turnovers, matched by category id. The guard
	 * reads the database field rather than calling getDatabase().
	 */
	public void removeTurnoverCategory(Konto konto, Category removedCategory) throws SFSQLiteException {
		if (database != null && konto != null && konto.getUmsatzTable() != null && removedCategory != null) {
			try {
				konto.getUmsatzTable().removeTurnoverCategory(database, konto.getId(), removedCategory.getId());
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
	}
	
	/**
	 * The list must carry a konto with a table. Rows are inserted under that konto's id.
	 */
	public boolean insertUmsaetze(UmsatzArrayList<Umsatz> umsaetze) throws SFSQLiteException {
		boolean result = false;
		
		if (getDatabase() != null && umsaetze != null && umsaetze.getKontoObj() != null && umsaetze.getKontoObj().getUmsatzTable() != null) {
			final Konto konto = umsaetze.getKontoObj();
			
			try {
				result = konto.getUmsatzTable().insertUmsaetze(database, umsaetze.asList(), konto.getId());
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Returns silently on any null input. Since the method is void, failures show only through
	 * handleSQLException.
	 */
	public void saveDepotBestand(Konto konto, List<DepotBestandPosten> posten) throws SFSQLiteException {
		if (getDatabase() == null || konto == null || posten == null) {
			return;
		}
		
		try {
			DepotBestandPostenTable.insertAllDepotBestandPosten(getDatabase(), posten, konto.getId());
		} catch (SQLException e) {
			handleSQLException(e);
		}
	}
	
	/**
	 * The konto is dereferenced without a null check. Returns false when there is no database or
	 * an SQLException was handled.
	 */
	public boolean deleteDepotBestaende(Konto konto) throws SFSQLiteException {
		if (getDatabase() == null) {
			return false;
		}
		
		try {
			return DepotBestandPostenTable.deleteAllDepotBestandPosten(database, konto.getId());
		} catch (SQLException e) {
			handleSQLException(e);
		}
		
		return false;
	}
	
	/**
	 * Counts across the named tables with no account filter. The first table name comes from
	 * StringDecoder. Returns 0 when the database field is null.
	 */
	public int getCountAllUmsaetze() throws SFSQLiteException {
		int result = 0;
		
		if (database != null) {
			try {
				result = UmsatzTable.countUmsaetze(database, StringDecoder.decode(12239), "bauspar_umsatz", "kkumsatz");
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Credit-card accounts always yield 0 here. Bauspar accounts count in the Bauspar table and
	 * all others in the giro table.
	 */
	public int getCountVorgemerkteUmsaetze(Konto konto) throws SFSQLiteException {
		if (database != null && konto != null && !konto.isKreditkartenUmsatzKonto()) {
			int result = 0;
			
			try {
				final String tableName = konto.isBausparUmsatzKonto() ? "bauspar_umsatz" : "giro_umsatz";
				result = UmsatzTable.countVorgermerkteUmsaetze(database, konto, tableName);
			} catch (SQLException e) {
				handleSQLException(e);
			}
			
			return result;
		}
		
		return 0;
	}
	
	public int getCountNeueUmsaetze(Konto konto) throws SFSQLiteException {
		int result = 0;
		
		if (database != null && konto != null) {
			try {
				// The Bauspar check comes first, then credit card, with giro as the fallback. A
				// credit-card konto therefore counts in kkumsatz.
				final String tableName = konto.isBausparUmsatzKonto() ? "bauspar_umsatz" : konto.isKreditkartenUmsatzKonto() ? "kkumsatz" : "giro_umsatz";
				result = UmsatzTable.countNeueUmsaetze(database, konto, tableName);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Counts this account's turnovers across the giro, Bauspar and credit-card tables.
	 * deleteUmsaetzeOfKonto uses this count to detect an emptied account.
	 */
	public int getCountUmsaetze(Konto konto) throws SFSQLiteException {
		int result = 0;
		
		if (getDatabase() != null && konto != null) {
			try {
				result = UmsatzTable.countUmsaetze(database, konto, "giro_umsatz", "bauspar_umsatz", "kkumsatz");
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Counts Bauspar turnovers of one phase. There is no database guard, only SQLException
	 * handling.
	 */
	public int getCountUmsaetze(long kontoId, IListDto.TYPE phase) throws SFSQLiteException {
		try {
			return BausparUmsatzTable.countUmsaetze(database, kontoId, phase);
		} catch (SQLException e) {
			handleSQLException(e);
		}
		
		return 0;
	}
	
	/**
	 * Depot accounts count matching holdings. Other accounts count filtered rows in their own
	 * table. A non-depot konto without a table yields 0.
	 */
	public int getCountUmsaetze(Konto konto, String search) throws SFSQLiteException {
		int result = 0;
		
		if (getDatabase() != null && konto != null) {
			try {
				if (konto.isDepot()) {
					result = DepotBestandPostenTable.countFilteredPosten(database, search, konto);
				} else if (konto.getUmsatzTable() != null) {
					result = konto.getUmsatzTable().countFilteredUmsaetze(database, konto, search);
				}
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return result;
	}
	
	/**
	 * Number of depot holdings for the account id. Returns 0 without a database or after a handled
	 * SQLException.
	 */
	public int getCountDepotPosten(long kontoId) throws SFSQLiteException {
		if (getDatabase() != null) {
			try {
				return DepotBestandPostenTable.countPosten(database, kontoId);
			} catch (SQLException e) {
				handleSQLException(e);
			}
		}
		
		return 0;
	}
	
	/**
	 * Only the giro, credit-card and Bauspar tables are notified, and the handle is passed without
	 * a null check.
	 */
	@Override
	public void onMigrationDone(AppVersionInfo.AppVersionCode oldVersion, AppVersionInfo.AppVersionCode newVersion) {
		final SQLiteDatabase db = getDatabase();
		GiroUmsatzTable.onMigrationDone(db, oldVersion, newVersion);
		KKUmsatzTable.onMigrationDone(db, oldVersion, newVersion);
		BausparUmsatzTable.onMigrationDone(db, oldVersion, newVersion);
	}
	
	/**
	 * A null holding yields an empty list instead of null, so callers can iterate without
	 * checking.
	 */
	public List<Unterposten> loadUnterpostenByDepotPosten(DepotBestandPosten posten) {
		return posten != null ? UnterpostenTable.loadAllUnterpostenByDepotPosten(getDatabase(), posten.getId()) : Collections.<Unterposten> emptyList();
	}
	/**
	 * Forwards deltaSearchCount to the giro table, with no guard and no exception handling.
	 */
	public List<IListDto> loadGiroUmsaetze(long kontoId, int deltaSearchCount) {
		return GiroUmsatzTable.getInstance().loadGiroTurnoverListDtos(database, kontoId, deltaSearchCount);
	}
}
