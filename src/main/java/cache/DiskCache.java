package cache;

import java.io.IOException;
import java.io.Writer;

/**
 * A size-bounded disk cache kept with a journal. Each operation appends a line to the journal;
 * once enough lines are redundant the journal is rebuilt from the live entries.
 */
public interface DiskCache {
    /** The open journal writer, or null once the cache is closed. */
    Writer getWriter();

    /** Evicts the least recently used entries until the cache fits its size limit. */
    void trim() throws IOException;

    /** True when redundant journal lines make a rebuild worthwhile. */
    boolean needsRebuild();

    /** Rewrites the journal with only the live entries. */
    void rebuild() throws IOException;

    /** Journal operations since the last rebuild. */
    int getOperationCount();

    void setOperationCount(int count);
}
