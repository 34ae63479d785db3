package com.jaldavik.mobile.android.base.app;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Headless fragment that is retained across configuration changes.
 * @param <T>
 *            Data type that is retained while configuration changes since it's a headless fragment
 */

public class RetainFragment<T> extends Fragment
{
    private T data;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes, so data survives e.g. a rotation.
        setRetainInstance(true);
    }

    public static <T> RetainFragment<T> findOrCreate(FragmentManager fragmentManager, String name)
    {
        // Unchecked cast: every caller using the same tag must use the same T, or a
        // ClassCastException appears when the data is used.
        RetainFragment<T> fragment = (RetainFragment<T>)fragmentManager.findFragmentByTag(name);
        if (fragment == null)
        {
            fragment = new RetainFragment<T>();
            // The commit is not executed immediately, so the new fragment is only found by tag
            // once the transaction has run.
            fragmentManager.beginTransaction().add(fragment, name).commitAllowingStateLoss();
        }
        return fragment;
    }

    public T getData()
    {
        return data;
    }

    public void setData(T data)
    {
        this.data = data;
    }
}
