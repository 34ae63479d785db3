/*
 * Builds a status protocol that lists the stored banking accesses, accounts, institutes, granted
 * permissions, notification state and app settings, and passes it to the application's protocol
 * builder. create and logAccesses first load users, accounts and the user-account relation into
 * the two instance vectors, then append one entry per section; logAccesses writes only the access
 * entries. The add methods read these vectors, so the loads must run first. If any step throws,
 * collection stops, the exception is recorded as an ERROR entry with its stack trace, and the
 * protocol is still created.
 */
package com.jaldavik.smob.android.model;

import android.Manifest;
import android.os.Build;

import com.jaldavik.hbci.IBpdUpdHandler;
import com.jaldavik.mobile.android.base.app.AccountUrls;
import com.jaldavik.mobile.android.base.app.BankCodeSettings;
import com.jaldavik.mobile.android.base.app.FeatureManager;
import com.jaldavik.mobile.android.base.app.LoginManager;
import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.biometric.BiometricAuthenticationUtils;
import com.jaldavik.mobile.android.base.data.BrandingPreferences;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.interfaces.Protocol;
import com.jaldavik.mobile.android.base.lib.UIBaseUtils;
import com.jaldavik.mobile.android.base.tracking.TrackingManager;
import com.jaldavik.mobile.android.base.utils.PermissionUtils;
import com.jaldavik.mobile.android.sfpcontent.db.SfmContentDataHelper;
import com.jaldavik.mobile.android.sfpcontent.response.ResponseParser;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.data.BankingApplication;
import com.jaldavik.smob.android.data.DataManager;
import com.jaldavik.smob.android.data.PreferenceManager;
import com.jaldavik.smob.android.login.PinProvider;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.JSONException;
import org.koin.java.KoinJavaComponent;

import app.strings.O;

public class StatusProtokoll
{
   /**
    * Filled by loadBenutzer on every create or logAccesses call, then read by addAccesses and
    * addInstitutes.
    */
   private Vector<Benutzer> accesses = new Vector<Benutzer>();
   /**
    * Filled by loadKonten and read by addAccounts; the user of each account comes from the
    * relation load.
    */
   private KontoVector accounts = new KontoVector();

   public void create(String logName)
   {
      Protocol.Builder builder = BankingApplication.getInstance().getProtocolBuilder()
            .setName(logName).setType(Protocol.Model.TYPE.STATUS);

      // The order of the add calls is the order of entries in the protocol. An exception from any
      // load or add step skips every later section, but entries already appended stay in the
      // builder.
      try
      {
         // Load data
         DataManager.getInstance().loadBenutzer(accesses);
         DataManager.getInstance().loadKonten(accounts, true);
         // Must run after both loads because it links the loaded users and accounts; addAccesses
         // counts getKonten and addAccounts reads getBenutzer, and both depend on these links.
         DataManager.getInstance().loadBenutzerKontoRelation(accesses, accounts);

         // Add access, accounts, etc
         addAccesses(builder);
         addAccounts(builder);
         addInstitutes(builder);
         addPermissions(builder);
         addNotifications(builder);
         addSettings(builder);
      }
      catch (Exception e)
      {
         // The whole stack trace goes into one ERROR entry line, so the protocol shows where
         // collection stopped.
         StringWriter error = new StringWriter();
         e.printStackTrace(new PrintWriter(error));
         builder.startEntry(Protocol.Entry.TYPE.ERROR).addLine(error.toString()).endEntry();
      }

      // Create
      builder.create();
   }

   /**
    * Uses the same load sequence as create but writes only the access entries; the caller supplies
    * the protocol name.
    */
   public void logAccesses(String logName)
   {
      Protocol.Builder builder = BankingApplication.getInstance().getProtocolBuilder()
            .setName(logName).setType(Protocol.Model.TYPE.STATUS);

      try
      {
         // Load data
         DataManager.getInstance().loadBenutzer(accesses);
         DataManager.getInstance().loadKonten(accounts, true);
         DataManager.getInstance().loadBenutzerKontoRelation(accesses, accounts);

         // Add access
         addAccesses(builder);
      }
      catch (Exception e)
      {
         StringWriter error = new StringWriter();
         e.printStackTrace(new PrintWriter(error));
         builder.startEntry(Protocol.Entry.TYPE.ERROR).addLine(error.toString()).endEntry();
      }

      // Create
      builder.create();
   }

