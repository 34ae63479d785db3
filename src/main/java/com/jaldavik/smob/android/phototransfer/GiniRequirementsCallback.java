/*
 * Receives whether the capture library's device requirements check passed.
 */
package com.jaldavik.smob.android.phototransfer;

public interface GiniRequirementsCallback {

	public void onFinished(boolean requirementsFulfilled);

}
