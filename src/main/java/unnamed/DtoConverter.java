package unnamed;

import com.jaldavik.mobile.android.banking.api.IBaseDto;
import com.jaldavik.mobile.android.jni.connector.gen.*;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts between the app's DTOs and the cloud connector's native DTOs through one mapping, and
 * casts a native DTO handle to its own wrapper class (the connector's castTo functions).
 */
public class DtoConverter {

    /** The connector's class names, as GetClassName() answers them, to their wrapper classes. */
    public static Map<String, Class<? extends DtoBase>> classesByName;

    private final DtoMapping mapping;

    private DtoConverter(DtoMapping mapping) {
        this.mapping = mapping;
    }

    /** Fills the class-name table once. */
    public static synchronized void initClassesByName() {
        if (classesByName != null) return;
        Map<String, Class<? extends DtoBase>> m = new HashMap<>();
        m.put(AccessSyncDto.GetStaticClassName(), AccessSyncDto.class);
        m.put(AccountReferenceDto.GetStaticClassName(), AccountReferenceDto.class);
        m.put(AccountSyncDto.GetStaticClassName(), AccountSyncDto.class);
        m.put(AllowedAccountAccessConnectionDto.GetStaticClassName(), AllowedAccountAccessConnectionDto.class);
        m.put(BLCTurnoverSyncDto.GetStaticClassName(), BLCTurnoverSyncDto.class);
        m.put(BalanceSyncDto.GetStaticClassName(), BalanceSyncDto.class);
        m.put(BankAccountSyncDto.GetStaticClassName(), BankAccountSyncDto.class);
        m.put(CCTurnoverSyncDto.GetStaticClassName(), CCTurnoverSyncDto.class);
        m.put(CategoryDto.GetStaticClassName(), CategoryDto.class);
        m.put(ClassifierDataDto.GetStaticClassName(), ClassifierDataDto.class);
        m.put(CreditSyncDto.GetStaticClassName(), CreditSyncDto.class);
        m.put(DeletedDto.GetStaticClassName(), DeletedDto.class);
        m.put(DepotSyncDto.GetStaticClassName(), DepotSyncDto.class);
        m.put(DocumentRefDto.GetStaticClassName(), DocumentRefDto.class);
        m.put(DtoBaseWithCapabilities.GetStaticClassName(), DtoBaseWithCapabilities.class);
        m.put(FintsAccessSyncDto.GetStaticClassName(), FintsAccessSyncDto.class);
        m.put(GiroTurnoverSyncDto.GetStaticClassName(), GiroTurnoverSyncDto.class);
        m.put(HIKIFInfoDto.GetStaticClassName(), HIKIFInfoDto.class);
        m.put(LoanSyncDto.GetStaticClassName(), LoanSyncDto.class);
        m.put(SavingsSyncDto.GetStaticClassName(), SavingsSyncDto.class);
        m.put(TanMediaDescriptionDto.GetStaticClassName(), TanMediaDescriptionDto.class);
        m.put(TanModeDto.GetStaticClassName(), TanModeDto.class);
        m.put(TurnoverChargeSyncDto.GetStaticClassName(), TurnoverChargeSyncDto.class);
        m.put(TurnoverSyncDto.GetStaticClassName(), TurnoverSyncDto.class);
        classesByName = m;
    }

    /**
     * The handle cast to clazz by the connector's castTo function, null if the native object is
     * not one; the handle itself for DtoBase or an unknown class.
     */
    @SuppressWarnings("unchecked")
    public static <T extends DtoBase> T cast(DtoBase dto, Class<T> clazz) {
        if (dto == null || clazz == null || clazz == DtoBase.class) return (T) dto;
        try {
            Method cast = NativeCloudConnector.class.getMethod("castTo" + clazz.getSimpleName(), DtoBase.class);
            return (T) cast.invoke(null, dto);
        } catch (NoSuchMethodException e) {
            return (T) dto;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no cast to " + clazz.getName(), e);
        }
    }

    public static DtoConverter of(DtoMapping mapping) {
        return new DtoConverter(mapping);
    }

    public IBaseDto toAppDto(DtoBase dto) {
        return mapping.toAppDto(dto);
    }

    public DtoBase toNativeDto(IBaseDto dto) {
        return mapping.toNativeDto(dto);
    }
}
