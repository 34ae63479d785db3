package sf;

import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;
import com.jaldavik.mobile.android.sfpcontent.response.ContactData;

import unnamed.BankingException;

/**
 * The contact form's stored sender (title, name, e-mail, address, phone) in the content store.
 */
public final class ContactStore {

    private static final ContactStore INSTANCE = new ContactStore();

    private ContactStore() {
    }

    public static ContactStore getInstance() {
        return INSTANCE;
    }

    /** The stored sender, or null when none is stored. */
    public ContactData getContact() throws BankingException {
        try {
            return SfmContentDataHelper.getInstance().loadContactData();
        } catch (SFSQLiteException e) {
            throw new BankingException(e.getHinweisCode(), e);
        }
    }

    public void saveContact(ContactData contact) throws BankingException {
        try {
            SfmContentDataHelper.getInstance().saveContactData(contact);
        } catch (SFSQLiteException e) {
            throw new BankingException(e.getHinweisCode(), e);
        }
    }
}
