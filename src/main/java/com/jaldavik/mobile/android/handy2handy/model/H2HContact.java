/*
 * Models a contact that may be a registered user, an anonymous id or only a phone hash, with
 * hashes, display data and a local database id. Identity rests on the phone hash. equals always
 * compares hashes and compares ids only when both sides have one, and hashCode uses the hash alone
 * so that equal contacts hash alike. getDisplayName picks a label using the application context
 * and the shared manager, and toString returns that label. LastNameComparator orders contacts by
 * last name, which falls back to the name.
 */
package com.jaldavik.mobile.android.handy2handy.model;

import android.content.Context;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.interfaces.IPersistable;
import com.jaldavik.mobile.android.base.lib.StringUtils;
import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.R;
import com.jaldavik.mobile.android.handy2handy.communication.Handy2HandyServiceException;
import com.jaldavik.mobile.android.handy2handy.utils.Utils;

import java.io.Serializable;
import java.util.Comparator;

import app.strings.O;

public class H2HContact implements Serializable, IPersistable, H2HContactReference {
	/**
	 * Ids starting with this prefix count as unregistered, as isRegistered checks.
	 */
	static final String ANONYMOUS = "anonymous";
	public static final String JSON_KEY_ID = "id";
	public static final String JSON_KEY_PARTICIPANT_ID = "participantId";
	public static final String JSON_KEY_PHONE_HASH = "phoneHash";
	public static final String JSON_KEY_MY_PHONE_YOUR_PHONE_HASH = "myPhoneYourPhoneHash";
	public static final String JSON_KEY_YOUR_PHONE_MY_PHONE_HASH = "yourPhoneMyPhoneHash";
	public static final String JSON_KEY_FEATURE_SET_NAME = "featuresetName";

	public static final String JSON_KEY_BLOCKED = "blocked";

	private long dbId;

	private String id;

	private String googleLookUpKey;
	private boolean blocked;

	private String name;
	private String lastName;
	private String phoneHash;
	private String featureSetName;
	private String myPhoneYourPhoneHash;
	private String yourPhoneMyPhoneHash;
	private PaymentInfo paymentInfo;
	private String phoneNumber;
	private int phoneType;
	private String namePrefix;

	private boolean hasMultiplePhoneNumbers;

	/**
	 * Starts as true, so a new contact is shown in recents until this is cleared.
	 */
	private boolean showInRecents = true;

	public static H2HContact createFromMembership(KwittEventMembership membership) {
		H2HContact ret = new H2HContact();
		ret.setPhoneHash(membership.getPhoneHash());
		ret.setId(membership.getContactId());
		return ret;
	}

    public static H2HContact createUnknown(String id, String phoneHash) {
        H2HContact ret = new H2HContact();
        // A null or empty hash is not stored, which leaves phoneHash null.
        if (!StringUtils.isNullOrEmpty(phoneHash)) {
            ret.setPhoneHash(phoneHash);
        }
        ret.setId(id);
        return ret;
    }

