/*
 * Answers per-country feature questions for the money flows from a map of FeatureSet objects,
 * keyed by each set's feature name, which the lookups treat as the country. Every query first
 * handles a null country and then falls back to a fixed default when no set matches. Sending money
 * defaults to allowed, every other yes/no feature to not allowed, the maximum amounts to 100000
 * and the message lengths to 70. serialize and deserialize turn the whole map into a JSON object
 * with one member per feature set, and back.
 */
package com.jaldavik.mobile.android.handy2handy.ccm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientConfiguration
{

	/**
	 * Filled only in the constructor and not changed afterwards.
	 */
	private Map<String, FeatureSet> featureSetMap;


	public ClientConfiguration(Collection<FeatureSet> featureSets)
	{
		this.featureSetMap = new HashMap<String, FeatureSet>();

		// A null collection leaves the map empty, so every query returns its default. When two
		// sets share a feature name, the later one replaces the earlier.
		if (featureSets != null)
		{
			for (FeatureSet featureSet : featureSets)
			{
				this.featureSetMap.put(featureSet.getFeatureName(), featureSet);
			}
		}
	}


	// region Send Money

	public boolean isSendMoney(String country)
	{
		// negative Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			// A null country is handled like an unknown one. Sending stays allowed here, unlike
			// the other yes/no features, which answer false.
			return true;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		// For example, a country with no FeatureSet gets true here, while isSendMoneyPicture
		// returns false for the same country.
		return (featureSet != null ? featureSet.isSendMoney() : true);
	}


	public long getSendMoneyMaxAmount(String country)
	{
		if (country == null)
		{
			// This is the same value as for an unmatched country. The amount and length getters
			// below use 100000 and 70 in the same two places.
			return 100000;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.getSendMoneyMaxAmount() : 100000);
	}


	public int getSendMoneyMaxMsgLen(String country)
	{
		if (country == null)
		{
			return 70;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.getSendMoneyMaxMsgLen() : 70);
	}


	public boolean isSendMoneyPicture(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isSendMoneyPicture() : false);
	}

	// endregion

	// region Request Money

	public boolean isRequestMoney(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isRequestMoney() : false);
	}


	public long getRequestMoneyMaxAmount(String country)
	{
		if (country == null)
		{
			return 100000;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.getRequestMoneyMaxAmount() : 100000);
	}


	public int getRequestMoneyMaxMsgLen(String country)
	{
		if (country == null)
		{
			return 70;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.getRequestMoneyMaxMsgLen() : 70);
	}


	public boolean isRequestMoneyPicture(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isRequestMoneyPicture() : false);
	}

	// endregion

	// region Accept Request

	public long getAcceptRequestMaxAmount(String country)
	{
		if (country == null)
		{
			return 100000;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.getAcceptRequestMaxAmount() : 100000);
	}


	public int getAcceptRequestMaxMsgLen(String country)
	{
		if (country == null)
		{
			return 70;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.getAcceptRequestMaxMsgLen() : 70);
	}


	public boolean isAcceptRequestPicture(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isAcceptRequestPicture() : false);
	}

	// endregion

	// region Reject Request

	public int getRejectRequestMaxMsgLen(String country)
	{
		if (country == null)
		{
			return 70;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.getRejectRequestMaxMsgLen() : 70);
	}


	public boolean isRejectRequestPicture(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isRejectRequestPicture() : false);
	}

	// endregion

	// region Reply Money Received

	public boolean isReplyMoneyReceived(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isReplyMoneyReceived() : false);
	}

	public int getReplyMoneyReceivedMaxMsgLen(String country)
	{
		if (country == null)
		{
			return 70;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.getReplyMoneyReceivedMaxMsgLen() : 70);
	}

	public boolean isReplyMoneyReceivedPicture(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isReplyMoneyReceivedPicture() : false);
	}

	// endregion

	// region Group Features

	public boolean isGroupSupport(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isGroupSupport() : false);
	}


	public boolean isGroupSupportPicture(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isGroupSupportPicture() : false);
	}


	public boolean isGroupSupportPictureExpense(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		// Reads isGroupSupportExpensePicture, whose word order differs from this method's name.
		return (featureSet != null ? featureSet.isGroupSupportExpensePicture() : false);
	}


	public boolean isGroupSupportPushNotification(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isGroupSupportPushNotification() : false);
	}

	// endregion

	// region Block Contact Feature

	public boolean isBlockContacts(String country)
	{
		// positive Berechten auf die Unterstuetzung des Features
		if (country == null)
		{
			return false;
		}

		FeatureSet featureSet = featureSetMap.get(country);

		return (featureSet != null ? featureSet.isBlockContacts() : false);
	}

	// endregion

	// region Custom Serialization

	public static JSONObject serialize(ClientConfiguration clientConfiguration)
	{
		// Each map entry becomes a member named by its key, with the serialized FeatureSet as the
		// value.
		JSONObject clientCsObj = new JSONObject();

		for (Map.Entry<String, FeatureSet> entry : clientConfiguration.featureSetMap.entrySet())
		{
			try
			{
				clientCsObj.put(entry.getKey(), FeatureSet.serialize(entry.getValue()));
			}
			catch (JSONException e)
			{
				// A set that fails to serialize is skipped without notice, so the result may hold
				// fewer members than the map.
				continue;
			}
		}

		return clientCsObj;
	}


	public static ClientConfiguration deserialize(JSONObject jsonObject) throws JSONException
	{
		// Member names are only iterated, not kept; the constructor re-keys each FeatureSet by its
		// own feature name.
		ArrayList<FeatureSet> featureSets = new ArrayList<FeatureSet>(jsonObject.length());
		Iterator<String> keyIt = jsonObject.keys();
		while (keyIt.hasNext())
		{
			String key = keyIt.next();
			// A member whose value is not a JSON object makes getJSONObject throw JSONException,
			// which ends the whole call without a result.
			featureSets.add(FeatureSet.deserialize(jsonObject.getJSONObject(key)));
		}

		return new ClientConfiguration(featureSets);
	}

	// endregion
}
