/*
 * Declares lookups between blz, bank and related strings, plus a map from each blz to a string
 * list.
 */
package com.jaldavik.mobile.android.base.app;

import java.util.List;
import java.util.Map;

public interface IBankingInterface {


  String getHiupaKennungFromUser(String blz);

  String getBlzFromUser(String bank);

  String getBankNameFromUser(String blz);

  Map<String, List<String>> getBlzToBenutzerList();
  
  List<String> getBenutzerNameList();

}
