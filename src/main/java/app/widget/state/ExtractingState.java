package app.widget.state;

/**
 * Reached when the face stabilizes with no liveness move: the stabilized frame holds the template,
 * so the next frame goes on to the results (UCShowResults), as after a liveness move.
 */
public class ExtractingState extends TimerState {
}
