/*
 * Client side of the pushTan exchange. It probes candidate provider packages through
 * ContentResolver, reads app info plus TAN or activation data into the shared PushTanBridge, and
 * later writes input back to the chosen provider. Two protocols are handled: a newer one with
 * separate application_info, tan and activation paths, detected by hasNewPushTanInterface, and an
 * older one that serves everything through /appinfo with single-letter columns and an encrypted
 * TAN. Lookups try packages in list order and stop at the first usable one; the send methods
 * expect a bridge returned by a lookup, with a TanInput set on it.
 */
package com.jaldavik.mobile.android.pushtaninterface.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import com.jaldavik.mobile.android.pushtaninterface.PushTanBridge;
import com.jaldavik.mobile.android.pushtaninterface.dto.ActivationInput;
import com.jaldavik.mobile.android.pushtaninterface.dto.ActivationOutput;
import com.jaldavik.mobile.android.pushtaninterface.dto.AppOutput;
import com.jaldavik.mobile.android.pushtaninterface.dto.TanOutput;
import com.jaldavik.mobile.android.pushtaninterface.utils.CryptoManagerException;
import com.jaldavik.mobile.android.pushtaninterface.utils.CryptoUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

import app.strings.StringTable;

public class TanConsumer
{
    /**
     * Looks up a PushTanBridge for the TAN transfer among the given provider packages,
     * trying the new interface first and falling back to the old one.
     *
     * @see PushTanBridge#API_VERSION
     */
    public static PushTanBridge getPushTanBridgeForTan(Context context, List<String> possibleProviderPackageNames)
    {
    	// The old protocol runs only when no package yields a valid result over the new one; a
    	// null context makes both return null.
    	PushTanBridge newPushTanBridge = getNewPushTanBridgeForTan(context, possibleProviderPackageNames);
    	if(newPushTanBridge == null)
    	{
    		// fallback to old push Tan bridge
    		newPushTanBridge = getOldPushTanBridgeForTan(context, possibleProviderPackageNames);
    	}
    	return newPushTanBridge;
    }
    
    /**
     * Walks the packages in order, skipping those without the new interface or app info, and stops
     * at the first that also returns activation data. For [p1, p2], where p1 lacks the interface
     * and p2 answers both queries, the bridge carries p2's data. A bridge is returned only after
     * such a break, so both outputs come from one package; otherwise the result is null.
     */
    public static PushTanBridge getPushTanBridgeForActivation(ContentResolver contentResolver, List<String> possibleProviderPackageNames, int provideActivationDataActivities)
    {
        AppOutput appOutput = null;
        ActivationOutput activationOutput = null;

        for (String remoteProviderPackageName : possibleProviderPackageNames)
		{

			if (!hasNewPushTanInterface(contentResolver, remoteProviderPackageName))
			{
				continue;
			}
			appOutput = fetchApp(contentResolver, remoteProviderPackageName);
			if (appOutput == null)
			{
				continue;
			}
			activationOutput = fetchActivation(contentResolver, remoteProviderPackageName);
			if (activationOutput != null)
			{
				break;
			}
		}
        
        PushTanBridge pushTanBridge = null;

        if( appOutput != null && activationOutput != null )
        {
        	pushTanBridge = PushTanBridge.getInstance();
        	pushTanBridge.setAppOutput(appOutput);
        	pushTanBridge.setActivationOutput(activationOutput);
        }

        return pushTanBridge;
    }

