/*
 * A spinner of the user's own accounts, or of reference accounts, with no row selected at first.
 * The inner adapter fills the outer lists: for a transfer type other than NONE it drops accounts
 * that TransferUtils.isGvAllowed rejects and counts those rejected for SMS TAN. On the first touch
 * release that count triggers a one-time toast. The adapter is wrapped in a dynamic proxy, and
 * initProxy then moves the selection to -1 through reflection. initAdapter has effect only once
 * until reset() is called. Error state goes to the activity as Handler messages keyed by ISERROR
 * or UNMARK.
 */
package com.jaldavik.smob.android.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.utils.IbanFormatter;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.databinding.PrepaidSpinnerAccountItemBinding;
import com.jaldavik.smob.android.lib.SepaUtils;
import com.jaldavik.smob.android.model.Konto;
import com.jaldavik.smob.android.model.ReferenceAccount;
import com.jaldavik.smob.android.model.TransferTypes;
import com.jaldavik.smob.android.transfer.TransferUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import app.strings.StringTable;

public class PrepaidAccountSpinner extends AppCompatSpinner {

	public static final String UNMARK = "UNMARK";
	public static final String ISERROR = "ISERROR";
	/**
	 * Set to true only after initProxy succeeds, and cleared by reset(); while it is true, both
	 * initAdapter overloads return at once.
	 */
	private boolean mIsInitialized;
	/**
	 * Filled by AccountSpinnerAdapter.initKonten, which only appends; mUseFakeKonten decides
	 * whether this list or mFakeKonten backs the adapter.
	 */
	private Vector<Konto> mKonten = new Vector<Konto>();
	private Vector<ReferenceAccount> mFakeKonten = new Vector<ReferenceAccount>();
	private boolean mUseFakeKonten = false;
	/**
	 * Receiver for the setError and unmarkError messages; while it is null those calls send
	 * nothing.
	 */
	private Handler mErrorHandler;
	private Context mCtx;
	
	// how many accounts where not shown in spinner because of sms tan
	private int numAccNotShownBecauseSmsTan = 0;
	// used to show toast with hint only once
	private boolean listenerWasCalledBefore = false;
	
	private OnEnableStatusChangeListener enableStatusChangeListener = null;

	
	
	public PrepaidAccountSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		mErrorHandler = null;
		mCtx = context;
		mIsInitialized = false;
				
		// Returning false lets the spinner still open normally. The flag limits the toast to the
		// first ACTION_UP after construction or reset(): a count of 1 picks the singular string,
		// and 3 picks the plural one.
		setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if(event.getAction() == MotionEvent.ACTION_UP) {
					// unwise solution for multiple calls - but its working...
					if(!listenerWasCalledBefore) {
						if(numAccNotShownBecauseSmsTan > 0) {
							int strid = (numAccNotShownBecauseSmsTan == 1 ?
								R.string.kontospinner_sms_one :
								R.string.kontospinner_sms_multi ); 
							Toast.makeText(mCtx, mCtx.getString(strid), Toast.LENGTH_LONG).show();
						}				
						listenerWasCalledBefore = true;
					}
				}
				
