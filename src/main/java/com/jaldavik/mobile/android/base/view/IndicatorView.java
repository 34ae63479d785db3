/*
 * Builds a horizontal row of numbered steps joined by arrow images, with one step in the active
 * colors and the rest in the inactive ones. The constructor reads colors, step count, active step
 * and sizes from styled attributes, or uses fixed defaults in the layout editor. initBitmaps then
 * paints seven arrow bitmaps from two fill paints. buildGui adds a start arrow, then a text cell
 * and an arrow for each step, picking each bitmap by where the active step lies. initBitmaps must
 * run before buildGui, which only reads the prepared bitmap array; setValues reruns both in that
 * order.
 */
package com.jaldavik.mobile.android.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.R;

import app.strings.StringTable;

/**
 * Zeigt nummerierte Stufen, durch Pfeile verbunden; die aktive Stufe ist hervorgehoben.
 */
public class IndicatorView extends LinearLayout {
    /**
     * Static, so every instance shares it; each constructor sets it from the display density
     * before any dp2pix call reads it.
     */
    private static float mScale;

    private int mActiveBackgroundColor;
    private int mInactiveBackgroundColor;
    private int mActiveTextColor;
    private int mInactiveTextColor;
    private int mItemCount;
    private int mActiveItem;
    private int mTextWidth;
    private int mSpacerWidth;
    private int mSpacerHeight;

    private Context mContext;

    private Paint mActivePaint;
    private Paint mInactivePaint;

    /**
     * Slots of arrowBitmaps. In a middle slot the first color word is the step on the left and the
     * rest the step on the right, e.g. bmInactiveMiddle joins an inactive step to an active one.
     */
    private final int bmActiveStart = 0;
    private final int bmInactiveStart = 1;
    private final int bmActiveMiddle = 2;
    private final int bmInactiveMiddle = 3;
    private final int bmBothInactiveMiddle = 4;
    private final int bmActiveEnd = 5;
    private final int bmInactiveEnd = 6;

    private final int bmCount = 7;
    private Bitmap[] arrowBitmaps = new Bitmap[bmCount];

    public IndicatorView(final Context context, final AttributeSet atts) {
        super(context, atts);
        mContext = context;

        // In the layout editor no styled attributes are read; the else branch uses the default
        // colors and a fixed preview of 4 steps with step 2 active.
        if (!isInEditMode()) {
            final TypedArray a = context.obtainStyledAttributes(atts, R.styleable.Indicator,
                    R.attr.indicatorViewStyle, 0);

            int id = a.getResourceId(R.styleable.Indicator_active_bg_color,
                    R.color.cl_indicator_active_default);
            mActiveBackgroundColor = context.getResources().getColor(id);

            id = a.getResourceId(R.styleable.Indicator_inactive_bg_color,
                    R.color.cl_indicator_inactive_default);
            mInactiveBackgroundColor = context.getResources().getColor(id);

            id = a.getResourceId(R.styleable.Indicator_active_text_color,
                    R.color.cl_indicator_active_text_default);
            mActiveTextColor = context.getResources().getColor(id);

            id = a.getResourceId(R.styleable.Indicator_inactive_text_color,
                    R.color.cl_indicator_inactive_text_default);
            mInactiveTextColor = context.getResources().getColor(id);

            // Steps count from 1; out-of-range values are not checked here but are clamped later
            // in buildGui.
            mItemCount = a.getInt(R.styleable.Indicator_item_count, 3);
            mActiveItem = a.getInt(R.styleable.Indicator_active_item, 1);

            // Must be set before the dp2pix defaults below are computed.
            mScale = context.getResources().getDisplayMetrics().density;

            // getDimension returns float pixels; adding 0.5 before the int cast rounds to nearest,
            // e.g. 19.6 becomes 20.
            mTextWidth = (int) (a.getDimension(R.styleable.Indicator_text_width, dp2pix(20)) + 0.5f);
            mSpacerWidth = (int) (a
                    .getDimension(R.styleable.Indicator_spacer_width, dp2pix(12)) + 0.5f);
            mSpacerHeight = (int) (a.getDimension(R.styleable.Indicator_spacer_height,
                    dp2pix(24)) + 0.5f);

            a.recycle();
        } else {
            mScale = context.getResources().getDisplayMetrics().density;

            mActiveBackgroundColor = context.getResources().getColor(R.color.cl_indicator_active_default);
            mInactiveBackgroundColor = context.getResources().getColor(R.color.cl_indicator_inactive_default);

            mActiveTextColor = context.getResources().getColor(R.color.cl_indicator_active_text_default);

            mInactiveTextColor = context.getResources().getColor(R.color.cl_indicator_inactive_text_default);

            mItemCount = 4;
            mActiveItem = 2;

            mTextWidth = dp2pix(20);
            mSpacerWidth = dp2pix(12);
            mSpacerHeight = dp2pix(24);
        }

        setOrientation(HORIZONTAL);

        initBitmaps();

        buildGui();
    }

