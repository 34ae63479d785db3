/*
 * Serves the TAN part of the content provider. A query exposes the bridge's TanOutput as one row
 * holding the order hash and the auto-send flag, and an insert records the caller's TAN on the
 * bridge as a TanInput.
 */
package com.jaldavik.mobile.android.pushtaninterface.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge;
import com.jaldavik.mobile.android.pushtaninterface.dto.TanInput;
import com.jaldavik.mobile.android.pushtaninterface.dto.TanOutput;

import app.strings.StringTable;

public class TanEndpoint implements Endpoint
{
	/**
	 * Output columns and input keys are separate namespaces, so "a" and "b" mean different things
	 * on each side.
	 */
	public static final String OUT_ORDER_ID_HASH = "a";
	public static final String OUT_AUTO_SEND_TAN = "b";
	public static final String IN_TAN = "a";
	public static final String IN_ORDER_ID_HASH = "b";
	public static final String IN_AUTO_SEND_TAN = "c";
	
	static final String PATH = "tan";
	static final String CONTENT_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
			+ "/vnd.sf.tan";
	
	private PushTanBridge pushTanBridge;
	

	TanEndpoint(PushTanBridge pushTanBridge) {
		super();
		this.pushTanBridge = pushTanBridge;
	}


	@Override
	public Cursor handleQuery() 
	{
		TanOutput tanOutput = pushTanBridge.getTanOutput();
		// A missing TanOutput, or one without a hash, gives a null cursor.
		if( tanOutput != null && tanOutput.isValid() )
		{
			MatrixCursor mc = new MatrixCursor(new String[] {
				OUT_ORDER_ID_HASH, OUT_AUTO_SEND_TAN });
		
			mc.addRow(new String[] {
				tanOutput.getOrderIdHash(), Boolean.toString(tanOutput.isAutoSendTan())
			});
		
			return mc;
		} 
		return null;
	}

	@Override
	public Uri handleInsert(Uri uri, ContentValues values) 
	{
		// The TAN key comes from the string table, while b and c are written as literals equal to
		// IN_ORDER_ID_HASH and IN_AUTO_SEND_TAN.
		TanInput tanInput = new TanInput(values.getAsString(StringTable.getString(1455)), values.getAsString("b"), values.getAsBoolean("c"));
		pushTanBridge.setTanInput(tanInput);
		return uri;
	}
}
