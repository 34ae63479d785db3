package com.jaldavik.mobile.android.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.mobile.android.base.widgets.Repository;
import com.jaldavik.mobile.android.base.widgets.WidgetData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * This class implements the common functionality of a Widget.
 */
public abstract class Widget<T extends WidgetData> implements CompatWidget {

	private final Repository<T> repository;

	private final CompositeDisposable compositeDisposable = new CompositeDisposable();

	protected View view;

	/**
	 * No repository is set here, so loadData must not be called on instances built this way.
	 */
	protected Widget() {
		this.repository = null;
	}

	protected Widget(Repository<T> repository) {
		this.repository = repository;
		// Subscribes while the superclass constructor runs, before subclass fields are set. onData
		// comes later on the main thread, so those fields are ready by then.
		loadData();
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	void loadData() {
		// Loading runs on the io scheduler and results arrive on the main thread, so onData may
		// touch views.
		compositeDisposable.add(repository.getSubject()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onData)
		);
	}

	/**
	 * This method is invoked when the repository has new data.
	 * @param data the data loaded by the Repository
	 */
	protected abstract void onData(T data);

	Repository<T> getRepository() {
		return repository;
	}

	/**
	 * @return the layout resource used to display the information in the widget
	 */
	public abstract int getLayoutId();

	public void inflateView(LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false; the caller adds the returned view to the container.
		view = inflater.inflate(getLayoutId(), container, false);
	}

	public View getView() {
		return view;
	}

	/**
	 * Creates the view that displays the Widget.
	 *
	 * @param inflater the LayoutInflater used to inflate the Widget's layout
	 * @param container the view group to which the Widget should be added
	 * @return the view created to display the Widget
	 */
	public abstract View getView(LayoutInflater inflater, ViewGroup container);

	public void onDestroy() {
		// clear() disposes the subscriptions but, unlike dispose(), leaves the composite usable
		// for later subscriptions.
		compositeDisposable.clear();
	}

	public void onDetach() {
		compositeDisposable.clear();
	}

	public void onDestroyView() {

	}

	public void onStart() {

	}

	public void onResume() {

	}

	public void onPause() {

	}

	public void onStop() {

	}

	public void onSaveInstanceState(Bundle outState) {

	}

}
