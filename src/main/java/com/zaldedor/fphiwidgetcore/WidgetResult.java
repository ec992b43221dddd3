/*
 * Holds the outcome of one widget capture (diagnostics, templates, template scores, QR data,
 * facial score and any error) and carries it between Android components as a Parcelable. Images
 * and the statistics JSON are not stored in the object: those accessors read and write the
 * WidgetPersistentData singleton, so every instance shares them and the parcel does not carry
 * them. writeToParcel and CREATOR must stay in the same field order, with each nullable field
 * preceded by a 1/0 presence flag.
 */
package com.zaldedor.fphiwidgetcore;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldedor.sdk.extractor.FinalDiagnostic;
import com.zaldedor.sdk.extractor.LivenessDiagnostic;
import com.zaldedor.sdk.extractor.TemplateInfo;

import java.util.List;

public class WidgetResult implements Parcelable {

    private FinalDiagnostic      finalDiagnostic;
    /**
     * Defaults to NotRated, so a result built only from an exception still reports a liveness
     * value.
     */
    private LivenessDiagnostic   livenessDiagnostic = LivenessDiagnostic.NotRated;
    private WidgetException      exception;
    private byte[]                template;
    private byte[]                templateRaw;
    private TemplateInfo          templateInfo;
    private String qrData;
    private int                   facialScoreDiagnostic;

    public WidgetResult(){}

    public WidgetResult(WidgetException exception){
        this.exception = exception;
    }

    /**
     * The statistics JSON goes into the shared singleton, so building a second result replaces the
     * statistics that earlier results return.
     */
    public WidgetResult(FinalDiagnostic extractionResult, byte[] template, byte[] templateRaw, TemplateInfo templateInfo,
                           LivenessDiagnostic livenessDiagnostic, String qrData, int facialScoreDiagnostic, String statisticsJson) {
        this.finalDiagnostic = extractionResult;
        this.template = template;
        this.templateRaw = templateRaw;
        this.templateInfo = templateInfo;
        this.livenessDiagnostic = livenessDiagnostic;
        this.qrData = qrData;
        this.facialScoreDiagnostic = facialScoreDiagnostic;
        setStatistics(statisticsJson);
    }

    /**
     * Images are added to the shared store rather than to this object, so getImages sees images
     * added through any instance.
     */
    public void addImage(FPhiImage image) {
        WidgetPersistentData.getInstance().addImage(image);
    }

    public FPhiImage getBestImage() {
        return WidgetPersistentData.getInstance().getBestImage();
    }

    public FPhiImage getBestImageCropped() {
        return WidgetPersistentData.getInstance().getBestImageCropped();
    }

    public WidgetException getException() {
        return exception;
    }

    public int getFacialScoreDiagnostic() {
        return facialScoreDiagnostic;
    }

    public FinalDiagnostic getFinalDiagnostic() {
        return finalDiagnostic;
    }

    public List<FPhiImage> getImages(){
        return WidgetPersistentData.getInstance().getImageList();
    }

    public LivenessDiagnostic getLivenessDiagnostic() {
        return livenessDiagnostic;
    }

    public String getQRData() {
        return qrData;
    }

    public String getStatistics() {
        return WidgetPersistentData.getInstance().getStatistics();
    }


    @Deprecated
    public byte[] getTemplate() {
        return template;
    }

    @Deprecated
    public TemplateInfo getTemplateInfo() {
        return templateInfo;
    }

    public byte[] getTemplateRaw() {
        return templateRaw;
    }

    /**
     * Replaces the best image in the shared store for every instance, not just this one.
     */
    public void setBestImage(FPhiImage image) {
        WidgetPersistentData.getInstance().setBestImage(image);
    }

    public void setException(WidgetException _exception) {
        exception = _exception;
    }

    public void setLivenessDiagnostic(LivenessDiagnostic livenessDiagnostic) {
        this.livenessDiagnostic = livenessDiagnostic;
    }

    public void setStatistics(String json){
        WidgetPersistentData.getInstance().setStatistics(json);
    }

    // Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // Writes the length before the bytes so that the reader can allocate an array of exactly
        // that size, which readByteArray requires; for a 3-byte template the parcel gets 1, 3,
        // then the array.
        if (template != null) {
            parcel.writeInt(1);
            parcel.writeInt(template.length);
            parcel.writeByteArray(template);
        }
        else{
            parcel.writeInt(0);
        }

        if (templateRaw != null){
            parcel.writeInt(1);
            parcel.writeInt(templateRaw.length);
            parcel.writeByteArray(templateRaw);
        }
        else{
            parcel.writeInt(0);
        }


        // Only the eyeglasses and template scores are written, and the reader builds a new
        // TemplateInfo from just these two values.
        if (templateInfo != null){
            parcel.writeInt(1);
            parcel.writeFloat(templateInfo.getEyeGlassesScore());
            parcel.writeFloat(templateInfo.getTemplateScore());
        }
        else{
            parcel.writeInt(0);
        }

        // Enums travel as their integer codes, and getEnum on the reading side maps them back.
        if (finalDiagnostic != null){
            parcel.writeInt(1);
            parcel.writeInt(FinalDiagnostic.getValue(finalDiagnostic));
        }
        else{
            parcel.writeInt(0);
        }

        // A null liveness writes 0, and the reader then keeps the NotRated default, so null comes
        // back as NotRated.
        if (livenessDiagnostic != null){
            parcel.writeInt(1);
            parcel.writeInt(LivenessDiagnostic.getValue(livenessDiagnostic));
        }
        else{
            parcel.writeInt(0);
        }

        if (exception != null){
            parcel.writeInt(1);
            // The reader restores this with WidgetException's class loader.
            parcel.writeParcelable(exception, flags);
        }
        else{
            parcel.writeInt(0);
        }

        if (qrData != null) {
            parcel.writeInt(1);
            parcel.writeString(qrData);
        } else {
            parcel.writeInt(0);
        }

        // Written last and without a flag, because a primitive int is never null and the reader
        // always expects it.
        parcel.writeInt(facialScoreDiagnostic);
    }

    public static final Creator<WidgetResult> CREATOR = new Creator<WidgetResult>() {
        @Override
        public WidgetResult createFromParcel(final Parcel source) {

            // Fields whose flag is 0 keep the no-argument constructor's values (null, NotRated or
            // 0). Each read below must match writeToParcel's order, or every later value is read
            // from the wrong position.
            WidgetResult result = new WidgetResult();
            result.templateInfo = null;
            int check = 0;

            check = source.readInt();
            if (check != 0) {
                int length = source.readInt();
                // Sized from the length written just before, so that readByteArray's length check
                // passes.
                byte[] template = new byte[length];
                source.readByteArray(template);
                result.template = template;
            }

            check = source.readInt();
            if (check != 0) {
                int length = source.readInt();
                byte[] templateRaw = new byte[length];
                source.readByteArray(templateRaw);
                result.templateRaw = templateRaw;
            }

            check = source.readInt();
            if (check != 0) {
                float eyeGlassesScore = source.readFloat();
                float templateScore = source.readFloat();

                result.templateInfo            = new TemplateInfo();
                result.templateInfo.setEyeGlassesScore(eyeGlassesScore);
                result.templateInfo.setTemplateScore(templateScore);
            }

            check = source.readInt();
            if (check != 0) {
                int diag = source.readInt();
                result.finalDiagnostic = FinalDiagnostic.getEnum(diag);
            }

            check = source.readInt();
            if (check != 0) {
                int diag = source.readInt();
                result.livenessDiagnostic = LivenessDiagnostic.getEnum(diag);
            }

            check = source.readInt();
            if (check != 0) {
                result.exception = source.readParcelable(WidgetException.class.getClassLoader());
            }

            check = source.readInt();
            if (check != 0) {
                result.qrData = source.readString();
            }

            result.facialScoreDiagnostic = source.readInt();

            return result;
        }

        @Override
        public WidgetResult[] newArray(final int size) {
            return new WidgetResult[size];
        }
    };

}