   /**
    * Writes one ACCESS entry per loaded user. The PIN line shows the PinProvider permission for
    * the user's database id, and the account count depends on the relation loaded beforehand.
    */
   private void addAccesses(Protocol.Builder builder)
   {
      PinProvider pinProvider = KoinJavaComponent.<PinProvider>inject(PinProvider.class).getValue();

      for (Benutzer access : accesses)
      {
         builder.startEntry(Protocol.Entry.TYPE.ACCESS)
               .addLine(O.a(14245) + SFApplication.getContext().getString(R.string.protocol_name_access))
               .addLine("Datenbank Id: " + access.getId())
               .addLine("Benutzerkennung: " + access.getLoginName())
               .addLine("Erweiterung allgemein: " + access.getErweiterungAllgemein())
               .addLine("Aktives TAN-Verfahren: " + access.getTanVerfahrenName())
               .addLine("Mögliche TAN-Verfahren: " + getAllTanVerfahren(access))
               .addLine("PIN gespeichert: " + pinProvider.getPermission(access.getId()))
               .addLine("Anzahl Konten: " + access.getKonten().size())
               .endEntry();
      }
   }

   /**
    * Joins the display names of all TAN procedures of the HBCI user with comma and space, so two
    * procedures give "name1, name2". A user without HBCI data gets the fixed German placeholder,
    * and an HBCI user with no procedures gives an empty string.
    */
   private String getAllTanVerfahren(Benutzer access)
   {
      if (access.getHbciBenutzer() != null)
      {
         StringBuilder sb = new StringBuilder();

         for (String verfahren : access.getHbciBenutzer().getVerfahren())
         {
            if (sb.length() != 0)
               sb.append(", ");

            sb.append(access.getHbciBenutzer().getVerfahrenNameFor9xx(verfahren));
         }

         return sb.toString();
      }
      else
         return "keine TAN-Verfahren vorhanden";
   }

   /**
    * Writes one ACCOUNT entry per loaded account and masks the account number before logging it. A
    * database error while counting transactions becomes a placeholder line and does not stop the
    * protocol.
    */
   private void addAccounts(Protocol.Builder builder)
   {
      Protocol.EntryBuilder entry;

      for (Konto account : accounts)
      {
         entry = builder.startEntry(Protocol.Entry.TYPE.ACCOUNT)
               .addLine("Type: " + SFApplication.getContext().getString(R.string.protocol_name_account))
               .addLine("Datenbank Id: " + account.getId())
               .addLine("Sort Id: " + account.getSort())
               .addLine("Bankleitzahl: " + account.getBankCodeNumber())
               .addLine("Kontonummer: " + UIBaseUtils.maskAccountNumber(account.getAccountNumber()))
               .addLine("Unterkontomerkmal: " + account.getSubAccAttribute())
               .addLine("Länderkennzeichen: " + account.getCountryIndicator())
               .addLine("Währung: " + account.getCurrency())
               .addLine("Inhaber: " + account.getOwner())
               .addLine("Kontoart (lt. HBCI): " + account.getAccountKontoartHbci())
               .addLine("Kontomerkmal: " + account.getAccountKontoMerkmal())
               .addLine("Umsatztabelle: " + getUmsatzTableName(account))
               .addLine("Aktiver Benutzer: " + account.getBenutzer().getLoginName() + " (" + account.getBenutzerId() + ")")
               .addLine("Anzahl mögliche Benutzer: " + account.getMoeglicheBenutzer().size());

         try
         {
            entry.addLine("Anzahl Umsätze: " + DataManager.getInstance().getCountUmsaetze(account));
         }
         catch (SFSQLiteException e)
         {
            entry.addLine("Anzahl Umsätze: Datenbankfehler");
         }

         entry.addLine("Rundruf: " + getStringValue(account.isRundruf()))
               .addLine("Gesamtsaldo: " + getStringValue(account.isIncludeInTotalBalance()))
               .addLine("Refreshtimestamp: " + account.getRefreshTimestampMs());

         // The UPD lines need the HBCI user. Both the regular handler and the UCA handler are
         // listed, each through getUpdsAsString.
         if (account.getBenutzer().getHbciBenutzer() != null)
         {
            entry.addLine("UPDs: " + getUpdsAsString(account,
                  account.getBenutzer().getHbciBenutzer().bpdUpdHandler))
                  .addLine("UCA UPDs: " + getUpdsAsString(account,
                        account.getBenutzer().getHbciBenutzer().ucaBpdUpdHandler));
         }

         entry.endEntry();
      }
   }

