package nodes;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.holder2.MultiHolder;

/**
 * The request managers of a fragment manager's fragments and of all their child fragments, so
 * pausing a parent also pauses the loads of everything below it.
 */
public final class SupportTreeNode implements RequestManagerTreeNode {
    public final MultiHolder retriever;
    public final FragmentManager childFragmentManager;

    public SupportTreeNode(MultiHolder retriever, FragmentManager childFragmentManager) {
        this.retriever = retriever;
        this.childFragmentManager = childFragmentManager;
    }

    @NonNull
    @Override
    public Set<RequestManager> getDescendants() {
        Set<RequestManager> result = new HashSet<>();
        collect(childFragmentManager, result);
        return result;
    }

    private void collect(FragmentManager fragmentManager, Set<RequestManager> result) {
        Map<?, ?> managers = (Map<?, ?>) retriever.f1;
        List<Fragment> children = fragmentManager.getFragments();
        for (Fragment child : children) {
            collect(child.getChildFragmentManager(), result);
            Object requestManager = managers.get(child.getLifecycle());
            if (requestManager != null) {
                result.add((RequestManager) requestManager);
            }
        }
    }
}
