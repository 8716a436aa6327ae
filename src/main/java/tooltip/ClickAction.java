package tooltip;

/**
 * An action run when its view is clicked (ActionClickListener).
 */
public interface ClickAction {
    void perform();
}
