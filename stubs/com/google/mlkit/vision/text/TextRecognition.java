package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.Collections;

/**
 * Stand-in for ML Kit's text recognition engine (not served by the registry; an OCR engine, so a
 * plain stand-in that lets the code run): it recognises no text in any image.
 */
public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return image -> Tasks.forResult(new Text(Collections.emptyList()));
    }
}
