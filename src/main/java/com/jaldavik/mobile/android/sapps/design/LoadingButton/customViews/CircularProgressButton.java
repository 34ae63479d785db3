/*
 * startAnimation stores the current text in savedText before clearing it, and revertAnimation puts
 * it back. The animating flag links the two calls and also decides whether onDraw paints the arc.
 * setProgress only stores a clamped value and redraws, so progress can be set before or during the
 * animation. The arc is sized from the view's current width and height at each draw.
 */
package com.jaldavik.mobile.android.sapps.design.LoadingButton.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.jaldavik.mobile.android.sapps.design.LoadingButton.interfaces.AnimatedButton;
import com.jaldavik.mobile.android.sapps.design.LoadingButton.interfaces.OnAnimationEndListener;

/**
 * A button that turns into a progress circle while its work runs: started, it hides its text,
 * takes no taps and draws the progress (0 to 100) as an arc; reverted, it shows its text again.
 */
public class CircularProgressButton extends AppCompatButton implements AnimatedButton {

    private static final int MAX_PROGRESS = 100;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean animating;
    private int progress;
    private CharSequence savedText;

    public CircularProgressButton(Context context) {
        this(context, null);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public boolean isAnimating() {
        return animating;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void startAnimation() {
        // A second start returns here. Without it, savedText would be overwritten with the already
        // empty text and lost on revert.
        if (animating) {
            return;
        }
        animating = true;
        savedText = getText();
        setText("");
        setClickable(false);
        invalidate();
    }

    @Override
    public void revertAnimation() {
        revertAnimation(null);
    }

    @Override
    public void revertAnimation(OnAnimationEndListener listener) {
        // Reverting a button that is not animating changes nothing, but the listener below is
        // still called, so callers always get their callback.
        if (animating) {
            animating = false;
            setText(savedText);
            setClickable(true);
            invalidate();
        }
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }

    @Override
    public void resetProgress() {
        setProgress(0);
    }

    @Override
    public void setProgress(int val) {
        // Clamps to 0..100: 150 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(MAX_PROGRESS, val));
        invalidate();
    }

    @Override
    public void dispose() {
        // Only the flag is cleared, so the arc stops being drawn at the next redraw. The text and
        // clickability stay as they are.
        animating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animating) {
            // The arc's diameter is half the shorter side, centred. A 200×80 button gives size 40
            // and arcBounds from (80,20) to (120,60).
            float size = Math.min(getWidth(), getHeight()) / 2f;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            arcBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
            arcPaint.setColor(getCurrentTextColor());
            // Starts at -90 degrees, the top, and sweeps clockwise 3.6 degrees per point, so
            // progress 25 draws a quarter circle. The paint takes the current text colour each
            // frame.
            canvas.drawArc(arcBounds, -90, 360f * progress / MAX_PROGRESS, false, arcPaint);
        }
    }
}
