package sf;

import com.jaldavik.hbci.model.Benutzer;

/**
 * The TAN procedures by what they ask of the user.
 */
public final class TanProcedures {

    private TanProcedures() {
    }

    /** Whether a refresh with this procedure may ask for a TAN typed in (mobile, chip or list TAN). */
    public static boolean requiresConfirmation(String procedureName) {
        return procedureName != null
                && (Benutzer.isMobileTanVerfahren(procedureName)
                || Benutzer.isChiptanVerfahren(procedureName)
                || Benutzer.isTanlistenVerfahren(procedureName));
    }
}
