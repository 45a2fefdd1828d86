package app.push.callback;

import android.content.Intent;

/**
 * 推送路由接口
 */
public interface PushRoute {

    /**
     * 判断是否能处理该推送类型
     */
    public boolean accepts(Intent pushIntent);

    /**
     * 获取推送类型标识
     */
    public int getPushType();

}
