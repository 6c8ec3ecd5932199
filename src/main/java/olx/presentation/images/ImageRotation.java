/*
 * Maps the four right-angle rotations to their degree values, turns a degree count back into a
 * constant, and steps clockwise through the cycle 0, 90, 180, 270 and back to 0.
 */
package olx.presentation.images;

public enum ImageRotation {

    Degrees_0(0),
    Degrees_90(90),
    Degrees_180(180),
    Degrees_270(270);

    private int angle;

    ImageRotation(int angle) {
        this.angle = angle;
    }


    public int getDegrees() {
        return angle;
    }

    // Unknown angles (including 360) fall back to Degrees_0.
    public static ImageRotation fromDegrees(int angle) {
        ImageRotation enumValue = Degrees_0;
        switch (angle) {
            case 0: enumValue = Degrees_0;
                break;
            case 90: enumValue = Degrees_90;
                break;
            case 180: enumValue = Degrees_180;
                break;
            case 270: enumValue = Degrees_270;
                break;
            default: enumValue = Degrees_0;
        }
        return enumValue;

    }


    /**
     * Each call moves one quarter turn clockwise, so four calls from any constant return to it;
     * Degrees_270 wraps to Degrees_0.
     */
    public ImageRotation rotateRightBy90Degrees() {
        if (this == Degrees_0) {
            return Degrees_90;
        } else if (this == Degrees_90) {
            return Degrees_180;

        } else if (this == Degrees_180) {
            return Degrees_270;

        } else if (this == Degrees_270) {
            return Degrees_0;
        }

        // The four branches above cover every constant, so this return is not reached in practice.
        return Degrees_0;
    }

}
