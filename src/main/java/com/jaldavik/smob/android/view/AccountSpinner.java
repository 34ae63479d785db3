/*
 * Shows a dropdown of accounts for a transfer and explains to the user how many were left out.
 * Either constructor of the inner adapter fills the spinner's shared collectors vector, optionally
 * applying a filter that counts excluded entries in smsCount, and builds one row layout per
 * position. setFiltered or setCollectors installs that adapter behind a dynamic proxy and then
 * clears the selection by reflection and locks the spinner, so further adapter changes need
 * reset() first. On the first tap the touch listener reports the excluded count in a toast, and
 * setError forwards an error flag to an optional Handler.
 */
package com.jaldavik.smob.android.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import kqchlscws.ah;

import sf.BeanPropertyDefinition;
import sf.DekaDepotStore;
import sf._reportError;
import sf._verifyEndArrayForSingle;
import sf._verifyNullForPrimitive;
import sf.constructPropertyCollector;
import sf.findNullKeySerializer;
import sf.getMutator;
import sf.idResolver;
import sf.skipChildren;

/**
 * Keeps its account lists in fields shared with the inner adapter, handler and touch listener,
 * which reach them through the static accessors further down.
 */
public class AccountSpinner extends Spinner
{
   // --------------------------------------------------------------------------
   // --- CLASSES --------------------------------------------------------------
   // --------------------------------------------------------------------------

   protected class AccountAdapter extends BaseAdapter
   {
      /**
       * Fills the list from the store singleton's RemoteActionCompatParcelizer vector instead of a
       * caller-supplied one.
       */
      public AccountAdapter(final Context context, 
         final getMutator.cancel filter)
      {
         AccountSpinner.setContext(AccountSpinner.this, context);
         populate(
            DekaDepotStore.getInstance().RemoteActionCompatParcelizer, 
            filter);
      }

      /**
       * Fills the list from the given vector; a null vector leaves the list empty.
       */
      public AccountAdapter(final Context context, 
         final Vector collectors, final getMutator.cancel filter)
      {
         AccountSpinner.setContext(AccountSpinner.this, context);
         populate(collectors, filter);
      }
      
      /**
       * Appends to the spinner's existing vectors and does not clear them; callers get a fresh
       * vector only through reset() or a new instance.
       */
      private void populate(final Vector collectors,  
         final getMutator.cancel filter)
      {
         // The excluded count restarts at zero for each population, so it reflects only the list
         // just built.
         AccountSpinner.setSmsCount(AccountSpinner.this, 0);         
         // One result object is reused for every collector in the loop and is read after each
         // filter call.
         idResolver.Default filterResult =
            new idResolver.Default();

         // The null check sits in the loop condition, so a null vector makes no iterations and no
         // cast.
         for (int i = 0; collectors != null && i < collectors.size(); i++)
         {
            if (AccountSpinner.isUseDefinitions(AccountSpinner.this))
               AccountSpinner.getDefinitions(AccountSpinner.this).add(
                  (BeanPropertyDefinition)collectors.get(i));
            else
            {
               final constructPropertyCollector collector =
                  (constructPropertyCollector)collectors.get(i);
               
               // With filter NONE every collector is added; otherwise it is added only when
               // INotificationSideChannel accepts it. For example, three collectors where only one
               // passes and neither rejected one sets cancelAll give a list of one and an smsCount
               // of 2.
               if (filter != getMutator.cancel.NONE && 
                  !idResolver.INotificationSideChannel(collector, filter, filterResult))
               {
                  // A rejected collector is counted only when the filter result's cancelAll() is
                  // false; otherwise it is dropped without being counted.
                  if (!filterResult.cancelAll())
                     AccountSpinner.incrementSmsCount(AccountSpinner.this);                  
               }
               else
                  AccountSpinner.getCollectors(AccountSpinner.this).add(collector);
            }
         }         
      }
      
      @Override
      public int getCount()
      {
         if (AccountSpinner.isUseDefinitions(AccountSpinner.this))
            return AccountSpinner.getDefinitions(AccountSpinner.this).size();
         return AccountSpinner.getCollectors(AccountSpinner.this).size();
      }

