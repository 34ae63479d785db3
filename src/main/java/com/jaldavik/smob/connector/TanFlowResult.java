package com.jaldavik.smob.connector;

/**
 * Contains result of TAN flow from HBCI procedure.
 */
public class TanFlowResult
{

    /**
     * Fixed at construction. The no-arg constructor means success, and subclasses may override
     * isSuccessful and ignore this flag.
     */
    private final boolean isSuccessful;

    /**
     * Creates successful flow result.
     */
    TanFlowResult()
    {
        super();

        isSuccessful = true;
    }

    /**
     * Creates flow result.
     *
     * @param isSuccessful Tells whether the flow was successful.
     */
    TanFlowResult(final boolean isSuccessful)
    {
        super();

        this.isSuccessful = isSuccessful;
    }

    /**
     * Tells whether transaction was successfully executed. It is only
     * successful when all business transactions were executed.
     *
     * @return True if the transaction was successful. Otherwise false.
     */
    public boolean isSuccessful()
    {
        return isSuccessful;
    }
}
