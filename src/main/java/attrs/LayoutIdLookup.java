package attrs;

import com.jalnerio.www.R;

import java.util.HashMap;

/**
 * Layout ids by data binding root tag ("layout" plus any qualifier, "/", name, "_0"), for
 * DataBinderMapperImpl.getLayoutId. Both variants of the shimmer placeholder map to its one id.
 */
public final class LayoutIdLookup {

    public static final HashMap<String, Integer> sKeys = new HashMap<>(5);

    static {
        sKeys.put("layout/fragment_conversation_list_0", R.layout.fragment_conversation_list);
        sKeys.put("layout/fragment_user_list_0", R.layout.fragment_user_list);
        sKeys.put("layout/group_list_shimmer_contact_placeholder_0", R.layout.group_list_shimmer_contact_placeholder);
        sKeys.put("layout-ar/group_list_shimmer_contact_placeholder_0", R.layout.group_list_shimmer_contact_placeholder);
        sKeys.put("layout/mzad_beldetro_fragment_group_user_list_0", R.layout.mzad_beldetro_fragment_group_user_list);
    }

    private LayoutIdLookup() {
    }
}
