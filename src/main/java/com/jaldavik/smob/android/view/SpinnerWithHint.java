/*
 * A spinner that shows a hint text until the user picks an item. setAdapter wraps the given
 * adapter in a dynamic proxy and then sets the selection to -1 through reflection. When the proxy
 * sees a getView call with a negative position it inflates a hint row. Every other call goes to
 * the wrapped adapter. An optional listener is told about each setEnabled call.
 */
package com.jaldavik.smob.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.jaldavik.smob.android.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.strings.StringTable;

public class SpinnerWithHint extends AppCompatSpinner {

	/**
	 * The text put into the hint row for negative positions. It is read when the row is built, so
	 * changes to it affect later renders.
	 */
	public CharSequence hint = StringTable.get(18535);
	
    AttributeSet attrs;	//The custom Attribute recorder
    
    private OnEnableStatusChangeListener enableStatusChangeListener = null;
    
    public SpinnerWithHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

	/**
	 * The superclass stores the proxy, not the given adapter. A reflection failure throws a
	 * RuntimeException after the adapter is already set.
	 */
	@Override
	public void setAdapter(SpinnerAdapter adapter) {
		super.setAdapter(newProxy(adapter));
		
		try
        { 
            //Set the selection to the very top of the view (to display the hint text on fresh launch)
            Method setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt", new Class[] { int.class });
            setNextSelectedPositionInt.setAccessible(true);
            setNextSelectedPositionInt.invoke(this, new Object[] {-1});

            Method setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt", new Class[] { int.class });
            setSelectedPositionInt.setAccessible(true);
            setSelectedPositionInt.invoke(this, new Object[] {-1});
        } catch (Exception e) {
			throw new RuntimeException(e);
		} 
	}

	/**
	 * Takes the minimum height from a resource instead of measuring the hint or item rows.
	 */
	@Override
	protected int getSuggestedMinimumHeight() {
		//Hack: fixed minimum height taken from resources
		return getResources().getDimensionPixelSize(R.dimen.nbf_spinner_with_hint_text_size_hack);
	}
	
	protected SpinnerAdapter newProxy(SpinnerAdapter obj) {
		return (SpinnerAdapter) Proxy.newProxyInstance(obj.getClass().getClassLoader(),
				new Class[] { SpinnerAdapter.class }, new SpinnerAdapterProxy(obj));
	}
	
	protected class SpinnerAdapterProxy implements InvocationHandler {

		protected SpinnerAdapter obj;
		protected Method getView;
		
		/**
		 * Looks up SpinnerAdapter's (int, View, ViewGroup) method under the name taken from the
		 * string table, and keeps it for comparison in invoke. A failed lookup stops construction
		 * with a RuntimeException.
		 */
		protected SpinnerAdapterProxy(SpinnerAdapter obj) {
			this.obj = obj;
			
			try {
				getView = SpinnerAdapter.class.getMethod(StringTable.get(2786), new Class[] { int.class, View.class,
						ViewGroup.class });
			} catch(Exception e) {
				throw new RuntimeException(e);
			}
		}

		/**
		 * Only that method with a negative position is redirected. InvocationTargetException is
		 * unwrapped so the adapter's own exception reaches the caller.
		 */
		public Object invoke(Object proxy, Method m, Object[] args)
				throws Throwable {
			try {
				return m.equals(getView) && (Integer)(args[0]) < 0 ? 
						getViewAtPosition((Integer)args[0], (View)args[1], (ViewGroup)args[2]) : m.invoke(obj, args);
			} catch (InvocationTargetException e) {
				throw e.getTargetException();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		
		
		/**
		 * Non-negative positions still go to the wrapped adapter, so this method is safe to call
		 * for any position.
		 */
		protected View getViewAtPosition(int position, View convertView,
				ViewGroup parent) throws IllegalAccessException {
			if(position < 0) {
				LayoutInflater inflater = (LayoutInflater) getContext()
				        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				TextView hintText = (TextView)inflater.inflate(R.layout.nbf_spinner_hint_item, parent, false);
				hintText.setText(hint);
				
				return hintText;
			} else {
				return obj.getView(position, convertView, parent);
			}
		}
		
	}	
	
	
	// small callback definition, so activity can react on data disabling the
	// spinner (gray layout)
	public interface OnEnableStatusChangeListener {
		void onEnableStatusChange(boolean enabled);
	}
		
	public void setOnEnableStatusChangeListener(OnEnableStatusChangeListener listener) {
		enableStatusChangeListener = listener;
	}
		
	/**
	 * The listener runs on every call, even when the enabled state doesn't change.
	 */
	@Override 
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
			
		// if listener set, call it. return type is void, so we don't care
		// if enabled could be set or not, this will happen always
		if(enableStatusChangeListener != null) {
			enableStatusChangeListener.onEnableStatusChange(enabled);
		}
	}
	
}
