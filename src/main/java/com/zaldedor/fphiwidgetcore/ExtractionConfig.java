/*
 * Holds the crop debug flag, crop percent and image quality filter used for extraction, and moves
 * them across a Parcel. writeToParcel writes the filter's ordinal, then the debug flag as 1 or 0,
 * then the percent. CREATOR reads them back in that same order, so the two must change together.
 * The no-argument constructor, which CREATOR also uses, starts from true, 1.7f and Low.
 */
package com.zaldedor.fphiwidgetcore;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.zaldedor.sdk.extractor.ExtractorException;
import com.zaldedor.sdk.extractor.ImageQualityFilter;

public class ExtractionConfig implements Parcelable {

    private boolean cropImageDebug;
    private float cropImagePercent;
    private ImageQualityFilter imageQualityFilter ;


    public static final Parcelable.Creator<ExtractionConfig> CREATOR = new Parcelable.Creator<ExtractionConfig>() {

        @Override
        public ExtractionConfig createFromParcel(Parcel in) {

            ExtractionConfig extConf = new ExtractionConfig();

            try {
                // The stored int must be a valid ordinal of ImageQualityFilter. If the setter
                // throws, the error is logged and reading goes on; the int is already consumed, so
                // the later fields stay aligned.
                extConf.setImageQualityFilter(ImageQualityFilter.values()[in.readInt()]);
            } catch (ExtractorException e) {
                Log.e("EXTRACTOR",  e.getExceptionType() + " " + e.getLocalizedMessage());
            }
            // Any value other than 1 reads as false.
            extConf.setCropImageDebug(in.readInt() == 1);
            extConf.setCropImagePercent(in.readFloat());

            return extConf;
        }

        @Override
        public ExtractionConfig[] newArray(int size) {
            return new ExtractionConfig[size];
        }
    };

    public ExtractionConfig(){
        this.cropImageDebug = true;
        this.cropImagePercent = 1.7f;
        this.imageQualityFilter = ImageQualityFilter.Low;
    }

    /**
     * With a null configuration, the debug flag and percent keep their Java defaults. Without an extraction config,
     * the debug flag and percent fall back to true and 1.7f. The filter is always Low.
     */
    public ExtractionConfig( WidgetConfiguration widgetConfig){

        // Set before the null check so that the early return still leaves a filter in place.
        this.imageQualityFilter = ImageQualityFilter.Low;
        if (widgetConfig == null) {
            return;
        }
        this.cropImageDebug = (widgetConfig.getExtractionConfig() != null) ? widgetConfig.getExtractionConfig().getCropImageDebug() : true;
        this.cropImagePercent = (widgetConfig.getExtractionConfig() != null) ? widgetConfig.getExtractionConfig().getCropImagePercent() : 1.7f;
        this.imageQualityFilter = ImageQualityFilter.Low;

    }


    public boolean getCropImageDebug(){
        return this.cropImageDebug;
    }
    public float getCropImagePercent(){
        return this.cropImagePercent;
    }
    public ImageQualityFilter getImageQualityFilter() {
        return this.imageQualityFilter;
    }


    public void setCropImageDebug( boolean cropImageDebug){
        this.cropImageDebug = cropImageDebug;
    }
    public void setCropImagePercent( float cropImagePercent){
        this.cropImagePercent = cropImagePercent;
    }
    public void setImageQualityFilter(ImageQualityFilter imageQualityFilter) throws ExtractorException {
        this.imageQualityFilter = imageQualityFilter;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        out.writeInt(this.imageQualityFilter.ordinal());
        out.writeInt(this.cropImageDebug ? 1 : 0);
        out.writeFloat(this.cropImagePercent);
    }
}
