package attrs;

import android.util.SparseArray;

/**
 * Names of the data binding variable ids (BR), for DataBinderMapperImpl.convertBrIdToString. The
 * ids are those of com.beldetro.pro.uikit.BR; 0 is "_all".
 */
public final class BrIdLookup {

    public static final SparseArray<String> sKeys = new SparseArray<>(8);

    static {
        sKeys.put(0, "_all");
        sKeys.put(1, "ItemClicklistener");
        sKeys.put(2, "conversation");
        sKeys.put(3, "conversationList");
        sKeys.put(4, "group");
        sKeys.put(5, "groupList");
        sKeys.put(6, "user");
        sKeys.put(7, "userList");
    }

    private BrIdLookup() {
    }
}
