/*
 * FileEncoder that also reports an int size computed from the given Options.
 */
package glide.options;

import androidx.annotation.NonNull;

public interface ResourceTransformer extends FileEncoder{
    public int getSize(@NonNull Options options);

}
