package unnamed;

import android.view.View;

import java.util.List;

/**
 * One offer of the flat version's intermediate page: title, summary and image while collapsed;
 * subtitle, its points and a button once expanded.
 */
public class FlatIntermediatePageItem {

	public final String title;
	public final String summary;
	public final int imageRes;
	public final String textSubtitle;
	public final String buttonText;
	public final List<String> texts;
	public final View.OnClickListener onButtonClick;
	public boolean expanded;

	public FlatIntermediatePageItem(final String title, final String summary, final int imageRes,
			final String textSubtitle, final String buttonText, final List<String> texts,
			final View.OnClickListener onButtonClick) {
		this.title = title;
		this.summary = summary;
		this.imageRes = imageRes;
		this.textSubtitle = textSubtitle;
		this.buttonText = buttonText;
		this.texts = texts;
		this.onButtonClick = onButtonClick;
	}
}
