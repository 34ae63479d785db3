/*
 * Base for chart fragments. onCreate takes the fragment's chart, applies the license key and sets
 * a white background, and loadAccountIds turns the "kontoIds" argument into a list of account ids
 * for subclasses.
 */
package com.jaldavik.smob.android.charting;

import android.graphics.Color;
import android.os.Bundle;

import com.rentavan.charts.ChartFragment;
import com.rentavan.charts.ChartStyle;
import com.rentavan.charts.ShinobiChart;

import java.util.Collections;
import java.util.List;

import com.jaldavik.smob.android.R;
import unnamed.DeviceUtil;
import unnamed.KeyNotFoundException;
import unnamed.Log2;
import unnamed.LongLists;

/**
 * abstract chart fragment
 */
public abstract class BaseChartingFragment extends ChartFragment {

	protected ShinobiChart chart;
	protected List<Long> accountIds;

	/**
	 * called by android
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		chart = this.getShinobiChart();
		try {
			chart.setLicenseKey(DeviceUtil.getString(R.string.SHINOBI_KEY));
		} catch (KeyNotFoundException e) {
			Log2.w("BaseChartingFragment", "shinobi key not found");
		}
		final ChartStyle chartStyle = this.chart.getStyle();
		chartStyle.setBackgroundColor(Color.WHITE);
		chartStyle.setCanvasBackgroundColor(Color.WHITE);
		chartStyle.setPlotAreaBackgroundColor(Color.WHITE);

	}

	/**
	 * Converts the arguments to list of accountIds
	 */
	public void loadAccountIds() {
		// The fragment's arguments must contain a "kontoIds" long array.
		final long[] kontoIds = getArguments().getLongArray("kontoIds");
		// An empty array gives the shared empty list; any other array is wrapped as a list of
		// Long.
		accountIds = kontoIds.length == 0 ? Collections.<Long> emptyList() : new LongLists.ArrayLongList(kontoIds);
	}
}
