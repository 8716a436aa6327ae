/*
 * Width and height pair; the three-argument constructor may swap them and sets type 1, which
 * toString prints as WIDTHxHEIGHT.
 */
package app.widget;

public final class Size {

    public final int type;

    public final int width;

    public final int height;

    public Size(int width, int height, int type, byte marker) {

        this.type = type;

        this.width = width;

        this.height = height;
    }

    public Size(int width, int height, int decimalDigit) {

        this.type = 1;

        // Any multiple of 180 keeps the order; any other value swaps it, e.g. (1920, 1080, 90)
        // gives 1080x1920.
        if (decimalDigit%180 == 0) {

            this.width = width;

            this.height = height;

        } else {

            this.width = height;

            this.height = width;
        }
    }

    @Override
    public String toString(){

        switch (type) {
            case 1:
                return width+"x"+height;
            default:
                return super.toString();
        }

    }
}
