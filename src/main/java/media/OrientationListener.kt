package media

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * The accelerometer listener the attachment preview registers while it is shown and unregisters
 * when it pauses. The preview reacts to nothing the sensor reports.
 */
class OrientationListener : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
