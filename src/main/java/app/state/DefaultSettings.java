package app.state;

import app.util.EmptyMapHolder;

/**
 * 空状态默认值
 */
public abstract class DefaultSettings {

    /**
     * 默认空配置
     */
    public static final EarningsUiState defaultConfig = new EarningsUiState(EmptyMapHolder.empty, EmptyMapHolder.empty, EmptyMapHolder.empty, EmptyMapHolder.empty, EmptyMapHolder.empty, false);

}
