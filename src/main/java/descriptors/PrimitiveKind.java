/*
 * Defines one stateless singleton instance for each primitive value kind and one for strings, all
 * sharing the KindBase supertype.
 */
package descriptors;

public final class PrimitiveKind extends KindBase {
    /**
     * No constant carries data, so code can only distinguish these kinds by comparing references.
     */
    public static final PrimitiveKind BOOLEAN = new PrimitiveKind();
    public static final PrimitiveKind BYTE = new PrimitiveKind();
    public static final PrimitiveKind CHAR = new PrimitiveKind();
    public static final PrimitiveKind SHORT = new PrimitiveKind();
    public static final PrimitiveKind INT = new PrimitiveKind();
    public static final PrimitiveKind LONG = new PrimitiveKind();
    public static final PrimitiveKind FLOAT = new PrimitiveKind();
    public static final PrimitiveKind DOUBLE = new PrimitiveKind();
    public static final PrimitiveKind STRING = new PrimitiveKind();
}
