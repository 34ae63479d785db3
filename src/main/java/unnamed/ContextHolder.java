package unnamed;

import android.content.Context;

/** A screen's application context, for what outlives the screen (its preferences). */
public final class ContextHolder {

	public final Context context;

	private ContextHolder(final Context context) {
		this.context = context;
	}

	public static ContextHolder wrap(final Context context) {
		return new ContextHolder(context.getApplicationContext());
	}
}
