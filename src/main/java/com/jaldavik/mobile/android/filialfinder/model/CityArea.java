package com.jaldavik.mobile.android.filialfinder.model;

import java.io.Serializable;

/**
 * The city district of a branch-finder object; the service's answers fill nothing into it.
 */
public class CityArea implements Serializable {

}
