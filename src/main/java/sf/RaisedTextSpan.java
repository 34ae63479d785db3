package sf;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Raises the spanned text above the baseline by a share of the font's ascent (0.3 lifts it by
 * 30 % of the ascent), as for the cents of an amount.
 */
public class RaisedTextSpan extends MetricAffectingSpan {

	private final double ratio;

	public RaisedTextSpan(double ratio) {
		this.ratio = ratio;
	}

	@Override
	public void updateDrawState(TextPaint paint) {
		paint.baselineShift += (int) (paint.ascent() * ratio);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		paint.baselineShift += (int) (paint.ascent() * ratio);
	}
}