	/**
	 * Reads the first row of the package's activation path. A null or empty cursor gives null, and
	 * so do a missing column, through getColumnIndexOrThrow's IllegalArgumentException, and a
	 * SecurityException; the finally block closes the cursor whatever the reads do.
	 */
	private static ActivationOutput fetchActivation(ContentResolver contentResolver, String remoteProviderPackageName)
	{
		ActivationOutput activationOutput = null;

		try
		{
			// The path suffix comes from the string table, unlike fetchApp, which builds its path
			// from AppInfoEndpoint.PATH.
			Uri appUri = Uri.parse("content://" + remoteProviderPackageName + StringTable.getString(14114));
			Cursor cursor = contentResolver.query(appUri, null, null, null, null);
			if (cursor != null)
			{
				try
				{
					if (cursor.moveToFirst())
					{
						String legid = cursor.getString(cursor.getColumnIndexOrThrow(ActivationEndpoint.OUT_LEGID));
						String bankName = cursor.getString(cursor.getColumnIndexOrThrow(ActivationEndpoint.OUT_BANK_NAME));
						// The provider sends "true" or "false"; any other value, or null, parses
						// to false.
						boolean autoSendActivation = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndexOrThrow(ActivationEndpoint.OUT_AUTO_SEND_ACTIVATION)));
						activationOutput = new ActivationOutput(legid, bankName, autoSendActivation);
					}
				} finally
				{
					cursor.close();
				}
			}
		} catch (IllegalArgumentException e)
		{
			activationOutput = null;
		} catch (SecurityException e)
		{
			activationOutput = null;
		}

		return activationOutput;
	}

    /**
     * An empty cursor is closed and gives null, as does a null cursor from a missing provider.
     */
    private static AppOutput fetchApp(ContentResolver contentResolver, String remoteProviderPackageName)
    {
        AppOutput appOutput = null;
        try
        {
            Uri appUri = Uri.parse("content://" + remoteProviderPackageName + ".provider/" + AppInfoEndpoint.PATH);
            Cursor cursor = contentResolver.query(appUri, null, null, null, null);
            if( cursor != null )
            {
            	if( !cursor.moveToFirst() ) { cursor.close(); return null; }
            	// A non-numeric version throws NumberFormatException, which is an
            	// IllegalArgumentException and so also ends in null.
            	int apiVersion = Integer.valueOf( cursor.getString(cursor.getColumnIndex(AppInfoEndpoint.OUT_API_VERSION)) );
            	String appName = cursor.getString(cursor.getColumnIndex(AppInfoEndpoint.OUT_APPNAME));
            	String appPackage = cursor.getString(cursor.getColumnIndex(AppInfoEndpoint.OUT_APPPACKAGE));
            	String appVersion = cursor.getString(cursor.getColumnIndex(AppInfoEndpoint.OUT_APPVERSION));
            	int callingTaskId = cursor.getInt(cursor.getColumnIndex(AppInfoEndpoint.OUT_CALLINGTASKID));
            	cursor.close();
            	appOutput = new AppOutput(apiVersion, appName, appPackage, appVersion, callingTaskId);
            }
        }
        catch (IllegalArgumentException e) 
        {
        	appOutput = null;
		}catch(SecurityException e)
        {
        	appOutput = null;
        }
        
        return appOutput;
      }

	/**<p>Sends the activation input to the provider of the given package.</p>
	 */
    public static void sendActivation(ContentResolver contentResolver, String remoteProviderPackageName, ActivationInput activationInput)
	{
		// The flag is stored as a Boolean; ActivationEndpoint.handleInsert reads it with
		// getAsString and Boolean.parseBoolean, so true round-trips as "true".
		ContentValues values = new ContentValues();
		values.put(ActivationEndpoint.IN_FCODE, activationInput.getfCode());
		values.put(ActivationEndpoint.IN_AUTO_SEND_ACTIVATION, activationInput.isAutoSendActivation());
		
    	// The insert result is ignored and no exception is caught here, so a SecurityException
    	// reaches the caller.
    	Uri encAuthUri = Uri.parse("content://" + remoteProviderPackageName + ".provider/" + ActivationEndpoint.PATH);
    	contentResolver.insert(encAuthUri, values);
	}
    
    
    /**
     * For each package on the new protocol, queries application_info and then tan, and returns the
     * shared bridge filled from the first package where both rows exist and pass isValid.
     * IllegalArgumentException and SecurityException for one package just move the loop on to the
     * next.
     */
    private static PushTanBridge getNewPushTanBridgeForTan(Context context, List<String> possibleProviderPackageNames)
    {
        if( context == null )
            return null;

        for (String remoteProviderPackageName : possibleProviderPackageNames)
		{
            if( !hasNewPushTanInterface(context.getContentResolver(), remoteProviderPackageName) )
                continue;
            
            final String remoteProviderUri = "content://" + remoteProviderPackageName + ".provider";
            try
            {
                AppOutput appOutput = null;
                TanOutput tanOutput = null;

                Cursor cursor = context.getContentResolver().query(Uri.parse(remoteProviderUri + "/" + AppInfoEndpoint.PATH), null, null, null, null);
                if( cursor != null )
                {
                    if( !cursor.moveToFirst() ) { cursor.close(); continue; }
                    // Here the version and task id are read with getInt, while fetchApp parses the
                    // version from a string.
                    appOutput = new AppOutput(
                    		cursor.getInt( cursor.getColumnIndex(AppInfoEndpoint.OUT_API_VERSION) ),
                    		cursor.getString( cursor.getColumnIndex(AppInfoEndpoint.OUT_APPNAME) ),
                    		cursor.getString( cursor.getColumnIndex(AppInfoEndpoint.OUT_APPPACKAGE) ),
                    		cursor.getString( cursor.getColumnIndex(AppInfoEndpoint.OUT_APPVERSION) ),
                    		cursor.getInt( cursor.getColumnIndex(AppInfoEndpoint.OUT_CALLINGTASKID) ) );
                    cursor.close();
                    cursor = null;
                }
                
                if( appOutput == null )
                	continue;
                
                cursor = context.getContentResolver().query(Uri.parse(remoteProviderUri + "/" + TanEndpoint.PATH), null, null, null, null);
                if( cursor != null )
                {
            		// The two-argument TanOutput constructor keeps the hash as sent, without
            		// hashing it again; with no row, tanOutput stays null and the package is
            		// skipped below.
            		if( cursor.moveToFirst() )
                    tanOutput = new TanOutput(
                    		cursor.getString( cursor.getColumnIndex(TanEndpoint.OUT_ORDER_ID_HASH) ),
                    		Boolean.parseBoolean( cursor.getString( cursor.getColumnIndex(TanEndpoint.OUT_AUTO_SEND_TAN) )));
                    cursor.close();
                    cursor = null;
                }
                if( tanOutput == null )
                	continue;

                if( appOutput.isValid() && tanOutput.isValid() )
                {
                	PushTanBridge pushTanBridge = PushTanBridge.getInstance();
                	pushTanBridge.setAppOutput(appOutput);
                	pushTanBridge.setTanOutput(tanOutput);
                	return pushTanBridge;
                }
            }
            catch (IllegalArgumentException e) 
            {
    		}
            catch(SecurityException e)
            {
            }
		}
		return null;
	}
    
    /**
     * Fallback for providers without the new interface: one query to <package>.provider/appinfo
     * supplies app info, the order hash and the provider's public key. Packages are not
     * prefiltered; a missing provider, an empty row or an invalid result moves on to the next
     * package.
     */
    private static PushTanBridge getOldPushTanBridgeForTan(Context context, List<String> possibleProviderPackageNames)
    {
        if( context == null )
            return null;
        
        for (String remoteProviderPackageName : possibleProviderPackageNames)
		{
            final String remoteProviderUri = "content://" + remoteProviderPackageName + ".provider";
            try
            {
                   Cursor cursor = context.getContentResolver().query(Uri.parse(remoteProviderUri + "/appinfo"), null, null, null, null); //$NON-NLS-1$
                   if( cursor != null )
                   {
           			   if( !cursor.moveToFirst() ) { cursor.close(); continue; }
           			   
                           // Columns j and k are optional: a missing j leaves 0 and a missing k
                           // gives false, while a k of "TRUE" gives true, because parseBoolean
                           // ignores case.
                           int tanTransmissionMethodNoIdx = cursor.getColumnIndex("j");
                           int apiVersion = 0;
                           if(tanTransmissionMethodNoIdx >= 0)
                           {
                               apiVersion = cursor.getInt(tanTransmissionMethodNoIdx);
                           }
                           
                           int autoSendTanIdx = cursor.getColumnIndex("k");
                           boolean autoSendTan = autoSendTanIdx >= 0 && Boolean.parseBoolean( cursor.getString( autoSendTanIdx ) );
                           
                   		// This four-argument constructor makes the value from j the callingTaskId
                   		// and sets apiVersion to PushTanBridge.API_VERSION.
                   		AppOutput appOutput = new AppOutput(
                                   cursor.getString(cursor.getColumnIndex("a")), 
                                   cursor.getString(cursor.getColumnIndex("b")), 
                                   cursor.getString(cursor.getColumnIndex("c")), 
                                   apiVersion);
                   		
                   		// Keeps the Base64 public key from column e, which sendOldTanInfo needs to
                   		// encrypt the TAN.
                   		EncTanOutput tanOutput = new EncTanOutput(
                                   cursor.getString(cursor.getColumnIndex("d")), 
                                   autoSendTan);
                   		tanOutput.setPublicKeyBase64(
                                   cursor.getString(cursor.getColumnIndex("e")));
                   		
                           cursor.close();
                           
                           if( appOutput.isValid() && tanOutput.isValid() )
                           {
                            PushTanBridge pushTanBridge = PushTanBridge.getInstance();
                            pushTanBridge.setAppOutput(appOutput);
                            pushTanBridge.setTanOutput(tanOutput);
                            return pushTanBridge;
                           }
                   }
            }
            catch (IllegalArgumentException e) 
            {
            }
            catch(SecurityException e)
            {
            }
		}
		return null;
	}

	/**
	 * The old send runs only when the new one returns false, for example when the target reports
	 * no type for /appinfo or no TanInput is set.
	 */
	public static boolean sendTanInfo(Context context, PushTanBridge pushTanBridge)
	{
		boolean sent = sendNewTanInfo( context, pushTanBridge );
		if( !sent )
			sent = sendOldTanInfo( context, pushTanBridge );
		
		return sent;
	}

	/**
	 * A provider counts as new when getType on its /appinfo URI returns a type containing a slash;
	 * a null type, which ContentResolver gives when no provider answers, means old or absent.
	 */
	private static boolean hasNewPushTanInterface(ContentResolver contentResolver, String remoteProviderPackageName)
	{
		String remoteProviderUri = "content://" + remoteProviderPackageName + ".provider/appinfo";
		String providerType = contentResolver.getType(Uri.parse( remoteProviderUri ));
		return providerType != null && providerType.contains("/"); //$NON-NLS-1$
	}
	/**
	 * Inserts the plain TanInput into <package>.provider/tan of the package named in the bridge's
	 * AppOutput, and returns true once the insert call returns, whatever URI comes back.
	 */
	private static boolean sendNewTanInfo(Context context, PushTanBridge pushTanBridge)
	{
		if( context == null )
			return false;
        
        if( !hasNewPushTanInterface(context.getContentResolver(), pushTanBridge.getAppOutput().getAppPackage()) )
            return false;

        try 
		{
			// Keys a, b and c carry the TAN, order hash and flag; TanEndpoint.handleInsert reads b
			// and c as literals and the TAN under a string-table key.
			ContentValues values = new ContentValues();
			values.put(TanEndpoint.IN_TAN, pushTanBridge.getTanInput().getTan());
			values.put(TanEndpoint.IN_ORDER_ID_HASH, pushTanBridge.getTanInput().getOrderIdHash());
			values.put(TanEndpoint.IN_AUTO_SEND_TAN, pushTanBridge.getTanInput().isAutoSendTan());
			
			context.getContentResolver().insert(
	    		Uri.parse("content://" + pushTanBridge.getAppOutput().getAppPackage() + ".provider/" + TanEndpoint.PATH), 
	    		values);
	        return true;
        } 
        catch( NullPointerException e )
        {
        }
        // Reached when a NullPointerException is thrown inside the try, for example when the
        // bridge has no TanInput.
        return false;
    }
	
    /**
     * Encrypted send for the old protocol. It needs the bridge's TanOutput to be the EncTanOutput
     * stored by getOldPushTanBridgeForTan, whose public key is combined with a fresh local key
     * pair to produce a shared secret.
     */
    private static boolean sendOldTanInfo(Context context, PushTanBridge pushTanBridge)
	{
		if( context == null )
			return false;

		try 
		{
            AsymmetricKeyParameter remoteKey = CryptoUtils.getPublicKey(Base64.decode(((EncTanOutput) pushTanBridge.getTanOutput()).getPublicKeyBase64(), Base64.NO_WRAP));
        
        	AsymmetricCipherKeyPair keyPair = CryptoUtils.generateDhKeyPair();
        	byte[] S = CryptoUtils.generateDhKey(keyPair, remoteKey);
        	byte[] iv = CryptoUtils.generateRandomBytes(16);
	
        	// The AES key is the first 16 bytes of SHA-256 of the shared secret: of the 32-byte
        	// digest, bytes 0 to 15 are kept and bytes 16 to 31 are dropped.
        	S = CryptoUtils.doSHA256(S);
        	byte[] key = new byte[16];
        	for(int i = 0; i < 16; i++)
        	{
        		key[i] = S[i];
        	}
        	
        	// The TAN and the order hash are encrypted separately as UTF-8 bytes, both with key
        	// and iv.
        	byte[] encTan = CryptoUtils.doAES(true, pushTanBridge.getTanInput().getTan().getBytes( "UTF-8" ), key, iv); //$NON-NLS-1$
        	byte[] encOrderId = CryptoUtils.doAES(true, pushTanBridge.getTanInput().getOrderIdHash().getBytes( "UTF-8" ), key, iv); //$NON-NLS-1$
            
            // The local public key, the IV and both ciphertexts go out under f, i, g and h as byte
            // arrays of Base64 text, because Base64.encode returns bytes.
            ContentValues values = new ContentValues();
        	byte[] serializedEcPublicKey = CryptoUtils.serializeDHPublicKey(keyPair.getPublic());
            values.put(
            		"f",  //$NON-NLS-1$
            		Base64.encode(
            			serializedEcPublicKey,
            			Base64.NO_WRAP));
            values.put(
            		"i",  //$NON-NLS-1$
            		Base64.encode(iv, Base64.NO_WRAP));
            values.put(
            		"g",  //$NON-NLS-1$
            		Base64.encode(encTan, Base64.NO_WRAP));
            values.put(
            		"h",  //$NON-NLS-1$
            		Base64.encode(encOrderId, Base64.NO_WRAP));
            
            // The l key is present only when auto-send is on.
            if( pushTanBridge.getTanInput().isAutoSendTan() )
            	values.put("l", true);
            
            // The data is inserted into the /appinfo path itself rather than into a tan path.
            context.getContentResolver().insert(
            		Uri.parse("content://" + pushTanBridge.getAppOutput().getAppPackage() + ".provider/appinfo"), 
            		values);
            return true;
		}
		catch (CryptoManagerException e) 
		{
		}
		catch (UnsupportedEncodingException e) 
		{
		}
		catch( NullPointerException e )
		{
		}
		// CryptoManagerException, UnsupportedEncodingException and NullPointerException all end
		// here, and the false result becomes sendTanInfo's result.
		return false;
	}
	
	/**
	 * TanOutput variant used only by the old protocol, carrying the provider's Base64 public key
	 * alongside the order hash.
	 */
	@Deprecated
	private static class EncTanOutput extends TanOutput
	{
		private String publicKeyBase64;

		public EncTanOutput(String orderIdHash, boolean autoSendTan) {
			super(orderIdHash, autoSendTan);
		}

		public String getPublicKeyBase64() {
			return publicKeyBase64;
		}

		public void setPublicKeyBase64(String publicKeyBase64) {
			this.publicKeyBase64 = publicKeyBase64;
		}

		@Override
		public boolean isValid() {
			// Valid only when both the order hash and the public key are present.
			return super.isValid() && publicKeyBase64 != null;
		}
	}
}
