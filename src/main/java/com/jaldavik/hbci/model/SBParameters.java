package com.jaldavik.hbci.model;

/**
 * Connection parameters of a bank for the SB protocol.
 */
public class SBParameters extends ComProtocolParameters
{
}
