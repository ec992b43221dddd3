package com.talretor.onyxcamera.ui.transforms;

/**
 * Base of the transform factories; each one supplies its own makeTransform.
 */
public abstract class AbstractTransformFactory implements TransformFactory {
}
