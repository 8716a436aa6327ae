package panoramatypes;

/**
 * The colour format a panorama texture is uploaded in. Unknown keeps the format of the texture's
 * bitmap as it is.
 */
public enum ColorFormat {
    PLTextureColorFormatUnknown
}