      @Override
      public Object getItem(final int index)
      {
         if (AccountSpinner.isUseDefinitions(AccountSpinner.this))
            return getDefinition(index);
         return getCollector(index);
      }

      /**
       * Returns 0 in definitions mode and for any index that getCollector rejects, so ids are not
       * unique there.
       */
      @Override
      public long getItemId(final int index)
      {
         long id = 0;
         if (!AccountSpinner.isUseDefinitions(AccountSpinner.this))
         {
            final constructPropertyCollector collector =
               getCollector(index);
            if (collector != null)
               id = collector.PlaybackStateCompat();
         }
         return id;
      }

      @Override
      public View getView(final int position, final View convertView,
         final ViewGroup parent)
      {
         return createView(position, convertView, parent);
      }

      @Override
      public View getDropDownView(final int position, final View convertView,
         final ViewGroup parent)
      {
         return createView(position, convertView, parent);
      }

      /**
       * Inflates a new row on every call and does not reuse convertView. The closed spinner and
       * the dropdown share this layout.
       */
      private View createView(final int position, View convertView,
         final ViewGroup parent)
      {
         // The service name comes from ah.a and must resolve to the layout inflater service, or
         // the cast fails.
         final LayoutInflater inflater =
            (LayoutInflater)AccountSpinner.getContext(AccountSpinner.this).
               getSystemService(ah.a(7162));
         // parent is passed only for layout parameters; false keeps the row unattached so the
         // spinner can place it.
         convertView = inflater.inflate(findNullKeySerializer.asInterface.transfer_account_spinner,
            parent, false);

         final LinearLayout entry =
            (LinearLayout)convertView.findViewById(findNullKeySerializer.asBinder.transferSourceAccountEntry);
         final TextView hint = (TextView)convertView
            .findViewById(findNullKeySerializer.asBinder.transferSourceAccountHint);
         final TextView name = (TextView)convertView
            .findViewById(findNullKeySerializer.asBinder.transferSourceAccount);
         final TextView blzLabel = (TextView)convertView
            .findViewById(findNullKeySerializer.asBinder.transferSourceAccountBlzLabel);
         final TextView blz = (TextView)convertView
            .findViewById(findNullKeySerializer.asBinder.transferSourceAccountBlz);
         final TextView ktoLabel = (TextView)convertView
            .findViewById(findNullKeySerializer.asBinder.transferSourceAccountKtoLabel);
         final TextView kto = (TextView)convertView
            .findViewById(findNullKeySerializer.asBinder.transferSourceAccountKto);
         final ImageView icon = (ImageView)convertView
            .findViewById(findNullKeySerializer.asBinder.transferSourceAccountIcon);

         // A negative position means no selection, for example the -1 set by
         // clearSelectionPositions. It hides the account entry and shows the hint text instead.
         if (position < 0)
         {
            entry.setVisibility(View.GONE);
            hint.setVisibility(View.VISIBLE);
            hint.setText(AccountSpinner.getHint(AccountSpinner.this));
         }
         else
         {
            // An index past the end leaves the inflated row with its layout defaults and does not
            // throw.
            if (!AccountSpinner.isUseDefinitions(AccountSpinner.this) && 
               position < AccountSpinner.getCollectors(AccountSpinner.this).size())
            {
               final constructPropertyCollector collector =
                  (constructPropertyCollector)AccountSpinner.getCollectors(AccountSpinner.this)
                     .get(position);
               name.setText(collector.INotificationSideChannel$Stub());
               blz.setText(collector.INotificationSideChannel$Stub$Proxy());
               kto.setText(_reportError.INotificationSideChannel(
                  collector.asBinder()));
               icon.setImageResource(_verifyEndArrayForSingle.cancel(
                  collector.getDefaultViewModelProviderFactory()));
            }

            // Definition rows always get their blz text from INotificationSideChannel$Default and
            // the icon image for -1, whichever branch runs below.
            if (AccountSpinner.isUseDefinitions(AccountSpinner.this) && 
               position < AccountSpinner.getDefinitions(AccountSpinner.this).size())
            {
               final BeanPropertyDefinition definition =
                  (BeanPropertyDefinition)AccountSpinner.getDefinitions(AccountSpinner.this)
                     .get(position);
               name.setText(definition.cancelAll());
               // When this check passes, the two labels switch to the bic_dp and iban_dp strings,
               // the value is formatted through skipChildren.notify and the icon is hidden.
               // Otherwise the raw value is shown.
               if (_verifyNullForPrimitive.setDefaultImpl(definition.
                  INotificationSideChannel()))
               {
                  blzLabel.setText(findNullKeySerializer.getInterfaceDescriptor.bic_dp);
                  ktoLabel.setText(findNullKeySerializer.getInterfaceDescriptor.iban_dp);
                  kto.setText(skipChildren.notify(definition.INotificationSideChannel()));
                  icon.setVisibility(View.GONE);
               }
               else
               {
                  kto.setText(definition.INotificationSideChannel());
               }

               blz.setText(definition.INotificationSideChannel$Default());
               icon.setImageResource(_verifyEndArrayForSingle.cancel(-1));
            }
         }
         return convertView;
      }
   }

