package com.jaldavik.smob.android.model;

/**
 * Datenbank-Entity.
 */
public interface IDBEntity {

	/**
	 * Spaltenname für ID.
	 */
	String COLUMN_ID = "_id";

	/**
	 * Liefert ID des Entities.
	 *
	 * @return ID
	 */
	long getId();

	/**
	 * Setzt ID des Entities.
	 *
	 * @param aId
	 *            ID
	 */
	void setId(long aId);
	
	/**
	 * Liefert den Spaltennamen des ID-Wertes.
	 *
	 * @return Spaltenname
	 */
	String getColumnId();

}
