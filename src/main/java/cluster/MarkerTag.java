package cluster;

import java.util.List;

/**
 * The tag of a cluster marker on the Google map: the clustered items, the first of which gives a
 * single marker its icon.
 */
public class MarkerTag {
    public final List items;

    public MarkerTag(List items) {
        this.items = items;
    }
}
