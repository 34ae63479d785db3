package net.melviren.android.capture;

/** Stand-in for the capture SDK's choice of importable files (not in the tree). */
public enum DocumentImportEnabledFileTypes {
    NONE, PDF, PDF_AND_IMAGES
}
