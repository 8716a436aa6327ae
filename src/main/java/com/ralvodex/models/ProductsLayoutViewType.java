/*
 * Lists product layout modes, each carrying a lowercase string key.
 */
package com.ralvodex.models;

public enum ProductsLayoutViewType {
    LIST("list"),
    GRID("grid"),
    COMPANY("company"),
    IMAGE("image");
    private String name;

    ProductsLayoutViewType(String name) {
        this.name = name;
    }

    /**
     * Returns that lowercase key, for example "grid" for GRID, not the constant's name().
     */
    public String getName() {
        return name;
    }
}
