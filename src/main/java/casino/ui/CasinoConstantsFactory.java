/*
 * A Function0 whose kind picks what invoke returns. Kind 2 returns the colour set from
 * V4Colors.unspecified(). Kinds 0, 1 and 3 return Unit.INSTANCE. Every other kind, negatives
 * included, builds a Retrofit client.
 */
package casino.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import be.evvaria.meridianbet.casino.CasinoActivity;
import be.evvaria.meridianbet.casino.CasinoGameActivity;
import ui.theme.V4Colors;

import api.ApiConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class CasinoConstantsFactory implements Function0 {
    public final int kind;

    public CasinoConstantsFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object result = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                int defaultFlag = CasinoActivity.DEFAULT_FLAG;
                return result;
            }
            case 1: {
                int gameFlag = CasinoGameActivity.GAME_FLAG;
                return result;
            }
            case 2: {
                // All 28 colour slots get the same value, Color.Unspecified.
                return V4Colors.unspecified();
            }
            case 3: {
                break;
            }
            default: {
                // Each call builds a new Retrofit instance for ApiConfig.BASE_URL with a Gson
                // converter. Nothing here caches it, so callers that want one shared client must
                // keep the result themselves.
                result = new Retrofit.Builder().baseUrl(ApiConfig.BASE_URL).addConverterFactory(GsonConverterFactory.create()).build();
                break;
            }
        }
        return result;
    }
}
