/*
 * Builds a slideshow entirely from Android resources whose names are formed from the slideshow
 * name, mostly as "slideshow_<name>_<key>". The constructor first builds the slide list in
 * createSlidesFromXml, then reads button labels, flags and the optional mask through small lookup
 * helpers that turn a missing resource into null or false. Slides are filtered by required
 * features and by a per-slide "shown" flag kept in the key-value database, unless forceShowAll is
 * set. Each kept slide gets its layer drawables from resources named by a slide index and a
 * 1-based layer number.
 */
package com.jaldavik.mobile.android.base.slideshow.data;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jaldavik.mobile.android.base.app.SFApplication;
import com.jaldavik.mobile.android.base.data.DefaultKeyValueDbAdapter;
import com.jaldavik.mobile.android.base.data.SFSQLiteException;
import com.jaldavik.mobile.android.base.slideshow.ImageSlideLayer;
import com.jaldavik.mobile.android.base.slideshow.SlideLayer;

import java.util.ArrayList;
import java.util.List;

import app.strings.O;

public class ResSlideshow implements Slideshow {

	private static final String RES_TYPE_DRAWABLE = "drawable";
	private static final String RES_TYPE_ARRAY = "array";
	private static final String RES_TYPE_STRING = "string";
	private static final String RES_TYPE_INT = "integer";
	private static final String RES_TYPE_BOOL = "bool";
	/**
	 * Two placeholders, slideshow name then key: name "intro" with key "skip" gives
	 * "slideshow_intro_skip".
	 */
	public static final String XML_KEY_PREFIX = "slideshow_%s_%s";
	/**
	 * These keys take only the slideshow name; createSlidesFromXml resolves them as integer or
	 * array resources.
	 */
	public static final String XML_KEY_SLIDESHOW_SIZE = "slideshow_%s_size";
	public static final String XML_KEY_REQUIRED_FEATURES_ARRAY = "slideshow_%s_required_features";
	public static final String XML_KEY_ID_ARRAY = "slideshow_%s_ids";
	public static final String XML_KEY_LAYER_SIZE = "slideshow_%s_layer_size";
	public static final String XML_KEY_CONTENT_ARRAY = "slideshow_%s_content";
	public static final String XML_KEY_SLIDE_BG_COLOR_ARRAY = "slideshow_%s_colors";
	public static final String XML_KEY_LAYER_FADING_ARRAY = "slideshow_%s_fading";
	public static final String XML_KEY_AMPLITUDE_ARRAY = "slideshow_%s_amplitudes";
	public static final String XML_KEY_LAYOUT_ARRAY = "slideshow_%s_layouts";
	public static final String XML_KEY_BUTTON_ACTION = "slideshow_%s_button_action";
	public static final String XML_KEY_ALWAYS_SHOW = "slideshow_%s_always_show";
	public static final String XML_KEY_DRAWABLE_INDEX = "slideshow_%s_drawable_index";

	public static final String XML_KEYWORD_ALARMER = "Kontowecker";

	public final String name;
	public final List<SlideshowSlide> slides;

	public final String nextButtonName;
	public final String skipButtonName;
	public final String skipMessage;
	public final String closeButtonName;

	private final boolean simulateLighting;
	/**
	 * When true, every slide that passes the feature check is kept, whatever its stored shown
	 * state.
	 */
	private final boolean forceShowAll;

	/**
	 * True exactly when a "mask" drawable resource exists for this slideshow.
	 */
	private final boolean maskEnabled;
	public final Drawable mask;
	private final boolean tintMask;
	private final boolean fixedBottomBarBg;

	public ResSlideshow(String name, Context context, boolean forceShowAll) {
		this.name = name;
		// Must be assigned before createSlidesFromXml runs, because that method reads this field
		// to decide whether already-shown slides are kept.
		this.forceShowAll = forceShowAll;
		this.slides = createSlidesFromXml(name, context);
		// Each label is null when its string resource is absent.
		this.nextButtonName = getString(name, O.a(19275), context);
		this.skipButtonName = getString(name, "skip", context);
		this.skipMessage = getString(name, "skip_message", context);
		this.closeButtonName = getString(name, "close", context);
		this.simulateLighting = getBoolean(name, "simulate_lighting", context);
		this.maskEnabled = getDrawable(name, "mask", context) == null ? false : true;
		this.mask = getDrawable(name, "mask", context);

		this.tintMask = getBoolean(name, "tintMask", context);
		this.fixedBottomBarBg = getBoolean(name, "fixedBottomBarBg", context);
	}

