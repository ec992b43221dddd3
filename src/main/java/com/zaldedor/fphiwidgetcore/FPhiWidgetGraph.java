/*
 * Reads a state machine from an XML raw resource, where each State element's name maps to a table
 * from Transition message to target state name. start picks the first state, and postMessage hops
 * to the UI thread, where applyTransition looks the message up in the current state's table. A
 * message with no exact match falls back to the text before "//"; a match creates or reuses a
 * cached state object and hands it to the listener. enterState and onFrame forward to whatever
 * state object is current, and onFrame also eases the camera view toward the tracked face center.
 * canTransition runs the same lookup as applyTransition but changes nothing.
 */
package com.zaldedor.fphiwidgetcore;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.Log;

import com.zaldedor.fphiwidgetcore.states.IWidgetState;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.widget.state.CameraInitState;
import app.widget.state.CameraRestartState;
import app.widget.state.CancelByUserState;
import app.widget.state.ExtractingState;
import app.widget.state.FaceStabilizationState;
import app.widget.state.FinishState;
import app.widget.state.TimeoutFinishState;
import app.widget.state.LivenessCaptureState;
import app.widget.state.LivenessCheckState;
import app.widget.state.LivenessResultState;
import app.widget.state.QRAcquisitionState;
import app.widget.state.QRDetectionState;
import app.widget.state.RandomMovementState;
import app.widget.state.ShowResultsState;
import app.widget.state.StartState;
import app.widget.state.TimeoutState;
import app.widget.state.TimerState;
import app.widget.state.LivenessTimerState;
import app.widget.state.Tutorial1State;
import app.widget.state.Tutorial2State;
import app.widget.state.Tutorial3State;

public class FPhiWidgetGraph {

    public interface IFPhiWidgetGraph
    {
        void newState(IWidgetState state, String stateName);
    }

    /**
     * Null until start succeeds, and null again after a move to a name createState does not know.
     */
    IWidgetState currentState;

    /**
     * Key into transitions; stays empty until start accepts a known name.
     */
    String currentStateName = "";

    /**
     * Without a listener, applyTransition never changes state.
     */
    IFPhiWidgetGraph listener = null;

    /**
     * Holds the full message that caused the last transition, not the shortened key that matched
     * it.
     */
    String lastMessage = "";
    /**
     * Seconds between the last two onFrame calls; 0 on the first frame.
     */
    float frameTime;
    /**
     * Milliseconds timestamp; 0 means no frame has arrived yet.
     */
    long lastFrameTime = 0;
    Context context;
    /**
     * One instance per state name, reused on every re-entry, so a state object keeps its fields
     * between visits.
     */
    HashMap<String, IWidgetState> stateCache = new HashMap<String, IWidgetState>();
    /**
     * Each value is a HashMap<String, String> from message to target state name, stored as Object,
     * so readers must cast it.
     */
    Map<String, Object> transitions  = new HashMap<String, Object>();

    /**
     * The whole transition table is built here, and any failure while parsing it is rethrown
     * unchecked. The input stream is closed on every path.
     */
    public FPhiWidgetGraph(Context context, int configurationFileId, IFPhiWidgetGraph listener)
    {
        this.listener = listener;
        this.context = context;
        final Resources resources = context.getResources();
        final InputStream inputStream = resources.openRawResource(configurationFileId);
        final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        DocumentBuilder db = null;
        try
        {
            db = dbf.newDocumentBuilder();

            final Document document = db.parse(inputStream);
            final Element element = document.getDocumentElement();
            // Finds State elements at any depth under the root, not only direct children.
            final NodeList nodeList = element.getElementsByTagName("State");
            for(int iState = 0; iState < nodeList.getLength(); ++iState)
            {
                final Node xmlState = nodeList.item(iState);
                final Element stateElem = (Element) xmlState;
                String stateName = stateElem.getAttribute("name");

                HashMap<String, String> transtionsMap = new HashMap<String, String>();
                // Searches all descendants of this State element for Transition entries.
                final NodeList nodeListT = stateElem.getElementsByTagName("Transition");
                for(int iTransition = 0; iTransition < nodeListT.getLength(); ++iTransition)
                {
                    final Node xmlTransition = nodeListT.item(iTransition);
                    final Element transitionElem = (Element) xmlTransition;
                    String message = transitionElem.getAttribute("message");
                    String to = transitionElem.getAttribute("to");
                    // If a message appears twice in one state, the later target replaces the
                    // earlier one.
                    transtionsMap.put(message, to);
                }

                // A repeated state name replaces the whole earlier table for that name.
                transitions.put(stateName, transtionsMap);
            }
        }
        catch(Exception ex)
        {
            // Parser configuration errors, malformed XML and read errors all surface as a
            // RuntimeException wrapping the cause.
            throw new RuntimeException(ex);
        }
        finally
        {
            try
            {
                // A failure to close is ignored, so it cannot hide an exception thrown above.
                inputStream.close();
            }
            catch(IOException ignored)
            {
            }
        }
    }

