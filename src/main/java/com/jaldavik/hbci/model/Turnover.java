package com.jaldavik.hbci.model;

/**
 * One turnover of an account as a TurnoverWriter receives it; the subclasses carry the data of
 * their account type.
 */
public abstract class Turnover
{
}
