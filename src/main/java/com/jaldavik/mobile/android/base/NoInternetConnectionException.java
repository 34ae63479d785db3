package com.jaldavik.mobile.android.base;

/**
 * This error indicates that there is no way to contact the internet from within
 * the app
 */
public class NoInternetConnectionException extends Exception {
    private static final long serialVersionUID = -2843736679679285405L;
}
