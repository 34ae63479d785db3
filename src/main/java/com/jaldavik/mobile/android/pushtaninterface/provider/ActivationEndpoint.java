/*
 * Serves the activation part of the content provider. A query returns the bridge's
 * ActivationOutput as a one-row cursor, and an insert stores the caller's code and flag on the
 * bridge as an ActivationInput.
 */
package com.jaldavik.mobile.android.pushtaninterface.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge;
import com.jaldavik.mobile.android.pushtaninterface.dto.ActivationInput;
import com.jaldavik.mobile.android.pushtaninterface.dto.ActivationOutput;

import app.strings.StringTable;

public class ActivationEndpoint implements Endpoint
{
	/**
	 * Output columns and input keys are separate namespaces, so letters repeat: "a" is legid on
	 * output and the code on input.
	 */
	final static String OUT_BANK_NAME = "b";
	final static String IN_AUTO_SEND_ACTIVATION = "b";
	final static String OUT_AUTO_SEND_ACTIVATION = "c";
	final static String OUT_LEGID = "a";
	final static String IN_FCODE = "a";
	final static String PATH = "activation";
	/**
	 * Resolves to "vnd.android.cursor.item/vnd.sf.activation".
	 */
	final static String CONTENT_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.sf.activation"; //$NON-NLS-1$
	private PushTanBridge pushTanBridge;
	
	
	ActivationEndpoint(PushTanBridge pushTanBridge) {
		super();
		this.pushTanBridge = pushTanBridge;
	}


	@Override
	public Cursor handleQuery()
	{
		ActivationOutput activationOutput = pushTanBridge.getActivationOutput();
		// When nothing is set, or legid is missing, the query yields a null cursor rather than an
		// empty one; the flag travels as "true" or "false".
		if( activationOutput != null && activationOutput.isValid() )
		{
			MatrixCursor mc = new MatrixCursor(new String[] {
					OUT_LEGID, OUT_BANK_NAME, OUT_AUTO_SEND_ACTIVATION });
		
			mc.addRow(new String[] {
					activationOutput.getLegid(), activationOutput.getBankName(), Boolean.toString(activationOutput.isAutoSendActivation())
			});
		
			return mc;
		} 
		return null;
	}


	@Override
	public Uri handleInsert(Uri uri, ContentValues values) 
	{
		String fCodeKey = StringTable.getString(23);
		// The code key is mandatory, and a missing key rejects the insert with
		// IllegalArgumentException; a missing flag, or any value other than "true", just parses to
		// false.
		if( !values.containsKey(fCodeKey) )
			throw new IllegalArgumentException();
		
		ActivationInput activationInput = new ActivationInput(values.getAsString(fCodeKey), Boolean.parseBoolean(values.getAsString(IN_AUTO_SEND_ACTIVATION)));
		pushTanBridge.setActivationInput(activationInput);
		return uri;
	}
}
