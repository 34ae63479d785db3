package sf;

import android.content.Context;

import com.jaldavik.mobile.android.base.app.SFApplication;

/** Resources of the app looked up by their name. */
public final class ResourceLookup {

	private ResourceLookup() {
	}

	/** The id of the drawable with that name, 0 if there is none. */
	public static int getDrawableId(String name) {
		Context context = SFApplication.getContext();
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** The text of the string resource with that name; the name itself if there is none. */
	public static CharSequence getText(String name) {
		Context context = SFApplication.getContext();
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? name : context.getText(id);
	}
}
