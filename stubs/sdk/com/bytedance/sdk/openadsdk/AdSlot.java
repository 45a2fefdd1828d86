// Stand-in for the Pangle/GroMore ad SDK's AdSlot: the request the app builds for a load.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;
    private final String userData;

    AdSlot(String codeId, String userData) {
        this.codeId = codeId;
        this.userData = userData;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getUserData() {
        return userData;
    }

    public static final class Builder {
        private String codeId;
        private String userData;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /**
         * Ad count and both accepted sizes are dropped in this stub, while the real builder keeps
         * them for the request.
         */
        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setUserData(String userData) {
            this.userData = userData;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId, userData);
        }
    }
}
