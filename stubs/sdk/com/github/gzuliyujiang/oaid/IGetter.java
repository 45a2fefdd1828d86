// Stand-in for the OAID library com.github.gzuliyujiang:Android_CN_OAID (IGetter, the callback of
// its asynchronous lookup), which the registry does not serve.
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
