package com.talretor.onyxcamera.config;

public class Consts {

    /**
     * Name of the local file holding the neural network version
     */
    public static final String LOCAL_NEURAL_NETWORK_VERSION_NAME = "localNeuralNetworkVersionFile.txt";
    /**
     * File name for the remote neural network version. It is kept separate from the local version
     * file name.
     */
    public static final String REMOTE_NEURAL_NETWORK_VERSION_NAME = "remoteNeuralNetworkVersionFile.txt";
    public static final String NEURAL_NETWORK_FILE = "neuralNetworkFile.bin";
    /**
     * Name of the file holding the neural network key
     */
    public static final String NEURAL_NETWORK_KEY_FILE = "neuralNetworkKeyFile.bin";
}
