/*
 * Supplies a ResourcesHelper to the dependency graph by passing an AppResourcesHelper from its
 * provider to the module's provideResourcesHelper method. Each get() call draws a value from the
 * provider and routes it through the static helper. That helper refuses a null result from the
 * module.
 */
package com.calrevik.di.module;

import com.calrevik.data.resource.AppResourcesHelper;
import com.calrevik.data.resource.ResourcesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideResourcesHelperFactory implements Factory<ResourcesHelper> {
  private final ApplicationModule module;

  private final Provider<AppResourcesHelper> resourcesHelperProvider;

  public ApplicationModule_ProvideResourcesHelperFactory(ApplicationModule module,
      Provider<AppResourcesHelper> resourcesHelperProvider) {
    this.module = module;
    this.resourcesHelperProvider = resourcesHelperProvider;
  }

  @Override
  public ResourcesHelper get() {
    // The AppResourcesHelper is resolved only when a ResourcesHelper is requested, not when the
    // factory is built.
    return provideResourcesHelper(module, resourcesHelperProvider.get());
  }

  public static ApplicationModule_ProvideResourcesHelperFactory create(ApplicationModule module,
      Provider<AppResourcesHelper> resourcesHelperProvider) {
    return new ApplicationModule_ProvideResourcesHelperFactory(module, resourcesHelperProvider);
  }

  public static ResourcesHelper provideResourcesHelper(ApplicationModule instance,
      AppResourcesHelper resourcesHelper) {
    // If the module method returns null, this throws a NullPointerException with the given
    // message, so a caller never receives null.
    return Preconditions.checkNotNull(instance.provideResourcesHelper(resourcesHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
