package com.beldetro.pro.uikit.ui_components.shared.beldetroStickers.model;

/**
 * One sticker of the sticker keyboard: its name and the url of its image.
 */
public class Sticker {
    private final String name;
    private final String url;

    public Sticker(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
