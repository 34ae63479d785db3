package com.jaldavik.smob.connector;

import com.jaldavik.smob.decoupled.DecoupledState;

/**
 * Calls the no-arg base constructor, but isSuccessful is overridden, so the base flag is never
 * consulted.
 */
public class DecoupledFlowResult extends TanFlowResult
{
    private final DecoupledState endState;
    private final HBCIMessage lastMessage;
    
    /**
     * Creates flow result containing information whether it was
     * successful and message from last sent request.
     */
    DecoupledFlowResult(final DecoupledState endState, final HBCIMessage lastMessage)
    {
        super();

        this.endState = endState;
        this.lastMessage = lastMessage; 
    }    

    /**
     * Gets flow result message containing current state as well as information
     * in the responses.
     * 
     * @return Flow result message
     */
    public HBCIMessage getLastMessage()
    {
        return lastMessage;
    }
    
    /**
     * Tells whether the requested security procedure is not supported by the
     * bank. This is the case when the bank returns an error or a warning
     * regarding decoupled security procedure.
     * 
     * @return True if there is a warning or an error. Otherwise false.
     */
    public boolean isVerfahrenNotSupported()
    {
        // A null endState matches neither state and counts as supported.
        return DecoupledState.VerfahrenNotSupportedWarning.equals(endState)
            || DecoupledState.VerfahrenNotSupportedError.equals(endState);
    }
    
    /**
     * Tells whether standing transaction could be executed successfully.
     * 
     * @return True if successful. Otherwise false.
     */
    @Override
    public boolean isSuccessful()
    {
        // Needs all three: the procedure is supported, a last message exists, and the end state is
        // not HBCIError.
        return !isVerfahrenNotSupported() 
            && (lastMessage != null)
            && !DecoupledState.HBCIError.equals(endState); 
    }
}
