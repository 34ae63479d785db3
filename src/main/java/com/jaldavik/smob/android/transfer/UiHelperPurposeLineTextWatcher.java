package com.jaldavik.smob.android.transfer;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.Toast;

import com.jaldavik.mobile.android.commons.logging.LogUtils;
import com.jaldavik.smob.android.R;

import java.lang.ref.WeakReference;

import app.strings.StringTable;

/**
 * TextWatcher um Zeilenumbrüche im Verwendungszweck zu korrigieren.<br>
 * <br>
 * Sorgt für korrekte Behandlung von '\n' (new line) in TextFeldern durch:<br>
 * - 'Weich-Umbrüche', d.h. ungewollt eingefügte \n bei langen Texten<br>
 * - und damit einhergehendes Verschieben vorhandener Zeichen in neue Zeilen
 * (entsprechend des Umbruchs)
 * 
 * <p>
 * Merke ausserdem Stellen an denen der Tastendruck stattgefunden hat und
 * entfernt/fügt ggf. Teilstrings aus/in den bisherigen Text. Ausserdem werden
 * Mehrfachleerzeichen NICHT verhindert.
 * 
 * Überprüft die max. Anzahl der Zeilen im Verwendungszweckfeld und verhindert
 * Überschreitungen.
 * 
 */
public class UiHelperPurposeLineTextWatcher implements TextWatcher {
    private static final String TAG = LogUtils
            .getLogTag(UiHelperPurposeLineTextWatcher.class);

    /** Default (max. Anzahl der Zeilen des Verwendungszweckfeldes). */
    private int maxLines = 1;

    /** Default (Anzahl der maximal erlaubten Zeichen pro Zeile). */
    private int maxLength = 140;

    /** Zuletzt entfernter Text. */
    private String lastKey = null;

    /** Zuletzt eingefügter Text. */
    private String nextKey = null;

    /** Textposition, an der der Tasten-Druck stattfindet. */
    private int position;

    private Context ctx;

    private Callbacks callback = null;

    /** Referenz auf das überwachte Textfeld. */
    private WeakReference<EditText> editTextRef;

    /**
     * @param view
     *            zu überwachendes Textfeld
     * @param callback
     */
    public UiHelperPurposeLineTextWatcher(EditText view, Callbacks callback) {
        this.ctx = view.getContext();
        // Only the view is held weakly, so afterTextChanged may find it gone; addWatcher and
        // removeWatcher ignore null.
        this.editTextRef = new WeakReference<EditText>(view);
        this.callback = callback;
        // Registers itself at once, so constructing the watcher is enough to start watching.
        this.addWatcher(view);
    }

    /**
     * @param editText
     *            editText
     */
    public void removeWatcher(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.removeTextChangedListener(this);
    }

    /**
     * @param editText
     *            editText
     */
    public void addWatcher(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.addTextChangedListener(this);
    }

