package com.jaldavik.smob.android;

/**
 * Written: the property ids the data-binding compiler gives this module (its BR class, which the
 * build doesn't generate), in the order of the module's DataBinderMapperImpl table; 0 stands for
 * every property.
 */
public class BR {
  public static final int _all = 0;

  public static final int account = 1;

  public static final int accountBookmarkedTurnovers = 2;

  public static final int accountFormattedDate = 3;

  public static final int accountHolder = 4;

  public static final int accountId = 5;

  public static final int accountIsDepot = 6;

  public static final int accountLastRefresh = 7;

  public static final int accountName = 8;

  public static final int accountNewTurnovers = 9;

  public static final int accountSaldo = 10;

  public static final int bankAccountNumber = 11;

  public static final int hasNotBookedTurnovers = 12;

  public static final int model = 13;

  public static final int name = 14;

  public static final int number = 15;

  public static final int owner = 16;
}
