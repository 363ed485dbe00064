/*
 * Adapts the JSON-object listener interface to a simpler JsonCallback. Error and success
 * notifications first run the base NetListener handling. They are then passed on either as an
 * error code and message, or as the nested "data" object of the response.
 * TraceRequestImpl.setCallback wraps the caller's callback in this adapter and installs it through
 * setJsonObjectListener, so the adapter is reached through JsonDispatchCallback.
 */
package app.net.callback;

import org.json.JSONObject;

import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.api.TraceRequest;
import app.net.response.NetResponse2;

class DataCallbackAdapter extends NetListener
{
    final JsonCallback dataCallback;
    final TraceRequestImpl wrapper;

    DataCallbackAdapter(TraceRequestImpl wrapper, JsonCallback callback)
    {
        this.wrapper = wrapper;
        this.dataCallback = callback;
    }

    @Override
    public void onNetError(RequestBuilder2 builder, NetResponse2 responseBean)
    {
        notifyError((TraceRequest) builder, responseBean);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 builder, NetResponse2 responseBean)
    {
        notifySuccess((TraceRequest) builder, responseBean);
    }

    public void notifyError(TraceRequest builder, NetResponse2<JSONObject, TraceRequest> responseBean)
    {
        super.onNetError(builder, responseBean);
        if(dataCallback!=null){
            dataCallback.onError(responseBean.getCode(), responseBean.getMessage());
        }
    }

    public void notifySuccess(TraceRequest builder, NetResponse2<JSONObject, TraceRequest> responseBean)
    {
        super.onNetSuccess(builder, responseBean);
        JSONObject object = responseBean.data;
        if(this.dataCallback!=null) {
            // optJSONObject returns null when the body has no "data" key or its value is not an
            // object, so onSuccess can receive null.
            JSONObject data = object.optJSONObject("data");
            dataCallback.onSuccess(data);
        }
    }
}