    /**
     * Does nothing if the current state has no table. Example: with no exact entry for "A//B", it
     * splits into ["A", "B"] and tries "A". "A//B//C" also tries "A". "A//" splits to ["A"], so it
     * is only logged and ignored.
     */
    private void applyTransition(String message)
    {
        if(transitions.containsKey(currentStateName))
        {
            //noinspection unchecked
            Map<String, String> curTransitions = (Map<String, String>)transitions.get(currentStateName);
            String key = message;
            if(!curTransitions.containsKey(key)) {
                // Fall back to the part of the message before "//"
                String[] parts = message.split("\\/\\/");
                if(parts.length <= 1)
                {
                    Log.d("FPhiWidget", currentStateName + "->" + message);
                    return;
                }
                if(!curTransitions.containsKey(parts[0]))
                {
                    Log.d("FPhiWidget", currentStateName + "->" + message);
                    return;
                }
                key = parts[0];
            }
            final String toState = curTransitions.get(key);
            // A null target stops the move and leaves the current state as it was.
            if(toState == null)
            {
                Log.d("FPhiWidget", currentStateName + "->" + key + " -X->");
                return;
            }
            // Name, object and lastMessage change together and only here, so a graph with no
            // listener stays in its start state.
            if(listener!=null)
            {
                Log.d("FPhiWidget", currentStateName + "->" + key + " ===> " + toState);
                lastMessage = message;
                currentStateName = toState;
                // May return a cached object from an earlier visit, or null for a name with no
                // case in createState.
                currentState = createState(currentStateName);
                listener.newState(currentState, currentStateName);
            }
        }
    }

    /**
     * An unknown name is logged and leaves every field unchanged. A known name is applied even
     * when there is no listener.
     */
    public void start(String initialState)
    {
        if(!transitions.containsKey(initialState))
        {
            Log.e("FPhiWidget", "FPhiWidgetGraph: Initial state unknown: "+initialState);
            return;
        }

        currentStateName = initialState;
        currentState = createState(currentStateName);
        if(listener!=null)
            listener.newState(currentState, currentStateName);
    }

    /**
     * The context must be an Activity, or the cast throws. The transition runs later on the UI
     * thread, so a canTransition call made right after this may still see the old state.
     */
    public void postMessage(final String message)
    {
        ((Activity)context).runOnUiThread(new Runnable() {
                                              @Override
                                              public void run() {
                                                  applyTransition(message);
                                              }
                                          });
    }

    /**
     * Maps a state name to a fixed state class, creating each instance at most once through
     * stateCache. Names with no case return null and are not cached, so the switch runs again on
     * every later lookup.
     */
    private IWidgetState createState(String stateName )
    {
        IWidgetState state = stateCache.get(stateName);

        if(state!=null)
            return state;

        switch(stateName)
        {
            case "UCWaitingFaceStart":
            {
                stateCache.put(stateName, new TimeoutState());
                break;
            }
            case "UCNothing":
            {
                stateCache.put(stateName, new StartState());
                break;
            }
            case "UCCancelByUserPrev":
            {
                stateCache.put(stateName, new LivenessTimerState());
                break;
            }
            case "UCTutorialRegister1":
            {
                stateCache.put(stateName, new Tutorial1State());
                break;
            }
            case "UCTutorialRegister2":
            {
                stateCache.put(stateName, new Tutorial2State());
                break;
            }
            case "UCTutorialRegister3":
            {
                stateCache.put(stateName, new Tutorial3State());
                break;
            }
            case "UCLivenessMoveEnd":
            {
                stateCache.put(stateName, new LivenessResultState());
                break;
            }
            case "UCLivenessMoveDetecting":
            {
                stateCache.put(stateName, new LivenessCaptureState());
                break;
            }
            case "UCLivenessMoveStabilized":
            {
                stateCache.put(stateName, new RandomMovementState());
                break;
            }
            case "UCLivenessMoveProcessing":
            {
                stateCache.put(stateName, new LivenessCheckState());
                break;
            }
            case "UCLivenessMoveStabilizing":
            {
                stateCache.put(stateName, new FaceStabilizationState());
                break;
            }
            case "UCWaitingFacePrev":
            {
                stateCache.put(stateName, new CameraInitState());
                break;
            }
            case "UCQRCameraChanged":
            {
                stateCache.put(stateName, new QRAcquisitionState());
                break;
            }
            case "UCShowResults":
            {
                stateCache.put(stateName, new ShowResultsState());
                break;
            }
            case "UCTimeout":
            {
                stateCache.put(stateName, new TimeoutFinishState());
                break;
            }
            case "UCCancelByUser":
            {
                stateCache.put(stateName, new CancelByUserState());
                break;
            }
            case "UCFinishPrev":
            {
                stateCache.put(stateName, new TimerState());
                break;
            }
            case "UCExtracting":
            {
                stateCache.put(stateName, new ExtractingState());
                break;
            }
            case "UCFinish":
            {
                stateCache.put(stateName, new FinishState());
                break;
            }
            case "UCQRChangeCamera":
            {
                stateCache.put(stateName, new CameraRestartState());
                break;
            }
            case "UCQR":
            {
                stateCache.put(stateName, new QRDetectionState());
                break;
            }
        }
        state = stateCache.get(stateName);
        if(state!=null)
            return state;
        return null;
    }

