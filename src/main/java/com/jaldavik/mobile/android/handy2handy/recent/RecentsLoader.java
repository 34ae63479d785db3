/*
 * Builds the recents list in the background from stored data. Each timestamped transaction that
 * does not resolve to an event becomes a ContactConversation, one per distinct contact. Every
 * known event then becomes a KwittEventConversation, and the combined list is sorted with the
 * newest first. All data comes from the manager singleton's persistence provider and repositories.
 */
package com.jaldavik.mobile.android.handy2handy.recent;

import android.content.Context;
import android.util.Pair;

import androidx.loader.content.AsyncTaskLoader;

import com.jaldavik.mobile.android.handy2handy.GiroPayManagerImpl;
import com.jaldavik.mobile.android.handy2handy.IH2HPersistenceProvider;
import com.jaldavik.mobile.android.handy2handy.model.H2HContact;
import com.jaldavik.mobile.android.handy2handy.model.IKwittEventInfo;
import com.jaldavik.mobile.android.handy2handy.model.Transaction;
import com.jaldavik.mobile.android.handy2handy.repositories.ContactRepository;
import com.jaldavik.mobile.android.handy2handy.repositories.KwittEventRepository;

import app.strings.StringTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecentsLoader extends AsyncTaskLoader<ArrayList<Conversation>> {

    public RecentsLoader(Context context) {
        super(context);
    }

    @Override
    public ArrayList<Conversation> loadInBackground() {
        ArrayList<Conversation> recentConversations = new ArrayList<>();
        // The user's own id is used to pick the other party of each transaction.
        String selfId = GiroPayManagerImpl.getInstance().getRegistration().getId();
        IH2HPersistenceProvider persistenceProvider = GiroPayManagerImpl.getInstance().getPersistanceProvider();
        // Pairs of timestamp and transaction; when a contact appears several times, the pair met
        // first in this list decides that contact's timestamp.
        List<Pair<Long, Transaction>> data = persistenceProvider.getRecentsTimestampKeyTransactionsMap();

        // add TransactionParticipants as contacts
        Set<H2HContact> addedH2HContacts = new HashSet<>();
        KwittEventRepository kwittEventRepository = GiroPayManagerImpl.getInstance().getKwittEventRepository();
        ContactRepository contactRepository = GiroPayManagerImpl.getInstance().getContactRepository();
        // Both event lookups run once here and are handed to each event conversation, not queried
        // per event.
        List<String> kwittEventsWithUnreadTransactionsOrUnseenReminders =
                persistenceProvider.resolveKwittEventsWithUnreadTransactionsOrExpenses();
        Set<String> kwittEventsWithRequiredActions =
                persistenceProvider.catalogKwittEventsWithRequiredActions();
        for (Pair<Long, Transaction> pair : data) {
            Transaction transaction = pair.second;
            long timestamp = pair.first;
            H2HContact contact;
            // A transaction carrying an event id whose info is not found in the repository falls
            // through to the contact path below.
            IKwittEventInfo kwittEvent = transaction.getKwittEventId() != null
                    ? kwittEventRepository.getKwittEventInfo(
                            transaction.getKwittEventId())
                    : null;
            // Missing hash or lookup key is replaced by a fixed fallback string so contact
            // resolution always gets a non-null value.
            String phoneHash = transaction.getReceiverPhoneHash() == null
                    ? StringTable.get(12692)
                    : transaction.getReceiverPhoneHash();
            String lookUpKey = transaction.getGoogleLookUpKey() != null
                            ? transaction.getGoogleLookUpKey()
                            : StringTable.get(12692);
            // ignore Transactions from KwittEvents
            if (kwittEvent == null) {
                String googleId = transaction.getOtherId(selfId);
                contact = contactRepository.resolveContact(
                        lookUpKey,
                        googleId,
                        phoneHash
                );
                // Dedupe relies on H2HContact equality; a contact is recorded even when it is then
                // skipped for lacking an id or hash, so later pairs for it add nothing.
                if (!addedH2HContacts.contains(contact)) {
                    addedH2HContacts.add(contact);
                    // The unread and action flags are keyed by this value, so a contact without it
                    // is left out.
                    if (contact.getIdOrPhoneHash() != null) {
                        boolean hasUnreadMessages =
                                persistenceProvider.hasContactUnreadMessages(contact.getIdOrPhoneHash());
                        boolean hasActionsRequired =
                                persistenceProvider.hasContactActionsRequired(contact.getIdOrPhoneHash());
                        recentConversations.add(
                                new ContactConversation(
                                        hasUnreadMessages,
                                        hasActionsRequired,
                                        contact,
                                        timestamp
                                )
                        );
                    }
                }
            }
        }

        // Events are added whether or not any of their transactions appeared in the data above.
        List<IKwittEventInfo> kwittEvents = kwittEventRepository.findAllKwittEvents();
        for (IKwittEventInfo kwittEvent : kwittEvents) {
            recentConversations.add(
                    new KwittEventConversation(
                            kwittEvent,
                            kwittEventsWithUnreadTransactionsOrUnseenReminders,
                            kwittEventsWithRequiredActions
                    )
            );
        }
        sortRecentsList(recentConversations);
        return recentConversations;
    }

    public static void sortRecentsList(ArrayList<Conversation> recentsList) {
        // Sort by descending timestamp
        Collections.sort(
                recentsList,
                Collections.reverseOrder((Conversation rc1, Conversation rc2) -> {
                    if (rc1.getTimestamp() < rc2.getTimestamp()) {
                        return -1;
                    } else if (rc1.getTimestamp() > rc2.getTimestamp()) {
                        return 1;
                    }
                    return 0;
                })
        );
    }
}
