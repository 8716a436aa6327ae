package tabs;

/**
 * Picks the indicator colour of each tab of a SlidingTabStrip. The strip reads the colours from
 * the colorizer's int[] (see SlidingTabStrip.onDraw), so implementations are ScanRequests holding
 * one.
 */
public interface TabColorizer {
}
