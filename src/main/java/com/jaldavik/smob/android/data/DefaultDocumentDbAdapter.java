package com.jaldavik.smob.android.data;

import com.jaldavik.mobile.android.base.data.AbstractStarMoneyDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.model.DocumentTable;
import com.jaldavik.smob.android.documents.Document;
import com.jaldavik.smob.android.model.UmsatzId;

import java.util.List;

import android.database.SQLException;
import net.sqlcipher.database.SQLiteDatabase;

import app.strings.StringTable;

public class DefaultDocumentDbAdapter extends AbstractStarMoneyDbAdapter {

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDatabaseCreate(SQLiteDatabase db) throws SFSQLiteException {
        if (db != null) {
            try {
                DocumentTable.onCreate(db);
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDatabaseUpgrade(SQLiteDatabase db, int oldVersion,
            int newVersion) throws SFSQLiteException {

        if (db != null) {
            try {
                DocumentTable.onUpgrade(db, oldVersion, newVersion);
            } catch (SQLException e) {
                handleSQLException(e);
            }
        }
    }

    /**
     * Läd alle Dokumente mit der angegebenen Umsatzreferenz und dem
     * angegebenen kontoNummer aus der Datenbank.
     * 
     * @param documents Liste der geladenen Dokumente.
     * @param turnoverId Referenz des Umsatzes, zu dem die Dokumente geladen
     *            werden sollen.
     * @param kontoNummer Kontonummer des Kontos, zu dem die Dokumente geladen
     *            werden sollen.
     * @throws SFSQLiteException
     * @return <code>true</code>, wenn alle Dokumente erfolgreich geladen werden
     *         konnten, andernfalls <code>false</code>
     */
    public boolean loadDocumentsForTurnover(List<Document> documents,
            long turnoverId, String kontoNummer) throws SFSQLiteException {
        if (getDatabase() == null) {
            return false;
        }

        // Prüfen, ob alle benötigten Parameter gesetzt sind
        if ((documents == null)
                || (kontoNummer == null)
                || kontoNummer.equals(StringTable.get(5750))) {

            return false;
        }

        // The caller's list is cleared before the query, so after a handled SQLException it is
        // empty and holds no stale documents.
        documents.clear();

        // Dokumente laden
        try {
            List<Document> resultList = DocumentTable.getDocumentsForTurnover(
                    getDatabase(), turnoverId, kontoNummer);

            documents.addAll(resultList);

        } catch (SQLException e) {
            handleSQLException(e);
            return false;
        }

        return true;
    }

    /**
     * Fügt das übergebene Dokument {@code document} der Datenbank hinzu und
     * setzt dessen Id.
     * 
     * @param db Die SQLiteDatenbank.
     * @param document Zu speicherndes Document.
     * @return Ergebnis des Einfügens, -1 bei einem Fehler.
     * @throws SFSQLiteException Fehler im Zusammenhang mit dem Speichern des
     *             Documents.
     */
    private long createDocument(SQLiteDatabase db, Document document)
            throws SFSQLiteException {
        // Stays -1 if the insert throws and handleSQLException returns.
        long returnValue = -1;

        try {
            returnValue = DocumentTable.insert(db, document);

            // Ungültige Ids werden als 0 gesetzt.
            document.setId(returnValue > 0 ? returnValue : 0);

        } catch (SQLException e) {
            handleSQLException(e);
        }
        return returnValue;
    }

    /**
     * Speichert Änderungen an des übergebenen {@code document} in der
     * Datenbank.
     * 
     * @param db Die Datenbank.
     * @param document Das Document, welches verändert wurde.
     * @throws SFSQLiteException
     * @return {@code true}, wenn die Aktualisierung erfolgreich war, sonst
     *         {@code false}.
     */
    private boolean updateDocument(SQLiteDatabase db, Document document)
            throws SFSQLiteException {
        boolean returnValue = false;

        try {
            returnValue = DocumentTable.update(db, document);
        } catch (SQLException e) {
            handleSQLException(e);
        }

        return returnValue;
    }

    /**
     * Speichert die Inhalte von {@code documents} in der Datenbank.
     * 
     * @param documents Alle zu speichernden Dokumente.
     * @param useTransaction {@code true}, wenn die DB-Operationen in einer
     *            Transaktion ausgeführt werden sollen, sonst {@code false}
     * @return {@code false}, wenn ein Dokument nicht gespeichert werden
     *         konnte, sonst {@code true}.
     * @throws SFSQLiteException
     */
    public boolean storeDocuments(List<Document> documents,
            boolean useTransaction) throws SFSQLiteException {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // Parameter validieren
        if (documents == null) {
            return false;
        }

        // Dokumente speichern
        try {
            // With a transaction, an early return false leaves it unmarked, so endTransaction in
            // finally rolls back every document already written in this call. Without a
            // transaction, documents saved before the failure stay saved.
            if (useTransaction) {
                db.beginTransaction();
            }

            // An id above 0 means the document is already stored and is updated; any other id
            // leads to an insert.
            for (Document document : documents) {
                // Stops at the first document that cannot be saved; later documents in the list
                // are not touched.
                if (document.getId() > 0) {
                    if (!updateDocument(db, document)) {
                        return false;
                    }
                } else {
                    if (createDocument(db, document) <= 0) {
                        return false;
                    }
                }
            }

            if (useTransaction) {
                db.setTransactionSuccessful();
            }
        } catch (SQLException e) {
            handleSQLException(e);
        } finally {
            if (useTransaction) {
                db.endTransaction();
            }
        }

        return true;
    }

    /**
     * Löscht das Dokument mit der angegebenen ID {@code documentId} aus der
     * Datenbank.
     * 
     * @param documentId Id des zu löschenden Dokuments.
     * @throws SFSQLiteException
     */
    public boolean deleteDocument(long documentId) throws SFSQLiteException {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }

        boolean result = false;

        try {
            // Keeps the table's result, or false if an SQLException was handled.
            result = DocumentTable.delete(getDatabase(), documentId);
        } catch (SQLException e) {
            handleSQLException(e);
        }

        return result;
    }

    public boolean deleteDocumentsOfKonto(long kontoId) throws SFSQLiteException {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        boolean result = false;
        try {
            // Keeps the table's result, or false if an SQLException was handled.
            result = DocumentTable.deleteAllForKonto(getDatabase(), kontoId);
        } catch (SQLException e) {
            handleSQLException(e);
        }
        return result;
    }

    /**
     * Deletes documents identified by their umsatzid.
     * 
     * @param ids Umsatzids identifying documents to delete.
     * @return {@code true}, if deletion was successful, otherwise {@code false}.
     * @throws SFSQLiteException
     */
    public boolean deleteDocumentsByUmsatzIds(List<UmsatzId> ids)
            throws SFSQLiteException {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        boolean result = false;
        try {
            result = DocumentTable.deleteByUmsatzIds(getDatabase(), ids);
        } catch (SQLException e) {
            handleSQLException(e);
        }
        return result;
    }

    /**
     * Löscht alle Dokumente aus der Datenbank.
     * 
     * @throws SFSQLiteException
     */
    public boolean deleteAllDocuments() throws SFSQLiteException {
        
        final SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }

        boolean result = false;

        try {
            result = DocumentTable.deleteAll(getDatabase());
        } catch (SQLException e) {
            handleSQLException(e);
        }

        return result;
    }

}
