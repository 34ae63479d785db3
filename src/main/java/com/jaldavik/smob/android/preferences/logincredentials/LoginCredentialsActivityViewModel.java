/*
 * Holds the login name, customer system id, TAN modes and TAN media list that were current before
 * a login name change, so the activity can put them back if the change fails. The activity fills
 * these fields before it starts the change and clears them with reset once the result has been
 * handled.
 */
package com.jaldavik.smob.android.preferences.logincredentials;

import com.jaldavik.smob.android.HbciViewModel;
import com.jaldavik.smob.hbci.messages.TanMediumDescription;

import java.util.List;
import java.util.Vector;

public class LoginCredentialsActivityViewModel extends HbciViewModel {

    /**
     * Login name as it was before the change; the activity skips the rollback when this is null or
     * empty.
     */
    private String loginName;

    private String kundenSystemId;

    private List<String> tanModes;

    private Vector<TanMediumDescription> tanMediaDescription;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getKundenSystemId() {
        return kundenSystemId;
    }

    public void setKundenSystemId(String kundenSystemId) {
        this.kundenSystemId = kundenSystemId;
    }

    public List<String> getTanModes() {
        return tanModes;
    }

    public void setTanModes(List<String> tanModes) {
        this.tanModes = tanModes;
    }

    public Vector<TanMediumDescription> getTanMediaDescription() {
        return tanMediaDescription;
    }

    public void setTanMediaDescription(Vector<TanMediumDescription> tanMediaDescription) {
        this.tanMediaDescription = tanMediaDescription;
    }

    /**
     * Clears every snapshot field so the next change request starts from an empty state.
     */
    public void reset() {
        loginName = null;
        kundenSystemId = null;
        tanModes = null;
        tanMediaDescription = null;
    }
}