    /**
     * Right-pointing triangle filling a w by h box: the left edge is full height and the tip is at
     * the middle of the right edge.
     */
    private Path createArrowEnd(final int w, final int h) {
        final Path mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, h / 2f);
        mPath.lineTo(0, h);
        mPath.lineTo(0, 0);
        return mPath;
    }

    /**
     * Shape that receives the tip of the previous step: a rectangle from x 0 to w+1 with the
     * createArrowEnd triangle cut out of its left side. The extra pixel covers rounding loss once
     * it is shifted: with width 13, startWidth is 8 and the shift is 4.33, so without it the fill
     * would stop at 12.33 of 13.
     */
    private Path createArrowStart(final int w, final int h) {
        final Path mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(w, h / 2f);
        mPath.lineTo(0, h);
        mPath.lineTo(w + 1, h);
        mPath.lineTo(w + 1, 0);
        mPath.lineTo(0, 0);
        return mPath;
    }

    /**
     * Paints every slot of arrowBitmaps from the current colors and spacer sizes; call it again
     * after either changes, and before buildGui.
     */
    public void initBitmaps() {
        // create paints
        mActivePaint = new Paint();
        mActivePaint.setColor(mActiveBackgroundColor);
        mActivePaint.setStyle(Paint.Style.FILL);
        mActivePaint.setAntiAlias(true);

        mInactivePaint = new Paint();
        mInactivePaint.setColor(mInactiveBackgroundColor);
        mInactivePaint.setStyle(Paint.Style.FILL);
        mInactivePaint.setAntiAlias(true);

        // define needed sizes
        final int height = mSpacerHeight;
        final int width = mSpacerWidth;
        // Example at density 2: width is 24 px, so the end and start shapes are 16 px wide and the
        // start shape is shifted by 8 px.
        final int startWidth = width * 2 / 3;

        final Path end = createArrowEnd(startWidth, height);
        final Path start = createArrowStart(startWidth, height);

        final Path startOffset = new Path();
        // Shifts the start shape right by a third of the width into startOffset. In a middle
        // bitmap this leaves a chevron-shaped transparent gap between the left step's tip and the
        // right step's notch, 8 px wide at width 24.
        start.offset(width * 1 / 3f, 0, startOffset);

        Bitmap bm;
        Canvas canvas;

        //
        // 1: active <> inactive
        //
        bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        canvas.drawPath(end, mActivePaint);
        canvas.drawPath(startOffset, mInactivePaint);
        arrowBitmaps[bmActiveMiddle] = bm;

        //
        // 2: inactive <> active
        //
        bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        canvas.drawPath(end, mInactivePaint);
        canvas.drawPath(startOffset, mActivePaint);
        arrowBitmaps[bmInactiveMiddle] = bm;

        //
        // 3: inactive <> inactive
        //
        bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        canvas.drawPath(end, mInactivePaint);
        canvas.drawPath(startOffset, mInactivePaint);
        arrowBitmaps[bmBothInactiveMiddle] = bm;

        //
        // 4: active
        //
        bm = Bitmap.createBitmap(startWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        canvas.drawPath(start, mActivePaint);
        arrowBitmaps[bmActiveStart] = bm;

        //
        // 5: inactive
        //
        bm = Bitmap.createBitmap(startWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        canvas.drawPath(start, mInactivePaint);
        arrowBitmaps[bmInactiveStart] = bm;

        //
        // 6: active
        //
        bm = Bitmap.createBitmap(startWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        canvas.drawPath(end, mActivePaint);
        arrowBitmaps[bmActiveEnd] = bm;

        //
        // 7: inactive
        //
        bm = Bitmap.createBitmap(startWidth, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bm);
        canvas.drawPath(end, mInactivePaint);
        arrowBitmaps[bmInactiveEnd] = bm;
    }

    /**
     * Replaces all children with a fresh row: one start arrow, then a text cell and an arrow for
     * each step, giving 1 + 2 × mItemCount views.
     */
    public void buildGui() {
        final LinearLayout.LayoutParams textParams;
        final LinearLayout.LayoutParams arrowParams;
        ImageView iv;

        removeAllViews();

        // Clamps the stored fields so there is at least one step and the active step lies in
        // 1..mItemCount, e.g. active 5 with 3 steps becomes 3.
        if (mItemCount <= 0) {
            mItemCount = 1;
        }
        if (mActiveItem <= 0) {
            mActiveItem = 1;
        } else if (mActiveItem > mItemCount) {
            mActiveItem = mItemCount;
        }

        // Vorne einen Startpfeil (eckig) anhaengen
        iv = new ImageView(mContext);
        // The leading arrow takes the color of step 1.
        if (mActiveItem == 1) {
            iv.setImageBitmap(arrowBitmaps[bmActiveStart]);
        } else {
            iv.setImageBitmap(arrowBitmaps[bmInactiveStart]);
        }
        addView(iv);

        // Die Spalte mit der Stufenzahl
        textParams = new LinearLayout.LayoutParams(mTextWidth, -1, 0f);
        // Die Parms fuer die Pfeile (Breite ergibt sich aus dem Bild selbst)
        arrowParams = new LinearLayout.LayoutParams(-2, -1, 0f);

        for (int item = 1; item <= mItemCount; item++) {
            final TextView tv;

            // -------------- Einfuegen des Labels der Box ----------------
            tv = new TextView(mContext);
            tv.setLayoutParams(textParams);
            // The label is the step number followed by a string from StringTable.
            tv.setText(Integer.toString(item) + StringTable.get(9900));
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            if (mActiveItem == item) {
                tv.setBackgroundColor(mActiveBackgroundColor);
                tv.setTextColor(mActiveTextColor);
            } else {
                tv.setBackgroundColor(mInactiveBackgroundColor);
                tv.setTextColor(mInactiveTextColor);
            }
            addView(tv);

            // -------------- Einfuegen des Pfeiles in der Box ----------------
            iv = new ImageView(mContext);
            iv.setLayoutParams(arrowParams);

            // The arrow after a step has that step's color on its left and the next step's color
            // on its right. With 3 steps and step 2 active: bmInactiveMiddle after step 1,
            // bmActiveMiddle after step 2, and bmInactiveEnd after the last step.
            if (item == mItemCount) {
                if (mActiveItem == item) {
                    iv.setImageBitmap(arrowBitmaps[bmActiveEnd]);
                } else {
                    iv.setImageBitmap(arrowBitmaps[bmInactiveEnd]);
                }
            } else if (mActiveItem == item) {
                iv.setImageBitmap(arrowBitmaps[bmActiveMiddle]);
            } else if (mActiveItem == item + 1) {
                iv.setImageBitmap(arrowBitmaps[bmInactiveMiddle]);
            } else {
                iv.setImageBitmap(arrowBitmaps[bmBothInactiveMiddle]);
            }
            addView(iv);
        }
    }

    /**
     * Replaces the count and the 1-based active step (clamped in buildGui), redraws the bitmaps
     * and the row, and requests a layout pass because the row's width depends on the step count.
     */
    public void setValues(final int itemCount, final int activeIndex) {
        mItemCount = itemCount;
        mActiveItem = activeIndex;
        initBitmaps();
        buildGui();
        requestLayout();
    }

    /**
     * Converts dp to pixels with the shared density, rounding to nearest: 12 dp at density 1.5
     * gives (int) 18.5 = 18.
     */
    private static int dp2pix(final int dp) {
        return (int) (dp * mScale + 0.5f);
    }

}
