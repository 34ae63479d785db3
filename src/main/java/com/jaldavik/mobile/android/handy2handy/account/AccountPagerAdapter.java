/*
 * Feeds a ViewPager with one AccountPagerFragment per bank account in the given list. getCount
 * reports the list size, and getItem copies the account at a position into an argument Bundle
 * under the KEY_ constants, which the fragment reads back in its onCreate. The fragment therefore
 * receives plain values rather than the account object itself.
 */
package com.jaldavik.mobile.android.handy2handy.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;

import java.util.List;

import app.strings.StringTable;

public class AccountPagerAdapter extends FragmentPagerAdapter
{

	public static final String KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID";
	public static final String KEY_IBAN = "KEY_IBAN";
	public static final String KEY_NAME = "KEY_NAME";
	public static final String KEY_OWNER = "KEY_OWNER";
	public static final String KEY_SALDO_VALUE = "KEY_SALDO_VALUE";
	public static final String KEY_SALDO_CURRENCY = "KEY_SALDO_CURRENCY";
	public static final String KEY_ACCOUNT_NUMBER = "KEY_ACCOUNT_NUMBER";
	public static final String KEY_BANK_CODE = "KEY_BANK_CODE";
	/**
	 * Indexed directly by getCount and getItem, so pager positions follow the list order.
	 */
	private final List<KwittBankAccount> bankAccountDtos;


	public AccountPagerAdapter(final FragmentManager fm, final List<KwittBankAccount> bankAccountDtos)
	{
		super(fm);
		this.bankAccountDtos = bankAccountDtos;
	}


	@Override
	public int getCount()
	{
		return bankAccountDtos.size();
	}


	private Bundle createBundle(KwittBankAccount bankAccountDto)
	{
		Bundle bundle = new Bundle();

		bundle.putLong(StringTable.a(13571), bankAccountDto.getId());
		bundle.putString(KEY_IBAN, bankAccountDto.getIban());
		bundle.putString(KEY_NAME, bankAccountDto.getAccountName());
		bundle.putString(KEY_OWNER, bankAccountDto.getOwner());
		bundle.putString(KEY_SALDO_CURRENCY, bankAccountDto.getSaldoCurrency());
		bundle.putString(KEY_ACCOUNT_NUMBER, bankAccountDto.getAccountNumber());
		bundle.putString(KEY_BANK_CODE, bankAccountDto.getBankCodeNumber());
		Long saldoValue = bankAccountDto.getSaldoValue();
		// A Bundle long cannot be null, so a null balance is stored as 0, which the fragment then
		// colours as a zero balance.
		bundle.putLong(KEY_SALDO_VALUE, (saldoValue == null ? 0 : saldoValue.longValue()));

		return bundle;
	}


	@Override
	public Fragment getItem(int position)
	{
		KwittBankAccount bankAccountDto = bankAccountDtos.get(position);
		// A new fragment is built on each call; FragmentPagerAdapter only calls getItem when the
		// FragmentManager holds no fragment for that position yet.
		Fragment fragment = new AccountPagerFragment();
		fragment.setArguments(createBundle(bankAccountDto));
		return fragment;
	}
}
