package bjdh.mhVk.ugnI.oRJf.network.impl;

/** A response that reached the client but did not pass its checks. */
public class NetworkException extends Exception {
    public NetworkException(int code, String message) {
        super(code + " " + message);
    }
}
