package com.jaldavik.mobile.android.base.interfaces;

/**
 * Implemented by ILifecyclePrefService.Pref, where each constant supplies its own condition.
 */
public interface IConditionalPref {
  // whether the preference's condition is met
  boolean preCondition();
}
