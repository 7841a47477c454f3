/*
 * When the broadcast is received, onReceive registers factories that plug MRAID and HTML handling
 * into the SDK's global registries. One shared factory supplies the HTML response parser and
 * content loader for both the HTML and MRAID ad types. The controller and renderer factories each
 * accept a spot only when isMRaidSpotContent holds, and then they create the MRAID view controller
 * or renderer. Each call to onReceive registers fresh factory instances again.
 */
package com.fyber.inneractive.sdk.mraid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fyber.inneractive.sdk.ads.AdRenderer;
import com.fyber.inneractive.sdk.ads.AdViewController;
import com.fyber.inneractive.sdk.ads.ContentLoader;
import com.fyber.inneractive.sdk.content.HtmlContentLoader;
import com.fyber.inneractive.sdk.content.MraidAdContent;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.factories.AdTypeFactories;
import com.fyber.inneractive.sdk.factories.ControllerFactories;
import com.fyber.inneractive.sdk.factories.RendererFactories;
import com.fyber.inneractive.sdk.renderer.MraidAdRenderer;
import com.fyber.inneractive.sdk.renderer.MraidAdViewController;
import com.fyber.inneractive.sdk.response.HtmlResponseParser;
import com.fyber.inneractive.sdk.response.ResponseParser;
import com.fyber.inneractive.sdk.response.ReturnedAdType;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.SystemUtils;

/* Interface to mraid inner kit */
public class IAMraidKit extends BroadcastReceiver {
	/**
	 * True only when the spot reports ready and its content is MraidAdContent, so a spot that is
	 * not ready is never claimed even if it holds MRAID content.
	 */
	final boolean isMRaidSpotContent(InneractiveAdSpot inneractiveAdSpot) {
		return inneractiveAdSpot.isReady() && inneractiveAdSpot.getAdContent() instanceof MraidAdContent;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		IAlog.debug("IAMraidKit: onReceive in package: " + SystemUtils.getAppPackageName());
		// The same parser and loader factory instance serves both ad types registered below.
		AdTypeFactories.Factory mraidAdResponseParserFactory = new AdTypeFactories.Factory() {
			@Override
			public final ResponseParser createResponseParser() {
				return new HtmlResponseParser();
			}

			@Override
			public final ContentLoader createContentLoader() {
				return new HtmlContentLoader();
			}
		};
		AdTypeFactories.Registry.INSTANCE.register(ReturnedAdType.RETURNED_ADTYPE_HTML, mraidAdResponseParserFactory);
		AdTypeFactories.Registry.INSTANCE.register(ReturnedAdType.RETURNED_ADTYPE_MRAID, mraidAdResponseParserFactory);

		// supports is checked against the spot, and createController returns a new
		// MraidAdViewController on each call.
		ControllerFactories.Registry.INSTANCE.register(new ControllerFactories.Factory() {
			@Override
			public final boolean supports(InneractiveAdSpot inneractiveAdSpot) {
				return isMRaidSpotContent(inneractiveAdSpot);
			}

			@Override
			public final AdViewController createController(InneractiveAdSpot inneractiveAdSpot) {
				return new MraidAdViewController();
			}
		});

		// Uses the same MRAID-content test as the controller factory, so a spot claimed by one is
		// also claimed by the other.
		RendererFactories.Registry.INSTANCE.register(new RendererFactories.Factory() {
			@Override
			public final AdRenderer createRenderer() {
				return new MraidAdRenderer();
			}

			@Override
			public final boolean supports(InneractiveAdSpot inneractiveAdSpot) {
				return isMRaidSpotContent(inneractiveAdSpot);
			}
		});
	}
}
