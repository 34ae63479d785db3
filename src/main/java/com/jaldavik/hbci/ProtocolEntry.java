package com.jaldavik.hbci;

/**
 * One entry of a send protocol.
 */
public abstract class ProtocolEntry
{
}
