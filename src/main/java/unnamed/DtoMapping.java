package unnamed;

import com.jaldavik.mobile.android.banking.api.IBaseDto;
import com.jaldavik.mobile.android.jni.connector.gen.DtoBase;

/** How one kind of record maps between the app's DTOs and the cloud connector's native DTOs. */
public interface DtoMapping {

    /** The app record for a native DTO (already cast to its own class). */
    IBaseDto toAppDto(DtoBase dto);

    /** The native DTO for an app record. */
    DtoBase toNativeDto(IBaseDto dto);
}
