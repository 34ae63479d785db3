package androidx.databinding;

/**
 * Stand-in for the app-level mapper the data-binding compiler writes into the application
 * (databinding-runtime is not served by the registry): the application module's mapper,
 * {@code com.jaldavik.smob.android.sfinanzstatus.DataBinderMapperImpl}, with the mappers it depends
 * on. It is named by class, so this stand-in builds before that module is in.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.jaldavik.smob.android.sfinanzstatus");
    }
}
