package app.meta;

import com.huawei.wisesecurity.kfs.exception.KfsValidationException;

import java.lang.annotation.Annotation;

/**
 * Finds the validator class that checks fields of a given type against a constraint annotation.
 * The app declares no constraint validators, so every lookup fails with a KfsValidationException
 * naming the constraint and the field type.
 */
public final class ConstraintFactory {
    private ConstraintFactory() {
    }

    public static Class<?> findValidatorClass(Class<? extends Annotation> annotationType, Class<?> fieldType)
            throws KfsValidationException {
        throw new KfsValidationException("no validator found for constraint " + annotationType.getName()
                + " on type " + (fieldType == null ? "null" : fieldType.getName()));
    }
}
