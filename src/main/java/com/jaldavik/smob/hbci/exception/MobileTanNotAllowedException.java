/*
 * Marker subtype of HbciException with only a default constructor, so it carries no message or
 * cause.
 */
package com.jaldavik.smob.hbci.exception;

@SuppressWarnings("serial")
public class MobileTanNotAllowedException extends HbciException {
}
