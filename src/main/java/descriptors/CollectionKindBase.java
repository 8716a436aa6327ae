/*
 * Empty abstract base extending TimeUtils; CollectionKind subclasses it.
 */
package descriptors;

import app.time.TimeUtils;

public abstract class CollectionKindBase extends TimeUtils {

}
