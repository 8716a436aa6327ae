package com.ralvodex.models;

import java.io.Serializable;

/**
 * One onboarding page: its title, a subtitle, the drawable shown and a flag. TutorialFragment gets
 * it through its arguments, hence Serializable.
 */
public class TutorialModel implements Serializable {
    private final String title;
    private final String sub;
    private final int image;
    private final boolean flag;

    public TutorialModel(String title, String sub, int image, boolean flag) {
        this.title = title;
        this.sub = sub;
        this.image = image;
        this.flag = flag;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