   private String getUmsatzTableName(Konto account)
   {
      if (account.getUmsatzTable() != null)
         return account.getUmsatzTable().getTableName();
      else
         return "keine Umsatztabelle vorhanden";
   }

   /**
    * Looks up the account's allowed business transactions in the handler's map, keyed by
    * getAccount(), and joins them with ", ", so a vector [A, B] gives "A, B". A missing handler, a
    * missing map or a missing key each give the German placeholder; an empty vector gives an empty
    * string.
    */
   private String getUpdsAsString(Konto account, IBpdUpdHandler updHandler)
   {
      if (updHandler != null && updHandler.getAllAccountErlaubteGv() != null)
      {
         Vector<String> gvs = (Vector<String>) updHandler.getAllAccountErlaubteGv().get(account.getAccount());

         if (gvs != null)
         {
            StringBuilder sb = new StringBuilder();

            for (String gv : gvs)
            {
               if (sb.length() != 0)
                  sb.append(", ");

               sb.append(gv);
            }

            return sb.toString();
         }
      }

      return "keine UPDs vorhanden";
   }

   /**
    * Writes one INSTITUTE entry per distinct bank code among the accesses, keeping the first
    * access in load order when codes repeat. The branding bank code, if present, comes first and
    * the others follow in HashMap iteration order, which is not fixed. Bank codes A, B, A with
    * branding B give entries B then A.
    */
   private void addInstitutes(Protocol.Builder builder)
   {
      // First remove duplicates
      Map<String, Benutzer> accessMap = new HashMap<>();

      for (Benutzer access : accesses)
      {
         if (accessMap.containsKey(access.getBankCodeNumber()))
            continue;

         accessMap.put(access.getBankCodeNumber(), access);
      }

      String brandingBlz = null;

      try
      {
         // A database error leaves brandingBlz null, so no institute is moved to the front or
         // tagged as branding.
         brandingBlz = BrandingPreferences.getInstance().getBrandingBlz();
      }
      catch (SFSQLiteException e)
      {
         // ignore it
      }

      List<Benutzer> uniqueAccess = new ArrayList<>();

      if (accessMap.containsKey(brandingBlz))
         uniqueAccess.add(accessMap.remove(brandingBlz));

      uniqueAccess.addAll(accessMap.values());

      Protocol.EntryBuilder entry;

      for (Benutzer access : uniqueAccess)
      {
         entry = builder.startEntry(Protocol.Entry.TYPE.INSTITUTE)
               .addLine("Type: " + SFApplication.getContext().getString(R.string.protocol_name_institute));

         if (access.getHbciBenutzer() != null && access.getHbciBenutzer().bank != null)
            entry.addLine("Name: " + access.getHbciBenutzer().bank.bankName);

         entry.addLine("Bankleitzahl: " + access.getBankCodeNumber() +
               (access.getBankCodeNumber().equals(brandingBlz) ? " (Branding)" : ""));

         try
         {
            // The bank code settings are loaded and parsed again for every institute. Only the
            // first URL set with a matching bank code is logged.
            BankCodeSettings settings = new ResponseParser().parseBankCodeSettings(
                  SfmContentDataHelper.getInstance().loadRawBankCodeSettingsContent());

            if (settings.getAccountUrls() != null)
            {
               for (AccountUrls urls : settings.getAccountUrls())
               {
                  if (urls.getBankCode().equals(access.getBankCodeNumber()))
                  {
                     entry.addLine("Kontowecker-URL: " + urls.getAlarmaccountUrl())
                           .addLine("Postfach-URL: " + urls.getPostboxUrl())
                           .addLine("eSafe-URL: " + urls.geteSafeUrl())
                           .addLine("Servlet-URL: " + urls.getServletUrl());
                     break;
                  }
               }
            }
         }
         catch (SFSQLiteException e)
         {
            entry.addLine("URLs: Datenbankfehler");
         }
         catch (JSONException e)
         {
            entry.addLine("URLs: JSON-Fehler");
         }

         // Only the branding institute gets the raw agency content line.
         if (access.getBankCodeNumber().equals(brandingBlz))
         {
            try
            {
               entry.addLine("Agency: " + SfmContentDataHelper.getInstance().loadRawAgencyContent());
            }
            catch (SFSQLiteException e)
            {
               entry.addLine("Agency: Datenbankfehler");
            }
         }

         entry.endEntry();
      }
   }