   /**
    * Passes every SpinnerAdapter call to the wrapped adapter, except getView for a negative
    * position, which goes to the adapter returned by the spinner's getAdapter().
    */
   protected class AdapterProxyHandler implements InvocationHandler
   {
      public AdapterProxyHandler(final SpinnerAdapter adapter)
      {
         this.adapter = adapter;
      }

      @Override
      public Object invoke(final Object proxy, final Method method,
         final Object[] args) throws Throwable
      {
         try
         {
            // The method is compared before args[0] is cast, so calls without arguments such as
            // getCount never reach the Integer cast.
            if (method.equals(getViewMethod) &&
               ((Integer)args[0]).intValue() < 0)
            {
               final int position = ((Integer)args[0]).intValue();
               final View convertView = (View)args[1];
               final ViewGroup parent = (ViewGroup)args[2];
               return AccountSpinner.this.getAdapter().getView(position,
                  convertView, parent);
            }
            // Ordinary calls run reflectively on the wrapped adapter with the original arguments.
            return method.invoke(adapter, args);
         }
         catch (final InvocationTargetException e)
         {
            // Rethrows the adapter's own exception, so callers see it rather than the reflection
            // wrapper.
            throw e.getTargetException();
         }
         catch (final Exception e)
         {
            // Reflection failures such as access errors reach the caller wrapped in a
            // RuntimeException.
            throw new RuntimeException(e);
         }
      }

      /**
       * The real adapter behind the proxy, set once in the constructor.
       */
      public SpinnerAdapter adapter;
      /**
       * The method compared against in invoke. While it is unset no call matches, and every call
       * goes to the wrapped adapter.
       */
      public Method getViewMethod;
   }

   // --------------------------------------------------------------------------
   // --- PUBLIC METHODS -------------------------------------------------------
   // --------------------------------------------------------------------------

   public AccountSpinner(final Context context, final AttributeSet attrs)
   {
      super(context, attrs);
      
      this.context = context;
      hint = context
         .getString(findNullKeySerializer.getInterfaceDescriptor.kontospinner_choose_account);      
      locked = false;
              
      // initialize touch input handler. the message will be showed only once 
      // if the account spinner has been clicked so far
      this.setOnTouchListener(new View.OnTouchListener()
      {
         public boolean onTouch(final View v, final MotionEvent event)
         {
            // Reacts only on finger-up and only until the flag is set, so the toast appears at
            // most once between resets.
            if (event.getAction() == MotionEvent.ACTION_UP && 
               !isTouchHandled(AccountSpinner.this))
            {
               // Nothing is shown when no account was excluded, but the flag below is still set,
               // so later taps stay silent too.
               if (getSmsCount(AccountSpinner.this) > 0)
               {
                  // An smsCount of 1 picks the singular message; 2 or more pick the plural one.
                  final int stringId = getSmsCount(AccountSpinner.this) == 1 ? 
                     findNullKeySerializer.getInterfaceDescriptor.kontospinner_sms_one : 
                        findNullKeySerializer.getInterfaceDescriptor.kontospinner_sms_multi;
                  Toast.makeText(getContext(AccountSpinner.this),
                     getContext(AccountSpinner.this).getString(stringId),
                     Toast.LENGTH_LONG).show();
               }                  
               setTouchHandledFlag(AccountSpinner.this, true);
            }
            // Returning false lets the Spinner handle the touch as well, so the dropdown still
            // opens.
            return false;
         }
      });
   }

