package unnamed;

import com.jaldavik.mobile.android.sfpcontent.response.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * One content page as the detail screen shows it: its lead text as HTML body, image flag,
 * articles (one tab each) and buttons.
 */
public class ContentPage {

	public long id;
	public String title;
	public String body;
	public String stylesheet;
	public boolean hasImage;
	public List<Article> articles = new ArrayList<Article>();
	public List<ContentButton> buttons = new ArrayList<ContentButton>();
}
