/*
 * Checks that DataManager looks up one depot entry inside the list its turnover adapter loads for
 * the account. A substitute adapter is written into the singleton's private field by reflection
 * and returns two entries for account 5. Looking up id 8 must then return that exact second
 * object.
 */
package com.jaldavik.smob.android.data;

import static org.junit.Assert.assertSame;

import com.jaldavik.mobile.android.banking.IListDto;
import com.jaldavik.mobile.android.banking.depotturnover.DepotTurnoverListDto;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The stored entries as the screens ask the data manager for them; the store itself (SQLCipher, not on
 * the JVM host) is replaced by its answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	/**
	 * This replaces the adapter on the shared DataManager instance. The field name must match
	 * DataManager's private field.
	 */
	private static void turnovers(DefaultUmsatzDbAdapter adapter) throws Exception {
		Field field = DataManager.class.getDeclaredField("umsatzDbAdapter");
		field.setAccessible(true);
		field.set(DataManager.getInstance(), adapter);
	}

	@After
	public void tearDown() throws Exception {
		// The substitute is cleared after each test, so later tests that share the singleton do
		// not see it.
		turnovers(null);
	}

	@Test
	public void aDepotEntryIsLoadedFromTheAccountsDepot() throws Exception {
		final DepotTurnoverListDto fonds = new DepotTurnoverListDto(7, "101,50", "10", null, "Fonds", "XETRA", "DE0008474503", "01.12.2026");
		final DepotTurnoverListDto aktie = new DepotTurnoverListDto(8, "55,20", "4", null, "Aktie", "XETRA", "DE0007164600", "01.12.2026");
		turnovers(new DefaultUmsatzDbAdapter() {
			@Override
			public List<IListDto> loadAllDepotTurnoverListDtos(long kontoId) {
				// Any other account yields null, so a lookup that passed the wrong account id
				// could not find the entry.
				return kontoId == 5 ? Arrays.<IListDto>asList(fonds, aktie) : null;
			}
		});

		assertSame(aktie, DataManager.getInstance().loadDepotTurnoverListDto(5, 8));
	}
}
