package com.jaldavik.mobile.android.filialfinder.model;

import java.io.Serializable;

/**
 * One image entry of a branch-finder object's image list; the service's answers fill nothing into it.
 */
public class Image implements Serializable {

}
