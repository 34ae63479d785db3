package de.valvidex.sdk.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.valvidex.sdk.R;
import de.valvidex.sdk.models.Models_PDFDocument;
import de.valvidex.sdk.util.Util_Strings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The signing screen's document spinner: the closed row shows name, hash, the contract-id title
 * and the tinted icon; the open list shows the name alone.
 */
@RunWith(RobolectricTestRunner.class)
public class Adapters_DocumentSpinnerAdapterTest {

    @Test
    public void rowsShowTheDocument() {
        Context context = RuntimeEnvironment.getApplication();
        Adapters_DocumentSpinnerAdapter adapter = new Adapters_DocumentSpinnerAdapter(context, 0,
                new Models_PDFDocument[] {new Models_PDFDocument("Contract", "AB12"), new Models_PDFDocument("Terms", "CD34")});
        FrameLayout parent = new FrameLayout(context);

        View closed = adapter.getView(1, null, parent);
        assertEquals("Terms", ((TextView) closed.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("CD34", ((TextView) closed.findViewById(R.id.textViewHash)).getText().toString());
        // The title's key is a hidden string that names no resource: the local key is shown.
        assertEquals(Util_Strings.LOCAL_KEY_VIDEO_IDENT_ESIGN_CONTRACTID_TITLE,
                ((TextView) closed.findViewById(R.id.e_signature_hash)).getText().toString());
        assertNotNull(((ImageView) closed.findViewById(R.id.collapseImageView)).getDrawable());

        View open = adapter.getDropDownView(0, null, parent);
        assertEquals("Contract", ((TextView) open.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(View.GONE, open.findViewById(R.id.linearLayoutDetails).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.collapseImageView).getVisibility());
    }
}
