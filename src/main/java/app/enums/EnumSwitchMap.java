package app.enums;

/** Maps {@link Kind} ordinals to switch case labels. */
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$enums$Kind;

    static {
        // Kind needs at least six constants or this initializer throws. Ordinal 0 maps to 0, the
        // default branch.
        int[] map = new int[Kind.values().length];
        map[1] = 1;
        map[2] = 2;
        map[3] = 3;
        map[4] = 4;
        map[5] = 5;
        $SwitchMap$app$enums$Kind = map;
    }
}