				// if we return true, default behaviour will be disabled
				return false;
			}

		} );
	}
	
	
	/**
	 * Replaces the lists instead of clearing them and removes the adapter, so the next initAdapter
	 * call builds a fresh adapter from empty lists and the toast can show again.
	 */
	public void reset() {
		mIsInitialized = false;
		mKonten = new Vector<Konto>();
		mFakeKonten = new Vector<ReferenceAccount>();
		mUseFakeKonten = false;
		numAccNotShownBecauseSmsTan = 0;
		listenerWasCalledBefore = false;
		super.setAdapter(null);
	}
	
	
	// small callback definition, so activity can react on data disabling the
	// spinner (gray layout)
	public interface OnEnableStatusChangeListener {
		void onEnableStatusChange(boolean enabled);
	}
	
	public void setOnEnableStatusChangeListener(OnEnableStatusChangeListener listener) {
		enableStatusChangeListener = listener;
	}
	
	
	@Override 
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		
		// if listener set, call it. return type is void, so we don't care
		// if enabled could be set or not, this will happen always
		if(enableStatusChangeListener != null) {
			enableStatusChangeListener.onEnableStatusChange(enabled);
		}
	}
	
	
	public int getNumAccountsNotShownInSpinnerBecauseOfSmsTan() {
		return this.numAccNotShownBecauseSmsTan;
	}

	/**
	 * Uses the accounts held by DataManager, filtered for the given transfer type.
	 */
	public void initAdapter(TransferTypes.TransferType type) {
		if (mIsInitialized == true) {
			return;
		}

		super.setAdapter(newProxy(new AccountSpinnerAdapter(mCtx, type)));
		initProxy();
	}

	/**
	 * Passes TransferType.NONE, so every given account is listed with no filtering and the SMS TAN
	 * count stays 0.
	 */
	public void initAdapter(Vector<Konto> konten) {
		if (mIsInitialized == true) {
			return;
		}

		super.setAdapter(newProxy(new AccountSpinnerAdapter(mCtx, konten,
				TransferTypes.TransferType.NONE)));
		initProxy();
	}

	/**
	 * Calls two AdapterView position setters through reflection with -1, so the spinner starts
	 * with no selected row. The first method name comes from the string table. On any reflection
	 * failure a RuntimeException is thrown and mIsInitialized stays false, so a later initAdapter
	 * call tries again.
	 */
	private void initProxy() {
		try {
			Method m;
			
			m = AdapterView.class.getDeclaredMethod(StringTable.get(1321), new Class[] { int.class });
			m.setAccessible(true);
			m.invoke(this, new Object[] { -1 });

			m = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[] { Integer.TYPE });
			m.setAccessible(true);
			m.invoke(this, new Object[] { -1 });
			mIsInitialized = true;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void setErrorHandler(Handler handler) {
		mErrorHandler = handler;
	}
	
	/**
	 * The handler reads the boolean under ISERROR from the message data.
	 */
	public void setError(boolean isError) {
		if(mErrorHandler != null) {
			Message msg = Message.obtain();
			Bundle b = new Bundle();
			b.putBoolean(PrepaidAccountSpinner.ISERROR, isError);
			msg.setData(b);
			mErrorHandler.sendMessage(msg);
		}
	}

	/**
	 * Sends UNMARK=true, kept apart from setError so the handler can tell the two messages apart
	 * by key.
	 */
	public void unmarkError() {
		if(mErrorHandler != null) {
			Message msg = Message.obtain();
			Bundle b = new Bundle();		
			b.putBoolean(PrepaidAccountSpinner.UNMARK, true);
			msg.setData(b);
			mErrorHandler.sendMessage(msg);
		}
	}

	/**
	 * Returns null for an out-of-range index, and also when reference accounts are active, even
	 * for a valid index.
	 */
	public Konto getKonto(int i) {
		if(i < 0 || i >= mKonten.size()) {
			return null;
		}

		if (mUseFakeKonten) {
			return null;
		} else {
			return mKonten.get(i);
		}
	}

	/**
	 * The mirror of getKonto: this returns a value only while reference accounts are active.
	 */
	public ReferenceAccount getReferenzKonto(int i) {
		if(i < 0 || i >= mFakeKonten.size()) {
			return null;
		}

		if (mUseFakeKonten) {
			return mFakeKonten.get(i);
		} else {
			return null;
		}
	}

	/**
	 * A linear search by equals. It returns -1 for an empty list, while reference accounts are
	 * active, or when no account matches.
	 */
	public int getPosition(Konto k) {
		if (mKonten == null || mKonten.size() == 0) {
			return -1;
		}
		if (mUseFakeKonten) {
			return -1;
		}
		for (int i = 0; i < mKonten.size(); ++i) {
			if (mKonten.get(i).equals(k)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * An account that isn't listed leaves the current selection unchanged.
	 */
	public void setSelection(Konto k) {
		int position;
		if ((position = getPosition(k)) > -1) {
			super.setSelection(position);
		}
	}

	/**
	 * The proxy exposes only the SpinnerAdapter interface, so callers of getAdapter() get the
	 * proxy and not the concrete adapter type.
	 */
	protected SpinnerAdapter newProxy(SpinnerAdapter obj) {
		return (SpinnerAdapter) Proxy.newProxyInstance(obj.getClass()
				.getClassLoader(), new Class[] { SpinnerAdapter.class },
				new SpinnerAdapterProxy(obj));
	}

	public View getView() {
		return this;
	}

	/**
	 * Forwards each adapter call to the wrapped adapter. A call equal to the getView field with a
	 * negative position goes to getAdapter() instead. InvocationTargetException is unwrapped, so
	 * callers see the adapter's own exception.
	 */
	protected class SpinnerAdapterProxy implements InvocationHandler {
		protected Method getView;
		protected SpinnerAdapter obj;

		protected SpinnerAdapterProxy(SpinnerAdapter obj) {
			this.obj = obj;
		}

		@Override
		public Object invoke(Object proxy, Method m, Object[] args)
				throws Throwable {
			try {
				return m.equals(getView) && ((Integer) (args[0])) < 0 ? getAdapter()
						.getView(((Integer) (args[0])), ((View) args[1]),
								((ViewGroup) args[2]))
						: m.invoke(obj, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Has no list state of its own: it reads and writes the outer spinner's fields, and its
	 * constructors fill those lists.
	 */
	protected class AccountSpinnerAdapter extends BaseAdapter {
		public AccountSpinnerAdapter(Context ctx, TransferTypes.TransferType type) {
			mCtx = ctx;
			initKonten(DataManager.getInstance().konten, type);
		}

		public AccountSpinnerAdapter(Context ctx, Vector konten, TransferTypes.TransferType type) {
			mCtx = ctx;
			initKonten(konten, type);
		}

		/**
		 * Example: 4 accounts with a transfer type, where isGvAllowed rejects 2 and
		 * result.isSMSTanOK() is false for one of them. mKonten then gains 2 accounts and the
		 * counter ends at 1. The same result object is passed to each check.
		 */
		private void initKonten(Vector konten, TransferTypes.TransferType type) {
			numAccNotShownBecauseSmsTan = 0;
			
			TransferUtils.GVCheckResult result = new TransferUtils.GVCheckResult();
			for (int i = 0; konten != null && i < konten.size(); ++i) {
				if (mUseFakeKonten) {
					mFakeKonten.add((ReferenceAccount) konten.get(i));
				} else {
					Konto k = (Konto) konten.get(i);
					if (type != TransferTypes.TransferType.NONE) {
						if (TransferUtils.isGvAllowed(k, type, result) == false) {						
							if(result.isSMSTanOK() == false) {
								// this one was not added because of sms tan
								numAccNotShownBecauseSmsTan++;
							}
							continue;
						}
					}
					mKonten.add(k);
				}
			}
		}

		public int getCount() {
			if (mUseFakeKonten) {
				return mFakeKonten.size();
			} else {
				return mKonten.size();
			}
		}

		public Object getItem(int position) {
			if (mUseFakeKonten) {
				return getReferenzKonto(position);
			} else {
				return getKonto(position);
			}
		}

		/**
		 * Gives the account's id. Reference accounts and missing positions both give 0.
		 */
		public long getItemId(int position) {
			if(!mUseFakeKonten) {
				Konto k = getKonto(position);
				if(k != null)
					return k.getId();
			}

			return 0;
		}

		/**
		 * Uses the shared row and adds only horizontal XS padding for the collapsed spinner.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			PrepaidSpinnerAccountItemBinding binding = getCustomView(position, parent);
			int padding = mCtx.getResources().getDimensionPixelSize(R.dimen.nbf_spacing_XS);
			binding.getRoot().setPadding(padding, 0, padding, 0); 
			return binding.getRoot();
		}

		/**
		 * Drop-down rows get the divider background instead of padding.
		 */
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			PrepaidSpinnerAccountItemBinding binding = getCustomView(position, parent);
			binding.getRoot().setBackgroundResource(R.drawable.nbf_spinner_dialog_list_item_divider_background);
			return binding.getRoot();
		}

		/**
		 * Inflates a new binding on every call because convertView is not passed in. A negative
		 * position gives a GONE row. A valid IBAN is shown formatted; otherwise own accounts show
		 * a masked account number and reference accounts show the raw one.
		 */
		private PrepaidSpinnerAccountItemBinding getCustomView(int position, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mCtx.getSystemService(StringTable.get(17111));
			PrepaidSpinnerAccountItemBinding binding = PrepaidSpinnerAccountItemBinding.inflate(inflater, parent, false);
			if (position < 0) {
				binding.getRoot().setVisibility(View.GONE);
			} else {
				if (mUseFakeKonten == false && position < mKonten.size()) {					
					Konto k = mKonten.get(position);
					String iban = k.getIban();
					binding.tvAccountName.setText(k.getAccountName());
					if(SepaUtils.validateIbanFormat(iban)) {
						binding.tvAccountNumber.setText(IbanFormatter.format(iban));
					} else {
						binding.tvAccountNumber.setText(UIBaseUtils.maskAccountNumber(k.getAccountNumber()));
					}
				}

				if (mUseFakeKonten == true && position < mFakeKonten.size()) {
					ReferenceAccount rk = mFakeKonten.get(position);
					binding.tvAccountName.setText(rk.getReceiver());
					if(SepaUtils.validateIbanFormat(rk.getAccountnumber())) {
						binding.tvAccountNumber.setText(IbanFormatter.format(rk.getAccountnumber()));
					} else {
						binding.tvAccountNumber.setText(rk.getAccountnumber());
					}
				}
			}

			return binding;
		}
	}
}
