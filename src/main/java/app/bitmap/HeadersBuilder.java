package app.bitmap;

/**
 * The header builder an OkHttp request builder holds, under the name the merged
 * CurrencyItemBinding uses for it; it is OkHttp's Headers.Builder, R8's C0.e.
 */
public class HeadersBuilder extends C0.e {
}