	/**
	 * Looks up "slideshow_<ssName>_<key>" as a string resource in the app's own package;
	 * getIdentifier returns 0 for an unknown name, which maps to null.
	 */
	private String getString(String ssName, String key, Context context) {
		String ssPkg = context.getApplicationInfo().packageName;
		Resources ssRes = context.getResources();
		int resId = ssRes.getIdentifier(String.format(XML_KEY_PREFIX, ssName, key), RES_TYPE_STRING, ssPkg);

		return resId == 0 ? null : ssRes.getString(resId);
	}

	/**
	 * Same lookup for a bool resource; an absent resource counts as false, so every such flag
	 * defaults to off.
	 */
	private boolean getBoolean(String ssName, String key, Context context) {
		String ssPkg = context.getApplicationInfo().packageName;
		Resources ssRes = context.getResources();
		int idBoolean = ssRes.getIdentifier(String.format(XML_KEY_PREFIX, ssName, key), RES_TYPE_BOOL, ssPkg);

		return ((idBoolean == 0) ? false : ssRes.getBoolean(idBoolean));
	}

	/**
	 * Same lookup for a drawable resource; an absent resource gives null.
	 */
	private Drawable getDrawable(String ssName, String key, Context context) {
		String ssPkg = context.getApplicationInfo().packageName;
		Resources ssRes = context.getResources();
		int idDrawable = ssRes.getIdentifier(String.format(XML_KEY_PREFIX, ssName, key), RES_TYPE_DRAWABLE, ssPkg);

		return ((idDrawable == 0) ? null : ssRes.getDrawable(idDrawable));
	}

	/**
	 * Reads the flag stored under getShownStateKey, defaulting to false; a database error also
	 * gives false, so the slide is then treated as not yet shown and kept.
	 */
	private boolean getShownState(String ssId, String ssName) {
		try {
			return DefaultKeyValueDbAdapter.getInstance().loadBooleanValue(getShownStateKey(ssName, ssId), false);
		} catch (SFSQLiteException e) {
			return false;
		}
	}

	/**
	 * Public and static so callers can build the same key without an instance; note the argument
	 * order is name then id, e.g. ("intro", "2") gives "tutorial_intro_step_2_shown".
	 */
	public static String getShownStateKey(String ssName, String ssId) {
		return String.format("tutorial_%s_step_%s_shown", ssName, ssId);
	}

	/**
	 * Holds one slide's resolved values; the layers list is stored as passed in, not copied.
	 */
	public static class BasicSlideshowSlide implements SlideshowSlide {

		final int bgColor;
		final int layoutId;
		final String description;
		final List<SlideshowSlideLayer> layers;
		final String id;
		final String buttonAction;

		public BasicSlideshowSlide(int bgColor, int layoutId, String description, List<SlideshowSlideLayer> layers, String id, String buttonAction) {
			super();
			this.bgColor = bgColor;
			this.layoutId = layoutId;
			this.description = description;
			this.layers = layers;
			this.id = id;
			this.buttonAction = buttonAction;
		}

		@Override
		public int getBgColor() {
			return bgColor;
		}

		@Override
		public int getLayoutId() {
			return layoutId;
		}

		@Override
		public String getDescription() {
			return description;
		}

		@Override
		public List<SlideshowSlideLayer> getLayers() {
			return layers;
		}

		@Override
		public String getId() {
			return id;
		}

		@Override
		public String getButtonAction() {
			return buttonAction;
		}
	}

	/**
	 * One layer of a slide: a drawable resource id, an amplitude in dp kept as an int, and whether
	 * it fades by alpha. getSlideLayer builds a new ImageSlideLayer on each call.
	 */
	public static class BasicSlideshowSlideLayer implements SlideshowSlideLayer {

		final int drawableId;
		final int dpAmplitude;
		final boolean alphaFaded;

		public BasicSlideshowSlideLayer(int drawableId, int dpAmplitude, boolean alphaFaded) {
			super();
			this.drawableId = drawableId;
			this.dpAmplitude = dpAmplitude;
			this.alphaFaded = alphaFaded;
		}

		@Override
		public SlideLayer<ImageView> getSlideLayer(Context context) {
			return new ImageSlideLayer(context, drawableId, getDpAmplitude(), getIsAlphaFaded());
		}

		@Override
		public double getDpAmplitude() {
			return dpAmplitude;
		}

		@Override
		public boolean getIsAlphaFaded() {
			return alphaFaded;
		}
	}

