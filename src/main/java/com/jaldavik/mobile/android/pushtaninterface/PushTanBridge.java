/*
 * Holds one process-wide set of workflow objects shared by the provider endpoints and TanConsumer.
 * Consumer code fills the output slots with app info plus either TAN or activation data. Endpoints
 * turn those outputs into query cursors and store what callers insert as input objects. Every slot
 * starts null and stays set until it is overwritten or cleared by reset, so data from an earlier
 * workflow stays visible to later ones.
 */
package com.jaldavik.mobile.android.pushtaninterface;

import com.jaldavik.mobile.android.pushtaninterface.dto.ActivationInput;
import com.jaldavik.mobile.android.pushtaninterface.dto.ActivationOutput;
import com.jaldavik.mobile.android.pushtaninterface.dto.AppOutput;
import com.jaldavik.mobile.android.pushtaninterface.dto.TanInput;
import com.jaldavik.mobile.android.pushtaninterface.dto.TanOutput;

/**
 * Just a simple Singleton to transmit the input and output objects
 * of a given workflow in our ContentProvider.
 */
public class PushTanBridge
{
    /**<p>The pushTan API version.</p>
     */
    public static final int API_VERSION = 1;

    /**
     * Created lazily by getInstance; the private constructor leaves that method as the only way to
     * obtain an instance.
     */
    private static PushTanBridge instance;

    private AppOutput appOutput;
    private TanOutput tanOutput;
    private TanInput tanInput;
    private ActivationOutput activationOutput;
    private ActivationInput activationInput;


    // singleton
    private PushTanBridge()
    {
    }

    public static PushTanBridge getInstance()
    {
    	// Creation runs under the class lock, so two first callers cannot each build their own
    	// instance.
    	synchronized (PushTanBridge.class)
		{
	        if( instance == null )
	        {
	            instance = new PushTanBridge();
	        }
		}
        return instance;
    }

    public void reset()
    {
        // Clears all five slots, after which every endpoint query returns null until new outputs
        // are set.
        this.appOutput = null;
        this.tanOutput = null;
        this.tanInput = null;
        this.activationOutput = null;
        this.activationInput = null;
    }

    public AppOutput getAppOutput()
    {
        return appOutput;
    }

    public void setAppOutput(AppOutput appOutput)
    {
        this.appOutput = appOutput;
    }

    public TanOutput getTanOutput()
    {
        return tanOutput;
    }

    public void setTanOutput(TanOutput tanOutput)
    {
        this.tanOutput = tanOutput;
    }

    public TanInput getTanInput()
    {
        return tanInput;
    }

    public void setTanInput(TanInput tanInput)
    {
        this.tanInput = tanInput;
    }

    public ActivationOutput getActivationOutput() {
        return activationOutput;
    }

    public void setActivationOutput(
            ActivationOutput activationOutput) {
        this.activationOutput = activationOutput;
    }

    public ActivationInput getActivationInput() {
        return activationInput;
    }

    public void setActivationInput(ActivationInput activationInput) {
        this.activationInput = activationInput;
    }
}
