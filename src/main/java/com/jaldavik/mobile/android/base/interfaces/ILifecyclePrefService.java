/*
 * Declares a service where consumers claim lifecycle preferences and callers ask whether a
 * preference is available. Each Pref constant carries its own precondition through
 * IConditionalPref.
 */
package com.jaldavik.mobile.android.base.interfaces;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.PreferecenceKeyValueStorage;
import com.jaldavik.mobile.android.base.service.IService;

public interface ILifecyclePrefService extends IService {

  enum Pref implements IConditionalPref {
    SHOW_DISTURBER {
      @Override
      public boolean preCondition() {
        // SHOW_DISTURBER holds only when the feature manager reports the active customer approach
        // and the stored IS_EXISTING_CUSTOMER value is true.
        boolean isActiveCustomerApproach = SFApplication.getInstance().getFeatureManager()
            .isActiveCustomerApproach();
        boolean isExisting =
            PreferecenceKeyValueStorage.getInstance()
                .get(PreferecenceKeyValueStorage.Keys.IS_EXISTING_CUSTOMER);
        return isActiveCustomerApproach && isExisting;
      }
    },
    SHOW_LOGOUT {
      @Override public boolean preCondition() {
        // This constant and the three after it have no condition, so their preCondition() always
        // returns true.
        return true;
      }
    },LOG_LOGOUT_ASSET_SHOWN{
      @Override public boolean preCondition() {
        return true;
      }
    },LOG_BANNER_ASSET_SHOWN {
      @Override
      public boolean preCondition() {
        return true;
      }
    },LOG_CONFIRMATION_BANNER_ASSET_SHOWN {
      @Override
      public boolean preCondition() {
        return true;
      }
    };



  };

  /**
   * Claim the preference of the given consumer.
   *
   * @param consumer
   */
  void claim(LifecyclePrefConsumer consumer);

  /**
   * @return whether the given pref is available
   */
  boolean prefAvailable(Pref pref);

}