   /**
    * Each permission is checked on its own with a one-element array, so every line shows that
    * permission's own state.
    */
   private void addPermissions(Protocol.Builder builder)
   {
      Protocol.EntryBuilder entry = builder.startEntry(Protocol.Entry.TYPE.PERMISSION)
            .addLine("Type: " + SFApplication.getContext().getString(R.string.protocol_name_permissions));

      addPermission("CAMERA", Manifest.permission.CAMERA, entry);
      addPermission("READ_CONTACTS", Manifest.permission.READ_CONTACTS, entry);
      addPermission("WRITE_CONTACTS", Manifest.permission.WRITE_CONTACTS, entry);
      addPermission("ACCESS_COARSE_LOCATION", Manifest.permission.ACCESS_COARSE_LOCATION, entry);
      addPermission("ACCESS_FINE_LOCATION", Manifest.permission.ACCESS_FINE_LOCATION, entry);
      addPermission("ACCESS_BACKGROUND_LOCATION", Manifest.permission.ACCESS_BACKGROUND_LOCATION, entry);

      entry.endEntry();
   }

   private void addPermission(String name, String permission, Protocol.EntryBuilder entry)
   {
      entry.addLine(name + ": " + getStringValue(PermissionUtils.arePermissionsGranted(SFApplication.getContext(),
            new String[] { permission })));
   }

   private void addNotifications(Protocol.Builder builder)
   {
      Protocol.EntryBuilder entry = builder.startEntry(Protocol.Entry.TYPE.NOTIFICATION)
            .addLine("Type: " + SFApplication.getContext().getString(R.string.protocol_name_notifications))
            .addLine("Benachrichtigungen: " + getStringValue(PermissionUtils.areNotificationsEnabled()));

      // Channel states are only queried on API 26 and higher, where notification channels exist;
      // on older versions the entry holds only the global flag.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
      {
         FeatureManager fm = BankingApplication.getInstance().getFeatureManager();

         // The Kwitt channel line depends on the giroPay flag from the local feature
         // configuration, and the account alarm line depends on the feature manager.
         if (BankingApplication.getInstance().setupFeatureManagerLocalConfig().getGiroPayAllowed())
            addNotification("Kwitt", "H2H_CHANNEL", entry);

         if (fm.isAccountAlarmEnabled())
            addNotification("Kontowecker", "ACCOUNTALARM_CHANNEL", entry);
      }

      entry.endEntry();
   }

   private void addNotification(String name, String notificationChannelId, Protocol.EntryBuilder entry)
   {
      entry.addLine(name + ": " +
            getStringValue(PermissionUtils.isNotificationChannelEnabled(notificationChannelId)));
   }

   /**
    * The biometric line appears only when the device supports biometrics, and the analytics line
    * only when the feature set supports analytics, so the number of lines in this entry varies.
    */
   private void addSettings(Protocol.Builder builder)
   {
      Protocol.EntryBuilder entry = builder.startEntry(Protocol.Entry.TYPE.SETTINGS)
            .addLine("Type: " + SFApplication.getContext().getString(R.string.protocol_name_settings));

      if (BiometricAuthenticationUtils.isBiometricAuthenticationSupported())
      {
         entry.addLine("Biometric Authentication: " + getStringValue(
               LoginManager.getInstance().isBiometricAuthenticationDbAccessAvailable()));
      }

      entry.addLine("Automatische Abmeldung: " + PreferenceManager.getInstance().getTimeoutInMinutes())
            .addLine("Screenshots: " + getStringValue(PreferenceManager.getInstance().isScreenshotsAllowed()))
            .addLine("Kontenrundruf: " + getStringValue(PreferenceManager.getInstance().isAccountRefreshAtStartup()));

      if (BankingApplication.getInstance().getFeatureManager().isGoogleAnalyticsSupported())
         entry.addLine("App verbessern: " + getStringValue(
               TrackingManager.getInstance().isGoogleAnalyticsAllowed()));

      entry.endEntry();
   }

   /**
    * Maps booleans to the German yes/no words used in every protocol line.
    */
   private String getStringValue(boolean value)
   {
      return value ? "ja" : "nein";
   }
}
