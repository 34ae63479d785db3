package unnamed;

import java.util.AbstractList;

/** Lists of account ids over a plain {@code long[]}. */
public final class LongLists {

	private LongLists() {
	}

	/** The ids of a range of an array, read in place. */
	public static class ArrayView extends AbstractList<Long> {
		public final long[] array;
		public final int start;
		private final int end;

		public ArrayView(final long[] array, final int start, final int end) {
			this.array = array;
			this.start = start;
			this.end = end;
		}

		@Override
		public Long get(final int index) {
			if (index < 0 || index >= size()) {
				throw new IndexOutOfBoundsException(String.valueOf(index));
			}
			return array[start + index];
		}

		@Override
		public int size() {
			return end - start;
		}
	}

	/** The ids of a whole array. */
	public static class ArrayLongList extends ArrayView {
		public ArrayLongList(final long[] array) {
			super(array, 0, array.length);
		}
	}
}
