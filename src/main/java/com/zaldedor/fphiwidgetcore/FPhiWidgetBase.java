/*
 * Base RelativeLayout that holds a WidgetConfiguration and an ExtractionConfig built from it,
 * which subclasses can read and replace.
 */
package com.zaldedor.fphiwidgetcore;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.zaldedor.sdk.extractor.ExtractorException;

public class FPhiWidgetBase extends RelativeLayout {

    private WidgetConfiguration configuration;

    private ExtractionConfig extractionConfig;

    protected interface OnFragmentFinished {
        public void finish(WidgetResult result);
    }

    /**
     * Reads "configuration" from data; a null Bundle or a missing entry falls back to a default
     * WidgetConfiguration before the ExtractionConfig is built.
     */
    protected FPhiWidgetBase(Context context, Bundle data) throws ExtractorException {
        super(context);

        if (data != null) {
            configuration = (WidgetConfiguration)data.getParcelable("configuration");
        }
        if (configuration == null) {
            configuration = new WidgetConfiguration();
        }

        extractionConfig = new ExtractionConfig(configuration);
    }

    public WidgetConfiguration getConfiguration() {
        return configuration;
    }

    protected ExtractionConfig getExtractionConfig() {
        return extractionConfig;
    }

    /**
     * Replaces only the configuration and does not rebuild the ExtractionConfig; call
     * setExtractionConfig(WidgetConfiguration) to keep the two in step.
     */
    protected void setConfiguration(WidgetConfiguration configuration) {
        this.configuration = configuration;
    }

    protected void setExtractionConfig(ExtractionConfig config) {
        this.extractionConfig = config;
    }

    protected void setExtractionConfig(WidgetConfiguration configuration) {
        this.extractionConfig = new ExtractionConfig(configuration);
    }
}
