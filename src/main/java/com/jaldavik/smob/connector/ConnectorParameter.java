package com.jaldavik.smob.connector;

public class ConnectorParameter
{
    // Soll nach dem Ermitteln der neuen Tan-Verfahren dem Kunden 
    // die Auswahl zwischen neuem Verfahren und altem verfahren gelassen werden?
    public static boolean ZSVerfahrenBleibtErhalten = false;
    /**
     * Static and mutable, so a change affects every connector in the process.
     */
    public static boolean zsvDialogEnde = true; 
}
