/*
 * Adds JSON content type, language, bearer token and client build headers to each outgoing
 * request, first running a blocking coroutine when AuthenticationManager says the token needs
 * refreshing. It then reads the whole response body into a string and returns a copy of the
 * response with a fresh body built from that string.
 */
package app.auth;

import android.content.Context;

import be.evvaria.meridianbet.auth.AuthenticationManager;
import be.evvaria.meridianbet.common.util.BuildConfigUtil;
import be.evvaria.meridianbet.common.util.LanguageUtil;

import coroutines.Coroutines;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthInterceptor implements Interceptor {

    public final Context context;

    public AuthInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        AuthenticationManager manager = AuthenticationManager.INSTANCE;
        // Waits for the token work to finish before the request goes out
        if (manager.shouldRefreshToken(this.context)) {
            Coroutines.runBlocking(new AuthErrorLoggingCoroutine(this, null));
        }

        Request.Builder newRequest = chain.request().newBuilder();
        // addHeader appends, so a header of the same name already on the incoming request is kept
        // alongside this one.
        newRequest.addHeader("Content-Type", "application/json");
        // String.valueOf turns a null language into the text "null" instead of throwing.
        newRequest.addHeader("Accept-Language", String.valueOf(LanguageUtil.INSTANCE.selectedLanguage()));
        // The token is read only after the possible refresh above, so the request carries whatever
        // token that step left behind.
        newRequest.addHeader("Authorization", "Bearer " + manager.getAccessToken(this.context));
        BuildConfigUtil buildConfig = BuildConfigUtil.INSTANCE;
        // With flavor prod and build type release, the value becomes ANDROID_prod_release.
        newRequest.addHeader("client_details", "ANDROID_" + buildConfig.getFLAVOR() + "_" + buildConfig.getBUILD_TYPE());
        Response response = chain.proceed(newRequest.build());
        ResponseBody body = response.body();

        String bodyString;
        if (body != null) {
            // string() reads the entire body into memory and closes the source.
            bodyString = body.string();
        } else {
            bodyString = null;
        }

        // The body has been consumed, so it is rebuilt from the read string
        Response.Builder newResponse = response.newBuilder();
        ResponseBody newBody = null;
        if (bodyString != null) {
            MediaType contentType;
            if (body != null) {
                // bodyString is non-null only when body was, so the content type comes from the
                // original body.
                contentType = body.contentType();
            } else {
                contentType = null;
            }

            newBody = ResponseBody.Companion.create(bodyString, contentType);
        }

        newResponse.body(newBody);
        return newResponse.build();
    }
}
