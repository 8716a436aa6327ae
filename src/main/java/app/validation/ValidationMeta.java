/*
 * Validation plan for a class, built by reflection. The constructor derives a prefix and keeps a
 * FieldMeta for each declared field that has constraints or nested validation, superclass fields
 * first. validate reads each kept field from the given object and recurses into nested metas,
 * walking the object graph field by field. Reflection failures become KfsValidationException.
 */
package app.validation;

import app.crypto.FileTreeUtils;
import app.text.StringUtils;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class ValidationMeta {

    public final ArrayList fieldMetas = new ArrayList();  // Lapp/validation/FieldMeta;
    public final String prefix;

    public ValidationMeta(Class clazz, String parentPrefix) throws KfsValidationException {
        // With no parent the prefix is just the simple class name, for example "Order"; otherwise
        // the parent prefix is joined with "." ahead of the simple name.
        String tmpPrefix = clazz.getSimpleName();
        if (parentPrefix != null) {
            StringBuilder builder = StringUtils.joinPath(parentPrefix, ".");
            builder.append(clazz.getSimpleName());
            tmpPrefix = builder.toString();
        }

        this.prefix = tmpPrefix;
        this.collectFields(clazz);
    }

    public final void collectFields(Class clazz) throws KfsValidationException {
        if (clazz == null) {
            return;
        }
        // Recursing first puts superclass fields ahead of subclass fields; the null check stops
        // the chain above Object or at an interface.
        this.collectFields(clazz.getSuperclass());
        for (Field field : clazz.getDeclaredFields()) {
            // Each declared field, static ones included, gets a FieldMeta, and its constructor may
            // throw while creating validators.
            FieldMeta fieldMeta = new FieldMeta(this.prefix, field);
            int constraintCount = fieldMeta.constraints.size();
            // Fields with neither constraints nor a nested meta are dropped here, so validate
            // never sees them.
            if(constraintCount > 0 || fieldMeta.nestedMeta != null) {
                this.fieldMetas.add(fieldMeta);
            }
        }
    }

    public final void validate(Object object) throws KfsValidationException {
        // A null object passes without checks, and so does a null value of a nested field reached
        // by recursion.
        if(object == null) {
            return;
        }

        for(Object fieldAsObject: this.fieldMetas) {
            FieldMeta fieldMeta = (FieldMeta) fieldAsObject;
            int constraintCount = fieldMeta.constraints.size();
            boolean hasNested = false;
            if(constraintCount <= 0) {
                ValidationMeta validationMeta = fieldMeta.nestedMeta;
                if(validationMeta != null) {
                    hasNested = true;
                }
                if(!hasNested) {
                    continue;
                }
            }

            try {
                // Reads the value using the access FieldMeta granted; the nested meta, if any,
                // then validates that value recursively.
                Object fieldObject = fieldMeta.field.get(object);
                for(Object constraintObject: fieldMeta.constraints) {
                    Constraint constraint = (Constraint) constraintObject;
                }

                ValidationMeta validationMetaObject = fieldMeta.nestedMeta;
                if(validationMetaObject != null) {
                    validationMetaObject.validate(fieldObject);
                }
            } catch (IllegalAccessException e) {
                // Access failures are rethrown as KfsValidationException, so callers handle one
                // exception type.
                StringBuilder stringBuilder = FileTreeUtils.newStringBuilder("field validate failed:");
                stringBuilder.append(e.getMessage());
                throw new KfsValidationException(stringBuilder.toString());
            }
        }
    }
}
