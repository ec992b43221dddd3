// Stand-in for the vendor face engine's imaging ImageFormat (com.zaldedor.sdk.imaging): the pixel
// layouts the widget passes to the extractor.
package com.zaldedor.sdk.imaging;

public enum ImageFormat {
    YUV_NV21,
    NV21,
    YUV_420_888
}