	public String getIdOrPhoneHash() {
		// Registered contacts are referenced by id and all others by phone hash. For example, an
		// id of "anonymous7" yields the hash.
		return isRegistered() ? id : phoneHash;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGoogleLookUpKey() {
		return googleLookUpKey;
	}

	public void setGoogleLookUpKey(String googleLookUpKey) {
		this.googleLookUpKey = googleLookUpKey;
	}

	public String getName() {
		// Never returns null, because a null or empty name reads as an empty string.
		return com.jaldavik.mobile.android.base.lib.StringUtils.isNullOrEmpty(name) ? "" : name;
	}

	public void setName(String name) {
		this.name = name;
		// Clearing lastName makes getLastName fall back to this new name, so setLastName must be
		// called after setName to keep a separate last name.
		this.lastName = null;
	}

	public boolean isRegistered() {
		// A null id, or one starting with the anonymous prefix, counts as unregistered.
		return id != null && !id.startsWith(ANONYMOUS);
	}

	public boolean isKnown() {
		// A contact is known only when it has a non-empty lookup key.
		return !com.jaldavik.mobile.android.base.lib.StringUtils.isNullOrEmpty(googleLookUpKey);
	}

	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public String getPhoneHash() {
		return phoneHash;
	}

	public void setPhoneHash(String phoneHash) {
		this.phoneHash = phoneHash;
	}

	public String getFeatureSetName() {
		return featureSetName;
	}

	public void setFeatureSetName(String featureSetName) {
		this.featureSetName = featureSetName;
	}

	public String getMyPhoneYourPhoneHash() {
		return myPhoneYourPhoneHash;
	}

	public void setMyPhoneYourPhoneHash(String myPhoneYourPhoneHash) {
		this.myPhoneYourPhoneHash = myPhoneYourPhoneHash;
	}

	public String getYourPhoneMyPhoneHash() {
		return yourPhoneMyPhoneHash;
	}

	public void setYourPhoneMyPhoneHash(String yourPhoneMyPhoneHash) {
		this.yourPhoneMyPhoneHash = yourPhoneMyPhoneHash;
	}

	public void createHashes(final String myNumber, final String yourNumber) {
		// phoneHash uses your number for both arguments, and the two cross hashes use the same
		// numbers in swapped order. If a call throws Handy2HandyServiceException, the later
		// assignments are skipped, so earlier fields hold new hashes while later fields keep their
		// old values.
		try {
			phoneHash = Utils.createH2HHmac(yourNumber.getBytes(), yourNumber.getBytes());
			myPhoneYourPhoneHash = Utils.createH2HHmac(yourNumber.getBytes(), myNumber.getBytes());
			yourPhoneMyPhoneHash = Utils.createH2HHmac(myNumber.getBytes(), yourNumber.getBytes());
		} catch (Handy2HandyServiceException e) {
			// ignore
		}
	}

	public PaymentInfo getPaymentInfo() {
		return paymentInfo;
	}

	public void setPaymentInfo(PaymentInfo paymentInfo) {
		this.paymentInfo = paymentInfo;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public long getDbId() {
		return dbId;
	}

	public void setDbId(long id) {
		this.dbId = id;
	}

	public void setPhoneType(int type) {
		phoneType = type;
	}

	public int getPhoneType() {
		return phoneType;
	}

	public String getNamePrefix() {
		return namePrefix;
	}

	public void setNamePrefix(final String _namePrefix) {
		namePrefix = _namePrefix;
	}

	public String getDisplayName() {
		String ret;
		Context context = SFApplication.getContext();
		// The checks run in order: the current user first, then an empty name, then a missing
		// prefix. Only a contact with both a non-empty prefix and a non-empty name reaches the
		// formatted case.
		if (GiroPayManagerImpl.getInstance().isContactMe(this)) {
			ret = context.getString(R.string.h2h_group_me);
		} else if (com.jaldavik.mobile.android.base.lib.StringUtils.isNullOrEmpty(getName())) {
			ret = context.getString(R.string.unknown);
		} else if (namePrefix == null || namePrefix.length() == 0) {
			ret = getName();
		} else {
			ret = String.format(O.a(11289), getNamePrefix(), getName());
		}
		return ret;
	}

	public boolean hasMultiplePhoneNumbers() {
		return hasMultiplePhoneNumbers;
	}

	public void setHasMultiplePhoneNumbers(final boolean _hasMultiplePhoneNumbers) {
		hasMultiplePhoneNumbers = _hasMultiplePhoneNumbers;
	}

	public void setShowInRecents(boolean showInRecents) {
		this.showInRecents = showInRecents;
	}

	public boolean isShowInRecents() {
		return showInRecents;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof H2HContact
				&& checkEquality(getPhoneHash(), ((H2HContact) o).getPhoneHash(), getId(),
						((H2HContact) o).getId());
	}

    /**
     * Ids decide the result only when both are non-null. For example, the same hash with ids "a"
     * and null is equal, but the same hash with "a" and "b" is not.
     */
    static boolean checkEquality(String phoneHash1, String phoneHash2, String id1, String id2) {
        boolean ret = com.jaldavik.mobile.android.base.lib.StringUtils.equals(phoneHash1, phoneHash2);
        if (ret && id1 != null && id2 != null) {
            ret = com.jaldavik.mobile.android.base.lib.StringUtils.equals(id1, id2);
        }
        return ret;
    }

	@Override
	public int hashCode() {
		// Only the phone hash is used, because equals may ignore the id.
		return phoneHash != null ? phoneHash.hashCode() : 0;
	}

	@Override
	public String toString() {
		return getDisplayName();
	}

	public String getLastName() {
		// Never returns null, because an empty last name falls back to getName, which gives at
		// least an empty string.
		return com.jaldavik.mobile.android.base.lib.StringUtils.isNullOrEmpty(lastName) ? getName() : lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public static class LastNameComparator implements Comparator<H2HContact> {

		@Override
		public int compare(H2HContact lhs, H2HContact rhs) {
			// Equal contacts return 0 without comparing names. Unequal contacts with the same last
			// name also return 0. String.compareTo is case-sensitive, so "adams" sorts after
			// "Zed".
			int ret = 0;
			if (!lhs.equals(rhs) && lhs.getLastName() != null && rhs.getLastName() != null) {
				ret = lhs.getLastName().compareTo(rhs.getLastName());
			}
			return ret;
		}
	}

}
