package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: the renderer of Facebook ads it mediates.
 */
public class FacebookAdRenderer implements MoPubAdRenderer<Object> {

    public FacebookAdRenderer(FacebookViewBinder binder) {
    }

    public static final class FacebookViewBinder {

        FacebookViewBinder() {
        }

        public static final class Builder {
            public Builder(int layoutId) {
            }

            public Builder titleId(int id) {
                return this;
            }

            public Builder textId(int id) {
                return this;
            }

            public Builder mediaViewId(int id) {
                return this;
            }

            public Builder adIconViewId(int id) {
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return this;
            }

            public Builder callToActionId(int id) {
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder();
            }
        }
    }
}
