/*
 * Groups the animatable parts of a layer transform as a ContentModel: a path value, a generic
 * animatable value, two processor selectors and five single-keyframe factories. Construction only
 * stores the references, and createContent yields no content object.
 */
package anim.keyframe;

import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.LottieDrawable;

import com.airbnb.lottie.animation.content.Content;

import model.ContentModel;

import com.airbnb.lottie.LottieComposition;

import com.airbnb.lottie.model.animatable.AnimatablePathValue;

public final class LayerAnimatableContent implements ContentModel {
    public boolean dirty;
    public final AnimatableValue animatableValue;
    public final SingleKeyframeProcessorFactory anchorFactory;
    public final SingleKeyframeProcessorFactory fillFactory;
    public final SingleKeyframeProcessorFactory opacityFactory;
    public final KeyframeProcessorSelector primarySelector;
    public final SingleKeyframeProcessorFactory rotationFactory;
    public final KeyframeProcessorSelector secondarySelector;
    public final SingleKeyframeProcessorFactory strokeFactory;
    public final AnimatablePathValue transform;

    public LayerAnimatableContent() {
        // The no-argument form delegates with nine nulls, so every part is null and dirty is
        // false.
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override // model.ContentModel
    public final Content createContent(LottieDrawable drawable, BaseLayer layer, LottieComposition composition) {
        // Returns null for every drawable, layer and composition, so no Content is built from this
        // model.
        return null;
    }

    /**
     * Arguments are stored as given with no null checks, so any part may be absent.
     */
    public LayerAnimatableContent(AnimatablePathValue transform, AnimatableValue animatableValue, KeyframeProcessorSelector primarySelector, SingleKeyframeProcessorFactory anchorFactory, KeyframeProcessorSelector secondarySelector, SingleKeyframeProcessorFactory rotationFactory, SingleKeyframeProcessorFactory opacityFactory, SingleKeyframeProcessorFactory strokeFactory, SingleKeyframeProcessorFactory fillFactory) {
        // dirty starts false; no code in this class changes it afterwards.
        this.dirty = false;
        this.transform = transform;
        this.animatableValue = animatableValue;
        this.primarySelector = primarySelector;
        this.anchorFactory = anchorFactory;
        this.secondarySelector = secondarySelector;
        this.rotationFactory = rotationFactory;
        this.opacityFactory = opacityFactory;
        this.strokeFactory = strokeFactory;
        this.fillFactory = fillFactory;
    }
}
