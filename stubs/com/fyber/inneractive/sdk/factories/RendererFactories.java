package com.fyber.inneractive.sdk.factories;

import com.fyber.inneractive.sdk.ads.AdRenderer;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Fyber (Inneractive) ad SDK, an outside SDK that this MRAID kit plugs into: the renderer factories, asked in turn for an ad spot.
 */
public final class RendererFactories {

    private RendererFactories() {
    }

    public interface Factory {
        AdRenderer createRenderer();

        boolean supports(InneractiveAdSpot spot);
    }

    public enum Registry {
        INSTANCE;

        private final List<Factory> factories = new ArrayList<Factory>();

        public void register(Factory factory) {
            factories.add(factory);
        }

        /**
         * The first registered factory that supports spot, or null.
         */
        public Factory get(InneractiveAdSpot spot) {
            for (Factory factory : factories) {
                if (factory.supports(spot)) {
                    return factory;
                }
            }
            return null;
        }
    }
}
