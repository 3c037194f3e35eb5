/*
 * Records the outcome of a liveness check as one int state, plus message, dest, faceId, platForm
 * and from strings. The setFail, setSuccess, setError and setCancel methods write the state, and
 * the matching is* methods read it, so exactly one of the four checks is true at any time. A new
 * instance starts at 0, which reads as failed. The string setters return this so calls can be
 * chained.
 */
package com.brisatix.rennevel.events;

import com.brisatix.rennevel.data.model.IBean;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Accessors(chain = true)
@NoArgsConstructor
public class EventLivenessDetectionResult implements IBean, Serializable {

    private static final int LIVENESS_DETECTION_FAIL = 0;
    private static final int LIVENESS_DETECTION_SUCCESS = 1;
    private static final int LIVENESS_DETECTION_ERROR = 2;
    private static final int LIVENESS_DETECTION_CANCEL = 3;
    /**
     * Holds one of the four constants above. No setter takes a raw value, but getResult exposes
     * the number.
     */
    private int result;
    private String message;

    @Getter
    private String dest;
    @Getter
    private String faceId;
    @Getter
    private String platForm;
    @Getter
    private String from;

    public boolean isSuccess() {
        return result == LIVENESS_DETECTION_SUCCESS;
    }

    public void setFail() {
        result = LIVENESS_DETECTION_FAIL;
    }

    public void setSuccess() {
        result = LIVENESS_DETECTION_SUCCESS;
    }

    public void setError() {
        result = LIVENESS_DETECTION_ERROR;
    }

    public boolean isFail() {
        return result == LIVENESS_DETECTION_FAIL;
    }

    public boolean isError() {
        return result == LIVENESS_DETECTION_ERROR;
    }

    public boolean isCancel() {
        return result == LIVENESS_DETECTION_CANCEL;
    }

    public void setCancel() {
        result = LIVENESS_DETECTION_CANCEL;
    }


    public int getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Prints only result and dest; message, faceId, platForm and from are left out.
     */
    @Override
    public String toString() {
        return "EventLivenessDetectionResult{" +
                "livenessDetectionresult=" + result +
                ", dest='" + dest + '\'' +
                '}';
    }

    public EventLivenessDetectionResult setDest(String dest) {
        this.dest = dest;
        return this;
    }

    public EventLivenessDetectionResult setFrom(String from) {
        this.from = from;
        return this;
    }


    public EventLivenessDetectionResult setFaceId(String faceId) {
        this.faceId = faceId;
        return this;
    }

    public EventLivenessDetectionResult setPlatForm(String platForm) {
        this.platForm = platForm;
        return this;
    }

    public EventLivenessDetectionResult setMessage(String message) {
        this.message = message;
        return this;
    }
}
