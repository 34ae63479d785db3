package com.jaldavik.mobile.android.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.jaldavik.mobile.android.base.interfaces.IBrandingService;
import com.jaldavik.mobile.android.base.service.ServiceManager;

import app.strings.StringTable;

/**
 * Verwaltungsklasse für S mobiles bezahlen.
 *
 */
public final class SMobilesBezahlen {

    private static final String PACKAGE_NAME_SMOBILESBEZAHLEN = "com.s_payment.mobiles_bezahlen";

    /**
     * Öffne S mobiles bezahlen falls diese auf dem Gerät vorhanden ist, sonst lenke den User zu deren Download aus dem Google Play Store.
     *
     * @param context
     * context der App
     */
    public static void openAppOrPlaystore(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent packageIntent = packageManager.getLaunchIntentForPackage(StringTable.get(18710));

        if (packageIntent != null) {
            // Die S mobiles bezahlen App ist installiert
            packageIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(packageIntent);
        } else {
            // Die S mobiles bezahlen App ist nicht installiert
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + PACKAGE_NAME_SMOBILESBEZAHLEN));
            context.startActivity(intent);
        }
    }

    /**
     * Testet ob S mobiles bezahlen verwendet werden darf
     *
     * @return <code>true</code> wenn S mobiles bezahlen verwendet werden darf
     */
    public static boolean sMobilesBezahlenAllowed() {
        final IBrandingService brandingService = (IBrandingService) ServiceManager.getInstance().getService(
                ServiceManager.ServiceType.BRANDING);
        // Für die Bank mit der BLZ 25152490 wird S mobiles bezahlen nicht angeboten
        return !brandingService.isBrandingSet() || !"25152490".equals(brandingService.getBranding().blz);
    }

 }