   /**
    * Returns the spinner to its constructed state, with no adapter, empty lists and no lock, so
    * setFiltered or setCollectors take effect again. The hint and error handler are kept.
    */
   public void reset()
   {
      locked = false;
      collectors = new Vector();
      definitions = new Vector();
      useDefinitions = false;
      smsCount = 0;
      touchHandled = false;      
      super.setAdapter(null);
   }

   public int getSmsCount()
   {
      return smsCount;
   }
   
   /**
    * Does nothing while locked. Only the first of setFiltered and setCollectors after construction
    * or reset() installs an adapter.
    */
   public void setFiltered(final getMutator.cancel filter)
   {
      if (locked)
         return;
         
      // The adapter is wrapped before install, so the spinner's own calls pass through
      // AdapterProxyHandler.
      super.setAdapter(wrapAdapter(new AccountAdapter(context, filter)));
      clearSelectionPositions();
   }

   public void setCollectors(final Vector collectors)
   {
      if (locked)
         return;
         
      super.setAdapter(wrapAdapter(new AccountAdapter(context, collectors, 
         getMutator.cancel.NONE)));
      clearSelectionPositions();
   }

   /**
    * Uses reflection to set both of AdapterView's private position fields to -1, so the spinner
    * starts with no row chosen and draws the hint row.
    */
   private void clearSelectionPositions()
   {
      // set the internal next/selected position to -1
      try
      {
         // Looks up the method on AdapterView itself, as getDeclaredMethod does not search
         // superclasses and this class extends Spinner.
         Method method =
            AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt",
               int.class);
         method.setAccessible(true);
         method.invoke(this, -1);

         method =
            AdapterView.class.getDeclaredMethod("setSelectedPositionInt",
               int.class);
         method.setAccessible(true);
         method.invoke(this, -1);

         // The lock is set only after both calls succeed; a reflection failure throws before
         // locking.
         locked = true;
      }
      catch (final Exception e)
      {
         throw new RuntimeException(e);
      }    
   
   }

   public void setErrorHandler(final Handler handler)
   {
      errorHandler = handler;
   }

   /**
    * Does nothing without a handler. Otherwise it sends a new message whose bundle holds the flag
    * under the key "ISERROR".
    */
   public void setError(final boolean error)
   {
      if (errorHandler != null)
      {
         final Message msg = Message.obtain();
         final Bundle bundle = new Bundle();
         bundle.putBoolean("ISERROR", error);
         msg.setData(bundle);
         errorHandler.sendMessage(msg);
      }
   }

   /**
    * Returns null for a negative or too-large index and in definitions mode, and never throws for
    * a bad index.
    */
   public constructPropertyCollector getCollector(
      final int index)
   {
      if (index >= 0 && index < collectors.size() && !useDefinitions)
         return (constructPropertyCollector)collectors
            .get(index);
      return null;
   }

   public BeanPropertyDefinition getDefinition(final int index)
   {
      if (index >= 0 && index < definitions.size() && useDefinitions)
         return (BeanPropertyDefinition)definitions.get(index);
      return null;
   }

   /**
    * Matches by equals(). It returns -1 for an empty list, in definitions mode, or when nothing
    * matches.
    */
   public int indexOf(final constructPropertyCollector collector)
   {
      if (collectors == null || collectors.size() == 0 || useDefinitions)
         return -1;

      for (int i = 0; i < collectors.size(); i++)
      {
         if (((constructPropertyCollector)collectors.get(i))
            .equals(collector))
            return i;
      }
      return -1;
   }

   /**
    * An unknown collector leaves the current selection unchanged rather than clearing it.
    */
   public void setSelection(final constructPropertyCollector collector)
   {
      final int index = indexOf(collector);
      if (index > -1)
         super.setSelection(index);
   }

   /**
    * Selects the first collector whose notify() accepts the description and stops there. If none
    * does, or in definitions mode, the selection is left as it is.
    */
   public void setSelectionToFirstKontoThatSupports(
      final String tan_type_description)
   {
      if (useDefinitions || collectors == null)
         return;
         
      for (int i = 0; i < collectors.size(); i++)
      {
         if (((constructPropertyCollector)collectors.get(i))
            .notify(tan_type_description))
            {
               super.setSelection(i); 
               break;
            }              
      }
   }

   /**
    * The proxy implements only SpinnerAdapter and uses the adapter's class loader. Casting it back
    * to AccountAdapter or BaseAdapter fails.
    */
   public SpinnerAdapter wrapAdapter(final SpinnerAdapter adapter)
   {
      return (SpinnerAdapter)Proxy.newProxyInstance(adapter.getClass()
         .getClassLoader(), new Class[]
      {SpinnerAdapter.class}, new AdapterProxyHandler(adapter));
   }

   // --------------------------------------------------------------------------
   // --- GETTER / SETTER ------------------------------------------------------
   // --------------------------------------------------------------------------

   private static Vector getDefinitions(final AccountSpinner n)
   {
      // This and the following static accessors let the inner classes and the touch listener read
      // and write the spinner's fields through an explicit instance.
      return n.definitions;
   }

   private static CharSequence getHint(
      final AccountSpinner n)
   {
      return n.hint;
   }

   private static Vector getCollectors(final AccountSpinner n)
   {
      return n.collectors;
   }

   private static void incrementSmsCount(final AccountSpinner n)
   {
      n.smsCount++;
   }

   private static void setSmsCount(final AccountSpinner n, 
      final int smsCount)
   {
      n.smsCount = smsCount;
   }

   private static int getSmsCount(AccountSpinner n)
   {
      return n.smsCount;
   }    

   private static Context getContext(AccountSpinner n)
   {
      return n.context;
   }    

   private static Context setContext(AccountSpinner n, Context context)
   {
      return n.context = context;
   }    

   private static boolean isUseDefinitions(AccountSpinner n)
   {
      return n.useDefinitions;
   }    

   private static boolean setTouchHandledFlag(AccountSpinner n, 
      boolean touchHandled)
   {
      return n.touchHandled = touchHandled;
   }
   
   private static boolean isTouchHandled(AccountSpinner n)
   {
      return n.touchHandled;
   }
   
   // --------------------------------------------------------------------------
   // --- PRIVATE ATTRIBUTES ---------------------------------------------------
   // --------------------------------------------------------------------------
   private CharSequence hint = ah.a(9082);
   /**
    * Holds constructPropertyCollector entries when useDefinitions is false. It is appended to by
    * populate and replaced by reset().
    */
   @SuppressWarnings("rawtypes")
   private Vector collectors = new Vector();
   /**
    * Holds BeanPropertyDefinition entries, used only when useDefinitions is true.
    */
   @SuppressWarnings("rawtypes")
   private Vector definitions = new Vector();
   /**
    * Chooses which vector every adapter method reads; the two lists are never mixed in one row.
    */
   private boolean useDefinitions = false;
   /**
    * Set by clearSelectionPositions and cleared only by reset(). While set, adapter replacement is
    * ignored.
    */
   private boolean locked = false;
   private Context context = null;
   /**
    * Number of accounts the last filter excluded, shown in the first-tap toast.
    */
   private int smsCount = 0;
   /**
    * Set after the first handled tap and cleared by reset().
    */
   private boolean touchHandled = false;
   private Handler errorHandler = null;
}
