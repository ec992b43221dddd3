/*
 * Holds the capture widget's settings and carries them between Android components through
 * Parcelable. Most settings are plain fields with getters and setters. Fullscreen, Locale and
 * ResourcesBundlePath live as strings in the params map, which setParam and getParam also reach.
 * The event listener and the image logging flags are held in the WidgetPersistentData singleton,
 * so they are shared by every instance and never written to the parcel. writeToParcel and CREATOR
 * read and write the fields in one fixed order, and changing either one alone breaks
 * round-tripping. Static helpers turn an image into a template through Extractor, and
 * getDeviceCameras opens each camera to describe it as JSON.
 */
package com.zaldedor.fphiwidgetcore;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Parcel;
import android.os.Parcelable;

import com.zaldedor.sdk.extractor.Extractor;
import com.zaldedor.sdk.extractor.ExtractorException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class WidgetConfiguration implements Parcelable
{
    /**
     * true after setFrontFacingCameraAsPreferred and false after setBackFacingCameraAsPreferred;
     * both of those calls also reset cameraId to -1.
     */
    private boolean                             preferredCamera;
    private WidgetLivenessMode                  livenessMode;
    private boolean                             stabilizationMode;
    private boolean                             qrFlag;
    private boolean                             showAfterCapture;
    private boolean                             tutorialFlag;
    /**
     * Always exactly 4 bytes: both constructors allocate 4, setUserTags copies into the array
     * without replacing it, and createFromParcel reads into it in place.
     */
    private byte[]                              userTags;
    private boolean                             debug;
    private ExtractionConfig                    extractionConfig;
    private FPhiWidgetExtractionDuration        extractionDuration;
    /**
     * Backs getFullscreen, getLocale and getResourcesPath as well as the free-form
     * setParam/getParam, so a key written by one is seen by the others.
     */
    private HashMap<String, String>             params;
    private String                              qrClassname;
    private float                               jpgQuality;
    private String                              viewsContent;
    private String                              translationsContent;
    private boolean                             templateRawOptimized;
    private String                              eventListenerClassname;
    private String                              videoFilename;
    private boolean                             cameraFlash;
    /**
     * -1 is the value both constructors and both facing setters leave when no specific camera
     * index has been chosen.
     */
    private int                                 cameraId;
    private WidgetOrientation                   preferredOrientation;

    public WidgetConfiguration()
    {
        preferredCamera = true;
        viewsContent = null;
        this.translationsContent = null;
        cameraId = -1;

        this.livenessMode = WidgetLivenessMode.LIVENESS_PASSIVE;
        this.stabilizationMode = false;
        this.qrFlag = false;
        this.tutorialFlag = false;
        this.showAfterCapture = false;
        this.userTags = new byte[4];
        for(int ii=0; ii< userTags.length; ii++) userTags[ii] = 0;


        this.debug = false;
        this.qrClassname = "";
        this.extractionConfig = new ExtractionConfig();
        this.extractionDuration = FPhiWidgetExtractionDuration.Short;
        this.params = new HashMap<>();
        this.jpgQuality = 0.92f;
        
        
        this.viewsContent = null;
        this.translationsContent = null;
        this.templateRawOptimized = true;
        this.eventListenerClassname = "";
        this.videoFilename = "";
        this.cameraFlash = false;
        this.cameraId = -1;
        this.preferredOrientation = WidgetOrientation.PORTRAIT;
    }

    @SuppressWarnings("javadoc")
    public static byte[] generateTemplateRawFromBitmap(Bitmap bmInput)
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int compressionRatio = 95;
        bmInput.compress(Bitmap.CompressFormat.JPEG, compressionRatio, baos);
        byte[] byteArray = baos.toByteArray();

        return generateTemplateRawFromByteArray(byteArray);
    }

    @SuppressWarnings("javadoc")
    public static byte[] generateTemplateRawFromByteArray(byte[] inputImage)
    {

        try
        {
            // A new Extractor is created per call; an ExtractorException is only printed, and the
            // method then returns null, which callers must handle.
            Extractor oExt = new Extractor();
            return oExt.tokenize(inputImage);
        }
        catch (ExtractorException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    @SuppressWarnings("javadoc")
    public static String getWidgetVersion()
    {
        return "5.17.1";
    }

    @Deprecated
    @SuppressWarnings("javadoc")
    public void enableImages(boolean value)
    {
        // Writes to the process-wide WidgetPersistentData, not this object, so it affects every
        // configuration and is not carried by the parcel.
        WidgetPersistentData.getInstance().enableImages(value);
    }

    @SuppressWarnings("javadoc")
    public int getCameraId()
    {
        return this.cameraId;
    }

    @SuppressWarnings("javadoc")
    public boolean getDebug()
    {
        return this.debug;
    }

    public ArrayList<String>  getDeviceCameras() {
        ArrayList<String> l = new ArrayList<String>();

        // Each index from 0 to getNumberOfCameras() - 1 is described by describeCamera, which
        // opens that camera. Camera.open throws a RuntimeException for a camera already in use,
        // and that exception leaves this method.
        int cnumber = Camera.getNumberOfCameras();

        for (int i = 0; i < cnumber; i++){
            l.add(describeCamera(i));
        }

        return l;
    }

    @SuppressWarnings("javadoc")
    public ExtractionConfig getExtractionConfig()
    {
        return this.extractionConfig;
    }

    @SuppressWarnings("javadoc")
    public FPhiWidgetExtractionDuration getExtractionDuration()
    {
        return this.extractionDuration;
    }

    @SuppressWarnings("javadoc")
    public boolean getFullscreen()
    {
        // A missing key yields true; any stored value other than exactly "true", such as "TRUE"
        // set through setParam, yields false.
        String str = this.params.get("Fullscreen");
        if (str == null) { return true; }
        return str.equals("true");
    }

    @SuppressWarnings("javadoc")
    public IFPhiWidgetEventListener getIFPhiWidgetEventListener()
    {
        // Read from the singleton, so this returns whatever listener was last set through any
        // configuration instance.
        return WidgetPersistentData.getInstance().getIFPhiWidgetEventListener();
    }

    /**
     *
     * @return string with classname if set
     */
    @Deprecated
    public String getIFPhiWidgetEventListener_classname()
    {
        return this.eventListenerClassname;
    }

    public String getIFPhiWidgetQR_classname()
    {
        return this.qrClassname;
    }

    @SuppressWarnings("javadoc")
    public float getJPGQuality()
    {
        return this.jpgQuality;
    }

    @SuppressWarnings("javadoc")
    public WidgetLivenessMode getLivenessMode()
    {
        return this.livenessMode;
    }

    @SuppressWarnings("javadoc")
    public String getLocale()
    {
        // null until setLocale or setParam("Locale", ...) stores a value.
        return this.params.get("Locale");
    }

    @SuppressWarnings("javadoc")
    public String getParam(String key) {
        return this.params.get(key);
    }

    @SuppressWarnings("javadoc")
    public boolean getPreferredCamera()
    {
        return this.preferredCamera;
    }

    @SuppressWarnings("javadoc")
    public WidgetOrientation getPreferredOrientation()
    {
        return this.preferredOrientation;
    }

    @SuppressWarnings("javadoc")
    public boolean getQRFlag()
    {
        return this.qrFlag;
    }

    @SuppressWarnings("javadoc")
    public String getResourcesPath()
    {
        return this.params.get("ResourcesBundlePath");
    }

    @SuppressWarnings("javadoc")
    public boolean getShowAfterCapture()
    {
        return this.showAfterCapture;
    }

    @SuppressWarnings("javadoc")
    public boolean getStabilizationMode()
    {
        return this.stabilizationMode;
    }
    
    public String getTranslationsContent() { return this.translationsContent; }

    @SuppressWarnings("javadoc")
    public boolean getTutorialFlag()
    {
        return this.tutorialFlag;
    }

    @SuppressWarnings("javadoc")
    public byte[] getUserTags()
    {
        // Returns the internal 4-byte array itself, so writes into it change this configuration
        // and what writeToParcel sends.
        return userTags;
    }
    
    @SuppressWarnings("javadoc")
    public String getVideoFilename() { return this.videoFilename; }
    
    public String getViewsContent() {
        return this.viewsContent;
    }
    
    
    @SuppressWarnings("javadoc")
    public boolean isCameraFlash() { return this.cameraFlash; }

    @SuppressWarnings("javadoc")
    public boolean isLogImages() { return WidgetPersistentData.getInstance().isLogImages(); }

    @SuppressWarnings("javadoc")
    public boolean isTemplateRawOptimized()
    {
        return this.templateRawOptimized;
    }

    @SuppressWarnings("javadoc")
    public void logImages(boolean value)
    {
        WidgetPersistentData.getInstance().logImages(value);
    }

    /**
     * Asks for backing-facing camera as preferred.
     */
    public void setBackFacingCameraAsPreferred()
    {
        this.preferredCamera = false;
        this.cameraId = -1;
    }

    public void setCameraFlash(boolean value) { this.cameraFlash = value; }

    @SuppressWarnings("javadoc")
    public void setCameraId(int value) { this.cameraId = value; }

    @SuppressWarnings("javadoc")
    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    @SuppressWarnings("javadoc")
    public void setExtractionConfig(ExtractionConfig extractionConfig)
    {
        this.extractionConfig = extractionConfig;
    }

    public void setExtractionDuration(FPhiWidgetExtractionDuration extractionDuration)
    {
        this.extractionDuration = extractionDuration;
    }

    /**
     * Asks for front-facing camera as preferred.
     */
    public void setFrontFacingCameraAsPreferred() {
        this.preferredCamera = true;
        this.cameraId = -1;
    }

    public void setFullscreen(boolean fullscreen)
    {
        // Stored as the string "true" or "false" so getFullscreen's string comparison reads it
        // back.
        this.params.put("Fullscreen", fullscreen ? "true" : "false");
    }

    public void setIFPhiWidgetEventListener(IFPhiWidgetEventListener event)
    {
        // Stored in the singleton rather than in a field, so the listener survives only within the
        // process and is not written to the parcel.
        WidgetPersistentData.getInstance().setIFPhiWidgetEventListener(event);
    }

    @Deprecated
    public void setIFPhiWidgetEventListener_classname(String eventListener){
        this.eventListenerClassname = eventListener;
    }

    /**
     *
     * @param qrClassname string with classname
     */
    public void setIFPhiWidgetQR_classname(String qrClassname) {
        this.qrClassname = qrClassname;
    }

    @SuppressWarnings("javadoc")
    public void setJPGQuality(float quality)
    {
        this.jpgQuality = quality;
    }

    @SuppressWarnings("javadoc")
    public void setLivenessMode(WidgetLivenessMode livenessMode)
    {
        this.livenessMode = livenessMode;
    }

    @SuppressWarnings("javadoc")
    public void setLocale(String locale)
    {
        this.params.put("Locale", locale);
    }

    public void setParam(String key, String value) {
        // Can overwrite the Fullscreen, Locale and ResourcesBundlePath entries, since those share
        // this map.
        this.params.put(key, value);
    }

    @SuppressWarnings("javadoc")
    public void setPreferredOrientation(WidgetOrientation preferredOrientation)
    {
        this.preferredOrientation = preferredOrientation;
    }

    @SuppressWarnings("javadoc")
    public void setQRFlag(boolean qrFlag)
    {
        this.qrFlag = qrFlag;
    }

    @SuppressWarnings("javadoc")
    public void setResourcesPath(String resourcesPath)
    {
        this.params.put("ResourcesBundlePath", resourcesPath);
    }

    @SuppressWarnings("javadoc")
    public void setShowAfterCapture(boolean value)
    {
        this.showAfterCapture = value;
    }

    @SuppressWarnings("javadoc")
    public void setStabilizationMode(boolean value)
    {
        this.stabilizationMode = value;
    }

    @SuppressWarnings("javadoc")
    public void setTemplateRawOptimized(boolean templateRawOptimized)
    {
        this.templateRawOptimized = templateRawOptimized;
    }
    
    public void setTranslationsContent(String value) { this.translationsContent = value; }

    @SuppressWarnings("javadoc")
    public void setTutorialFlag(boolean tutorialFlag)
    {
        this.tutorialFlag = tutorialFlag;
    }

    /**
     *
     * @param userTags bytes copied into the user tags, up to their fixed length.
     **/
    public void setUserTags(byte[] userTags)
    {
        // Copies at most 4 bytes; positions beyond a shorter input keep their old values. For
        // example, a 2-byte input replaces tags 0 and 1 and leaves 2 and 3. A null input throws
        // NullPointerException at userTags.length.
        System.arraycopy(userTags, 0, this.userTags, 0, Math.min(this.userTags.length, userTags.length));
    }

    public void setVideoFilename(String value) { this.videoFilename = value; }

    @SuppressWarnings("javadoc")
    public void setViewsContent(String filePathName)
    {
        // The value is stored unchanged as viewsContent and returned by getViewsContent.
        this.viewsContent = filePathName;
    }


    @SuppressWarnings("javadoc")
    @Override
    public int describeContents()
    {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }
    
    
    @SuppressWarnings("javadoc")
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Booleans go out as 1 or 0, and enums as ordinal(), so livenessMode, extractionDuration
        // and preferredOrientation must be non-null here. CREATOR reads back each value in exactly
        // this order.
        dest.writeInt(this.preferredCamera ? 1 : 0);
        dest.writeInt(this.livenessMode.ordinal());
        dest.writeInt(this.stabilizationMode ? 1 : 0);
        dest.writeInt(this.qrFlag ? 1 : 0);
        dest.writeInt(this.tutorialFlag ? 1 : 0);
        dest.writeInt(this.showAfterCapture ? 1 : 0);
        // writeByteArray writes the length first; createFromParcel reads into an existing array,
        // and Parcel.readByteArray(byte[]) throws when the lengths differ, which the fixed 4-byte
        // length prevents.
        dest.writeByteArray(this.userTags);
        dest.writeInt(this.debug ? 1 : 0);
        dest.writeParcelable(this.extractionConfig, flags);
        dest.writeInt(this.extractionDuration.ordinal());
        // The entry count goes before the pairs so the reader knows how many to read; HashMap
        // iteration order varies, but the reader only reinserts the pairs, so order does not
        // matter.
        dest.writeInt(this.params.size());
        for (String key : this.params.keySet()) {
            dest.writeString(key);
            dest.writeString(this.params.get(key));   
        }
        dest.writeString(this.qrClassname);
        dest.writeFloat(this.jpgQuality);
        dest.writeString(this.viewsContent);
        dest.writeString(this.translationsContent);
        dest.writeInt(this.templateRawOptimized ? 1 : 0);
        dest.writeString(this.eventListenerClassname);
        dest.writeString(this.videoFilename);
        dest.writeInt(this.cameraFlash ? 1 : 0);
        dest.writeInt(this.cameraId);
        dest.writeInt(this.preferredOrientation.ordinal());
    }

    @SuppressWarnings("javadoc")
    public static final Parcelable.Creator<WidgetConfiguration> CREATOR = new Parcelable.Creator<WidgetConfiguration>()
    {
        @Override
        public WidgetConfiguration[] newArray(int size)
        {
            return new WidgetConfiguration[size];
        }
        
        @Override
        public WidgetConfiguration createFromParcel(Parcel source)
        {
            // Starting from the no-arg constructor gives an empty params map and a 4-byte userTags
            // before the reads below overwrite every field.
            WidgetConfiguration res = new WidgetConfiguration();
            res.preferredCamera = source.readInt()==1;
            // Indexes values() by the written ordinal, so both sides need the same enum constant
            // order; an out-of-range number throws ArrayIndexOutOfBoundsException.
            res.livenessMode = WidgetLivenessMode.values()[source.readInt()];
            res.stabilizationMode = source.readInt()==1;
            res.qrFlag = source.readInt()==1;
            res.tutorialFlag = source.readInt()==1;
            res.showAfterCapture = source.readInt()==1;
            source.readByteArray(res.userTags);
            res.debug = source.readInt()==1;
            // The ExtractionConfig class loader is passed so the nested Parcelable can be found
            // when the default loader cannot see it.
            res.extractionConfig = (ExtractionConfig)source.readParcelable(
                    ExtractionConfig.class.getClassLoader());
            res.extractionDuration = FPhiWidgetExtractionDuration.values()[source.readInt()];
            int numParams = source.readInt();
            for (int i=0;i<numParams; i++) {
                String key = source.readString();
                String value = source.readString();
                res.params.put(key, value);
            }
            res.qrClassname = source.readString();
            res.jpgQuality = source.readFloat();
            res.viewsContent = source.readString();
            res.translationsContent = source.readString();
            res.templateRawOptimized = source.readInt()==1;
            res.eventListenerClassname = source.readString();
            res.videoFilename = source.readString();
            res.cameraFlash = source.readInt()==1;
            res.cameraId = source.readInt();
            res.preferredOrientation = WidgetOrientation.values()[source.readInt()];
            
            return res;
        }
    };

    // Opens the camera and describes its capabilities as a JSON object
    private String describeCamera(int idCam){
        StringBuilder mJSON = new StringBuilder();

        Camera.CameraInfo camInfo = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(idCam, camInfo);

        Camera camera2 = Camera.open(idCam);
        mJSON.append("{ \"id\": "+idCam+"");
        mJSON.append(", \"facing\": \""+ (camInfo.facing == 1 ? "front" : "back")+"\"");
        mJSON.append(", \"orientation\": "+camInfo.orientation);

        //RESOLUTIONS CAMERA

        mJSON.append(", \"resolutions\": [");

        // A null list from the camera still produces an empty JSON array, because the brackets are
        // appended outside the check.
        if (camera2.getParameters().getSupportedPreviewSizes() != null)
        {
            for (int j = 0; j < camera2.getParameters().getSupportedPreviewSizes().size(); j++){
                Camera.Size size2 = camera2.getParameters().getSupportedPreviewSizes().get(j);

                // A separator is written before every entry except the first, so no trailing comma
                // appears.
                if (j > 0) mJSON.append(", ");

                mJSON.append("\"" + size2.width + "x" + size2.height + "\"");
            }
        }

        mJSON.append("]");

        //FOCUSES
        mJSON.append(", \"focus_modes\": [");

        if (camera2.getParameters().getSupportedFocusModes() != null)
        {
            for (int j = 0; j < camera2.getParameters().getSupportedFocusModes().size(); j++){
                String focus = "\"" + camera2.getParameters().getSupportedFocusModes().get(j) + "\"";

                if (j > 0) mJSON.append(", ");

                mJSON.append(focus);
            }
        }

        mJSON.append("]");


        //FLASHES
        mJSON.append(", \"flash_modes\": [");

        if (camera2.getParameters().getSupportedFlashModes() != null)
        {
            for (int j = 0; j < camera2.getParameters().getSupportedFlashModes().size(); j++){
                String flash = "\"" + camera2.getParameters().getSupportedFlashModes().get(j) + "\"";

                if (j > 0) mJSON.append(", ");

                mJSON.append(flash);
            }
        }


        mJSON.append("]");


        // flatten() returns every camera parameter as one semicolon-separated key=value string,
        // inserted here as a single JSON string value.
        mJSON.append(", \"all_properties\": \"" + camera2.getParameters().flatten() + "\"");

        mJSON.append(" }");

        // Releasing the camera lets the next describeCamera call, or the widget itself, open it
        // again.
        camera2.release();

        return mJSON.toString();

    }


    @SuppressWarnings({"javadoc"})
    @Deprecated
    public Point getCameraPreviewSize() { return null; }

    @SuppressWarnings({"javadoc"})
    @Deprecated
    public void setCameraPreviewSize(Point value) { /* UNUSED */ }

    @SuppressWarnings("javadoc")
    @Deprecated
    public WidgetConfiguration(String resources_path)
    {
        preferredCamera = true;
        params = new HashMap<>();
        viewsContent = null;
        this.translationsContent = null;
        jpgQuality = 0.92f;
        setResourcesPath(resources_path);
        cameraId = -1;

        this.livenessMode = WidgetLivenessMode.LIVENESS_PASSIVE;
        this.stabilizationMode = false;
        this.qrFlag = false;
        this.tutorialFlag = false;
        this.showAfterCapture = false;
        this.userTags = new byte[4];
        for(int ii=0; ii< userTags.length; ii++) userTags[ii] = 0;


        this.debug = false;
        this.qrClassname = "";
        this.extractionConfig = new ExtractionConfig();
        this.extractionDuration = FPhiWidgetExtractionDuration.Short;
        this.viewsContent = null;
        this.translationsContent = null;
        this.templateRawOptimized = true;
        this.eventListenerClassname = "";
        this.videoFilename = "";
        this.cameraFlash = false;
        this.cameraId = -1;
        this.preferredOrientation = WidgetOrientation.PORTRAIT;
    }
}
