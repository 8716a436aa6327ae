package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data binding compiler generates it for the app: it
 * hands each layout to the app's mapper, com.jalnerio.www.DataBinderMapperImpl, which in turn
 * brings in the UIKit module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jalnerio.www.DataBinderMapperImpl());
  }
}
