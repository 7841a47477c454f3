package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: the layout and view ids a native ad is drawn into.
 */
public final class ViewBinder {

    final int layoutId;
    int titleId;
    int textId;
    int callToActionId;

    ViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static final class Builder {
        private final ViewBinder binder;

        public Builder(int layoutId) {
            binder = new ViewBinder(layoutId);
        }

        /**
         * Main image, icon and privacy icon ids are dropped in this stub, unlike MoPub's builder,
         * which keeps them.
         */
        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            binder.titleId = id;
            return this;
        }

        public Builder textId(int id) {
            binder.textId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            binder.callToActionId = id;
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public ViewBinder build() {
            return binder;
        }
    }
}
