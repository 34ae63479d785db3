package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.jaldavik.mobile.android.sfpcontent.connector.SfmAssetBackgroundManager;

import java.lang.ref.WeakReference;

/**
 * Shows a content page's teaser or content image: from the content store when it holds it, else
 * fetched from the content server in the background (the content connector's asset manager).
 */
public class ImageLoader {

	private final SfmAssetBackgroundManager assets;
	private final Context context;
	private boolean shutDown;

	public ImageLoader(Context context, int progressBarId) {
		this.context = context;
		this.assets = new SfmAssetBackgroundManager(context, null);
	}

	/** Which image: the page, its kind ("TEASER" or "CONTENT") and the screen's density tag. */
	public class ImageRequest {

		public String baseUrl;
		public String variant;
		public String institute;
		public long pageId;
		public long id;
		public String density;
		public String imageType;
		public String type;
	}

	public void load(ImageRequest request, WeakReference<View> imageView, ProgressBar progressBar) {
		if (shutDown || imageView.get() == null) {
			return;
		}
		SfmAssetBackgroundManager.AssetProperties image = assets.new AssetProperties();
		image.bankcode = request.institute != null ? request.institute : AppContext.getInstance().getCustomer().getInstituteId();
		image.pageId = request.pageId != 0 ? request.pageId : request.id;
		image.spec = request.density;
		image.type = request.imageType != null ? request.imageType : request.type;
		assets.displayImage(image, context, imageView, progressBar);
	}

	/** No more images are loaded after this. */
	public void shutdown() {
		shutDown = true;
	}
}
