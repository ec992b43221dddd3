// Stand-in for TensorFlow Lite's org.tensorflow.lite.Tensor (no host build of TensorFlow Lite): the
// shape of an input tensor of the stand-in Interpreter.
package org.tensorflow.lite;

public final class Tensor {
    private final int[] shape;

    Tensor(int[] shape) {
        this.shape = shape;
    }

    public int[] shape() {
        return shape.clone();
    }
}
