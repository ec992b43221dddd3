/*
 * Limits accepted frame timestamps to one per 1000/fps ms and flags satisfied once the accepted
 * frames span the required duration; configure must run before use.
 */
package com.zaldedor.fphiwidgetcore;

public class FrameRateLimiter {

    // Private Fields

    boolean started;
    int firstTime;
    int lastTime;

    // Configuration

    int intervalMs;
    int requiredDuration;
    float fps;

    boolean satisfied;

    // Public Methods

    public void configure(int duration, float fps) {

        requiredDuration = duration;
        this.fps = fps;

        intervalMs = (int)((float)1000 / fps);

        reset();
    }

    public void reset() {

        started = false;
        satisfied = false;
    }

    public boolean isSatisfied() { return satisfied; }

    // Returns true if the frame is accepted
    public boolean tryAcceptFrame(int time) {

        if(!started) {

            started = true;

            firstTime = time;
            lastTime = time;

            return true;
        }

        if((time - lastTime) < intervalMs)
            return false;

        // Stepping by the interval, not to time, keeps a fixed grid. At 30 fps (interval 33),
        // frames at 0, 20, 40 and 70 are accepted, rejected, accepted (lastTime 33) and accepted
        // (lastTime 66).
        lastTime += intervalMs;

        if((lastTime - firstTime) >= requiredDuration)
            satisfied = true;

        return true;
    }

    public float getFps() {
        return fps;
    }
}
