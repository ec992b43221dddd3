/*
 * Holds one failure's error kind, message and cause; Lombok generates the three-argument
 * constructor in field order.
 */
package com.talretor.onyxcamera.config;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class OnyxError {
    public OnyxConfiguration.ErrorCallback.Error error;
    public String errorMessage;
    public Exception exception;
}
