package app.map.cluster;

/**
 * One property line of a map ad ("properties"): its value, with the optional icon and colour.
 * CategoryJsonParser.parseFilterOptions fills it and leaves title "".
 */
public class FilterOption {
    public String title = "";
    public String value = "";
    public String icon = "";
    public String color = "";
}
