package de.valvidex.sdk.Activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;

import de.valvidex.sdk.Config;
import de.valvidex.sdk.R;

import fkak.am;

import java.io.File;

/**
 * Shows the file at Config.URL_DOCUMENT_NAMIRIAL through a FileProvider content URI; getUriForFile
 * throws if that file lies outside the provider's configured paths.
 */
public class Activities_PDFViewer extends AppCompatActivity {

    public PDFView pdfView;
    public File file;

    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, or pdfView is not found.
        setContentView(R.layout._pdf_viewer);
        pdfView = findViewById(R.id.pdfView);

        context = this;

// Set the path to the file
        File file = new File(Config.URL_DOCUMENT_NAMIRIAL);

// Get the URI of the file
        Uri uri = FileProvider.getUriForFile(this, am.a(5543), file);

// Open the file in the PDF viewer
        pdfView.fromUri(uri).load();
    }

}
