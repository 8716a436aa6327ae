package app.constraint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a field: validate the field's value as a nested object (app.validation.FieldMeta builds a
 * ValidationMeta of the field's type for it) instead of adding a constraint.
 */
@Constrained
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ValidateNested {
}
