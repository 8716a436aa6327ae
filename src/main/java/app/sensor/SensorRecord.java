/*
 * Stores one accelerometer sample (three axis values and a timestamp), makes copies through clone
 * and prints the sample as one line in toString.
 */
package app.sensor;

public final class SensorRecord implements Cloneable {
    public float accelX = 0.0F;
    public float accelY = 0.0F;
    public float accelZ = 0.0F;
    public long timestamp;

    @Override
    public final Object clone() {
        // Starts from a fresh zeroed record, so if cloning throws, that empty record is returned
        // after logging instead of null.
        SensorRecord sensorRecord = new SensorRecord();
        try {
            if (super.clone() instanceof SensorRecord) {
                sensorRecord = (SensorRecord) super.clone();
            }
        } catch (CloneNotSupportedException e) {
           S2.b.c("SensorRecord", "Clone Not Supported Exception");
        }
        return sensorRecord;
    }

    @Override
    public final String toString() {
        return "time: " + this.timestamp + " x:" + this.accelX + " y:" + this.accelY + " z:" + this.accelZ;
    }
}
