package com.jaldavik.mobile.android.handy2handy.account;

import androidx.viewpager.widget.ViewPager;

import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;

import java.util.List;

/**
 * Moves a ViewPager to the page of an account. The list must be in the same order as the pager's
 * adapter.
 */
public class AccountViewPagerHelper
{

	private List<KwittBankAccount> bankAccountDtoList;
	private ViewPager accountViewPager;

	public AccountViewPagerHelper(List<KwittBankAccount> bankAccountDtoList, ViewPager accountViewPager)
	{
		this.bankAccountDtoList = bankAccountDtoList;
		this.accountViewPager = accountViewPager;
	}


	/**
	 * Setzt das AccountPager auf das übergebene Konto und gibt true zurück, falls das
	 * Konto gefunden wurde.
	 *
	 * @param accountId Konto-Id nach der gesucht wird
	 *
	 * @return true, falls das Konto gefunden wurde, ansonsten false
	 */
	public boolean setAccountId(long accountId)
	{
		for (KwittBankAccount bankAccountDto : bankAccountDtoList)
		{
			if (bankAccountDto.getId() == accountId)
			{
				// The page index is the account's position in the list.
				accountViewPager.setCurrentItem(bankAccountDtoList.indexOf(bankAccountDto));
				// Gefundenes Konto setzen
				return true;
			}
		}

		return false;

	}
}
