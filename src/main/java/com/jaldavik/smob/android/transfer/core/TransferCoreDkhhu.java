/*
 * Sends a DKHHU transfer through the shared HBCI transaction task manager and shows it with
 * H2H-specific titles and button labels. The constructor takes the context from the callback's
 * activity. Because the base constructor calls initTransferProperties, that override runs before
 * hbciCallback and mTransferType are assigned. The static addDihhusToBpdUpdManager injects fixed
 * DIHHUS and DIHHVS BPD entries into qualifying stored users so they carry these segments.
 */
package com.jaldavik.smob.android.transfer.core;

import com.jaldavik.hbci.model.KeepAllBpdUpdHandler;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.HbciCallback;
import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManager;
import com.jaldavik.smob.android.communication.HbciTransactionTaskManagerTransfer;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.lib.HbciUtils;
import com.jaldavik.smob.android.model.Benutzer;
import com.jaldavik.smob.android.model.TransferData;
import com.jaldavik.smob.android.model.TransferTypes;

import hbci.parser.HbciParserException;
import hbci.parser.SegmentFactory;
import hbci.parser.segments.DIHHUS;
import hbci.parser.segments.DIHHVS1;

import app.strings.StringTable;

/**
 * This implementation handles the DKHHU: Send Transfers.
 */
public class TransferCoreDkhhu extends TransferCoreH2H {

	/** Debug logging tag for this class. */
	private static final String TAG = LogUtils.getLogTag(TransferCoreDkhhu.class);

	/** the hbci callback to be called after the transaction. */
	private final HbciCallback hbciCallback;

	/**
	 * Standard constructor.
	 * 
	 * @param hbciCallback
	 *            the hbci callback
	 */
	public TransferCoreDkhhu(final HbciCallback hbciCallback) {
		super(hbciCallback.getActivity().getApplicationContext());
		this.hbciCallback = hbciCallback;
		mTransferType = TransferTypes.TransferType.DKHHU_SEND;
	}

	/**
	 * Adds the DIHHUS and DIHHVS BPD segments to every Sparkassen user and stores the user.
	 */
	public static void addDihhusToBpdUpdManager() {
		for (final Benutzer benutzer : DataManager.getInstance().mBenutzer) {
			// Only users passing both Sparkassen checks are changed; every other user in
			// DataManager is left as is.
			if (HbciUtils.isSparkassenRzFi(benutzer) && HbciUtils.isSparkassenBlz(benutzer.getBankCodeNumber())) {
				// add DIHHUS Segment
				final DIHHUS splittedDihhus = (DIHHUS) SegmentFactory.createSegment(StringTable.get(4865),
						1);
				// The handler is cast to KeepAllBpdUpdHandler, and a missing one is replaced by a
				// new instance so the segments below have somewhere to be stored.
				KeepAllBpdUpdHandler hbciUser = (KeepAllBpdUpdHandler) benutzer.getHbciBenutzer().bpdUpdHandler;
				if (hbciUser == null) {
					benutzer.getHbciBenutzer().bpdUpdHandler = new KeepAllBpdUpdHandler();
					hbciUser = (KeepAllBpdUpdHandler) benutzer.getHbciBenutzer().bpdUpdHandler;
				}
				final String kontoBpd = "DIHHUS:1:1:4+1+1+1+V'";
				// Each segment is kept in two forms under the same index 3: as its raw string
				// under a name key, and as a parsed segment object.
				hbciUser.addBpdAsString(3, "DIHHUS1", kontoBpd);

				hbciUser.storeBpdSegment(3, splittedDihhus);
				try {
					// The user is saved here, before the DIHHVS entries below are added to the
					// handler; a database error skips the save, but the loop carries on.
					DataManager.getInstance().updateBenutzer(benutzer);
				}
				catch (final SFSQLiteException ex) {
					// errors ignored intentionally
				}

				// add DIHHVS Segment
				final String segString = "DIHHVS:1:1:4+1+1+1+D:+++MP2P+iso?:std?:iso?:20022?:tech?:xsd?:pain.001.001.03'";
				hbciUser.addBpdAsString(3, "DIHHVS1", segString);
				try {
					// Parses the raw DIHHVS string; if parsing fails, the string entry has still
					// been added, but no parsed segment is stored.
					final DIHHVS1 dihhvsSeg = DIHHVS1.createSegment(segString.getBytes());
					hbciUser.storeBpdSegment(3, dihhvsSeg);
				}
				catch (final HbciParserException e) {
					// ignore
				}

			}

		}
	}

	@Override
	public void initTransferProperties() {
		super.initTransferProperties();
		mMsgSuccess = R.string.info_auftrag_entgegengenommen;
	}

	@Override
	public int getTitleId() {
		return R.string.h2h_title_send_money;
	}

	@Override
	public int getButtonLabel() {
		return R.string.h2h_weiter;
	}

	@Override
	public int getAlternativeButtonLabel() {
		return R.string.h2h_weiter_trotz_fehler;
	}

	@Override
	public void sendTransfer(final TransferData transferData) {
		// The cast expects the singleton to be an HbciTransactionTaskManagerTransfer, which
		// executeSendTransferDirectly installs just before calling this method.
		final HbciTransactionTaskManagerTransfer taskMgrTransfer = (HbciTransactionTaskManagerTransfer) HbciTransactionTaskManager
				.getInstance();
		taskMgrTransfer.executeDKHHU(getAccount(), transferData, mContext, hbciCallback);
	}

}
