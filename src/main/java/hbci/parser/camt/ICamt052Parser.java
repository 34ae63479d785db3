/*
 * Declares two parse operations for account transaction results: booked transactions arrive as a
 * model object, not-yet-booked ones as raw bytes. Either may fail with a parser exception or a
 * user abort.
 */
package hbci.parser.camt;

import com.jaldavik.hbci.model.GebuchteCamtUmsaetzeModel;
import com.jaldavik.smob.hbci.exception.Camt052ParserException;
import com.jaldavik.smob.hbci.exception.UserAbortException;

public interface ICamt052Parser
{
    public void parseGebuchteUmsaetzeHICAZResult(
            GebuchteCamtUmsaetzeModel gebuchteUmsaetze)
            throws Camt052ParserException, UserAbortException;

    public void parseNichtGebuchteUmsaetzeHICAZResult(
            byte[] nichtGebuchteUmsaetze) throws Camt052ParserException,
            UserAbortException;
}
