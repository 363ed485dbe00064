/*
 * Stores NativeDownloadModel objects as JSON text in the private preferences file
 * "sp_ad_download_event", using the decimal form of each model's id as the key. Reads run
 * synchronously on the caller's thread. Saves and removals are handed to DownloadComponentManager
 * as CPU tasks that batch their changes in one editor and commit them with apply.
 * getNativeModelIds produces keys in the same form that saves use, so its result can be passed to
 * removeNativeDownloadModels.
 */
package com.ss.android.downloadlib.addownload.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ss.android.downloadad.api.model.NativeDownloadModel;
import com.ss.android.downloadlib.DownloadComponentManager;
import com.ss.android.downloadlib.addownload.GlobalInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 *     以 id 为键，在 SharedPreferences 中保存 NativeDownloadModel
 */
public class SharedPrefsManager {

    /**
     * The preferences are fetched again from GlobalInfo's context on every call, so GlobalInfo
     * must already hold a context before any read or write here runs.
     */
    private SharedPreferences getDownloadModelSp() {
        return GlobalInfo.getContext().getSharedPreferences("sp_ad_download_event", Context
                .MODE_PRIVATE);
    }

    public static SharedPrefsManager getInstance(){
        return SingleTonHolder.INSTANCE;
    }

    private SharedPrefsManager() {}

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization ensures that exactly one instance is created without explicit locking.
     */
    private static class SingleTonHolder {
        private static SharedPrefsManager INSTANCE = new SharedPrefsManager();
    }

    /**
     * Returns null rather than an empty list when the input is null or empty, and skips null
     * elements. For example, models with ids 5 and 12 give ["5", "12"], which are the same keys
     * saveNativeDownloadModels writes.
     */
    public static List<String> getNativeModelIds(List<NativeDownloadModel> nativeDownloadModels){
        if (nativeDownloadModels ==null || nativeDownloadModels.isEmpty()){
            return null;
        }
        List<String> nativeModelIds = new ArrayList<>();
        for (NativeDownloadModel nativeDownloadModel : nativeDownloadModels){
            if (nativeDownloadModel!= null) {
                nativeModelIds.add(String.valueOf(nativeDownloadModel.getId()));
            }
        }
        return nativeModelIds;
    }

    /**
     * Never returns null. An entry is dropped if its value is null, its key is not a long, its
     * value is not valid JSON, fromJson returns null, or its id is not positive.
     */
    @NonNull
    ConcurrentHashMap<Long, NativeDownloadModel> getAllNativeDownloadModels(){
        ConcurrentHashMap<Long, NativeDownloadModel> nativeDownloadModels = new ConcurrentHashMap<>();
        Map<String, ?> allNativeDownload = getDownloadModelSp().getAll();
        if (allNativeDownload == null){
            return nativeDownloadModels;
        }
        for (Map.Entry<String, ?> entry : allNativeDownload.entrySet()){
            if (entry.getValue() == null){
                continue;
            }
            long adId;
            NativeDownloadModel nativeDownloadModel;
            try {
                // A key such as "abc" throws NumberFormatException here. The catch below logs it
                // and moves on to the next entry, so one bad entry does not stop the rest of the
                // scan.
                adId = Long.valueOf(entry.getKey());
                nativeDownloadModel = NativeDownloadModel.fromJson(new JSONObject(String.valueOf(entry.getValue())));
                if (adId > 0 && nativeDownloadModel != null){
                    nativeDownloadModels.put(adId, nativeDownloadModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return nativeDownloadModels;
    }

    NativeDownloadModel getNativeDownloadModel(long adId){
        return getNativeDownloadModel(String.valueOf(adId));
    }

    /**
     * Returns null for an empty key, for a key that is absent (the "" default makes it look
     * empty), and for JSON that fails to parse.
     */
    NativeDownloadModel getNativeDownloadModel(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        NativeDownloadModel nativeDownloadModel = null;
        try {
            String nativeDownloadModelJson = getDownloadModelSp().getString(key, "");
            if (!TextUtils.isEmpty(nativeDownloadModelJson)) {
                nativeDownloadModel = NativeDownloadModel.fromJson(new JSONObject(nativeDownloadModelJson));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nativeDownloadModel;
    }

    /**
     * The list is not copied here; it is iterated later inside the task, and all removals go out
     * in a single apply.
     */
    public void removeNativeDownloadModels(final List<String> keys) {
        if (keys == null || keys.isEmpty()){
            return;
        }
        DownloadComponentManager.getInstance().submitCPUTask(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = getDownloadModelSp().edit();
                for (String key : keys){
                    editor.remove(key);
                }
                editor.apply();
            }
        },true);
    }

    /**
     * Wraps the single model in a one-element list so single and batch saves share one write path.
     * A null model passes through and is skipped inside the task.
     */
    public void saveNativeDownloadModel(NativeDownloadModel nativeDownloadModel) {
        List<NativeDownloadModel> models = new ArrayList<>();
        models.add(nativeDownloadModel);
        saveNativeDownloadModels(models);
    }

    /**
     * The synchronized lock covers only the task submission, not the preference write, which runs
     * later on the CPU task.
     */
    public synchronized void saveNativeDownloadModels(final Collection<NativeDownloadModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        DownloadComponentManager.getInstance().submitCPUTask(new Runnable() {
            @Override
            public void run() {
                SharedPreferences.Editor editor = getDownloadModelSp().edit();
                for (NativeDownloadModel nativeDownloadModel : models){
                    // Null models and models with id 0 are not written. Negative ids are written,
                    // but getAllNativeDownloadModels drops them because it keeps only ids above 0.
                    if (nativeDownloadModel != null && nativeDownloadModel.getId() != 0){
                        editor.putString(String.valueOf(nativeDownloadModel.getId()), nativeDownloadModel.toJson().toString());
                    }
                }
                editor.apply();
            }
        },true);
    }
}
