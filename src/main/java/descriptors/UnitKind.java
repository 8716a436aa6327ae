/*
 * Holds the single shared instance that marks the unit kind.
 */
package descriptors;

import app.time.TimeUtils;

public final class UnitKind extends TimeUtils{
    public static final UnitKind INSTANCE=new UnitKind();

}
