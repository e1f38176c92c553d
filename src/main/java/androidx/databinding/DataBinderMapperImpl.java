package androidx.databinding;

/**
 * What the databinding compiler generates in the app module: the mapper that DataBindingUtil
 * loads, chaining this app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galnovex.ebroker.DataBinderMapperImpl());
    }
}
