package com.fyber.inneractive.sdk.factories;

import com.fyber.inneractive.sdk.ads.ContentLoader;
import com.fyber.inneractive.sdk.response.ResponseParser;
import com.fyber.inneractive.sdk.response.ReturnedAdType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: the parser and loader factory of each kind of ad.
 */
public final class AdTypeFactories {

    private AdTypeFactories() {
    }

    public interface Factory {
        ResponseParser createResponseParser();

        ContentLoader createContentLoader();
    }

    public enum Registry {
        INSTANCE;

        private final Map<ReturnedAdType, Factory> factories = new EnumMap<ReturnedAdType, Factory>(ReturnedAdType.class);

        public void register(ReturnedAdType type, Factory factory) {
            factories.put(type, factory);
        }

        public Factory get(ReturnedAdType type) {
            return factories.get(type);
        }
    }
}
