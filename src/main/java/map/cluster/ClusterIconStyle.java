package map.cluster;

import android.graphics.Color;

/**
 * Look of the map cluster icons: text colour and size (px), background colour, padding (px) and
 * the outline of the round count icon (width in px, colour; no outline by default).
 */
public class ClusterIconStyle {
    public int textColor;
    public int textSize;
    public int backgroundColor;
    public int padding;
    public int strokeWidth = 0;
    public int strokeColor = Color.WHITE;
}
