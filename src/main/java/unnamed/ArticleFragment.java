package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.jaldavik.mobile.android.sfpcontent.response.Article;

/**
 * One article of a content page, shown as HTML in its tab (argument "PageArticle").
 */
public class ArticleFragment extends Fragment {

	/** An HTML document of the body, with the stylesheet (if any) in its head. */
	public static String buildHtml(String body, String title, String stylesheet) {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"/>");
		if (stylesheet != null && stylesheet.length() > 0) {
			html.append("<style type=\"text/css\">").append(stylesheet).append("</style>");
		}
		html.append("</head><body>");
		if (title != null && title.length() > 0) {
			html.append("<h2>").append(title).append("</h2>");
		}
		html.append(body == null ? "" : body).append("</body></html>");
		return html.toString();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView view = new WebView(inflater.getContext());
		Article article = getArguments() == null ? null : (Article) getArguments().getSerializable("PageArticle");
		if (article != null) {
			view.loadDataWithBaseURL(null, buildHtml(article.text, article.subtitle, null), "text/html", "UTF-8", null);
		}
		return view;
	}
}
