/*
 * Fixed singleton markers for the list, set, map and map-entry collection kinds.
 */
package descriptors;

public final class CollectionKind extends CollectionKindBase {
    /**
     * Each constant is a separate stateless instance, so kinds are told apart only by reference
     * identity.
     */
    public static final CollectionKind LIST = new CollectionKind();
    public static final CollectionKind SET = new CollectionKind();
    public static final CollectionKind MAP = new CollectionKind();
    public static final CollectionKind MAP_ENTRY = new CollectionKind();

}
