package unnamed;

import com.jaldavik.mobile.android.banking.api.IBaseDto;

/** Extends the conversion of a DTO list entry by entry, with the entry's index in its list. */
public interface DtoExtender {

    /** Called for an app record before its native DTO is added to the vector. */
    void beforeAdd(IBaseDto entry, int index);

    /** Called for an app record just converted from the vector's native DTO. */
    void afterConvert(IBaseDto entry, int index);
}
