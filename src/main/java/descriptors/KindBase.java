/*
 * Empty abstract base extending TimeUtils; PrimitiveKind subclasses it.
 */
package descriptors;

import app.time.TimeUtils;

public abstract class KindBase extends TimeUtils {

}
