package unnamed;

import android.graphics.Bitmap;

/**
 * The advisor as the advisor screen shows it: name, phone (with its footnote), fax, e-mail,
 * picture and up to four address lines.
 */
public class BeraterData {

    public String name;
    public String phone;
    public String phoneInfo;
    public String fax;
    public String email;
    public Bitmap image;
    public String addressLine1;
    public String addressLine2;
    public String addressLine3;
    public String addressLine4;
}
