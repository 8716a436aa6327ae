/*
 * Contract for describing a structure through indexed elements: lookup by name, per-index name,
 * annotations, optionality and nested descriptor, plus nullability, kind, serial name and inline
 * flag.
 */
package descriptors;

import app.time.TimeUtils;

import java.util.List;

public interface MemberDescriptor {
    boolean isNullable();

    int getElementIndex(String name);

    int getElementsCount();

    String getElementName(int index);

    List getElementAnnotations(int index);

    MemberDescriptor getElementDescriptor(int index);

    List getAnnotations();

    TimeUtils getKind();

    String getSerialName();

    boolean isElementOptional(int index);

    boolean isInline();
}
