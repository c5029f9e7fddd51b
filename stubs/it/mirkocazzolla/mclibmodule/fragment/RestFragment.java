/*
 * Stand-in for the mclibmodule library (it.mirkocazzolla.mclibmodule), which can't be had. A
 * support Fragment that really requests a URL: a GET with the params as query parameters, made on
 * OkHttp's background thread; the JSON answer is handed back on the main thread.
 */
package it.mirkocazzolla.mclibmodule.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RestFragment extends Fragment {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String requestTag;
    private JSONObject response;

    public RestFragment() {
    }

    /**
     * onRequestStart runs now; onRequestSuccess or onRequestFailure runs on the main thread once
     * the answer is in. getRequestTag() and getResponse() then tell which request finished and
     * what it answered (null on failure).
     */
    public void startRequest(String url, final String tag, HashMap<String, String> params) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        requestTag = tag;
        onRequestStart(new Message());
        client.newCall(new Request.Builder().url(builder.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(tag, null);
            }

            @Override
            public void onResponse(Call call, Response answer) {
                JSONObject json = null;
                try (ResponseBody body = answer.body()) {
                    if (answer.isSuccessful()) {
                        json = new JSONObject(body.string());
                    }
                } catch (IOException | JSONException e) {
                    // cut off or not JSON: reported as a failure
                }
                finish(tag, json);
            }
        });
    }

    private void finish(final String tag, final JSONObject json) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                requestTag = tag;
                response = json;
                Message msg = new Message();
                msg.obj = json;
                if (json != null) {
                    onRequestSuccess(msg);
                } else {
                    onRequestFailure(msg);
                }
            }
        });
    }

    public String getRequestTag() {
        return requestTag;
    }

    public JSONObject getResponse() {
        return response;
    }

    protected void onRequestStart(Message msg) {
    }

    protected void onRequestSuccess(Message msg) {
    }

    protected void onRequestFailure(Message msg) {
    }
}
