/*
 * Publishes the bridge's AppOutput as a single-row cursor; inserts are accepted but change
 * nothing.
 */
package com.jaldavik.mobile.android.pushtaninterface.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge;
import com.jaldavik.mobile.android.pushtaninterface.dto.AppOutput;

import app.strings.StringTable;

public class AppInfoEndpoint implements Endpoint
{
	// out
	public final static String OUT_API_VERSION = "a";
	public final static String OUT_APPNAME = "b"; //$NON-NLS-1$
	public final static String OUT_APPPACKAGE = "c"; //$NON-NLS-1$
	public final static String OUT_APPVERSION = "d"; //$NON-NLS-1$
	public final static String OUT_CALLINGTASKID = "e"; //$NON-NLS-1$
	static final String PATH = "application_info";
	final static String CONTENT_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.sf.appinfo"; //$NON-NLS-1$
	
	private PushTanBridge pushTanBridge;

	


	AppInfoEndpoint(PushTanBridge pushTanBridge) {
		super();
		this.pushTanBridge = pushTanBridge;
	}






	@Override
	public Cursor handleQuery()
	{
		AppOutput appOutput = pushTanBridge.getAppOutput();
		// With no valid AppOutput the query returns null, which the readers in TanConsumer treat
		// as no usable provider.
		if( appOutput != null && appOutput.isValid() )
		{
			// The fourth column's name comes from the string table, while TanConsumer looks the
			// version up under OUT_APPVERSION, so both names must stay equal for readers to find
			// it.
			MatrixCursor mc = new MatrixCursor(new String[] {
					OUT_API_VERSION, OUT_APPNAME, OUT_APPPACKAGE, StringTable.getString(5306), OUT_CALLINGTASKID });
		
			// Ints are written as decimal strings, so apiVersion 1 becomes "1"; readers convert
			// them back.
			mc.addRow(new String[] {
					Integer.toString(appOutput.getApiVersion()), appOutput.getAppName(), appOutput.getAppPackage(), 
					appOutput.getAppVersion(), Integer.toString(appOutput.getCallingTaskId()) });
		
			return mc;
		} 
		return null;
	}






	@Override
	public Uri handleInsert(Uri uri, ContentValues values) {
		// The values are ignored and the URI is echoed back.
		return uri;
	}

}
