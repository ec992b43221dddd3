// Stand-in for the vendor face engine's ImageQualityFilter (com.zaldedor.sdk.extractor).
package com.zaldedor.sdk.extractor;

public enum ImageQualityFilter {
    Low,
    Medium,
    High
}
