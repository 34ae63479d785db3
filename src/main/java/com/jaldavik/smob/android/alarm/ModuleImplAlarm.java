/*
 * Plugs the account alarm into the push framework as a module without a start screen. Its GCM
 * listener forwards new registration tokens to PushUtils and handles incoming messages. A message
 * whose selected field equals "h2h" is declined by returning false. Otherwise the "text" field is
 * parsed as an encrypted notification: if that succeeds, it is decrypted and shown as a system
 * notification; if not, Alarmer's forced auto-register flag is set. Every message that is not
 * declined returns true.
 */
package com.jaldavik.smob.android.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.jaldavik.mobile.android.base.gcm.IGcmListener;
import com.jaldavik.mobile.android.base.module.IModule;
import com.jaldavik.smob.android.R;
import com.jaldavik.smob.android.utils.PushUtils;

import app.strings.StringTable;

public class ModuleImplAlarm implements IModule {

    private static final String KEY_WRAPPER = "text";

    private final Alarmer alarmer;

    public ModuleImplAlarm() {
        alarmer = Alarmer.getInstance();
    }

    @Override
    public Intent getModuleStartIntent(Context context) {
        // Returns null, so this module offers no start intent.
        return null;
    }

    @Override
    public IGcmListener getGcmListener() {
        return new IGcmListener() {

            @Override
            public void setGcmRegistrationToken(Context context, String gcmRegistrationToken) {
                PushUtils.getInstance().setRegId(gcmRegistrationToken);
            }

            @Override
            public boolean handleGcmMessage(Context context, Bundle data) {
                // Returning false leaves these messages unconsumed by this listener.
                if ("h2h".equals(data.getString(StringTable.get(11714)))) {
                    return false;
                }

                String text = data.getString(KEY_WRAPPER);
                EncryptedPushNotificationUseCase.EncryptedPushNotification mEncryptedPushNotification = null;
                // Empty text skips parsing, leaving the notification null, so the else branch sets
                // the re-register flag.
                if (!"".equals(text)) {
                    mEncryptedPushNotification = EncryptedPushNotificationUseCase.EncryptedPushNotification.Companion.fromJson(text);
                }
                if (mEncryptedPushNotification != null) {
                    EncryptedPushNotificationUseCase mEncryptedPushNotificationUseCase = new EncryptedPushNotificationUseCase();
                    String accountsList = mEncryptedPushNotificationUseCase.decryptPushNotification(mEncryptedPushNotification);
                    // Newlines become <br /> so that the HTML round trip below keeps the line
                    // breaks while stripping other markup.
                    accountsList = accountsList.replace("\n", "<br />");

                    String appTitle = context.getString(R.string.app_name);
                    String message = Html.fromHtml(accountsList, Html.FROM_HTML_MODE_LEGACY).toString();

                    // Posts to channel ID "ACCOUNTALARM_CHANNEL"; on Android 8 and later, the
                    // notification shows only if a channel with that ID exists.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ACCOUNTALARM_CHANNEL")
                            .setSmallIcon(R.drawable.ic_notification)
                            .setColor(context.getColor(R.color.primary))
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(message))
                            .setContentTitle(appTitle)
                            .setContentText(message);

                    // Opens the app's launcher activity with an extra that lets the started
                    // activity see it came from an account-alarm notification.
                    final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("accountAlarmNotification", true);
                    // The request code is the current time truncated to int, so successive
                    // notifications get distinct PendingIntents. FLAG_IMMUTABLE meets the explicit
                    // mutability requirement of newer Android versions.
                    final PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE);
                    Notification notification = builder.build();
                    notification.contentIntent = pendingIntent;
                    // The plain assignment replaces any flags the builder set, leaving only
                    // auto-cancel.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // The time-based ID makes each push a separate notification instead of
                    // replacing the previous one.
                    notificationManager.notify((int) System.currentTimeMillis(), notification);
                } else {
                    // A message that could not be parsed sets the flag, so the device registration
                    // will be forced again.
                    alarmer.setNeedsForcedAutoRegisterFlag(true);
                }
                return true;
            }
        };
    }

}
