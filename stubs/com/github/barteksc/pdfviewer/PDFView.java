package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for the PDF viewer library's view (the library is not on Maven Central, and a
 * renderer can't be had here): it takes the document to show and renders nothing.
 */
public class PDFView extends View {

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator();
    }

    /** The settings of one document to load; loading draws nothing. */
    public class Configurator {

        public void load() {
        }
    }
}
