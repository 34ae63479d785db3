package com.jaldavik.smob.android.documents;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.smob.android.data.DataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared instance, created on the first call to getInstance().
 */
public class DocumentManager {

    @SuppressWarnings("unused")
    private static final String TAG = "DocumentManager";
    private static DocumentManager instance;

    public static DocumentManager getInstance() {
        if (DocumentManager.instance == null) {
            DocumentManager.instance = new DocumentManager();
        }
        return DocumentManager.instance;
    }

    /**
     * Loads all documents for a given turnover
     * @param externalIdTurnover - id of the turnover
     * @param accountNumber - account number of the account
     * @return The list of documents assigned to the turnover
     */
    public List<Document> getDocumentsForTurnover(long externalIdTurnover,
            String accountNumber) {
        // The adapter fills this list in place, so on a database error it may be empty or partly
        // filled.
        ArrayList<Document> docs = new ArrayList<Document>();
        try {
            DataManager.getInstance().getDocumentDbAdapter()
                    .loadDocumentsForTurnover(docs, externalIdTurnover, accountNumber);
        } catch (SFSQLiteException e) {
            // errors are ignored; the list is returned as it is
        }

        return docs;
    }

    public boolean storeDocument(Document document) {
        // wrap the single document in a list for the adapter
        List<Document> docs = new ArrayList<Document>();
        docs.add(document);
        try {
            // A database error is turned into false here, while the delete methods below let it
            // reach the caller.
            return DataManager.getInstance().getDocumentDbAdapter().storeDocuments(docs, true);
        } catch (SFSQLiteException e) {
            return false;
        }
    }
    
    /**
     * Unlike storeDocument, SFSQLiteException propagates to the caller.
     */
    public boolean deleteDocument(final long id) throws SFSQLiteException {
        return DataManager.getInstance().getDocumentDbAdapter().deleteDocument(id);
    }
    
    public void deleteAllDocuments() throws SFSQLiteException {
        DataManager.getInstance().getDocumentDbAdapter().deleteAllDocuments();
    }
}
