/*
 * Three extraction lengths, declared in the order Short, Medium, Long.
 */
package com.zaldedor.fphiwidgetcore;

public enum FPhiWidgetExtractionDuration {
    Short,
    Medium,
    Long;
}
