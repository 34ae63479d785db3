/*
 * Declares an alarm-registration service with a settable UI callback and integer result codes: 0
 * reports a registered device, and negative values mark a skipped registration or an HTTP,
 * database or missing-PIN failure.
 */
package com.jaldavik.mobile.android.base.interfaces;

import com.jaldavik.mobile.android.base.service.IService;

public interface IAlarmService extends IService {
  /**
   * Interface fields are implicitly static and final, so these are constants.
   */
  public int HANDLER_RESPONSE_CODE_DEVICE_REGISTERED = 0;
  public int HANDLER_RESPONSE_CODE_BACKGROUND_REGISTRATION_NOT_NECESSARY = -1;
  public int HANDLER_RESPONSE_CODE_HTTP_CODE_NOT_OK = -2;
  public int HANDLER_RESPONSE_CODE_HTTP_ERROR = -3;
  public int HANDLER_RESPONSE_CODE_DATABASE_ERROR = -4;
  public int HANDLER_RESPONSE_CODE_NO_PIN = -5; 
  
	public abstract void setUiCallback(IUiCallback uiCallback);
	
	public abstract void autoRegisterForAlarm(String userInput);
	
	public abstract void forceAlarmRegistration(String userInput);
	
	public abstract void handleAlarmRegistration();
}
