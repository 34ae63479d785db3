/*
 * Hosts tabbed content by handing all tab work to an ITabHost. onCreate builds a DefaultTabHost
 * around this activity, and the activity in turn serves the host as its ITabbedView, supplying the
 * context, drawables, the support fragment manager and the content container id that subclasses
 * must give. Every setContentView variant and the resume, save and destroy callbacks are forwarded
 * to the host. Because tabHost must exist before any of these run, subclasses may call
 * setContentView only after super.onCreate.
 */
package com.jaldavik.mobile.android.base.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.jaldavik.mobile.android.commons.logging.LogUtils;

public abstract class BaseTabbedFragmentActivity extends BaseFragmentActivity implements ITabbedView {

    private static final String TAG = LogUtils.getLogTag(BaseTabbedFragmentActivity.class);

    /**
     * Tag des Parent-Containers der Tab-Inhalte
     */
    public static final String TAB_CONTAINER_PARENT_TAG = "base_tab_fragment_container_parent";

	/**
	 * Null until onCreate runs; every forwarding method below uses it without a null check.
	 */
	protected ITabHost tabHost;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.tabHost = new DefaultTabHost(this);
        this.tabHost.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onContentSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentSet();
    }

    /**
     * Lets the host look up its views, which exist only once one of the three setContentView
     * overloads has attached the layout.
     */
    private void onContentSet() {
        this.tabHost.onContentSet();
    }

    public void layoutTabs(boolean defaultTabExists) {
        this.tabHost.layoutTabs(defaultTabExists);
    }

    public void replaceTab(ITabHost.FragmentTabWidget widget) {
        this.tabHost.replaceTab(widget);
    }

    public void addTab(ITabHost.FragmentTabWidget widget) {
        this.tabHost.addTab(widget);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tabs are redrawn on every resume, not only the first one.
        redrawTabs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.tabHost.onDestroyActivity();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.tabHost.onSaveInstanceState(outState);
    }

    @Override
    public Drawable loadDrawable(int drawableRes) {
        return getResources().getDrawable(drawableRes);
    }

    @Override
    public FragmentManager getViewFragmentManager() {
        return getSupportFragmentManager();
    }

    public void redrawTabs() {
        this.tabHost.redrawTabs();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * @return ID des Containers fuer die Tab-Inhalte
     */
    @Override
    public abstract int getTabContentContainerId();

}
