/*
 * Registers one repository per RepoType and calls init on those that opt in; looking up an
 * unregistered type throws.
 */
package com.jaldavik.mobile.android.base.widgets

import java.util.EnumMap

class RepositoryManager {

  private val repositoryMap: MutableMap<RepoType, Repository<out WidgetData>> = EnumMap(RepoType::class.java)

  fun init() {
    // EnumMap iterates in RepoType declaration order, so repositories initialize in that order.
    repositoryMap.values
      .filter { it.autoInit() }
      .forEach { it.init() }
  }

  fun addRepository(
    type: RepoType,
    repository: Repository<out WidgetData>
  ) {
    // Adding a type again replaces the earlier repository.
    repositoryMap[type] = repository
  }

  fun getRepository(repoType: RepoType)
      : Repository<out WidgetData> = repositoryMap[repoType]
    ?: throw Throwable("Repository with type ${repoType.name} was not added to the manager")

  enum class RepoType {
    ACCOUNTS,
    BUTTON,
    BANNER,
    CONTACT,
    PUSHTANACTIVATION,
    EXCHANGE,
    CONTRACTLIST,
    MAINTENANCE
  }
}
