/*
 * Wraps a native vector of DTOs and converts between it and app-level IBaseDto lists through a
 * DtoConverter chosen by a DtoMapping. asList reads entries by index through getDto, which casts
 * each entry to its Java class by native class name. It then converts each entry and sorts it into
 * special or plain lists. fillFromList goes the other way: it converts each app entry to a native
 * DTO and appends it. An optional DtoExtender is called once per entry with its index. Memory
 * ownership follows the same flag-and-delete scheme as DtoBase.
 */
package com.jaldavik.mobile.android.jni.connector.gen;

import android.util.Log;

import com.jaldavik.mobile.android.banking.api.IBaseDto;

import java.util.ArrayList;
import java.util.List;

import unnamed.DtoConverter;
import unnamed.DtoExtender;
import unnamed.DtoLists;
import unnamed.DtoMapping;
import unnamed.SpecialDto;

public class DtoVector {
    /**
     * Log tag used by both conversion paths.
     */
    public static final String TAG = "DtoVector";
    private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public DtoVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

    /**
     * Overload without an extender. It passes null, so no extender hook runs.
     */
    public static <T extends IBaseDto> DtoLists<T> asList(DtoVector vector, DtoMapping dtoMapping, Class<T> clazz) {
        return asList(vector, dtoMapping, clazz, null);
    }
    /**
     * Each entry is converted through the mapping. Results that are SpecialDto go to rslt.special, and results
     * assignable to clazz go to rslt.plain. Anything else is logged and dropped. The SpecialDto check runs
     * first, so a result that is both lands only in rslt.special.
     */
    public static <T extends IBaseDto> DtoLists<T> asList(DtoVector vector, DtoMapping dtoMapping, Class<T> clazz, DtoExtender extender) {
        DtoLists<T> rslt = new DtoLists<T>();

        List<SpecialDto> special = new ArrayList<SpecialDto>();
        rslt.special = special;
        List<T> plain = new ArrayList<T>();
        rslt.plain = plain;

        // size() is a native call evaluated on every pass. An empty vector yields a DtoLists with two
        // empty lists.
        for (int i = 0; i < vector.size(); i++) {
            DtoBase dtoBase = vector.getDto(i);
            // DtoConverter.of is called again for each entry, while fillFromList builds its
            // converter only once.
            IBaseDto modelDto = DtoConverter.of(dtoMapping).toAppDto(dtoBase);
            if (extender != null)
            {
                // afterConvert runs before the SpecialDto and clazz checks, with the same index i
                // that was used to read the entry.
                extender.afterConvert(modelDto, i);
            }

            if (modelDto instanceof SpecialDto)
                special.add((SpecialDto) modelDto);
            else if (clazz.isAssignableFrom(modelDto.getClass()))
                plain.add((T) modelDto);
            else
                Log.w(TAG, "Unbekannter typ in vector " + modelDto.getClass().getName());
        }

        return rslt;
    }

    /**
     * The instance overloads only forward to the static forms with this as the vector.
     */
    public <T extends IBaseDto> DtoLists<T> asList(final DtoMapping dtoMapping, final Class<T> clazz) {
        return asList(this, dtoMapping, clazz);
    }
    public <T extends IBaseDto> DtoLists<T> asList(final DtoMapping dtoMapping, final Class<T> clazz, DtoExtender extender) {
        return asList(this, dtoMapping, clazz, extender);
    }

    public static <T extends IBaseDto> boolean fillFromList(DtoVector vector, List<T> src, DtoMapping dtoMapping) {
        return fillFromList(vector, src, dtoMapping, null);

    }

    public static <T extends IBaseDto> boolean fillFromList(DtoVector vector, List<T> src, DtoMapping dtoMapping, DtoExtender extender) {
        try {
            // One converter is built for the whole list.
            DtoConverter converter = DtoConverter.of(dtoMapping);

            for (int i = 0; i < src.size(); i++) {
                T entry = src.get(i);
                DtoBase addeDto = converter.toNativeDto(entry);
                if (extender != null)
                {
                    // beforeAdd runs after the entry is converted but before it is appended to the
                    // vector.
                    extender.beforeAdd(entry, i);
                }

                // Entries are appended, so any entries already in the vector stay in front of the
                // new ones.
                vector.addDto(addeDto);
            }
            // Reached only when every entry was added. An empty src returns true and leaves the
            // vector unchanged.
            return true;
        } catch (Exception e) {
            // Any exception stops the loop. Entries appended before the failure stay in the
            // vector, and the method returns false.
            Log.e(TAG, "Fehler beim Konvertieren ", e);
            return false;
        }
    }

    public <T extends IBaseDto> boolean fillFromList(final List<T> src, final DtoMapping dtoMapping) {
        return fillFromList(this, src, dtoMapping);
    }

    public <T extends IBaseDto> boolean fillFromList(final List<T> src, final DtoMapping dtoMapping, final DtoExtender extender) {
        return fillFromList(this, src, dtoMapping, extender);
    }

    protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NativeCloudConnectorJNI.delete_DtoVector(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }
  
  public static long getCPtr(DtoVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  /**
   * Allocates a native vector but does not take ownership, so delete only zeroes the address.
   */
  public DtoVector() {
    this(NativeCloudConnectorJNI.new_DtoVector__SWIG_0(), false);
  }
  
  public DtoVector(long size) {
    this(NativeCloudConnectorJNI.new_DtoVector__SWIG_1(size), false);
  }
  
  public long size() {
    return NativeCloudConnectorJNI.DtoVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return NativeCloudConnectorJNI.DtoVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long newCapacity) {
    NativeCloudConnectorJNI.DtoVector_reserve(swigCPtr, this, newCapacity);
  }
  
  public boolean isEmpty() {
    return NativeCloudConnectorJNI.DtoVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    NativeCloudConnectorJNI.DtoVector_clear(swigCPtr, this);
  }
  
  /**
   * add and set take raw shared-pointer handles, while addDto takes a DtoBase wrapper.
   */
  public void add(SWIGTYPE_p_std__shared_ptrT_DtoBase_t x) {
    NativeCloudConnectorJNI.DtoVector_add(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_DtoBase_t.getCPtr(x));
  }
  
  public void set(int index, SWIGTYPE_p_std__shared_ptrT_DtoBase_t val) {
    NativeCloudConnectorJNI.DtoVector_set(swigCPtr, this, index, SWIGTYPE_p_std__shared_ptrT_DtoBase_t.getCPtr(val));
  }

    public void addDto(DtoBase dto) {
        NativeCloudConnectorJNI.DtoVector_addDto(swigCPtr, this, DtoBase.getCPtr(dto), dto);
    }

    /**
     * Returns a non-owning handle typed as the base class, or null when the native entry address
     * is 0.
     */
    public DtoBase getDtoBase(int index) {
        long ptr = NativeCloudConnectorJNI.DtoVector_getDtoBase(swigCPtr, this, index);
        return (ptr == 0) ? null : new DtoBase(ptr, false);
    }

    /** Liefert den Wert i, passend zu seiner Klasse */
    public DtoBase getDto(int i) {
        DtoBase dtoBase = getDtoBase(i);
        if (dtoBase != null) {
            // Builds the converter's class table before it is looked up by name.
            DtoConverter.initClassesByName();
            String className = dtoBase.GetClassName();
            // The native class name is the key into DtoConverter.classesByName for the target class of
            // the cast.
            return DtoConverter.cast(dtoBase, DtoConverter.classesByName.get(className));
        }
        return null;
    }

}
