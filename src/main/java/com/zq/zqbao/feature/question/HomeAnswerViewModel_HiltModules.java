package com.zq.zqbao.feature.question;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = QuestionViewModel2.class
)
public final class HomeAnswerViewModel_HiltModules {
  private HomeAnswerViewModel_HiltModules() {
  }

  /**
   * Binds QuestionViewModel2 into Hilt's ViewModel map. Hilt reads only the method signature and
   * never calls it.
   */
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(QuestionViewModel2 vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value means nothing. The method only places QuestionViewModel2's key in Hilt's key
     * set.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {return true;
    }
  }
}
