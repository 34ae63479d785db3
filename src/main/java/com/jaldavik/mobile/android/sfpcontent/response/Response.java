package com.jaldavik.mobile.android.sfpcontent.response;

/**
 * Base of the content web service's answers.
 */
public abstract class Response {
}
