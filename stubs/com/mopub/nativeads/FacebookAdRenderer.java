package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: the renderer of Facebook ads it mediates.
 */
public class FacebookAdRenderer implements MoPubAdRenderer<Object> {

    private final ViewBinder binder;

    public FacebookAdRenderer(FacebookViewBinder binder) {
        this.binder = binder.binder;
    }

    @Override
    public ViewBinder getViewBinder() {
        return binder;
    }

    public static final class FacebookViewBinder {

        final ViewBinder binder;

        FacebookViewBinder(ViewBinder binder) {
            this.binder = binder;
        }

        public static final class Builder {
            private final ViewBinder.Builder binder;

            public Builder(int layoutId) {
                binder = new ViewBinder.Builder(layoutId);
            }

            public Builder titleId(int id) {
                binder.titleId(id);
                return this;
            }

            public Builder textId(int id) {
                binder.textId(id);
                return this;
            }

            /**
             * The media view, icon and AdChoices ids are dropped in this stub, unlike MoPub's
             * builder, which keeps them for binding those views.
             */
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
                binder.callToActionId(id);
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(binder.build());
            }
        }
    }
}
