/*
 * Declares the application-wide Hilt singleton component as an abstract class with no members. It
 * joins SingletonComponent with the application injector and the entry points used by the WeChat
 * entry activity, the fuli feature, the fragment context fix, and the builders for
 * activity-retained and service components.
 */
package app.di;

import com.fendano.ysmfxs.TikuApplication_GeneratedInjector;
import com.fendano.ysmfxs.wxapi.WXEntryActivity;
import com.zq.zqbao.feature.fuli.FuliEntryPoint2;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppSingletonComponentHolder implements TikuApplication_GeneratedInjector, WXEntryActivity.WechatEntryPoint, FuliEntryPoint2, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
