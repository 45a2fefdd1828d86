/*
 * Immutable pair of a message text and a flag that asks for a long toast. Equality, hash and text
 * form are all built from both fields.
 */
package com.zq.zqbao.feature.fuli;

public final class ConfirmWechatResult {
    public final boolean longToast;
    public final String message;

    public ConfirmWechatResult(String str, boolean z) {
        this.message = str;
        this.longToast = z;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Equal only to another ConfirmWechatResult with an equal message and the same flag.
            // Because message is dereferenced directly, it must be non-null here and in hashCode.
            return (obj instanceof ConfirmWechatResult) && this.message.equals(((ConfirmWechatResult) obj).message) && this.longToast == ((ConfirmWechatResult) obj).longToast;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Boolean.hashCode(this.longToast) + (this.message.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ConfirmWechatResult(message=" + this.message + ", longToast=" + this.longToast + ")";
    }
}
