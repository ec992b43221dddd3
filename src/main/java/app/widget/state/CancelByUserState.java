package app.widget.state;

/**
 * Reached after the user cancels; ends as FinishState, and the Activity reports StoppedManually
 * from this state's name.
 */
public class CancelByUserState extends FinishState {
}