    /**
     * Returns false and does nothing if no state is current.
     */
    public boolean enterState(CameraCaptureView session, String stateId)
    {
        if(currentState!=null)
        {
            currentState.onEnterState(session, stateId);
            return true;
        }
        return false;
    }

    /**
     * Returns whether a state received the frame. The session's face tracking still runs when no
     * state is current.
     */
    public boolean onFrame(CameraCaptureView session, byte[] data, Camera camera)
    {
        // On the first call both timestamps are equal, so frameTime starts at 0 and the view does
        // not move.
        if(lastFrameTime == 0)
            lastFrameTime = System.currentTimeMillis();

        long curTime = System.currentTimeMillis();
        // Example: frames 33 ms apart give frameTime 0.033, so the blend factor passed to LERP is
        // 0.165. A gap longer than 200 ms pushes that factor above 1.
        frameTime = (float)(curTime - lastFrameTime) / 1000.0f;
        lastFrameTime = curTime;

        if(session.faceTrackingEnabled && session.currentCenter!=null)
        {

            // The cast to int drops the fraction of the blended coordinate.
            session.targetCenterX = (int) FPhiUtils.LERP(session.targetCenterX, session.currentCenter.x, frameTime * 5.0f);
            session.targetCenterY = (int) FPhiUtils.LERP(session.targetCenterY, session.currentCenter.y, frameTime * 5.0f);
            Rect cameraBoudnaries = session.drawer.getCameraBoundaries();
            Rect rect = session.computeCenteredRect(session.targetCenterX, session.targetCenterY, cameraBoudnaries);
            // The centred rectangle's edges are written straight onto cameraView's bounds each
            // frame.
            session.cameraView.setLeft(rect.left);
            session.cameraView.setTop(rect.top);
            session.cameraView.setRight(rect.right);
            session.cameraView.setBottom(rect.bottom);

        }

        if(currentState!=null)
        {
            currentState.onNewFrame(session, data, camera);
            return true;
        }

        return false;
    }

    /**
     * Uses the same lookup and "//" fallback as applyTransition but never changes state. verbose
     * only controls whether a rejected message is logged.
     */
    public  boolean canTransition(String message, boolean verbose)
    {
        if(transitions.containsKey(currentStateName))
        {
            //noinspection unchecked
            Map<String, String> curTransitions = (Map<String, String>)transitions.get(currentStateName);
            String key = message;
            if(!curTransitions.containsKey(key)) {
                String[] parts = message.split("\\/\\/");
                if(parts.length <= 1)
                {
                    if(verbose)
                        Log.d("FPhiWidget", currentStateName + "->" + message);
                    return false;
                }
                if(!curTransitions.containsKey(parts[0]))
                {
                    if(verbose)
                        Log.d("FPhiWidget", currentStateName + "->" + message);
                    return false;
                }
                key = parts[0];
            }
            final String toState = curTransitions.get(key);
            if(toState == null)
            {
                if(verbose)
                    Log.d("FPhiWidget", currentStateName + "->" + key + " -X->");
                return false;
            }
            return true;
        }
        // Also false when the current state has no table, including before start.
        return false;
    }
}
