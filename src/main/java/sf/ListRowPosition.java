package sf;

import com.jaldavik.smob.android.R;

/** A list row's background by its place: the last row has no divider below it. */
public enum ListRowPosition {
	MIDDLE(R.drawable.nbf_list_item_background),
	LAST(R.drawable.nbf_list_item_background_without_divider);

	private final int backgroundRes;

	ListRowPosition(int backgroundRes) {
		this.backgroundRes = backgroundRes;
	}

	public int getBackgroundRes() {
		return backgroundRes;
	}

	/** The helpers the Kotlin form of this type names on its companion. */
	public static final Companion Companion = new Companion();

	public static final class Companion {
		private Companion() {
		}

		/** The style of the row at {@code position} of {@code count}. */
		public ListRowPosition forPosition(int position, int count) {
			return styleFor(position, count, false);
		}
	}

	/** The style of the row at {@code position} of {@code count}; {@code grouped} rows end a group alike. */
	public static ListRowPosition styleFor(int position, int count, boolean grouped) {
		return position == count - 1 ? LAST : MIDDLE;
	}
}
