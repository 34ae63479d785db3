package unnamed;

import com.jaldavik.mobile.android.banking.api.IBaseDto;

/**
 * An app record that a DTO list keeps apart from the plain ones (the connector's deletion
 * records, `DeletedDto`, convert to it).
 */
public interface SpecialDto extends IBaseDto {
}
