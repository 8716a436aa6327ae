/*
 * Two distinct object descriptor singletons, one plain and one nullable, told apart by identity.
 */
package descriptors;

public final class ObjectDescriptor extends ClassDescriptorBase {
    public static final ObjectDescriptor INSTANCE = new ObjectDescriptor();
    public static final ObjectDescriptor NULLABLE = new ObjectDescriptor();

}
