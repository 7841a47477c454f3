/*
 * Mutable record of one bubble. x and y have setters so the bubble can be moved each frame, while
 * offsetX, radius and speedY are fixed once the constructor sets them.
 */
package base.android.view;

/**
 * One bubble of a BubbleLayout: its centre, radius, sideways drift and rising speed.
 */
class Bubble {
    private float x;
    private float y;
    private float offsetX;
    private float radius;
    private float speedY;

    Bubble(float x, float y, float offsetX, float radius, float speedY) {
        this.x = x;
        this.y = y;
        this.offsetX = offsetX;
        this.radius = radius;
        this.speedY = speedY;
    }

    float getX() {
        return x;
    }

    void setX(float x) {
        this.x = x;
    }

    float getY() {
        return y;
    }

    void setY(float y) {
        this.y = y;
    }

    float getOffsetX() {
        return offsetX;
    }

    float getRadius() {
        return radius;
    }

    float getSpeedY() {
        return speedY;
    }
}
