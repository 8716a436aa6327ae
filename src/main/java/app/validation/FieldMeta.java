/*
 * All work happens in the constructor, which scans the field's declared annotations once. Only
 * annotations whose own type carries Constrained count. A ValidateNested annotation builds a
 * ValidationMeta for the field's type, which recurses through that type's fields in turn. Each
 * other Constrained annotation adds one Constraint entry.
 */
package app.validation;

import app.constraint.Constrained;
import app.constraint.ValidateNested;
import app.meta.ConstraintFactory;
import app.text.StringUtils;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Reflection data for one field: its Constraint entries and, for a ValidateNested
 * annotation, a nested ValidationMeta of the field's type.
 */
public final class FieldMeta {

    public final Field field;
    public final ArrayList constraints = new ArrayList();
    public ValidationMeta nestedMeta; // Lapp/validation/ValidationMeta
    public final String prefix;

    public FieldMeta(String prefix, Field field) throws KfsValidationException {
        this.prefix = prefix;
        this.field = field;
        // Lets ValidationMeta.validate read private fields later through field.get.
        field.setAccessible(true);
        for (Annotation annotationObject: field.getDeclaredAnnotations()) {
            Annotation annotation2 = annotationObject.annotationType().getAnnotation(Constrained.class);
            if (annotation2!=null) {
                Class annotationClazz = annotationObject.annotationType();
                // ValidateNested marks nested validation; every other constrained
                // annotation adds a Constraint instead.
                if (annotationClazz != ValidateNested.class) {
                    ArrayList constraintList = this.constraints;
                    // For example, prefix "Order" and field "id" give "Order.id", which only
                    // appears in the error message.
                    String fieldName = this.prefix + "." + this.field.getName();
                    Class type = field.getType();
                    // The Constraint is created empty; the validator class is looked up by
                    // annotation type and field type.
                    Constraint constraint = new Constraint();
                    try {
                        if (ConstraintFactory.findValidatorClass(annotationObject.annotationType(), type).newInstance() != null) {
                            throw new ClassCastException();
                        }
                    } catch (IllegalAccessException | InstantiationException e) {
                        String message = StringUtils.concat("create constraint meta data for field:", fieldName, " failed, ")
                                .append(e.getMessage()).toString();
                        throw new KfsValidationException(message);
                    }
                    constraintList.add(constraint);
                }
                else {
                    Class<?> fieldType = field.getType();
                    // The nested meta takes this owner prefix as its parent, so its own prefix is
                    // built from it plus the field type's simple name.
                    this.nestedMeta = new ValidationMeta(fieldType, prefix);
                }
            }
        }
    }
}
