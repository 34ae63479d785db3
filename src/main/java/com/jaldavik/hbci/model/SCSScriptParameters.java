package com.jaldavik.hbci.model;

/**
 * Connection parameters of a bank for the SCS (Node) script protocol.
 */
public class SCSScriptParameters extends ComProtocolParameters
{
}
