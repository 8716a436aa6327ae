/*
 * Matches objects equal to target, with null matching null; kind only changes toString, where kind
 * 1 builds the bracketed form.
 */
package video.player;

import androidx.compose.foundation.layout.i;

import predicates.ObjectPredicate;

public final class StringMatchPredicate
        implements ObjectPredicate {
    public final int kind;

    /**
     * Read on every test call, so reassigning it changes later matches; it starts null with the
     * kind-only constructor.
     */
    public String target;

    public StringMatchPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object o) {
        String expected = this.target;
        // The identity check covers null against null; a non-null object against a null target is
        // false.
        return o == expected || o != null && o.equals(expected);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1: {
                // <target>
                StringBuilder builder = (new StringBuilder()).append('<');
                return i.l('>', target, builder);
            }
            default:
                return super.toString();
        }
    }

    public StringMatchPredicate(String target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
