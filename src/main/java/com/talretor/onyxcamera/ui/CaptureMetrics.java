/*
 * Lombok-generated data holder: a list of NfiqMetrics plus liveness confidence and quality
 * doubles, which default to an empty list and zero.
 */
package com.talretor.onyxcamera.ui;

import com.talretor.onyx.NfiqMetrics;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class CaptureMetrics {
    private List<NfiqMetrics> nfiqMetrics = new ArrayList<>();
    private double livenessConfidence = 0.0;
    private double qualityMetric = 0.0;
}
