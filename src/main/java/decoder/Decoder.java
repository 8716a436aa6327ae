package decoder;

/**
 * The decoder a role-7 CurrencyItemBinding works for (a bundled library's decoder). No member of
 * it is called, so it declares none.
 */
public interface Decoder {
}
