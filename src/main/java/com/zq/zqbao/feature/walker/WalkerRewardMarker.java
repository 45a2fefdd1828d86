/*
 * Declares no members and only tags implementing types, such as Reward.
 */
package com.zq.zqbao.feature.walker;

public interface WalkerRewardMarker {

}
