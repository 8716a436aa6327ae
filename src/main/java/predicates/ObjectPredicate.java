package predicates;

/**
 * A yes/no test on any object.
 */
public interface ObjectPredicate {
    boolean test(Object o);
}
