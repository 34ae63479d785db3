/*
 * Base for the point-of-interest lists. It supplies a plain ListView as the fragment view, and an
 * adapter that shows each FiFiObject's type name, getSpkName value, address, formatted distance
 * and a temporarily-closed marker. refreshList stores a new list and installs a fresh adapter over
 * it. Subclasses read mFifiObjects on item clicks, and the tablet subclass sets the shared static
 * selectedItem.
 */
package com.jaldavik.mobile.android.filialfinder.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldavik.mobile.android.base.app.BaseListFragment;
import com.jaldavik.mobile.android.base.lib.MathUtils;
import com.jaldavik.mobile.android.filialfinder.model.FiFiObject;
import com.jaldavik.smob.android.R;

import app.strings.StringTable;

import java.util.List;

public abstract class POIListBaseFragment extends BaseListFragment {

	/**
	 * Each call stores the list and installs a new adapter; the adapter holds the same list
	 * reference, not a copy.
	 */
	public void refreshList(List<FiFiObject> fifiObjects, Location loc, boolean resetAdapter) {
		mFifiObjects = fifiObjects;
		POIAdapter poiAdapter = new POIAdapter(getActivity(), mFifiObjects);
		setListAdapter(poiAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		// The standard list id, which list fragments use to find their ListView inside a custom
		// view.
		list.setId(android.R.id.list);
		list.setDrawSelectorOnTop(false);
		return list;
	}

	/**
	 * Static, so the selected index is shared by every instance of every subclass and outlives a
	 * single fragment. -1 means nothing is selected.
	 */
	protected static int selectedItem = -1;

	protected List<FiFiObject> mFifiObjects;


	protected class POIAdapter extends BaseAdapter {

		protected List<FiFiObject> fifiobjects;
		protected LayoutInflater layoutInflater;

		class ViewHolder {
			TextView sparkasse;
			TextView name;
			TextView address;
			TextView distance;
			TextView temporaryClosed;
		}

		public POIAdapter(Context context, List<FiFiObject> fifiobjects) {
			this.fifiobjects = fifiobjects;
			// The system service name comes from StringTable, and the result is cast to
			// LayoutInflater.
			this.layoutInflater = (LayoutInflater) context.getSystemService(StringTable.get(19646));
		}

		@Override
		public int getCount() {
			return fifiobjects.size();
		}

		@Override
		public Object getItem(int position) {
			return fifiobjects.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids do not follow an object when the list is
			// replaced.
			return position;
		}

		@Override
		public View getView(int position,
				View convertView,
				ViewGroup parent) {

			final FiFiObject fifi = fifiobjects.get(position);
			ViewHolder localHolder;

			// A recycled row already holds its ViewHolder in its tag, so view lookups happen only
			// when a row is first inflated. Every field below is still set on each call because
			// the row may have shown another object.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.list_poi_entry, null);
				localHolder = new ViewHolder();
				localHolder.name = (TextView) convertView.findViewById(R.id.textview_poi_name);
				localHolder.sparkasse =
						(TextView) convertView.findViewById(R.id.textview_poi_sparkasse);
				localHolder.address = (TextView) convertView.findViewById(R.id.textview_poi_address);
				localHolder.distance =
						(TextView) convertView.findViewById(R.id.textview_poi_distance);
				localHolder.temporaryClosed =
						(TextView) convertView.findViewById(R.id.textview_poi_temporary_closed);
				convertView.setTag(localHolder);
			}
			else {
				localHolder = (ViewHolder) convertView.getTag();
			}

			localHolder.name.setText(fifi.getType().getName());
			localHolder.sparkasse.setText(fifi.getSpkName());
			// The address format is "street / postcode city"; the street number is not included.
			String address =
					fifi.getStreet() + " / " +
							fifi.getPlz() + " " +
							fifi.getCity();
			localHolder.address.setText(address);
			localHolder.distance.setText(MathUtils.formatDistance(fifi.getDistance()));
			// A null flag counts as not closed.
			localHolder.temporaryClosed.setVisibility(Boolean.TRUE.equals(fifi.isTemporaryClosed()) ? View.VISIBLE : View.GONE);
			return convertView;
		}

	}

}
