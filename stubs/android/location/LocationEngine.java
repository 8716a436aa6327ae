// Stand-in for the HMS location SDK's internal location engine, which no registry this project
// reaches serves. Only what the app calls: the static switch that turns it on or off.
package location;

public class LocationEngine {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(LocationEngine engine, boolean enabled) {
        engine.enabled = enabled;
    }
}
