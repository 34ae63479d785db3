/*
 * Holds two values in public, mutable fields. equals and hashCode compare both values and accept
 * nulls, so a pair works as a map key only while its fields are left unchanged.
 */
package com.jaldavik.mobile.android.base.utils;

import java.io.Serializable;

import app.strings.StringTable;

@Deprecated
public class Pair<K, V> implements Serializable {

	public K first;
	public V second;

	public K getFirst() {
		return first;
	}

	public V getSecond() {
		return second;
	}

	public Pair(K first, V second) {
		super();
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return first + StringTable.get(492) + second;
	}

	/**
	 * Weighting first by 13 makes swapped pairs usually hash differently. Two nulls hash to 0.
	 */
	@Override
	public int hashCode() {
		// first and second may both be null.
		return 13 * ((first == null) ? 0 : first.hashCode())
			 + ((second == null) ? 0 : second.hashCode());
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean equals (final Object obj) {

		if (this == obj) {
			return true;
		}

		if (!(obj instanceof Pair<?,?>)) {
			return false;
		}

		// The cast cannot check type arguments; the field equals calls alone decide the result.
		final Pair<K, V> other = (Pair<K, V>) obj;

		return (first!=null ? first.equals(other.first) : other.first==null) &&
				(second!=null ? second.equals(other.second) : other.second==null);
	}
}
