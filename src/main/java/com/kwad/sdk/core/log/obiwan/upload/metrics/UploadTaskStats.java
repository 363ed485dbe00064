/*
 * Mutable record of one upload task's metrics, filled by UploadStats through package-private
 * setters and serialized by toJson. Start fields hold elapsedRealtime stamps. recordTotalCost and
 * recordZipCost turn a stored start into a duration by subtracting it from the time passed in.
 * Fields not set keep Java defaults and serialize as 0 or null.
 */
package com.kwad.sdk.core.log.obiwan.upload.metrics;

import android.support.annotation.RestrictTo;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class UploadTaskStats {
    public String taskId;
    /**
     * Defaults to true, so a record serialized before any failure reads as success.
     */
    public boolean success = true;
    public long startTime;
    public long totalCostMs;
    public long zipCostMs;
    private long zipStart;
    public float zipRate;
    public long originalFileCount;
    public long originalFileLength;
    public long zipedFileLength;
    private long uploadStart;
    public long uploadCostMs;
    public int errorCode;
    public String errorMsg;

    UploadTaskStats(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns this so calls chain, as in setSuccess(false).setErrorMsg(message).
     */
    UploadTaskStats setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    /**
     * Always writes the shared metric keys. The error keys are added only when success is false.
     */
    public JSONObject toJson() {
        JSONObject event = new JSONObject();
        JsonUtils.put(event, "task_id", taskId);
        JsonUtils.put(event, "is_success", success);
        JsonUtils.put(event, "zip_cost_ms", zipCostMs);
        JsonUtils.put(event, "zip_rate", zipRate);
        JsonUtils.put(event, "original_file_length", originalFileLength);
        JsonUtils.put(event, "original_file_count", originalFileCount);
        JsonUtils.put(event, "ziped_file_length", zipedFileLength);
        JsonUtils.put(event, "upload_cost_ms", uploadCostMs);
        JsonUtils.put(event, "total_cost_ms", totalCostMs);

        if (!success) {
            JsonUtils.put(event, "error_code", errorCode);
            JsonUtils.put(event, "error_msg", errorMsg);
        }

        return event;
    }

    void setZipRate(float zipRate) {
        this.zipRate = zipRate;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    void setOriginalFileLength(long originalFileLength) {
        this.originalFileLength = originalFileLength;
    }

    void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    void setOriginalFileCount(long originalFileCount) {
        this.originalFileCount = originalFileCount;
    }

    void setZipedFileLength(long zipedFileLength) {
        this.zipedFileLength = zipedFileLength;
    }

    void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * With start 1000 and current 4500, the result is 3500 ms. If setStartTime never ran,
     * startTime is 0 and the result is the raw timestamp.
     */
    void recordTotalCost(long currentTime) {
        totalCostMs = currentTime - startTime;
    }

    void setZipStart(long zipStart) {
        this.zipStart = zipStart;
    }

    /**
     * Same subtraction as recordTotalCost, based on the zipStart stamp.
     */
    void recordZipCost(long currentTime) {
        zipCostMs = currentTime - zipStart;
    }

    void setUploadStart(long uploadStart) {
        this.uploadStart = uploadStart;
    }
}
