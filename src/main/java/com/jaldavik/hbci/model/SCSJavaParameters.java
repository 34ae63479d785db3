package com.jaldavik.hbci.model;

/**
 * Connection parameters of a bank for the SCS Java protocol.
 */
public class SCSJavaParameters extends ComProtocolParameters
{
}
