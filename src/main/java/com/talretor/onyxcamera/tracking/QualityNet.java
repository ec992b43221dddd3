/*
 * Quality model engine: runs the interpreter into a single unsigned byte and returns it as
 * qualityOutput, scaled to [0.0, 1.0].
 */
package com.talretor.onyxcamera.tracking;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class QualityNet extends AbstractInferenceEngine {

    public QualityNet(ByteBuffer modelBuffer) {
        super(modelBuffer);
    }

    @Override
    protected Map<String, Object> runInferenceHandler() {
        // Create output storage
        final byte[][] qualityOutput = new byte[1][1];

        // Run qualitynet
        getInterpreter().run(imageData, qualityOutput);
        return new HashMap<String, Object>() {
            {
                // Dequantize the unsigned 8-bit output to [0.0, 1.0]
                double quantizedOutput = qualityOutput[0][0] & 0xFF;
                put("qualityOutput", quantizedOutput / 255);
            }
        };
    }


}
