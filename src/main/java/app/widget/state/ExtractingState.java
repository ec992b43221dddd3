package app.widget.state;

/**
 * Reached when the face stabilizes with no liveness move: the stabilized frame holds the template,
 * so the capture ends as in FinishState.
 */
public class ExtractingState extends FinishState {
}
