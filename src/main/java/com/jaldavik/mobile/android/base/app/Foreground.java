/*
 * Counts started activities from one singleton that init registers, to tell foreground from
 * background. A stop during a configuration change does not decrement count; it sets
 * isChangingConfigurations, and the next start skips its increment and clears the flag, so a
 * rotation leaves count unchanged. getInstance returns null until init runs.
 */
package com.jaldavik.mobile.android.base.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class Foreground implements Application.ActivityLifecycleCallbacks {

  private static final String TAG = "Foreground";

  private static Foreground instance;

  private Activity lastResumedActivity;

  int count = 0;

  int countTmp = 0;

  boolean isChangingConfigurations = false;

  private Foreground() {
  }

  public static void init( Application app) {
    if (instance == null) {
      instance = new Foreground();
      app.registerActivityLifecycleCallbacks(instance);
    }
  }

  public static Foreground getInstance() {
    return instance;
  }

  public boolean isForeground() {
    return count > 0;
  }

  public boolean isBackground() {
    return count <= 0;
  }
  
  /**
   * countTmp holds count as it was before the last start or stop. Example: launching one activity
   * gives countTmp 0 and count 1, so this is true. Switching A to B (start B, stop A) ends with
   * countTmp 2 and count 1, so it is false.
   */
  public boolean wasInBackground(){
    return countTmp == 0 && count ==1;
  }

  @Override
  public void onActivityResumed(Activity activity) {
    lastResumedActivity = activity;

  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    lastResumedActivity = activity;

  }
  
  public Activity getLastResumedActivity() {
    return this.lastResumedActivity;
  }

  @Override
  public void onActivityStarted(Activity activity ) {
    if(!isChangingConfigurations){
      countTmp = count++ ;
    }else{
      isChangingConfigurations = false ;
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if(!activity.isChangingConfigurations())
      countTmp = count-- ;
    else
      isChangingConfigurations = true ; 
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outBundle) {
  }
}
