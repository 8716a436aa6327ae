package bridge;

import java.util.LinkedList;

import result.Status;

/**
 * Receives a status together with a list of results.
 */
public interface ResultSink {
    /**
     * The list is a raw LinkedList, so element types are unchecked.
     */
    void onResult(Status status, LinkedList factories);
}
