/*
 * Shows one bank account as a page of the account pager. onCreate rebuilds a KwittBankAccount from
 * the argument Bundle filled by AccountPagerAdapter, or from saved state when there are no
 * arguments. onCreateView only looks up the views, and onResume fills them from that account
 * object. onSaveInstanceState writes the object back out under the adapter's keys. Which info text
 * is shown and whether the info box is visible depend on GiroPayManagerImpl's checks on the
 * account.
 */
package com.jaldavik.mobile.android.handy2handy.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.lib.StringFormatUtils;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.KwittBankAccount;
import com.jaldavik.mobile.android.handy2handy.R;

import app.strings.StringTable;

public class AccountPagerFragment extends Fragment
{

	/**
	 * Stays null when onCreate finds neither arguments nor saved state.
	 */
	private KwittBankAccount bankAccountDto;

	private TextView accountName;
	private TextView accountOwner;
	private TextView accountNumber;
	private TextView accountSaldo;
	private TextView accountInfo;
	private ViewGroup accountInfoBox;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle bundle = null;
		// Arguments take precedence; savedInstanceState is read only when no arguments were set.
		if (getArguments() != null)
		{
			bundle = getArguments();
		}
		else
		{
			bundle = savedInstanceState;
		}

		if (bundle != null)
		{
			bankAccountDto = new KwittBankAccount();
			bankAccountDto.setId(bundle.getLong(StringTable.a(3815), 0));
			bankAccountDto.setIban(bundle.getString(AccountPagerAdapter.KEY_IBAN, ""));
			bankAccountDto.setOwner(bundle.getString(AccountPagerAdapter.KEY_OWNER, ""));
			bankAccountDto.setAccountName(bundle.getString(AccountPagerAdapter.KEY_NAME, ""));
			bankAccountDto.setSaldoValue(bundle.getLong(AccountPagerAdapter.KEY_SALDO_VALUE, 0));
			// Missing strings fall back to an empty string, the balance to 0 and the currency to
			// the euro_text resource.
			bankAccountDto.setSaldoCurrency(bundle.getString(AccountPagerAdapter.KEY_SALDO_CURRENCY, getString(R.string.euro_text)));
			bankAccountDto.setAccountNumber(bundle.getString(AccountPagerAdapter.KEY_ACCOUNT_NUMBER, ""));
			bankAccountDto.setBankCodeNumber(bundle.getString(AccountPagerAdapter.KEY_BANK_CODE, ""));
		}
	}


	/**
	 * Writes the IBAN, owner, name, balance, currency, account number and bank code under the same
	 * keys that onCreate reads.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putLong(AccountPagerAdapter.KEY_ACCOUNT_ID, bankAccountDto.getId());
		outState.putString(AccountPagerAdapter.KEY_IBAN, bankAccountDto.getIban());
		outState.putString(AccountPagerAdapter.KEY_OWNER, bankAccountDto.getOwner());
		outState.putString(AccountPagerAdapter.KEY_NAME, bankAccountDto.getAccountName());
		outState.putLong(AccountPagerAdapter.KEY_SALDO_VALUE, bankAccountDto.getSaldoValue());
		outState.putString(AccountPagerAdapter.KEY_SALDO_CURRENCY, bankAccountDto.getSaldoCurrency());
		outState.putString(AccountPagerAdapter.KEY_ACCOUNT_NUMBER, bankAccountDto.getAccountNumber());
		outState.putString(AccountPagerAdapter.KEY_BANK_CODE, bankAccountDto.getBankCodeNumber());
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The view is inflated without being attached to the container, because the pager adds it
		// itself.
		View view = inflater.inflate(R.layout.fragment_account_pager, container, false);

		// Viewinhalte setzen
		accountName = (TextView) view.findViewById(R.id.h2h_account_pager_account_name);
		accountOwner = (TextView) view.findViewById(R.id.h2h_account_pager_account_owner);
		accountNumber = (TextView) view.findViewById(R.id.h2h_account_pager_account_number);
		accountSaldo = (TextView) view.findViewById(R.id.h2h_account_pager_account_saldo);
		accountInfo = (TextView) view.findViewById(R.id.h2h_account_info);
		accountInfoBox = (ViewGroup) view.findViewById(R.id.h2h_account_info_box);

		return view;
	}


	@Override
	public void onResume()
	{
		super.onResume();

		// After a login timeout the method returns before touching any view, so nothing is filled
		// in or refreshed.
		if (LoginManager.getInstance().isTimeout())
		{
			return;
		}

		// The info box is hidden only for accounts that isSparkassenBankAccount accepts and that
		// need no SMS-TAN warning.
		accountInfoBox.setVisibility(showSMSTanWarning() ? View.VISIBLE : View.GONE);
		// Info Text ersetzen
		if (GiroPayManagerImpl.getInstance().isSparkassenBankAccount(bankAccountDto))
		{
			// The account type recognised by isSparkassenBankAccount gets its own SMS-TAN text,
			// and every other account gets the alternative text.
			accountInfo.setText(R.string.h2h_choose_and_confirm_account_smstan_info);
		}
		else
		{
			accountInfo.setText(R.string.h2h_choose_and_confirm_account_smstan_info_non_sparkasse);
		}
		// Account Name
		accountName.setText(bankAccountDto.getAccountName());
		accountOwner.setText(bankAccountDto.getOwner());

		// Account Number
		String accountNumberBlz;

		// A non-empty IBAN is shown formatted. Otherwise the masked account number and the bank
		// code are joined with " / ".
		if(bankAccountDto.getIban() != null && !bankAccountDto.getIban().isEmpty()) {
			accountNumberBlz = IbanFormatter.format(bankAccountDto.getIban());
		} else {
			accountNumberBlz = UIBaseUtils.maskAccountNumber(bankAccountDto.getAccountNumber()) + " / " + bankAccountDto.getBankCodeNumber();
		}

		accountNumber.setText(accountNumberBlz);

		// AccountSaldo mit Waehrungssymbol
		accountSaldo.setText(getString(R.string.h2h_x_x,
				StringFormatUtils.formatDezimal(bankAccountDto.getSaldoValue().doubleValue() / 100), bankAccountDto.getSaldoCurrency()));

		// AccountSaldo: HaBen, Soll und Ausgeglichen
		if (bankAccountDto.getSaldoValue().intValue() > 0) // Haben
		{
			// The balance is divided by 100 before formatting, so 12345 is passed as 123.45, and
			// the account's currency is appended through h2h_x_x. The sign then picks the colour:
			// nbf_currency_02 above zero as here, nbf_readable_01 at zero, and nbf_currency_04
			// below.
			accountSaldo.setTextColor(ContextCompat.getColor(getActivity(), R.color.nbf_currency_02));
		}
		else if (bankAccountDto.getSaldoValue().intValue() == 0) // Ausgeglichen
		{
			accountSaldo.setTextColor(ContextCompat.getColor(getActivity(), R.color.nbf_readable_01));
		}
		else
		// Soll
		{
			accountSaldo.setTextColor(ContextCompat.getColor(getActivity(), R.color.nbf_currency_04));
		}
	}


	/**
	 * True when GiroPayManagerImpl reports that the account needs the SMS-TAN warning, or when
	 * isSparkassenBankAccount rejects the account.
	 */
	private boolean showSMSTanWarning()
	{
		return GiroPayManagerImpl.getInstance().isSmsTanWarningNeeded(bankAccountDto)
				|| !GiroPayManagerImpl.getInstance().isSparkassenBankAccount(bankAccountDto);
	}
}
