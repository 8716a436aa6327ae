package app.validation;

/**
 * One constraint entry of a field, collected by FieldMeta and walked by ValidationMeta.validate.
 */
public final class Constraint {
}
