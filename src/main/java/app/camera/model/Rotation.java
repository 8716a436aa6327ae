package app.camera.model;

/**
 * A rotation in degrees: pitch about the x axis, yaw about y, roll about z. The x, y and z
 * accessors name the same three angles by axis.
 */
public final class Rotation {
    public float pitch;
    public float yaw;
    public float roll;

    public Rotation(float pitch, float yaw, float roll) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.roll = roll;
    }

    public float getX() {
        return pitch;
    }

    public void setX(float x) {
        this.pitch = x;
    }

    public float getY() {
        return yaw;
    }

    public void setY(float y) {
        this.yaw = y;
    }

    public float getZ() {
        return roll;
    }

    public void setZ(float z) {
        this.roll = z;
    }
}
