/*
 * Holds only compile-time constants: string keys for named settings, two boolean values and one
 * format pattern for per-step tutorial keys. There is no state and no method, so callers reference
 * the constants directly. Because static final String literals are inlined at compile time, a
 * class that uses a constant keeps the old value until it is recompiled.
 */
package com.jaldavik.mobile.android.base;

/**
 * Schlüssel für die gespeicherten Einstellungen der App.
 */
public class PreferenceManager {

    /**
     * A lookup through these constants depends only on the string value. A constant name can be
     * renamed freely, but a changed value no longer matches entries written under the old one. All
     * values in this class are currently distinct, and a new key must not reuse one.
     */
    public static final String KEY_INVEST_ACCESS = "keyInvestAccess";
    public static final String KEY_GINI_PRIVACY_ACCEPTED = "giniPrivacyAccepted";
    public static final String KEY_ACCOUNT_ASSISTANT_ACTIVATED = "keyAccountAssistantActivated";
    public static final String KEY_DB = "db";
    public static final String KEY_PHOTO_TRANSFER_ALLOWED = "photoTransfer";
    public static final String KEY_SHOW_SCREENSHOTS_ALLOWED_HINT_DISPLAYED = "showScreenshotsAllowedHint";
    /**
     * The value differs from the constant name, and only the value takes part in a lookup: this
     * one is KEY_WHITELIST_ENABLED and the next is KEY_SFM_ENABLED.
     */
    public static final String KEY_WHITELIST_VIA_SFM_ENABLED = "KEY_WHITELIST_ENABLED";
    public static final String KEY_H2H_VIA_SFM_ENABLED = "KEY_SFM_ENABLED";

    public static final String KEY_GIRO4FRIENDS_ALLOWED = "KEY_GIRO4FRIENDS_ALLOWED";

    public static final String KEY_SCREENSHOTS_ALLOWED = "screenshotsAllowed";

    public static final String KEY_OPEN_CONTACT_URL_EXT_BROWSER = "KEY_OPEN_CONTACT_URL_EXT_BROWSER";
    public static final String KEY_CONTACT_URL = "KEY_CONTACT_URL";
    public static final String KEY_CONTACT_URL_LABEL = "KEY_CONTACT_URL_LABEL";

    public static final String KEY_SHOW_ANNOUNCEMENT_ACTIVITY = "KEY_SHOW_ANNOUNCEMENT_ACTIVITY";
    
    public static final String TRANSACTION_SETTING_URL = "transactionSettingUrl";
    
    public static final String STOCK_CURRENCY_URL = "stockCurrencyUrl";
    public static final String STOCK_MARKET_URL = "stockMarketUrl";
    public static final String STOCK_SEARCH_URL = "stockSearchUrl";
    public static final String STOCK_NEWS_URL = "stockNewsUrl";

    public static final String IMPRINT_URL = "imprintUrl";
    public static final String AGB_URL = "agbUrl";
    public static final String SUSTAINABILITY_URL = "sustainability";

    public static final String WHITELIST_URL = "whitelistUrl";
    
    public static final String SINA = "sina";
    public static final String PFM_SETTINGS = "pfmSettings";
    public static final String NBM_USER_MANAGEMENT = "nbmUserManagement";

    public static final String CORPORATE_CUSTOMER_ONBOARDING_URL = "corporateCustomerOnboarding";
    /**
     * The value is accountPageInfo, which does not follow from the constant name, and it differs
     * from the next key, accountPage, only by its suffix.
     */
    public static final String ACCOUNTING_ALLOWED = "accountPageInfo";
    public static final String ACCOUNTING_ONBOARDING_URL = "accountPage";

    public static final String CORPORATE_CREDIT_RATING_URL = "corporateCreditRating";
    public static final String CLICK_2_CREDIT = "click2Credit";

    public static final String FOREIGN_TRANSFER = "foreignTransfer";

    public static final String PFM_FORECAST = "pfmForecast";
    public static final String PFM_BUDGETS = "pfmBudgets";
    public static final String PFM_CATEGORIES = "pfmCategories";
    public static final String PFM_ANALYSIS = "pfmAnalysis";
    public static final String PFM_KEYWORDS = "pfmKeywords";
    public static final String PFM_CONTRACT_CHECK = "pfmContractCheck";
    public static final String PFM_GENERIC_TAGS = "pfmGenericTags";

    public static final String DSRZ_CLEARANCE = "dsrzClearance";

    public static final String SDEPOT_SUPPORT = "sdepotSupport";

    public static final String LOST_LOGIN_CREDENTIALS = "lostLoginCredentials";
    public static final String DYNATRACE = "dynatrace";

    /**
     * A boolean value (false), not a key; the only other such value is
     * DEF_ACCOUNT_ASSISTANT_ACTIVATED, which is true.
     */
    public static final boolean DEF_GINI_PRIVACY_ACCEPTED = false;
    public static final String KEY_OBIS_COMMUNICATION_ENABLED = "obisCommunicationEnabled";
    public static final String KEY_OBIS_COMMUNICATION_HINT_ALREADY_DISPLAYED = "obisCommunicationHintAlreadyDisplayed";
    public static final String CHOOSE_BANK_AT_STARTUP_SHOWN = "choose_bank_at_startup_shown";
    public static final String CARD_ACCESS_URL = "cardAccessUrl";

    public static final String WELCOME_SCREEN_KWITT_DIALOG_SHOWN = "welcome_screen_kwitt_dialog_shown";
    public static final String WELCOME_SCREEN_BACKUP_DIALOG_SHOWN = "welcome_screen_backup_dialog_shown";

    /**
     * A format pattern with two %s slots, not a key by itself:
     * String.format(KEY_TUTORIAL_STEP_SHOWN, "intro", 2) yields tutorial_intro_step_2_shown, so
     * each tutorial and step gets its own key.
     */
    public static final String KEY_TUTORIAL_STEP_SHOWN = "tutorial_%s_step_%s_shown";

    public static final boolean DEF_ACCOUNT_ASSISTANT_ACTIVATED = true;
}
