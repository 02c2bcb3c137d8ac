/*
 * Adapts Retrofit's callback for JsonResult bodies into two methods. success receives the data of
 * an ok result, and fail receives a status and message for every other outcome; transport failures
 * use code 500001 with a fixed message.
 */
package com.library.http;

import com.library.utils.CheckUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallBack<T> implements Callback<JsonResult<T>> {

    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        try {
            JsonResult<T> result = response.body();
            if (result == null) {
                // A null body, as Retrofit gives for non-2xx responses, is reported as the fixed
                // network error.
                fail(500001, "网络错误");
            } else {
                if (result.isOk()) {
                    success(result.data);
                } else {
                    // A server error keeps its own status only when it comes with a message.
                    if (CheckUtil.isNull(result.message)) {
                        fail(500001, "网络错误");
                    } else {
                        fail(result.status, result.message);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions thrown inside success or fail are printed here and go no further.
            e.printStackTrace();
        }
    }

    public abstract void success(T response);

    public abstract void fail(int status, String message);

    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {
        try {
            fail(500001, "网络错误");
            t.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
