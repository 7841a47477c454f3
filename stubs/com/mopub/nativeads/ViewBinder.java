package com.mopub.nativeads;

/**
 * Stand-in for MoPub, an outside ad network: the layout and view ids a native ad is drawn into.
 */
public final class ViewBinder {

    final int layoutId;

    ViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static final class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder textId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(layoutId);
        }
    }
}
