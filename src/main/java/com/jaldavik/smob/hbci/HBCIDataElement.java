package com.jaldavik.smob.hbci;

/**
 * Basisklasse f\u00fcr HBCI Data Elemente.
 */
public abstract class HBCIDataElement extends HBCIObject {
    
    private boolean optional = false;
    
    //Schaltet die Belegung eines einzelnen Gruppenelementes ab
    private boolean belegungVerboten = false;

    /**
     * Versteckt.
     */
    protected HBCIDataElement() {
        super();
    }

    /**
     * Setzt das HBCI Data Element als optional.
     */
    public void setOptional() {
        this.optional = true;
    }
    
    /**
     * Pr\u00fcft, ob das HBCI Data Element optional ist.
     * @return true, wenn das Element optional ist, ansonsten false.
     */
    public boolean isOptional() {
        return optional;
    }
    
    public void setBelegungVerboten(boolean belegungVerboten){
        this.belegungVerboten = belegungVerboten;
    }
    
    public boolean isBelegungVerboten(){
        return belegungVerboten;
    }
    
    public static Boolean isDeg(){
        return new Boolean(false); 
    }

    public abstract boolean isEmpty();
}
