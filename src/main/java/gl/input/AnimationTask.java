package gl.input;

import java.util.TimerTask;

/**
 * One step of a camera animation, run by a timer until cancelled.
 */
public abstract class AnimationTask extends TimerTask {
}
