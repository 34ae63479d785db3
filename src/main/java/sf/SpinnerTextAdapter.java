/*
 * Keeps exactly one entry in the adapter: each setter stores its value and replaces that entry
 * with the selected text when it is non-empty, otherwise with the hint.
 */
package sf;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * A spinner's one-line text: the chosen text, or the hint while nothing is chosen.
 */
public class SpinnerTextAdapter extends ArrayAdapter<String> {

    private String hint = "";
    private String selectedText;

    public SpinnerTextAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        add(hint);
    }

    public void setHint(String hint) {
        this.hint = hint;
        show();
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        show();
    }

    private void show() {
        // Auto-notify is switched off while the entry is swapped, so observers are told once,
        // after the new entry is in place.
        setNotifyOnChange(false);
        clear();
        add(selectedText == null || selectedText.isEmpty() ? hint : selectedText);
        notifyDataSetChanged();
    }
}