    /**
     * Entfernt doppelte (whitespace) Leerzeichen aus eingefügtem Text in
     * Verwendungszweckfeldern und prüft die max. Anzahl der Zeilen.
     */
    @Override
    synchronized public void afterTextChanged(Editable text) {
        EditText editText = this.editTextRef.get();
        if (text == null || text.length() <= 0) {
            return;
        }
        try {
            // The watcher unregisters itself while it edits text, because each insert or delete
            // here would otherwise call it again. The finally block re-registers it on every path,
            // including the early returns.
            this.removeWatcher(editText);

            // laufende Eingabe der Tastatur (Composing) erkennen
            int compEnd = BaseInputConnection.getComposingSpanEnd(text);
            int compStart = BaseInputConnection.getComposingSpanStart(text);
            boolean isComposing = false;
            // While the keyboard is still composing, the cleanup of inserted text is skipped so
            // the composing span is not rewritten.
            if (compEnd > -1 || compStart > -1) {
                isComposing = true;
            }

            // eingefügten Text (mehr als ein Zeichen) bereinigen
            if ((nextKey != null) && (nextKey.length() > 1) && !isComposing) {
                // A nextKey longer than one character means several characters arrived at once.
                // Leading whitespace is cut to one, matches of StringTable entry 14152 become
                // spaces, and every whitespace run, newlines included, becomes one space.
                String filteredNextKey = this.trimFromFirstWhiteSpace(nextKey);

                filteredNextKey =
                        filteredNextKey
                                .replaceAll(StringTable.get(14152), " ");

                filteredNextKey = filteredNextKey.replaceAll("\\s+", " ");

                if (!filteredNextKey.equals(nextKey)) {
                    // Removes the raw insertion before putting back the filtered one. In the
                    // shorter case the end index works out to text.length(): position 5, nextKey
                    // 10 long and text 12 long give offset 3, so 5 to 12 is deleted.
                    int copyBackOffset =
                            position + nextKey.length() - text.length();
                    if (text.length() >= position + nextKey.length()) {
                        text.delete(position, position + nextKey.length());
                    } else if (text.length() < position + nextKey.length()) {
                        text.delete(position,
                                position + nextKey.length() - copyBackOffset);
                    }
                    // The filtered text is inserted only if the whole field stays within maxLines
                    // * maxLength, 140 with the defaults. Otherwise the raw insertion stays
                    // removed and a toast is shown.
                    if ((text.toString().length()
                            + filteredNextKey.length())
                            <= (maxLines
                                    * maxLength)) {
                        text.insert(position, filteredNextKey);
                    } else {
                        Toast.makeText(this.ctx, R.string.fehler_verwendungszweck_einfuegen,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Lokale Veränderungen für bessere Lesbarkeit
            String filteredText = text.toString();
            if (filteredText.length() <= 0) {
                return;
            }

            // split drops trailing empty strings, so "a\n" counts as one line; a trailing newline
            // is therefore tracked separately.
            boolean endsNewline = false;
            if (filteredText.charAt(filteredText.length() - 1) == '\n') {
                endsNewline = true;
            }
            // Anzahl Zeilen prüfen
            int textLines = filteredText.split("\n").length;

            // Länge der aktuellen Zeile ab bisherigem Cursor ermitteln
            int start = filteredText.lastIndexOf("\n", position);
            // lastIndexOf searches backward from position, so start is the first character of the
            // cursor's line and textColumns is that line's length.
            if (start > -1) {
                start += 1;
            } else {
                start = 0;
            }
            int end = filteredText.indexOf("\n", position);
            if (end <= -1) {
                end = filteredText.length();
            }
            int textColumns = end - start;

            // im Fehlerfall muss die letzte brauchbare Eingabe wieder in
            // filteredText enthalten sein
            if (nextKey == null) {
                // nextKey is null when the change added nothing net. If the line is still too
                // long, the removed text is put back.
                if (textColumns > maxLength) {
                    // zuletzt entfernt.. wieder zurückholen
                    if (lastKey != null) {
                        text.insert(position, lastKey);
                    }
                }
            } else {
                if ("\n".equals(nextKey)) {
                    // A newline is refused if it yields three newlines in a row or two at the end.
                    // This allows at most one blank line between lines and none at the end.
                    if (filteredText.contains("\n\n\n")
                            || filteredText.endsWith("\n\n")) {
                        text.delete(position, position + nextKey.length());
                        return;
                    }
                }
                // Überprüfung der Anzahl Spalten/Zeile
                if (textColumns > maxLength) {
                    // BEISPIEL: textColumns = 372 & maxLength = 140 => (372 - 1) / 140 = 2
                    int newLinesCount =
                            (int) Math.ceil((textColumns - 1)
                                    / maxLength);

                    textLines += newLinesCount;

                    if (textLines > maxLines
                            || nextKey.length() <= 0) {
                        text.delete(position, position + nextKey.length());
                        if (nextKey.length() > 1) {
                            Toast.makeText(this.ctx, R.string.fehler_verwendungszweck_einfuegen,
                                    Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // neue Zeilenumbrüche einfügen
                    for (int i = 1; i <= newLinesCount; i += 1) {
                        text.insert(start + (maxLength * i), "\n");
                    }
                }
                // nicht mehr Zeilen erlaubt.. bisherigen Text löschen
                if (textLines > maxLines || textLines == maxLines
                        && endsNewline) {
                    // When the text ends in a newline, that newline is dropped instead of the new
                    // input.
                    if (!endsNewline) {
                        text.delete(position, position + nextKey.length());
                    } else {
                        text.delete(filteredText.length() - 1,
                                filteredText.length());
                    }
                }

                // echtes Ende der Zeile erreicht und noch VW insgesamt
                // vorhanden: Umbruch einfügen
                if (textColumns == maxLength
                        && position == filteredText.length() - 1
                        &&
                        textLines < maxLines
                        && !endsNewline) {
                    // The line has just reached exactly maxLength with the cursor on its last
                    // character and lines remain. A newline is appended so the next character
                    // starts a new line.
                    text.append("\n");
                }
            }
        } finally {
            this.addWatcher(editText);
        }
    }

    /**
     * Kürzt führende Leerzeichen auf eines; ohne führendes Leerzeichen wird
     * der Text getrimmt. Besteht der Text nur aus Leerzeichen, bleibt er
     * unverändert.
     * 
     * @param key
     * @return gefiltertes Ergebnis
     */
    private String trimFromFirstWhiteSpace(String key) {
        if (key != null && key.length() > 0) {
            if (Character.isWhitespace(key.charAt(0))) {
                int countCharsAtStart = 0;
                for (int i = 0; i < key.length(); i += 1) {
                    if (Character.isWhitespace(key.charAt(i))) {
                        countCharsAtStart += 1;
                        continue;
                    }
                    break;
                }
                if (countCharsAtStart >= key.length()) {
                    countCharsAtStart = 1;
                }
                // Keeps the last leading whitespace character: "   ab " becomes " ab ". Trailing
                // whitespace stays.
                key = key.substring(countCharsAtStart - 1, key.length());
            } else {
                key = key.trim();
            }
            return key;
        }
        // Null or empty input gives null.
        return null;
    }

    @Override
    synchronized public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
        String deletedKeys = null;
        // lastKey is only set when the change removes more than it inserts. It holds the first
        // count - after characters of the replaced range, so replacing 5 characters with 2 stores
        // the first 3.
        if ((count > 0) && ((count - after) > 0)) {
            deletedKeys = s.toString().substring(start, (start - after + count));
        }

        this.lastKey = deletedKeys;
        EditText tv = null;
        if (this.editTextRef != null) {
            tv = this.editTextRef.get();
        }
        // Every edit clears the error icon and its click handler and lets the callback reset the
        // button action.
        if (tv != null && this.callback != null) {
            // Fehler-Icon nach Eingabe entfernen
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Fehlerunterdrückungsbutton ausschalten
            tv.setOnClickListener(null);
            if (this.callback != null) {
                this.callback.setActionValidateDataToButton();
            }
        }
    }

    @Override
    synchronized public void onTextChanged(CharSequence s, int start,
            int before, int count) {
        this.position = start;
        // nextKey holds the first count - before new characters at start, such as a single typed
        // character or all of a paste into an empty selection. It is null when nothing net was
        // added.
        if ((count > 0) && ((count - before) > 0)) {
            this.nextKey = s.toString().substring(start, (start - before + count));
        } else {
            this.nextKey = null;
        }
    }

    /**
     * Rückmeldung bei Änderung des Textes.
     */
    public static interface Callbacks {
        /** Setzt die Aktion "Daten prüfen" auf den Button. */
        void setActionValidateDataToButton();
    }

}
