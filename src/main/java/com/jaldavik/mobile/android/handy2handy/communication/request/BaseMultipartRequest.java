/*
 * Declares an empty class with no fields, methods or superclass of its own.
 */
package com.jaldavik.mobile.android.handy2handy.communication.request;

public class BaseMultipartRequest {
}