	/**
	 * Per-slide arrays are indexed by slide position i (0 to size-1) and per-layer arrays by layer
	 * position j (0 to layerSize-1), so all per-slide resources must list slides in the same
	 * order. Only the required-features, always-show, button-action and drawable-index arrays may
	 * be absent; the size integers and the ids, content, amplitude, colors, fading and layout
	 * arrays are read directly, and Resources throws NotFoundException for an id of 0.
	 */
	private List<SlideshowSlide> createSlidesFromXml(String ssName, Context context) {
		String ssPkg = context.getApplicationInfo().packageName;
		Resources ssRes = context.getResources();

		int idSlidesSize = ssRes.getIdentifier(String.format(XML_KEY_SLIDESHOW_SIZE, ssName), RES_TYPE_INT, ssPkg);
		int idLayersSize = ssRes.getIdentifier(String.format(XML_KEY_LAYER_SIZE, ssName), RES_TYPE_INT, ssPkg);
		int idIdsArray = ssRes.getIdentifier(String.format(XML_KEY_ID_ARRAY, ssName), RES_TYPE_ARRAY, ssPkg);
		int idRequiredFeatures = ssRes.getIdentifier(String.format(XML_KEY_REQUIRED_FEATURES_ARRAY, ssName), RES_TYPE_ARRAY, ssPkg);
		int idContentArray = ssRes.getIdentifier(String.format(XML_KEY_CONTENT_ARRAY, ssName), RES_TYPE_ARRAY, ssPkg);
		int idColorsArray = ssRes.getIdentifier(String.format(XML_KEY_SLIDE_BG_COLOR_ARRAY, ssName), RES_TYPE_ARRAY, ssPkg);
		int idFadingArray = ssRes.getIdentifier(String.format(XML_KEY_LAYER_FADING_ARRAY, ssName), RES_TYPE_ARRAY, ssPkg);
		int idAmplitudeArray = ssRes.getIdentifier(String.format(XML_KEY_AMPLITUDE_ARRAY, ssName), RES_TYPE_ARRAY, ssPkg);
		int idLayoutsArray = ssRes.getIdentifier(String.format(XML_KEY_LAYOUT_ARRAY, ssName), RES_TYPE_ARRAY, ssPkg);
		int idAlwaysShowArray = ssRes.getIdentifier(String.format(XML_KEY_ALWAYS_SHOW, ssName), RES_TYPE_ARRAY, ssPkg);
		int idButtonActions = ssRes.getIdentifier(String.format(XML_KEY_BUTTON_ACTION, ssName), RES_TYPE_ARRAY, ssPkg);
		int idDrawableIndexArray = ssRes.getIdentifier(String.format(XML_KEY_DRAWABLE_INDEX, ssName), RES_TYPE_ARRAY, ssPkg);

		int size = ssRes.getInteger(idSlidesSize);
		int layerSize = ssRes.getInteger(idLayersSize);
		// A null array means no slide is filtered by features.
		String[] featuresArray = idRequiredFeatures == 0 ? null : ssRes.getStringArray(idRequiredFeatures);
		String[] idsArray = ssRes.getStringArray(idIdsArray);
		String[] contentArray = ssRes.getStringArray(idContentArray);
		int[] amplitudeArray = ssRes.getIntArray(idAmplitudeArray);
		// Sized by the slide count; an item that is not a color reads as 0.
		int[] colorsArray = new int[size];
		TypedArray typedColorsArray = ssRes.obtainTypedArray(idColorsArray);
		for (int i = 0; i < typedColorsArray.length(); i++) {
			colorsArray[i] = typedColorsArray.getColor(i, 0);
		}
		typedColorsArray.recycle();
		// Indexed by layer number and shared by all slides, so layer j fades the same way on every
		// slide.
		boolean[] fadingArray = new boolean[layerSize];
		TypedArray typedFadingArray = ssRes.obtainTypedArray(idFadingArray);
		for (int i = 0; i < typedFadingArray.length(); i++) {
			fadingArray[i] = typedFadingArray.getBoolean(i, false);
		}
		typedFadingArray.recycle();
		// getResourceId gives 0 for an item that is not a resource reference.
		int[] layoutsArray = new int[size];
		TypedArray typedLayouts = ssRes.obtainTypedArray(idLayoutsArray);
		for (int i = 0; i < typedLayouts.length(); i++) {
			layoutsArray[i] = typedLayouts.getResourceId(i, 0);
		}
		typedLayouts.recycle();
		// If the array is absent, obtainTypedArray throws and every entry stays false.
		boolean[] alwaysShowArray = new boolean[size];
		try {
			TypedArray typedAlwaysShowArray = ssRes.obtainTypedArray(idAlwaysShowArray);
			for (int i = 0; i < typedAlwaysShowArray.length(); i++) {
				alwaysShowArray[i] = typedAlwaysShowArray.getBoolean(i, false);
			}
			typedAlwaysShowArray.recycle();
		} catch (Resources.NotFoundException nfe) {
			// Nothing to do...
		}
		// Entries stay null when the resource is absent.
		String[] buttonActionArray = new String[size];
		try {
			TypedArray typedButtonActionArray = ssRes.obtainTypedArray(idButtonActions);
			for (int i = 0; i < typedButtonActionArray.length(); i++) {
				buttonActionArray[i] = typedButtonActionArray.getString(i);
			}
			typedButtonActionArray.recycle();
		} catch (Resources.NotFoundException nfe) {
			// Nothing to do...
		}
		// Chooses whose layer drawables a slide uses, so two slides can share images. An absent
		// array leaves every entry 0, while an item without a value reads as 1.
		int[] drawableIndexArray = new int[size];
		try {
			TypedArray typedDrawableIndexArray = ssRes.obtainTypedArray(idDrawableIndexArray);
			for (int i = 0; i < typedDrawableIndexArray.length(); i++) {
				drawableIndexArray[i] = typedDrawableIndexArray.getInt(i, 1);
			}
			typedDrawableIndexArray.recycle();
		} catch (Resources.NotFoundException nfe) {
			// Nothing to do...
		}

		// create a check for slideshow specific features
		SlideshowFeatureCheck slideshowFeatureCheck = new SlideshowFeatureCheck(SFApplication.getInstance().getFeatureManager(),
				SFApplication.getInstance().getBaseGiroPayManager());

		List<SlideshowSlide> slides = new ArrayList<SlideshowSlide>();
		for (int i = 0; i < size; i++) {
			// An empty entry means the slide has no requirement; otherwise it is a comma-separated
			// list, e.g. "a,b" becomes ["a", "b"] and the slide is kept only if both features are
			// present.
			String slideFeatures = (featuresArray == null || featuresArray.length <= 0 || TextUtils.isEmpty(featuresArray[i]) ? null : featuresArray[i]);
			String[] requiredFeatures = (slideFeatures == null ? null : slideFeatures.split(","));

			if (requiredFeatures != null) {
				if (!slideshowFeatureCheck.hasAllFeatures(requiredFeatures)) {
					// dont' show slide
					continue;
				}
			}

			// The check short-circuits, so the database is read only when neither forceShowAll nor
			// the slide's always-show flag is set.
			if (forceShowAll || alwaysShowArray[i] || !getShownState(idsArray[i], ssName)) {
				List<SlideshowSlideLayer> layers = new ArrayList<SlideshowSlideLayer>();
				for (int j = 0; j < layerSize; j++) {
					// Layer names are 1-based: for name "intro", drawable index 2 and j = 0 this
					// looks up "slideshow_intro_slide2_layer1". A missing drawable is skipped, so
					// a slide can have fewer than layerSize layers, but amplitude and fading still
					// come from index j, the layer number, not the list position.
					int idLayer = ssRes.getIdentifier(String.format("slideshow_%s_slide%d_layer%d", ssName, drawableIndexArray[i], j + 1), RES_TYPE_DRAWABLE, ssPkg);
					if (idLayer != 0) {
						layers.add(new BasicSlideshowSlideLayer(idLayer, amplitudeArray[j], fadingArray[j]));
					}
				}
				// Skipped slides leave no gaps: the returned list holds only kept slides, in
				// resource order.
				slides.add(new BasicSlideshowSlide(colorsArray[i], layoutsArray[i], contentArray[i], layers, idsArray[i], buttonActionArray[i]));
			}
		}

		return slides;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getNextButtonName() {
		return nextButtonName;
	}

	@Override
	public String getCloseButtonName() {
		return closeButtonName;
	}

	@Override
	public String getSkipButtonName() {
		return skipButtonName;
	}

	@Override
	public String getSkipMessage() {
		return skipMessage;
	}

	@Override
	public List<SlideshowSlide> getSlides() {
		return slides;
	}

	@Override
	public boolean isLighingSimulated() {
		// Value of the "simulate_lighting" bool resource, false when it is absent.
		return simulateLighting;
	}

	@Override
	public boolean isMaskEnabled() {
		return maskEnabled;
	}

	@Override
	public boolean isFixedBottomBarBgEnabled() {
		return fixedBottomBarBg;
	}

	@Override
	public Drawable getMask() {
		return mask;
	}

	@Override
	public boolean tintMask() {
		// Value of the "tintMask" bool resource, false when it is absent.
		return tintMask;
	}

}
