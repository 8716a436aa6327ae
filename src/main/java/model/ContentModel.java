package model;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * A part of an animation file's layer that can turn itself into drawable content; null when it
 * draws nothing itself.
 */
public interface ContentModel {
    Content createContent(LottieDrawable drawable, BaseLayer layer, LottieComposition composition);
}
