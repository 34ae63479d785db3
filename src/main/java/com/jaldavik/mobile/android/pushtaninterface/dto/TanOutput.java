package com.jaldavik.mobile.android.pushtaninterface.dto;

import android.util.Base64;

import com.jaldavik.mobile.android.pushtaninterface.utils.CryptoUtils;

import java.io.UnsupportedEncodingException;

import app.strings.StringTable;

/**
 * A simple POJO that contains Tan data units.
 */
public class TanOutput
{
	private String orderIdHash;
	private boolean autoSendTan;

	/**Creates the Order ID Hash from the given order ID. <br>
	 * If the order ID is null, the already hashed value is used.
	 * @param orderId Order ID to be hashed
	 */
	public TanOutput(String orderId, String orderHash, boolean autoSendTan)
	{
		try
		{
			this.orderIdHash = (orderId != null) ?
					Base64.encodeToString(CryptoUtils.doSHA256(orderId.getBytes(StringTable.getString(18893))), Base64.NO_WRAP) : orderHash;
		}
		catch (UnsupportedEncodingException e)
		{
			orderIdHash = null;
		}
		this.autoSendTan = autoSendTan;
	}

	public TanOutput(String orderIdHash, boolean autoSendTan)
	{
		super();
		this.orderIdHash = orderIdHash;
		this.autoSendTan = autoSendTan;
	}

	public String getOrderIdHash()
	{
		return orderIdHash;
	}

	public boolean isAutoSendTan()
	{
		return autoSendTan;
	}

	public boolean isValid()
	{
		return orderIdHash != null;
	}
}
