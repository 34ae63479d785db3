/*
 * Fixed table of transaction descriptors, each holding a segment identifier, a gvKennung code, a
 * service name and a method string, read through getters; DK000 is the only constant.
 */
package com.jaldavik.mobile.android.base.app;

public enum UcaTransactions
{
    DK000("DK000", "000", "service.KUNDENNACHRICHT", "1"),
    ;

    private String segmentKennung;
    private String gvKennung;
    private String service;
    private String method;

    UcaTransactions(String segmentKennung, String gvKennung, String service, String method)
    {
        this.segmentKennung = segmentKennung;
        this.gvKennung = gvKennung;
        this.service = service;
        this.method = method;
    }

    public String getGvKennung()
    {
        return gvKennung;
    }

    public String getSegmentKennung()
    {
        return segmentKennung;
    }

    public String getService()
    {
        return service;
    }

    public String getMethod()
    {
        return method;
    }

}
