/*
 * Declares a service holding the bank branding, a blz and a bank name, with observers notified on
 * change, plus lookups for a logo and a display name.
 */
package com.jaldavik.mobile.android.base.interfaces;

import android.graphics.drawable.Drawable;

import com.jaldavik.mobile.android.base.service.IService;

import java.io.Serializable;

import javax.annotation.Nullable;

public interface IBrandingService extends IService {

  public static class BrandingInfos implements Serializable {
    public String bankName;
    public String blz;

    /**
     * The no-arg constructor leaves both fields null, so isEmpty() returns true.
     */
    public BrandingInfos() {
    }

    /**
     * Only blz decides emptiness, so an instance with a bankName but a null blz still counts as
     * empty.
     */
    public boolean isEmpty() {
      return blz == null;
    }

    public BrandingInfos(String blz, String bankName) {
      this.blz = blz;
      this.bankName = bankName;
    }

  }

  /**
   * Adds an integer rzId to the inherited fields, and the constructor hands blz and bankName to
   * the parent constructor.
   */
  public static class BrandingInfosExtended extends BrandingInfos {
    public int rzId;

    public BrandingInfosExtended(String blz, String bankName, int rzId) {
      super(blz, bankName);
      this.rzId = rzId;
    }
  }


  public abstract void addBrandingChangeObserver(IBrandingChangeObserver toAdd);

  public abstract void autoUpdateBranding();

  public abstract void clearBrandingChangeObserver();

  /**
   * The flag chooses whether registered observers are told about the deletion.
   */
  public abstract void deleteBranding(boolean callObservers);

  /**
   * Do not call [String bankName], use {@link #getDisplayName()} or to be sure
   * everything was initialized correctly {@link #getBrandingLogo(Integer)}
   */
  public abstract BrandingInfos getBranding();

  /**
   * May return null, and size may also be passed as null.
   */
  @Nullable
  public abstract Drawable getBrandingLogo(@Nullable Integer size);

  public abstract String getDisplayName();

  public void init();

  public abstract boolean isBrandingSet();

  public abstract void resetBrandingInfos();

  /**
   * Saves a new information set for later use.
   */
  public abstract void saveBranding(String blz, String bankName);

  public abstract void updateBranding(String newBlz, String newBankName,
                                      boolean callBrandingChangeObservers);


}
